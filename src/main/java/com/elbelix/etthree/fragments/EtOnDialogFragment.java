/*
 * Shows a small dialog holding a single clickable image that forwards taps to an EtOnCallback. The
 * callback is set only through the private constructor via newInstance and is not stored in the
 * arguments, so a fragment recreated through the public constructor has none and taps do nothing.
 * bindView wires the click and keeps the image for getOnClassView; onCreateView sets a transparent
 * window and a fixed width, and turns off cancel on outside touch.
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
import android.widget.ImageView;

import com.elbelix.etthree.R;
import com.elbelix.etthree.databinding.EtthreePopupEtOnBinding;
import com.galdetec.welvitra.fragments.AlertFragment;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class EtOnDialogFragment extends AlertFragment {
    private ImageView mClassView;

    /**
     * Null after framework recreation, since the empty arguments bundle carries nothing to restore
     * it.
     */
    private EtOnCallback callback;

    public EtOnDialogFragment() {
    }

    private EtOnDialogFragment(EtOnCallback callback) {
        this.callback = callback;
    }

    public static EtOnDialogFragment newInstance(EtOnCallback callback) {
        EtOnDialogFragment fragment = new EtOnDialogFragment(callback);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        ViewGroup root = (ViewGroup) window.findViewById(android.R.id.content);
        View view =inflater.inflate(R.layout.etthree_popup_et_on, root, false);

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Width is ScreenUtil.dip2px(activity, 110); height wraps content.
        window.setLayout(ScreenUtil.dip2px(getActivity(), 110), ViewGroup.LayoutParams.WRAP_CONTENT);

        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.etthree_popup_et_on, null, false);
        EtthreePopupEtOnBinding binding = DataBindingUtil.bind(view);

        // Kept so callers can reach the image; getOnClassView returns null until bindView has run.
        mClassView = binding.onClass;

        binding.onClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickCallback();
                }
            }
        });

        return view;
    }

    public interface EtOnCallback {
        void onClickCallback();
    }

    public ImageView getOnClassView() {
        return mClassView;
    }
}
