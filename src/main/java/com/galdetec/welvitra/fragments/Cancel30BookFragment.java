/*
 * Shows a dialog with caller-supplied text and two buttons. newInstance stores the message and the
 * confirm listener in fields, and bindView fills the popup_3 layout with them. The cancel button
 * only dismisses the dialog, while the confirm button calls the listener. onCreateView then makes
 * the window background transparent and fixes the width at 260dp, with the height wrapping the
 * content.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class Cancel30BookFragment extends AlertFragment {
  /**
   * Message for the content view. It is held only here, not in the fragment arguments, so an
   * instance recreated through the no-argument constructor has it null.
   */
  private String mConent;

  public Cancel30BookFragment() {
  }

  private Cancel30BookFragment(View.OnClickListener listener, String content) {
    mConent = content;
    this.listener = listener;
  }

  public static Cancel30BookFragment newInstance(View.OnClickListener listener, String content) {
    return new Cancel30BookFragment(listener, content);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    View decorView = window.findViewById(android.R.id.content);
    @SuppressLint("InflateParams") View view =
        inflater.inflate(R.layout.popup_3, (ViewGroup) decorView, false);
    // A transparent window background lets the layout's own background show without the default
    // dialog frame around it.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setLayout(ScreenUtil.dip2px(getActivity(), 260f), ViewGroup.LayoutParams.WRAP_CONTENT);
    return view;
  }

  @Override protected View bindView(LayoutInflater inflater) {
    View decorView = inflater.inflate(R.layout.popup_3, null, false);
    TextView content = (TextView) decorView.findViewById(R.id.content);
    content.setText(mConent);
    TextView cancel = (TextView) decorView.findViewById(R.id.cancel30);
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    TextView confirm = (TextView) decorView.findViewById(R.id.confirm30);
    // Confirm does not dismiss the dialog itself; the supplied listener decides what happens next.
    confirm.setOnClickListener(listener);
    return decorView;
  }
}
