package com.galdetec.welvitra.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.utils.ScreenUtil;

/**
 * Loading toast shown as a dialog: a spinner and, when given, a message under it. A touch outside
 * does not close it; the caller dismisses it when the work ends.
 */
public class ToastFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "arg_message";

    /** Window size: a positive value is in dp, otherwise a LayoutParams constant. */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static ToastFragment newInstance(String message) {
        ToastFragment fragment = new ToastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmWidth(int width) {
        mWidth = width;
    }

    public void setmHeight(int height) {
        mHeight = height;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toast_loading, container, false);
        String message = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        TextView messageView = view.findViewById(R.id.toast_message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = toPx(mWidth);
            lp.height = toPx(mHeight);
            // A loading toast leaves the screen behind undimmed.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }
    }

    private int toPx(int size) {
        return size <= 0 ? size : ScreenUtil.dip2px(getContext(), size);
    }

    /**
     * Adds the toast allowing state loss, since it is shown from network callbacks.
     */
    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis()))
                .commitAllowingStateLoss();
    }
}
