/*
 * Shows a phone-binding form whose title, button text and top-right login link depend on a mode
 * integer passed under ARGS_PHONE. newInstance stores the mode in the arguments. onCreate reads
 * the mode (0 when there are no arguments) and fetches the person presenter before initViews runs,
 * so the views see the mode. Mode 3 turns the screen into password recovery with a next-step
 * button, and modes 1 and 3 hide the login link. Pressing the done button checks that the trimmed
 * phone field is not empty and shows a toast otherwise.
 */
package com.galdetec.welvitra.my.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.MyToast;

public class BindPhoneFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    public static final String TAG = "BindPhoneFragment";
    public static final String ARGS_PHONE = "phone";
    private Button mBindPhoneDone;
    private EditText mSms;
    private LinearLayout mLayoutBack; //返回按钮
    private LinearLayout rightLayout; //右界面布局
    private TextView mTitle; //标题
    private TextView mTitleRight; //右标题

    private PersonContract.Presenter mPresenter;


    /**
     * The int is not a phone number: initViews uses it only as a screen mode, comparing it with 1
     * and 3.
     */
    public static BindPhoneFragment newInstance(int phone) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PHONE, phone);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays 0 when no arguments were set, which gives the bind-phone title with the login link
     * visible.
     */
    private int value;
    private EditText mSphone;
    private String mSmsCode;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();  //获得参数
        if (bundle != null) {
            value = bundle.getInt(ARGS_PHONE, 0);
        }
        mPresenter = getPersonPresenter();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bind_phone, container, false);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        fixStatusBar(view);
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);

        mTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        mBindPhoneDone = (Button) view.findViewById(R.id.bindPhoneDone);
        // Mode 3 gets the recovery title and next-step label. Any other mode keeps the layout's
        // own button text and uses the bind-phone title.
        if (value == 3) {
            mTitle.setText("找回密码");
            mBindPhoneDone.setText("下一步");
        } else {
            mTitle.setText(R.string.text_bind_phone);
        }
        rightLayout = (LinearLayout) view.findViewById(R.id.right_Layout);
        rightLayout.setOnClickListener(this);
        mTitleRight = (TextView) view.findViewById(R.id.tv_right);
        mTitleRight.setText(R.string.text_login2);
        // For example, mode 0 or 2 shows the right-hand login link, while 1 and 3 hide it.
        if (value == 1 || value == 3) {
            rightLayout.setVisibility(View.GONE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }

        mBindPhoneDone.setOnClickListener(this);
        mSphone = (EditText) view.findViewById(R.id.phone);
        mSms = (EditText) view.findViewById(R.id.sms);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.bindPhoneDone:
                // The field is trimmed, so input made only of spaces counts as empty and triggers
                // the toast.
                String phone = mSphone.getText().toString().trim();
                if ("".equals(phone)) {
                    MyToast.showToast(getActivity(), "手机号不能为空");
                    return;
                }
                break;
        }
    }

}
