/*
 * A notice shown when a guided registration is done. onCreateView centers the window and turns off
 * closing by an outside tap. bindView binds popup_guide_register_done and connects its iKnow
 * button to the listener passed to setListener. The listener has to be set before bindView runs,
 * because it is read at that point.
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
import com.galdetec.welvitra.databinding.PopupGuideRegisterDoneBinding;

@SuppressLint("ValidFragment")
public class GuideRegisterDoneFragment extends AlertFragment {

    private View.OnClickListener listener;

    /**
     * Public empty constructor, needed by the system to recreate the fragment; use newInstance.
     */
    public GuideRegisterDoneFragment() {
    }

    public static GuideRegisterDoneFragment newInstance() {
        return new GuideRegisterDoneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置操作文字居中
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The attributes are written back unchanged; only the gravity set above changes the
        // window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(params);

        // A tap outside the dialog does not close it.
        getDialog().setCanceledOnTouchOutside(false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View inflateView = inflater.inflate(R.layout.popup_guide_register_done, null, false);
        // Data binding gives typed access to the layout's views, such as iKnow.
        PopupGuideRegisterDoneBinding binding = DataBindingUtil.bind(inflateView);
        // The button does not dismiss the dialog by itself; the listener has to do that.
        binding.iKnow.setOnClickListener(listener);
        return inflateView;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
