/*
 * Centered confirmation dialog built on popup_referee_confirm. Its cancel and confirm buttons both
 * go to the listener set with setListener. Neither button dismisses the dialog, so that listener
 * must branch on view id and close it.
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

@SuppressLint("ValidFragment")
public class ConfirmRefereeFragment extends AlertFragment {
  /**
   * Hides the inherited listener. It must be set before the dialog is built, since bindView reads
   * it during onCreateDialog.
   */
  private View.OnClickListener listener;

  public static ConfirmRefereeFragment newInstance() {
    return new ConfirmRefereeFragment();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    getDialog().getWindow().setAttributes(params);
    // Returns no view, so the AlertDialog content from bindView stays in place.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected View bindView(LayoutInflater inflater) {

    @SuppressLint("InflateParams") View decorView = inflater.inflate(R.layout.popup_referee_confirm, null, false);
    decorView.findViewById(R.id.referee_cancel).setOnClickListener(listener);
    decorView.findViewById(R.id.referee_confirm).setOnClickListener(listener);
    return decorView;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }
}
