/*
 * Collects a password for the shown phone number and submits it with third-party login data to a
 * PersonContract presenter. The dialog is transparent and 350dp wide. The caller's constructor
 * supplies the presenter, phone, login way and open id. bindView shows the phone, and the login
 * button passes phone, typed password, login way and open id to oldThirdPartyInsert. The dialog
 * does not close itself after the click.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.ScreenUtil;

/**
 * 第三方登录
 */
@SuppressLint("ValidFragment")
public class ThirdPartLoginFragment extends AlertFragment {
    
    private String phone;
    private int loginWay;
    private String openId;
    private PersonContract.Presenter presenter;

    /**
     * The system recreates the dialog through this constructor, without the presenter, phone and
     * third-party id, so onCreate closes the recreated dialog.
     */
    public ThirdPartLoginFragment() {
    }

    /**
     * All state comes through here and is held only in fields.
     */
    public ThirdPartLoginFragment(PersonContract.Presenter presenter,String phone, int loginWay, String openId) {
        this.phone = phone;
        this.loginWay = loginWay;
        this.openId = openId;
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            // dismissAllowingStateLoss is used so that closing does not fail if the activity state
            // has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view serves only as the parent for layout params; the view is not attached
        // to it.
        View rootView = inflater.inflate(R.layout.fragment_thirdpart, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 350dp converted to pixels; height wraps the content.
        int width = ScreenUtil.dip2px(getActivity(),350);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return rootView;
    }

    @Override
    protected View bindView(final LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_thirdpart, null, false);

        TextView sphone = (TextView) rootView.findViewById(R.id.sphone);
        final EditText pw=(EditText) rootView.findViewById(R.id.pw);
        sphone.setText(phone);

        Button thirdPartLogin=(Button)rootView.findViewById(R.id.thirdPartLogin);
        thirdPartLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // No check is made here, so an empty password is sent as it is.
               String s=pw.getText().toString();
                presenter.oldThirdPartyInsert(phone,s,loginWay,openId);
            }
        });

        return rootView;
    }


}
