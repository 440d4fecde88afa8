/*
 * Shows a remote video stream by drawing into a GLSurfaceView through native calls keyed by the
 * integer render handle mRender. The GL thread sets surfaceCreated and calls glInit and glRender.
 * A stream thread calls redraw, which hides the placeholder once and then wakes a waiter and asks
 * for a frame. createRenderWindow blocks its caller until such a redraw, builds a small corner
 * container on the UI thread, commits an EtChildVideoFragment into it, and waits on the same
 * monitor (this fragment) until childReady is set. ET_DisplayCourseStatusImage swaps the
 * placeholder image and text by course status.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbelix.etthree.R;
import com.galdetec.welvitra.utils.ScreenUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * newInstance keeps the render value in the arguments as well as the constructor, so a fragment
 * the system recreates through the no-argument constructor reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class EtRemoteVideoFragment extends Fragment implements GLSurfaceView.Renderer, RenderFragmentInterface {
    public static final String TAG = "EtRemoteVideoFragment";
    private static final String ARG_RENDER = "render";
    private FragmentManager fragmentManager;
    private FragmentTransaction tr;
    private GLSurfaceView glSurfaceView;
    private TextView mCourseStatusTV;
    private ImageView mPlaceHold;
    private ConstraintLayout mConstraintLayout;
    private FrameLayout childView;
    /**
     * Written on the GL thread and read by whatever thread calls redraw, hence volatile.
     */
    private volatile boolean surfaceCreated;
    /**
     * Turns true on the first redraw, so the placeholder-hiding task is posted once in the usual
     * case.
     */
    private volatile boolean hasStream;
    private Fragment fragment = null;
    /**
     * Guarded by this fragment's monitor; the UI task sets it after the child fragment is
     * committed, and createRenderWindow waits on it.
     */
    private boolean childReady;
    /**
     * Native render handle passed to glInit and glRender; 0 until set by the constructor or read
     * back from the arguments.
     */
    private int mRender;

    /**
     * Only IDLE, WAITING, CLASSING and ENDED change the placeholder in
     * ET_DisplayCourseStatusImage; the other codes leave the image and text as they were.
     */
    private static final int COURSE_IDLE = 0x00;
    private static final int COURSE_WAITING = 0x01;
    private static final int COURSE_BELLING = 0x02;
    private static final int COURSE_CLASSING = 0x03;
    private static final int COURSE_CLASSING_DELAY = 0x04;//迟到进入教室
    private static final int COURSE_CLASSING_TIMEOUT = 0x05;//超时离开教室
    private static final int COURSE_ENDING = 0x06;
    private static final int COURSE_ENDED = 0x07;
    private  static final int COURSE_COMPLETING = 0x08;
    private static final int COURSE_COMPLETED = 0x09;

    public static EtRemoteVideoFragment newInstance(int render) {
        EtRemoteVideoFragment fragment = new EtRemoteVideoFragment(render);
        Bundle args = new Bundle();
        args.putInt(ARG_RENDER, render);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves mRender at 0; onCreate fills it from the arguments when newInstance created the
     * fragment.
     */
    public EtRemoteVideoFragment() {
    }

    public EtRemoteVideoFragment(int render) {
        mRender = render;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity's fragment manager, not the child manager, so child video fragments
        // are added at activity level; needs the fragment to be attached.
        fragmentManager = getActivity().getSupportFragmentManager();
        if (getArguments() != null) {
            mRender = getArguments().getInt(ARG_RENDER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.etthree_fragment_et_video_teacher, container, false);
        mConstraintLayout = view.findViewById(R.id.parentLayout);
        mCourseStatusTV = view.findViewById(R.id.coursestatus);
        mPlaceHold = view.findViewById(R.id.placeHold);
        // The GL view goes under the placeholder and status text, which the first redraw hides.
        glSurfaceView = new GLSurfaceView(getActivity());
        // Requests an OpenGL ES 2.0 context for the native renderer.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // Frames are drawn only when redraw calls requestRender, plus the redraws GLSurfaceView
        // does on surface changes.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mConstraintLayout.addView(glSurfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /*
     * 以下是GLSurfaceView.Render的方法
     * */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread; until this is true, onDrawFrame skips native drawing and redraw
        // neither wakes waiters nor requests frames.
        surfaceCreated = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Runs on the GL thread after creation and again on each size change, handing native code
        // this fragment, the new pixel size and the render handle.
        glInit(this, width, height, mRender);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!surfaceCreated) {
            return;
        }
        glRender(mRender);
    }

    /**
     * The isAdded check keeps getActivity() from returning null while the fragment is detached.
     */
    public void redraw(int render) {
        if (!isAdded()) {
            return;
        }
        //当视频第一次进来的时候去除占位图
        if (hasStream == false) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (glSurfaceView != null) {
                        glSurfaceView.setBackgroundResource(0);
                        mPlaceHold.setVisibility(View.GONE);
                        mCourseStatusTV.setVisibility(View.GONE);
                    }
                }
            });
            hasStream = true;
        }

        // Before the surface exists, no waiter is woken and no frame is requested, so
        // createRenderWindow stays blocked until a redraw after surface creation.
        if (surfaceCreated && glSurfaceView != null) {
            //唤醒在createRenderWindow中等待的线程
            synchronized (this) {
                // notify wakes at most one thread waiting on this monitor; with no thread waiting,
                // the call has no effect.
                this.notify();
            }
            glSurfaceView.requestRender();
        }
    }

    /**
     * Posts to the UI thread; the null check inside covers a call made before onCreateView has
     * found the views.
     */
    private void ET_DisplayCourseStatusImage(int render, final int courseStatus) {
        if (!isAdded()) {
            return;
        }
        //根据课程状态显示占位图和提示文字
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlaceHold != null) {
                    if (courseStatus == COURSE_IDLE) {
                        mPlaceHold.setImageResource(R.drawable.etthree_course_idle);
                        mCourseStatusTV.setText("无课程~");
                    } else if (courseStatus == COURSE_WAITING) {
                        mPlaceHold.setImageResource(R.drawable.etthree_course_waiting);
                        mCourseStatusTV.setText("该课程时间未到~");
                    } else if (courseStatus == COURSE_CLASSING) {
                        mPlaceHold.setImageResource(R.drawable.etthree_course_classing);
                        mCourseStatusTV.setText("课程中~");
                    } else if (courseStatus == COURSE_ENDED) {
                        //如果课程完整结束，告诉他没课了
                        mCourseStatusTV.setText("该课程已结束~");
                        mPlaceHold.setImageResource(R.drawable.etthree_course_ended);
                    }
                }
            }
        });
    }


    /**
     * Blocks the calling thread twice: first until redraw notifies, then until the UI task has
     * committed the child fragment.
     */
    @Override
    public Fragment createRenderWindow(final int streamType, final int streamId, final int seq, final int videoRender) {
        //等待redraw唤醒后再创建子视图
        synchronized (this) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reset under the lock before posting, so the later wait loop waits for this call's UI
            // task and not an earlier one.
            childReady = false;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mConstraintLayout.setVisibility(View.VISIBLE);
                //先去掉上次添加的子视图
                mConstraintLayout.removeView(childView);
                childView = new FrameLayout(getActivity());
                childView.setId(R.id.childVideoView);
                ConstraintLayout.LayoutParams layoutParams;
                // The child window is a 72dp square, converted to pixels for this screen.
                int minSize = ScreenUtil.dip2px(getActivity(), 72);
                layoutParams = new ConstraintLayout.LayoutParams(minSize, minSize);
                // seq 0 pins it top-left, 2 bottom-left, 1 and 3 both bottom-right; any other
                // value adds no constraints.
                if (seq == 0) {
                    layoutParams.topToTop = ConstraintSet.PARENT_ID;
                    layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
                } else if (seq == 1) {
                    layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                    layoutParams.rightToRight = ConstraintSet.PARENT_ID;
                } else if (seq == 2) {
                    layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                    layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
                } else if (seq == 3) {
                    layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                    layoutParams.rightToRight = ConstraintSet.PARENT_ID;
                }
                mConstraintLayout.addView(childView, layoutParams);

                // The child fragment gets the native handle of the stream it will show.
                fragment = EtChildVideoFragment.newInstance(videoRender);
                tr = fragmentManager.beginTransaction();
                tr.replace(R.id.childVideoView, fragment);
                // commitNow attaches the fragment synchronously, so it is in place before the
                // waiting thread is released.
                tr.commitNow();
                synchronized (EtRemoteVideoFragment.this) {
                    childReady = true;
                    EtRemoteVideoFragment.this.notify();
                }
            }
        });

        //等待上述操作完成之后将fragment返回
        synchronized (this) {
            try {
                // The loop re-checks the flag, so a redraw notify or a spurious wakeup cannot
                // return before the child fragment exists.
                while (!childReady) {
                    wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    @Override
    public void deleteRender(Fragment fragmen) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragmen);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses and resumes the GL thread along with the fragment's lifecycle.
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the view cleared, redraw stops requesting frames and its posted UI task does
        // nothing.
        glSurfaceView = null;
    }

    /*
     * native的方法
     * */
    private native boolean glInit(Object remoteView, int width, int height, int render);

    /**
     * Native draw of one frame for the given render handle, called on the GL thread.
     */
    private native void glRender(int render);
}
