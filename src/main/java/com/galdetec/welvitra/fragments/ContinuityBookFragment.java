/*
 * Centered confirmation for a continuous booking. The listener passed to newInstance is attached
 * to both the cancel and confirm views of popup_continuity_book_confirm, and neither view
 * dismisses the dialog on its own.
 */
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
 * @description 连续预约确认弹出窗
 */
@SuppressLint("ValidFragment")
public class ContinuityBookFragment extends AlertFragment {

  public ContinuityBookFragment() {
  }

  /**
   * The listener is kept only in the inherited field, so an instance created through the public
   * no-argument constructor has none and both views do nothing when tapped.
   */
  private ContinuityBookFragment(View.OnClickListener listener) {
    this.listener = listener;
  }

  public static ContinuityBookFragment newInstance(View.OnClickListener listener) {
    return new ContinuityBookFragment(listener);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    getDialog().getWindow().setAttributes(params);
    // No view is returned here, so the dialog keeps the content that bindView supplied.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected View bindView(LayoutInflater inflater) {
    @SuppressLint("InflateParams") View decorView =
        inflater.inflate(R.layout.popup_continuity_book_confirm, null, false);

    View view = decorView.findViewById(R.id.tv_cancel_book);
    view.setOnClickListener(listener);

    view = decorView.findViewById(R.id.tv_confirm_book);
    view.setOnClickListener(listener);
    return decorView;
  }
}
