/*
 * Shows one video stream in a GLSurfaceView drawn by native code, identified by an integer render
 * handle. The GL thread calls glInit when the surface is sized and glRender on each frame.
 * Rendering is on demand, so frames appear only when an outside caller invokes redraw, which also
 * swaps the placeholder image for the video on the first call. The volatile flags are shared
 * between that caller, the GL thread and the UI thread.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbelix.etthree.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The lint check is suppressed for the constructor taking a render handle. newInstance also keeps
 * the handle in the arguments, so a fragment the framework recreates reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class EtChildVideoFragment extends Fragment implements GLSurfaceView.Renderer,RenderFragmentInterface {
    public static final String TAG = "EtRemoteVideoFragment";
    private static final String ARG_RENDER = "render";

    /**
     * Render handle passed to both native calls; it comes from the constructor or from the
     * arguments in onCreate.
     */
    private int mRender;
    private GLSurfaceView glSurfaceView;
    private ImageView mPlaceHold;
    /**
     * Set by the first redraw so the placeholder is hidden only once.
     */
    private volatile boolean hasStream;
    /**
     * Written on the GL thread in onSurfaceCreated. redraw and onDrawFrame check it so no frame is
     * requested or drawn before the EGL surface exists.
     */
    private volatile boolean surfaceCreated;

    //----------------------------------------------------------------------
    //-------------------------- native method start -----------------------
    //----------------------------------------------------------------------
    //create render
    @Override
    public Fragment createRenderWindow(int x, int y, int w, int h) {
       return null;
    }

    @Override
    public void deleteRender(Fragment fragment) {

    }

    private native boolean glInit(Object object, int definition, int texid, int render) ;
    private native void glRender(int render);
    //----------------------------------------------------------------------
    //-------------------------- native method end -------------------------
    //----------------------------------------------------------------------

    public EtChildVideoFragment() {
    }

    public EtChildVideoFragment( int render) {
        this.mRender = render;
    }


    /**
     * Stores the handle both in the field and in the arguments, so onCreate restores the same
     * value after recreation through the no-argument constructor.
     */
    public static EtChildVideoFragment newInstance(int clean){
        EtChildVideoFragment fragment = new EtChildVideoFragment(clean);
        Bundle args = new Bundle();
        args.putInt(ARG_RENDER, clean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRender = getArguments().getInt(ARG_RENDER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.etthree_fragment_et_video_teacher,container,false);

        mPlaceHold = (ImageView)view.findViewById(R.id.placeHold);
        // The GL view goes under the placeholder, which the first redraw hides.
        glSurfaceView = new GLSurfaceView(getActivity());
        // OpenGL ES 2.0 context, and frames are drawn only on requestRender, which redraw issues.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        ((ViewGroup) view).addView(glSurfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        surfaceCreated = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Runs on the GL thread on every size change, passing the surface width and height with
        // the handle to native setup.
        glInit(this,width,height,mRender);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if(!surfaceCreated) return;
        glRender(mRender);
    }

    /**
     * Ignored while the fragment is detached. The first call hides the placeholder on the UI
     * thread, and each call after the surface exists queues one frame. The type argument does not
     * affect the drawing.
     */
    public void redraw(int type) {
        if(!isAdded()) {
            return;
        }

        if(!hasStream) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(glSurfaceView != null){
                        glSurfaceView.setBackgroundResource(0);
                        mPlaceHold.setVisibility(View.GONE);
                    }
                }
            });
            hasStream = true;
        }
        if(surfaceCreated && glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // GLSurfaceView needs its host's resume and pause forwarded so its GL thread starts and
        // stops with the fragment.
        glSurfaceView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        glSurfaceView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view here makes a later redraw skip both the placeholder swap and
        // requestRender.
        glSurfaceView = null;

    }

    // 课程状态图片
    private void ET_DisplayCourseStatusImage(int status, int subtype){

    }
}
