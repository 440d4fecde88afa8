package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galdetec.welvitra.R;

/**
 * @description 取消预约
 */
@SuppressLint("ValidFragment")
public class CancelBookFragment extends AlertFragment {

  public CancelBookFragment() {
  }

  private CancelBookFragment(View.OnClickListener listener) {
    this.listener = listener;
  }

  public static CancelBookFragment newInstance(View.OnClickListener listener) {
    return new CancelBookFragment(listener);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Bottom gravity with horizontal centering places the dialog at the foot of the screen; the
    // attributes are then written back to the window.
    getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    getDialog().getWindow().setAttributes(params);
    // The base Fragment returns no view here, so the dialog keeps the content that bindView set in
    // onCreateDialog.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected View bindView(LayoutInflater inflater) {
    @SuppressLint("InflateParams") View decorView =
        inflater.inflate(R.layout.popup_course_cancel_confirm, null, false);

    View view =
        decorView.findViewById(R.id.tv_i_want_to_cancel);
    view.setOnClickListener(listener);

    view = decorView.findViewById(R.id.tv_i_will_think_about);
    view.setOnClickListener(listener);
    return decorView;
  }
}
