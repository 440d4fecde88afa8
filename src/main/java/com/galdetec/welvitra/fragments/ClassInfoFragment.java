/*
 * Shows a ClassCourse's reservation details in a 260dp-wide dialog with a transparent background.
 * The course and a single click listener are passed to newInstance and held only in fields.
 * bindView binds the course to popup_course_details and attaches that listener to the
 * cancel-reservation, check-reservation and close views.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.databinding.PopupCourseDetailsBinding;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class ClassInfoFragment extends AlertFragment {
  /**
   * Not saved in the arguments, so an instance created through the no-argument constructor binds a
   * null course and gets a null listener.
   */
  private ClassCourse classInfo;

  public ClassInfoFragment() {
  }

  private ClassInfoFragment(ClassCourse classInfo, View.OnClickListener listener) {
    this.classInfo = classInfo;
    this.listener = listener;
  }

  public static ClassInfoFragment newInstance(ClassCourse classInfo,
      View.OnClickListener listener) {
    return new ClassInfoFragment(classInfo, listener);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    // Passing the window's content frame as the parent lets the layout's root parameters resolve,
    // while false keeps the view unattached.
    View decorView = window.findViewById(android.R.id.content);
    @SuppressLint("InflateParams") View view = inflater
        .inflate(R.layout.popup_course_details, (ViewGroup) decorView, false);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setLayout(ScreenUtil.dip2px(getActivity(), 260f), ViewGroup.LayoutParams.WRAP_CONTENT);
    return view;
  }

  @Override protected View bindView(LayoutInflater inflater) {
    @SuppressLint("InflateParams") View decorView =
        inflater.inflate(R.layout.popup_course_details, null, false);
    PopupCourseDetailsBinding binding = DataBindingUtil.bind(decorView);
    binding.setClassInfo(classInfo);
    binding.tvCancelReservation.setOnClickListener(listener);
    // All three views share one listener, which must branch on view id; none of them dismisses the
    // dialog here.
    binding.tvCheckReservation.setOnClickListener(listener);
    binding.ivReservationDetailsClose.setOnClickListener(listener);
    return decorView;
  }
}
