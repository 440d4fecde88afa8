/*
 * Shows remote video in a GLSurfaceView and acts as that surface's renderer. Each GL callback
 * hands sizing and drawing to the VideoRender singleton, which gets a reference to this fragment
 * in onCreate. External code calls redraw when a frame is ready: the first call hides the
 * placeholder image, and each call requests a render once the surface exists. The GLSurfaceView is
 * paused and resumed together with the fragment.
 */
package com.elbelix.et.etmedia.fragment;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbelix.et.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * use the {@link EtRemoteVideoFragment#newInstance()} factory method to
 * create an instance of this fragment.
 */
public class EtRemoteVideoFragment extends Fragment implements GLSurfaceView.Renderer{
	public final static String TAG = "EtRemoteVideoFragment";

	/**
	 * Set on the GL thread once the surface exists; until then onDrawFrame and redraw skip
	 * rendering.
	 */
	private boolean surfaceCreated = false;
	/**
	 * Marks that the first frame has arrived, so the placeholder is hidden only once.
	 */
	private boolean hasStream = false;

	private GLSurfaceView glSurfaceView;
	private ImageView mPlaceHold;
	public EtRemoteVideoFragment() {
		// Required empty public constructor
	}

	public static EtRemoteVideoFragment newInstance() {
		EtRemoteVideoFragment fragment = new EtRemoteVideoFragment();
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoRender.getInstance().initRemoteViewObject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_et_video_teacher, container, false);

		mPlaceHold = (ImageView) view.findViewById(R.id.placeHold);
		glSurfaceView = (GLSurfaceView) view.findViewById(R.id.surfaceView_remote);
		// An OpenGL ES 2 context is requested, and GLSurfaceView requires this before setRenderer.
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setRenderer(this);

		return view;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		surfaceCreated = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// VideoRender is re-initialised with the new size on every surface change.
		VideoRender.getInstance().glInit(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!surfaceCreated)
			return;

		VideoRender.getInstance().glRender();
	}

	public void redraw() {
		if (!isAdded()) {
			return;
		}

		if (!hasStream) {
			// View changes are posted to the UI thread, since redraw may be called from another
			// thread.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (glSurfaceView != null) {
						glSurfaceView.setBackgroundResource(0);
						mPlaceHold.setVisibility(View.GONE);
					}
				}
			});
			// Set at once, before the posted task runs, so later calls do not post it again.
			hasStream = true;
		}

		if (surfaceCreated && glSurfaceView != null) {
			glSurfaceView.requestRender();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The GL thread of the GLSurfaceView follows the fragment's resume and pause.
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
		glSurfaceView = null;
		System.out.println("et remote video destroy=====");
	}

	/**
	 * Only status 1 changes anything: the surface gets the offline drawable as its background.
	 */
	public void setSurfaceViewBackground(final int status){
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(status == 1){

					glSurfaceView.setBackground(getActivity().getResources().getDrawable(R.drawable.video_offline));
				}
			}
		});


	}
}
