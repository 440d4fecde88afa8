/*
 * Shows a centered alert dialog built from the popup_qq_platform2 layout, whose only action is the
 * ok button that closes it. The fragment carries no data, so the public no-argument constructor
 * can rebuild it.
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
 * A simple {@link AlertFragment} subclass.
 * Use the {@link QQOnClassFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class QQOnClassFragment extends AlertFragment {

    public QQOnClassFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no parameters. The empty Bundle still gives getArguments() a non-null value.
     */
    public static QQOnClassFragment newInstance() {
        QQOnClassFragment fragment = new QQOnClassFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Centers the dialog window, then leaves view creation to the AlertFragment base.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(wlp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View bindView(final LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.popup_qq_platform2, null, false);
        // The ok button only dismisses the dialog and reports nothing back to the caller.
        rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();

            }
        });
        return rootView;
    }

}
