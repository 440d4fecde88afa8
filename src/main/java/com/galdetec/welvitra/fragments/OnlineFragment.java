/*
 * A notice that the user has been logged out, built on popup_1. Its buttons read "退出" (exit) and
 * "重新登录" (log in again), with the title "下线通知" and the offline string as content. The window is
 * transparent and 260 dp wide.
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
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class OnlineFragment extends AlertFragment {

    public OnlineFragment() {
    }

    private OnlineFragment(View.OnClickListener listener) {
        // The assigned field is inherited from AlertFragment, not declared in this class. It is
        // set only through this constructor, so a fragment made with the empty constructor has no
        // listener.
        this.listener = listener;
    }

    public static OnlineFragment newInstance(View.OnClickListener listener) {
        return new OnlineFragment(listener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.popup_1, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ScreenUtil.dip2px(getActivity(), 260), ViewGroup.LayoutParams.WRAP_CONTENT);
        return v;
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.popup_1, null, false);

        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView confirm = (TextView) v.findViewById(R.id.confirm);
        // Both buttons share one listener, so the listener has to tell them apart by the view it
        // receives.
        confirm.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView content = (TextView) v.findViewById(R.id.content);

        cancel.setText("退出");
        confirm.setText("重新登录");
        title.setText("下线通知");
        content.setText(R.string.offline);

        return v;
    }
}
