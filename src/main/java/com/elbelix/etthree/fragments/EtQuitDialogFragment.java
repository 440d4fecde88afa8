/*
 * Shows a quit confirmation dialog with cancel and confirm buttons. Cancel only dismisses; confirm
 * calls the EtQuitCallback set through setEtQuitCallback and does not dismiss by itself, so the
 * callback decides what closes. The callback is a plain field outside the arguments, so it must be
 * set again after the framework recreates the fragment. onCreateView gives the window a
 * transparent background and a width of ScreenUtil.dip2px(activity, 270).
 */
package com.elbelix.etthree.fragments;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elbelix.etthree.R;
import com.elbelix.etthree.databinding.EtthreePopupEtQuitBinding;
import com.galdetec.welvitra.fragments.AlertFragment;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class EtQuitDialogFragment extends AlertFragment {

    private EtQuitCallback callback;

    public void setEtQuitCallback(EtQuitCallback callback){
        this.callback = callback;
    }

    public static EtQuitDialogFragment newInstance(){
        EtQuitDialogFragment fragment = new EtQuitDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        ViewGroup root = (ViewGroup) window.findViewById(android.R.id.content);
        View view =inflater.inflate(R.layout.etthree_popup_et_quit, root, false);

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(ScreenUtil.dip2px(getActivity(), 270), ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.etthree_popup_et_quit, null, false);
        EtthreePopupEtQuitBinding binding = DataBindingUtil.bind(view);

        // Both buttons reuse this one corner value.
        float r = ScreenUtil.dip2px(getActivity(), 4);
        //取消
        float[] qcQuit    = new float[]{0,0,0,0,0,0,r,r};
        // Each array holds eight values in four pairs; cancel sets r only in the last pair and
        // confirm, below, only in the third, so each button rounds a different single corner.
        binding.qcancle.setRadius(qcQuit);
        // 设置按钮监听
        binding.qcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定
        float[] qcConfirm = new float[]{0,0,0,0,r,r,0,0};
        binding.qconfirm.setRadius(qcConfirm);
        // 设置按钮监听
        binding.qconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers a dialog shown before setEtQuitCallback or after recreation: confirm then
                // does nothing and the dialog stays open.
                if (null != callback) {
                    callback.onCallback();
                }
            }
        });

        return view;
    }

    public interface EtQuitCallback {
        void onCallback();
    }
}
