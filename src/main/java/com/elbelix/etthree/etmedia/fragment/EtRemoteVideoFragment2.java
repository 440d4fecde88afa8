/*
 * Hosts native-bound video views in a ConstraintLayout without owning a GL surface itself.
 * onCreate gets the shared view model, and onCreateView posts true to its create-view-done data
 * once the layout is found, telling observers that views can now be added. The add and remove
 * methods post their work to the UI thread and do nothing while the layout is not yet inflated.
 * createRenderWindow builds an ETVideoRendererUIView bound to a render handle, places it in a 72dp
 * corner container, and blocks until the UI thread has added it.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.annotation.SuppressLint;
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
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class EtRemoteVideoFragment2 extends Fragment {
    public static final String TAG = "EtRemoteVideoFragment";
    /***
     * 课程状态
     * COURSE_IDLE 无课程
     * COURSE_WAITING  课程时间未到
     * COURSE_BELLING  课程响铃中
     * COURSE_CLASSING 课程上课中
     * COURSE_ENDING 课程即将结束
     * COURSE_ENDED 本节课结束
     */
    public static final int COURSE_IDLE = 0x00;
    public static final int COURSE_WAITING = 0x01;
    public static final int COURSE_BELLING = 0x02;
    public static final int COURSE_CLASSING = 0x03;
    public static final int COURSE_CLASSING_DELAY = 0x04;//迟到进入教室
    public static final int COURSE_CLASSING_TIMEOUT = 0x05;//超时离开教室
    public static final int COURSE_ENDING = 0x06;
    public static final int COURSE_ENDED = 0x07;
    public static final int COURSE_COMPLETING = 0x08;
    public static final int COURSE_COMPLETED = 0x09;
    private FragmentManager fragmentManager;
    private FragmentTransaction tr;
    private ETVideoRendererUIView glSurfaceView;
    private TextView mCourseStatusTV;
    private ImageView mPlaceHold;
    private ConstraintLayout mConstraintLayout;
    private FrameLayout childView;
    /**
     * renderWindowAdded is guarded by this fragment's monitor and links createRenderWindow's
     * caller to its UI task.
     */
    private boolean surfaceCreated;
    private boolean hasStream;
    private boolean renderWindowAdded;
    private Fragment fragment = null;
    /**
     * Obtained in onCreate, so onCreateView can signal through it that the layout is ready.
     */
    private EtViewModle etViewModle;


    public static EtRemoteVideoFragment2 newInstance() {
        return new EtRemoteVideoFragment2();
    }

    public EtRemoteVideoFragment2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched for the hosting activity, so other parts holding the same
        // activity can observe it.
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.etthree_fragment_et_video_teacher, container, false);
        mConstraintLayout = view.findViewById(R.id.parentLayout);
        // postValue delivers asynchronously on the main thread, after mConstraintLayout has been
        // assigned.
        etViewModle.getCreateViewDoneData().postValue(true);
        return view;
    }

    /**
     * Clears every existing child, including corner windows from createRenderWindow, before adding
     * the given view.
     */
    public void addGlView(final ETVideoRendererUIView view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the UI thread when the task runs; a view passed before onCreateView
                // is dropped.
                if (mConstraintLayout != null) {
                    mConstraintLayout.removeAllViews();
                    mConstraintLayout.addView(view);
                }
            }
        });
    }

    /**
     * Adds the view with default layout params, on top of existing children.
     */
    public void addView(final View view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mConstraintLayout != null) {
                    mConstraintLayout.addView(view);
                }
            }
        });
    }

    /**
     * Same as addView(View) but with caller-supplied constraints.
     */
    public void addView(final View view, final ConstraintLayout.LayoutParams layoutParams) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mConstraintLayout != null) {
                    mConstraintLayout.addView(view, layoutParams);
                }
            }
        });
    }

    /**
     * Posted like the adds, so a remove issued after an add on the same thread runs after it.
     */
    public void removeView(final View view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mConstraintLayout != null) {
                    mConstraintLayout.removeView(view);
                }
            }
        });
    }

    private void ET_DisplayCourseStatusImage(int render, final int courseStatus) {
        if (!isAdded()) {
            return;
        }
    }

    /**
     * Blocks the caller until the UI thread has added the view. Do not call it on the UI thread.
     * runOnUiThread would then run the task inline on the UI thread.
     */
    public Fragment createRenderWindow(final int streamType, final int streamId, final int seq, final int videoRender) {

        // Reset before posting, so the wait below waits for this call's UI task.
        renderWindowAdded = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mConstraintLayout.setVisibility(View.VISIBLE);
                //先去掉上次添加的子视图
                mConstraintLayout.removeView(childView);


                ETVideoRendererUIView view = new ETVideoRendererUIView(getActivity());
                // Ties the new render view to the native render handle videoRender.
                view.setNativeObject(videoRender);
                view.setRenderViewObject(videoRender, view);
                childView = new FrameLayout(getActivity());
                childView.setId(R.id.childVideoView);
                ConstraintLayout.LayoutParams layoutParams;
                // 72dp square, converted to pixels for this screen.
                int minSize = ScreenUtil.dip2px(getActivity(), 72);
                layoutParams = new ConstraintLayout.LayoutParams(minSize, minSize);
                // seq 0 pins top-left, 2 bottom-left, 1 and 3 bottom-right; any other value adds
                // no constraints.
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
                //置顶显示
                view.setZOrderOnTop(true);
                childView.addView(view);
                mConstraintLayout.addView(childView,layoutParams);

                // Sets the flag and notifies under the same lock the caller waits on, so the
                // wakeup cannot slip in between its check and its wait.
                synchronized (EtRemoteVideoFragment2.this) {
                    renderWindowAdded = true;
                    EtRemoteVideoFragment2.this.notify();
                }
            }
        });
        //等待UI线程添加完视图
        synchronized (this) {
            try {
                // The loop re-checks the flag, so a spurious wakeup does not release the caller
                // early.
                while (!renderWindowAdded) {
                    wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    /**
     * commitAllowingStateLoss lets the removal run even after the activity has saved its state.
     */
    public void deleteRender(Fragment fragmen) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragmen);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
