/*
 * Shows a teacher-side video area: it inflates a layout with a parent constraint layout, a status
 * text and a placeholder image, then posts true to the view model's create-view-done data so an
 * observer knows these views now exist. Render views are attached afterwards through addGlView,
 * and deleteRender removes a given fragment through the activity's fragment manager. The
 * course-status method maps a status code to a placeholder image and a status text on the UI
 * thread.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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

@SuppressLint (value="ValidFragment")
public class EtChildVideoFragment2 extends Fragment {

    // Implemented through JNI, so a native library that defines it must be loaded before any call,
    // otherwise the call fails with UnsatisfiedLinkError.
    private native void setRenderViewObject(Object glSurfaceView);

    public static final String TAG = "EtRemoteVideoFragment";
    private ConstraintLayout mConstraintLayout;
    private ETVideoRendererUIView glSurfaceView;
    private boolean surfaceCreated;

    private ImageView mPlaceHold;
    private boolean hasStream;
    private FragmentManager fragmentManager;
    private FragmentTransaction tr;
    private FrameLayout childView;
    private EtViewModle etViewModle;

    public static EtChildVideoFragment2 newInstance() {
        return new EtChildVideoFragment2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is non-null here because onCreate only runs while the fragment is
        // attached.
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.etthree_fragment_et_video_teacher
                , container, false);

        mConstraintLayout = inflate.findViewById(R.id.parentLayout);

        mCourseStatusTV = inflate.findViewById(R.id.coursestatus);
        mPlaceHold = (ImageView) inflate.findViewById(R.id.placeHold);
        mPlaceHold.setVisibility(View.GONE);
        // postValue hands the value to the main thread later, so observers see it only after this
        // method has returned the inflated view.
        etViewModle.getCreateViewDoneData().postValue(true);
        return inflate;
    }

    public void addGlView(ETVideoRendererUIView glSurfaceView){
        // Only valid after onCreateView has run, since mConstraintLayout is null before that; a
        // view that already has a parent makes addView throw IllegalStateException.
        mConstraintLayout.addView(glSurfaceView);
    }

    private void ET_DisplayCourseStatusImage(int classStage, int imageCourseStatus){
        // When the fragment is detached, getActivity() may return null, so the update is dropped
        // instead.
        if (!isAdded()){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only codes 0, 1, 3 and 7 change the display; any other code, such as
                // COURSE_BELLING (2), leaves the image and text as they were.
                if (mPlaceHold != null){
                    if (imageCourseStatus == COURSE_IDLE){
                        mPlaceHold.setImageResource(R.drawable.etthree_course_idle);
                        mCourseStatusTV.setText("无课程~");

                    }else if (imageCourseStatus == COURSE_WAITING){
                        mPlaceHold.setImageResource(R.drawable.etthree_course_waiting);
                        mCourseStatusTV.setText("该课程时间未到~");
                    }
                    else if (imageCourseStatus == COURSE_CLASSING){
                        mPlaceHold.setImageResource(R.drawable.etthree_course_classing);
                        mCourseStatusTV.setText("课程中~");
                    }else if (imageCourseStatus == COURSE_ENDED){
                        mCourseStatusTV.setText("该课程已结束~");
                        mPlaceHold.setImageResource(R.drawable.etthree_course_ended);
                    }

                }

            }
        });


    }

    // commitAllowingStateLoss lets the removal go through even after the activity has saved its
    // state, at the cost that the removal may be lost if that state is restored.
    public void deleteRender(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();

    }
    // Course status codes run from 0 to 9 and are compared by value against imageCourseStatus.
    private static final int COURSE_IDLE = 0;
    private static final int COURSE_WAITING = 1;
    private static final int COURSE_BELLING = 2;
    private static final int COURSE_CLASSING = 3;
    private static final int COURSE_CLASSING_DELAY = 4;
    private static final int COURSE_CLASSING_TIMEOUT = 5;
    private static final int COURSE_ENDING = 6;
    private static final int COURSE_ENDED = 7;
    private static final int COURSE_COMPLETING = 8;
    private static final int COURSE_COMPLETED = 9;
    private TextView mCourseStatusTV;
}
