/*
 * Centered booking confirmation dialog that shows the chosen booking time. The time arrives
 * through the constructor or newInstance and is held in a field. bindView puts it in the book_time
 * view, makes cancel dismiss the dialog and hands confirm to the listener set with setListener.
 * That listener must be set before the dialog is created.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdetec.welvitra.R;

/**
 * @description 约课确认弹出窗
 */
@SuppressLint("ValidFragment")
public class ConfirmBookFragment extends AlertFragment {
  /**
   * Hides the inherited listener; bindView attaches only this field.
   */
  private View.OnClickListener listener;
  private FragmentActivity mActivity;
  /**
   * Held only in a field, so an instance made with the no-argument constructor sets null text on
   * book_time.
   */
  private String bookTime;

  public ConfirmBookFragment() {
  }

  public ConfirmBookFragment(FragmentActivity activity, String bookTime) {
    mActivity = activity;
    this.bookTime = bookTime;
  }

  public static ConfirmBookFragment newInstance(FragmentActivity activity, String bookTime) {
    return new ConfirmBookFragment(activity, bookTime);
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
    @SuppressLint("InflateParams") View decorView = inflater.inflate(R.layout.popup_book_course_confirm, null, false);
    TextView tvBookTime = (TextView) decorView.findViewById(R.id.book_time);
    tvBookTime.setText(bookTime);
    decorView.findViewById(R.id.book_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    // Confirm leaves dismissal to the listener; a null listener makes the button do nothing.
    decorView.findViewById(R.id.book_confirm).setOnClickListener(listener);
    return decorView;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }
}
