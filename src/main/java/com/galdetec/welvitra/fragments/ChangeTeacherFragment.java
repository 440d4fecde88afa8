/*
 * Centered dialog that shows a ChangeTeacherInfo through data binding and sends both of its
 * buttons to one listener. The info and the token come in through the constructor and are held
 * only in fields, while newInstance attaches an empty argument bundle. The listener must be set
 * with setListener before the dialog is created, because bindView reads it during onCreateDialog.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.ChangeTeacherInfo;
import com.galdetec.welvitra.databinding.PopupChangeTeacherBinding;

/**
 * @description 换老师形式
 */
@SuppressLint("ValidFragment")
public class ChangeTeacherFragment extends AlertFragment {
  /**
   * Hides the inherited listener; bindView uses only this field.
   */
  private View.OnClickListener listener;
  private ChangeTeacherInfo mChangeTeacherInfo;
  private String mToken;

  public ChangeTeacherFragment() {
  }

  public ChangeTeacherFragment(ChangeTeacherInfo changeTeacherInfo, String token) {
    mChangeTeacherInfo = changeTeacherInfo;
    mToken = token;
  }

  public static ChangeTeacherFragment newInstance(ChangeTeacherInfo changeTeacherInfo,
      String token) {
    ChangeTeacherFragment fragment = new ChangeTeacherFragment(changeTeacherInfo, token);
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    getDialog().getWindow().setAttributes(params);
    // Touches outside the dialog no longer cancel it.
    getDialog().setCanceledOnTouchOutside(false);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected View bindView(LayoutInflater inflater) {

    @SuppressLint("InflateParams") View decorView =
        inflater.inflate(R.layout.popup_change_teacher, null, false);
    PopupChangeTeacherBinding binding = DataBindingUtil.bind(decorView);
    binding.setInfo(mChangeTeacherInfo);
    // Pushes the bound info into the views immediately rather than on the next frame, so the view
    // is filled before the AlertDialog shows it.
    binding.executePendingBindings();
    // Both buttons share the listener, so it must tell them apart by view id; neither button
    // dismisses the dialog here.
    binding.courseCancel.setOnClickListener(listener);
    binding.teaConfirm.setOnClickListener(listener);

    return decorView;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }
}
