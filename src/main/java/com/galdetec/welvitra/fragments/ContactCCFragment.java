/*
 * Fixed-width dialog on popup_free_course whose "don't need" and "need" buttons are wired through
 * data binding to one listener. There is no factory: callers construct the fragment and call
 * setListener. onCreateView gives the window a transparent background and a 260dp width.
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
import com.galdetec.welvitra.databinding.PopupFreeCourseBinding;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class ContactCCFragment extends AlertFragment {
  /**
   * Hides the inherited listener; bindView reads only this field.
   */
  private View.OnClickListener listener;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    View decorView = window.findViewById(android.R.id.content);
    @SuppressLint("InflateParams") View view =
        inflater.inflate(R.layout.popup_free_course, (ViewGroup) decorView, false);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setLayout(ScreenUtil.dip2px(getActivity(), 260f), ViewGroup.LayoutParams.WRAP_CONTENT);
    return view;
  }

  @Override
  protected View bindView(LayoutInflater inflater) {
    @SuppressLint("InflateParams")
    View decorView = inflater.inflate(R.layout.popup_free_course, null, false);
    PopupFreeCourseBinding binding = DataBindingUtil.bind(decorView);
    // If no listener is set before the dialog is created, neither button gets a handler. When a
    // listener is present, both buttons share it, so it must check the view id.
    if (listener != null) {
      binding.dontNeed.setOnClickListener(listener);
      binding.need.setOnClickListener(listener);
    }
    return decorView;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }
}
