/*
 * Centered warning dialog shown before the QQ number is changed. bindView fills popup_1 with the
 * warning title and the change_qq text. Cancel dismisses the dialog, and confirm calls the
 * listener set through setListener.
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
import android.widget.TextView;

import com.galdetec.welvitra.R;

/**
 * @description 修改QQ 警告
 */
@SuppressLint("ValidFragment")
public class ChangeQQDialogFragment extends AlertFragment {
  /**
   * Hides the inherited listener, so setListener and bindView here both use this field. It has to
   * be set before the dialog is created, because bindView reads it then.
   */
  private View.OnClickListener listener;

  public static ChangeQQDialogFragment newInstance() {
    return new ChangeQQDialogFragment();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    getDialog().getWindow().setAttributes(params);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected View bindView(LayoutInflater inflater) {

    @SuppressLint("InflateParams") View decorView =
        inflater.inflate(R.layout.popup_1, null, false);
    TextView title = (TextView) decorView.findViewById(R.id.title);
    TextView content = (TextView) decorView.findViewById(R.id.content);
    title.setText(R.string.warning);
    content.setText(R.string.change_qq);
    decorView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    // If no listener was set, the confirm button gets a null handler and does nothing when tapped.
    decorView.findViewById(R.id.confirm).setOnClickListener(listener);
    return decorView;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }
}
