/*
 * Centered message dialog with a title, a summary and one confirm button that dismisses it.
 * newInstance stores both strings in the arguments, and onCreate copies them into fields before
 * the dialog is built. bindView then writes them into popup_void. Touches outside the dialog do
 * not cancel it.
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

@SuppressLint("ValidFragment")
public class ClassVoidrFragment extends AlertFragment {
  /**
   * Argument keys shared by newInstance and onCreate. Because the values live in the arguments,
   * they survive a rebuild through the implicit no-argument constructor.
   */
  public static final String ARG_TITLE = "arg_title";
  public static final String ARG_SUMMARY = "arg_summary";

  private String mTitle;
  private String mSummary;

  public static ClassVoidrFragment newInstance(String title, String summary) {
    ClassVoidrFragment fragment = new ClassVoidrFragment();
    Bundle args = new Bundle();
    args.putString(ARG_TITLE, title);
    args.putString(ARG_SUMMARY, summary);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * onCreate runs before onCreateDialog, so mTitle and mSummary are set by the time bindView reads
   * them. If the arguments bundle is missing, both stay null and the views get null text.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      mTitle = args.getString(ARG_TITLE);
      mSummary = args.getString(ARG_SUMMARY);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    getDialog().getWindow().setAttributes(params);
    getDialog().setCanceledOnTouchOutside(false);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected View bindView(LayoutInflater inflater) {
    @SuppressLint("InflateParams") View decorView = inflater.inflate(R.layout.popup_void, null, false);
    TextView title = (TextView) decorView.findViewById(R.id.void_title);
    TextView summary = (TextView) decorView.findViewById(R.id.void_summary);
    title.setText(mTitle);
    summary.setText(mSummary);
    decorView.findViewById(R.id.void_confirm).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    return decorView;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }
}
