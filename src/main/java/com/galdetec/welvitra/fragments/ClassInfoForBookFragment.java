/*
 * Shows the details of a BookClassCourse in a fixed-width dialog with a close button. newInstance
 * keeps the course both in a field and, parcelled, in the fragment arguments under "classInfo".
 * bindView binds the course to popup_book_course_info through data binding and hands the close
 * button to the caller's listener. onCreateView sets a transparent window background and a 260dp
 * width with wrapping height.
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
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.databinding.PopupBookCourseInfoBinding;
import com.galdetec.welvitra.utils.ScreenUtil;

/**
 * @description 约课中课程详情
 */
@SuppressLint("ValidFragment")
public class ClassInfoForBookFragment extends AlertFragment {
  private BookClassCourse classInfo;

  public ClassInfoForBookFragment() {
  }

  /**
   * The listener is kept only in a field, so an instance rebuilt through the no-argument
   * constructor lacks it; course info is also kept in the arguments.
   */
  private ClassInfoForBookFragment(BookClassCourse classInfo, View.OnClickListener listener) {
    this.classInfo = classInfo;
    this.listener = listener;
  }

  public static ClassInfoForBookFragment newInstance(BookClassCourse classInfo,
      View.OnClickListener listener) {
    Bundle args = new Bundle();
    // This key must match the one bindView reads back when the field is empty.
    args.putParcelable("classInfo", classInfo);
    ClassInfoForBookFragment fragment = new ClassInfoForBookFragment(classInfo, listener);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    View decorView = window.findViewById(android.R.id.content);
    @SuppressLint("InflateParams") View view = inflater
        .inflate(R.layout.popup_book_course_info, (ViewGroup) decorView, false);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setLayout(ScreenUtil.dip2px(getActivity(), 260f), ViewGroup.LayoutParams.WRAP_CONTENT);
    return view;
  }

  @Override protected View bindView(LayoutInflater inflater) {
    @SuppressLint("InflateParams") View decorView =
        inflater.inflate(R.layout.popup_book_course_info, null, false);
    PopupBookCourseInfoBinding binding = DataBindingUtil.bind(decorView);
    // Falls back to the parcelled copy when the field is null, as on an instance rebuilt through
    // the no-argument constructor. If there are no arguments either, null is bound.
    if (classInfo == null && getArguments() != null) {
      classInfo = getArguments().getParcelable("classInfo");
    }
    binding.setClassInfo(classInfo);
    // Close does not dismiss the dialog by itself; the listener handles it, and a null listener
    // leaves the button inert.
    binding.bookDetailClose.setOnClickListener(listener);
    return decorView;
  }
}
