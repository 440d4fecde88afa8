/*
 * A small image notice shown near the top of the screen. The flag passed to newInstance picks the
 * picture: 0 shows the signed image and 1 shows the evaluate_point image. onCreate reads the flag
 * from the arguments, and bindView applies it.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galdetec.welvitra.R;

@SuppressLint("ValidFragment")
public class PointFragment extends AlertFragment {

    private View.OnClickListener listener;

    public static final String ARG_FLAG = "flag";
    /**
     * -1 is kept when there are no arguments, and no image branch matches it.
     */
    private int mFlag = -1;

    public PointFragment() {
    }

    public static PointFragment newInstance(int flag) {
        PointFragment fragment = new PointFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFlag = bundle.getInt(ARG_FLAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置出现在屏幕顶部
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The window sits at the top and wraps its content. A vertical margin of 0.2 moves it down
        // by a fifth of the screen height.
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.verticalMargin = 0.2f;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View inflateView = inflater.inflate(R.layout.popup_signed, null, false);
        ImageView imageView = (ImageView) inflateView.findViewById(R.id.img);
        // Any flag other than 0 or 1 leaves the image as the layout defines it.
        if (mFlag == 0) {
            imageView.setImageResource(R.drawable.signed);
        } else if (mFlag == 1) {
            imageView.setImageResource(R.drawable.evaluate_point);
        }

        return inflateView;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
