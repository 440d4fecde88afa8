/*
 * Shows the popup_update layout in a 300dp-wide dialog with a transparent background. Its confirm
 * and cancel clicks go to a listener handed to newInstance, which stores it through the private
 * constructor rather than in a Bundle.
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

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.utils.ScreenUtil;

/**
 * A simple {@link AlertFragment} subclass.
 * Use the {@link UpdateVersionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class UpdateVersionFragment extends AlertFragment {
    /**
     * Used when the system rebuilds the fragment; such an instance gets no listener.
     */
    public UpdateVersionFragment() {
        // Required empty public constructor
    }

    private UpdateVersionFragment(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static UpdateVersionFragment newInstance(View.OnClickListener listener) {
        // No argument Bundle is set, so getArguments() returns null for this fragment.
        return new UpdateVersionFragment(listener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View rootView = inflater.inflate(R.layout.popup_update, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 300dp converted to pixels by ScreenUtil; height wraps the content.
        int width = ScreenUtil.dip2px(getActivity(),300);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return rootView;
    }

    @Override
    protected View bindView(final LayoutInflater inflater) {
        // The caller's listener answers the confirm and cancel buttons.
        View rootView = inflater.inflate(R.layout.popup_update, null, false);
        rootView.findViewById(R.id.update_confirm).setOnClickListener(listener);
        rootView.findViewById(R.id.update_cancel).setOnClickListener(listener);
        return rootView;
    }
}
