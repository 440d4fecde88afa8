/*
 * Shows a message dialog with cancel and confirm buttons that share one click listener.
 * newInstance stores the message, bindView reads it back from the arguments into the bound layout,
 * and onCreateView centers the dialog and stops outside touches from dismissing it. The listener
 * must be set before bindView runs because it is attached only at bind time; dialogResult is a
 * plain value the caller can set and read.
 */
package com.elbelix.etthree.fragments;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elbelix.etthree.R;
import com.elbelix.etthree.databinding.EtthreePopupEtDiaologBinding;
import com.galdetec.welvitra.fragments.AlertFragment;

@SuppressLint("ValidFragment")
public class EtDialogFragment extends AlertFragment {
    private String mMsg;
    private int dialogResult;

    /**
     * Set through setListener and given to both buttons; a listener set after binding never
     * reaches them.
     */
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private static final String ARG_MSG = "msg";

    public EtDialogFragment() {
    }

    /**
     * The message is kept in this field; newInstance also stores it in the arguments bundle.
     */
    private EtDialogFragment(String msg){
        mMsg = msg;
    }

    public static EtDialogFragment newInstance(String msg){
        EtDialogFragment fragment = new EtDialogFragment(msg);
        Bundle args = new Bundle();
        args.putString(ARG_MSG, msg);
        // Keeping the message in the arguments lets it survive when the framework recreates the
        // fragment with the public constructor, where mMsg starts null.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(wl);
        // Needs getDialog() to be non-null, so the fragment must be shown as a dialog; only
        // outside touches are blocked here.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.etthree_popup_et_diaolog,null,false);
        EtthreePopupEtDiaologBinding binding = DataBindingUtil.bind(view);
        Bundle args = getArguments();
        // Arguments take priority over the constructor value; without them mMsg keeps what the
        // private constructor set, or null.
        if (args != null && args.containsKey(ARG_MSG)) {
            mMsg = args.getString(ARG_MSG);
        }
        binding.errorMsg.setText(mMsg);

        binding.errorCancel.setOnClickListener(listener);
        binding.errorConfirm.setOnClickListener(listener);
        return view;
    }

    public void setDialogResult(int dialogResult) {

        this.dialogResult = dialogResult;
    }
    public int getDialogResult() {
        return dialogResult;
    }
}
