/*
 * Prompts for an app update in a centered dialog that back presses and outside taps cannot cancel.
 * newInstance stores the version name and description in the argument Bundle, and onCreate copies
 * them into fields. bindView formats the name into the new_version string and shows both texts.
 * The confirm, cancel and downloadCancel views all share the listener field. The progress bar,
 * progress text and two layout groups are kept in fields after bindView looks them up.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdetec.welvitra.R;

@SuppressLint("ValidFragment")
public class UpdateFragment extends AlertFragment {


    public static final String ARG_VERSION = "arg_version";
    public static final String ARG_VERSION_DES = "arg_version_des";

    private View.OnClickListener listener;
    private String mVersionName;
    private String mVersionDes;
    private ViewGroup mLayoutShowDialog;
    private ViewGroup mLayoutDownload;
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private TextView mTextViewProgress;

    public UpdateFragment() {

    }

    public static UpdateFragment newInstance(String version, String versionDes) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VERSION, version);
        args.putString(ARG_VERSION_DES, versionDes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // onCreate runs before the view is built, so these fields are set when bindView reads
        // them. Without a Bundle, both stay null.
        if (bundle != null) {
            mVersionName = bundle.getString(ARG_VERSION);
            mVersionDes = bundle.getString(ARG_VERSION_DES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(wlp);
        // With both turned off, back presses and taps outside leave the dialog open.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.popup_update, null, false);

        rootView.findViewById(R.id.update_confirm).setOnClickListener(listener);
        rootView.findViewById(R.id.update_cancel).setOnClickListener(listener);
        // new_version is a format string, and a null version name is formatted as the text "null".
        String newVersion = String.format(getResources().getString(R.string.new_version), mVersionName);
        TextView tv1 = (TextView) rootView.findViewById(R.id.tv1);
        tv1.setText(newVersion);

        TextView tv2 = (TextView) rootView.findViewById(R.id.tv2);
        // A null description leaves the text view empty.
        tv2.setText(mVersionDes);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.update_progress_bar);
        mTextViewProgress = (TextView) rootView.findViewById(R.id.update_progress_text);
        mTextView = (TextView) rootView.findViewById(R.id.downloadCancel);
        mTextView.setOnClickListener(listener);

        mLayoutShowDialog = (ViewGroup) rootView.findViewById(R.id.layoutShowDialog);
        mLayoutDownload = (ViewGroup) rootView.findViewById(R.id.layoutDownload);

        return rootView;
    }




}
