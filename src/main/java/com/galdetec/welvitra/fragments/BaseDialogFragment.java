package com.galdetec.welvitra.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.utils.ScreenUtil;

/**
 * Base of the layout dialogs (EDialog, LoadDialog): a subclass names its layout in
 * {@link #initLayoutId()} and fills it in {@link #bindView}. The size and the outside-touch rule
 * are applied to the window when the dialog starts, so bindView may still change them.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Fills the layout of dialogs that take it from outside (EDialog).
     */
    protected DialogViewListener listener;

    /** Width and height in dp; 0 is the default (screen width less the margins, wrapped height). */
    private int mWidth;
    private int mHeight;
    private boolean mOutCancel = true;

    @LayoutRes
    public abstract int initLayoutId();

    public abstract void bindView(ViewHolder viewHolder, BaseDialogFragment baseDialogFragment);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        bindView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    private void initParams() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            if (mWidth == 0) {
                int margin = getResources().getDimensionPixelSize(R.dimen.views_dialog_margin);
                lp.width = ScreenUtil.getScreenWidth(getContext()) - 2 * margin;
            } else {
                lp.width = ScreenUtil.dip2px(getContext(), mWidth);
            }
            lp.height = mHeight == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : ScreenUtil.dip2px(getContext(), mHeight);
            window.setAttributes(lp);
        }
        getDialog().setCanceledOnTouchOutside(mOutCancel);
    }

    public BaseDialogFragment setListener(DialogViewListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public BaseDialogFragment setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(outCancel);
        }
        return this;
    }

    /** Width in dp. */
    public BaseDialogFragment setWidth(int width) {
        mWidth = width;
        return this;
    }

    /** Height in dp. */
    public BaseDialogFragment setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * Adds the dialog allowing state loss, so network callbacks may show it after the host saved
     * its state. A dialog already added is removed first.
     */
    public BaseDialogFragment show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        if (isAdded()) {
            ft.remove(this).commitAllowingStateLoss();
            ft = manager.beginTransaction();
        }
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
