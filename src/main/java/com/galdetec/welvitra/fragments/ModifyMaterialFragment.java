/*
 * A confirmation dialog about changing material. onCreateView centers the window and defers to the
 * superclass, and bindView binds popup_modify_tip. The cancle button dismisses the dialog; confirm
 * runs the listener passed to setListener, which has to be set before bindView reads it.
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
import com.galdetec.welvitra.databinding.PopupModifyTipBinding;

@SuppressLint("ValidFragment")
public class ModifyMaterialFragment extends AlertFragment {

    private View.OnClickListener listener;

    public ModifyMaterialFragment() {
    }

    public static ModifyMaterialFragment newInstance() {
        return new ModifyMaterialFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置操作文字居中
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The attributes are written back unchanged; only the gravity above changes the window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View inflateView = inflater.inflate(R.layout.popup_modify_tip, null, false);
        PopupModifyTipBinding binding = DataBindingUtil.bind(inflateView);
        binding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss the dialog; the listener is expected to close it if needed.
        binding.confirm.setOnClickListener(listener);
        return inflateView;
    }

    /**
     * Takes effect only if called before bindView wires the confirm button.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
