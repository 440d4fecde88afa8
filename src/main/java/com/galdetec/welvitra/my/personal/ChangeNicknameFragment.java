/*
 * Edits the user's nickname and saves it through the shared person presenter. onCreate registers
 * this fragment as the presenter's PersonInfoInterface, so results come back through changeSuccess
 * or showMessage. Of the interface callbacks, only those two and isActive have bodies. Tapping the
 * top-right save sends the token and the entered text to updateNikeName and keeps the text in
 * mName. On success that same mName is written to preferences, a toast is shown and the activity
 * finishes.
 */
package com.galdetec.welvitra.my.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.util.HashMap;

public class ChangeNicknameFragment extends BaseSwipeBackFragment implements View.OnClickListener ,PersonContract.PersonInfoInterface{


    public static final String TAG = "ChangeNicknameFragment";

    public static ChangeNicknameFragment newInstance() {
        return new ChangeNicknameFragment();
    }


    private LinearLayout mLayoutBack; //返回按钮
    private LinearLayout rightLayout; //右界面布局
    private TextView mTitleRight; //右标题
    private EditText mNickName; //昵称输入框
    private ImageView mNicknamClear; //清空昵称的按钮

    private PersonContract.Presenter mPresenter;
    public static final String PREF_NICKNAME = "nickname";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires getPersonPresenter to return a PersonPresenter. Registering in
        // onCreate sets the listener before the save button can be pressed.
        mPresenter = getPersonPresenter();
        ((PersonPresenter)mPresenter).setmPersonInfoInterface(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_nickname, container, false);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        fixStatusBar(view);
        //设置返回的点击事件
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        //设置完成按钮点击事件
        rightLayout = (LinearLayout) view.findViewById(R.id.right_Layout);
        rightLayout.setOnClickListener(this);
        // The shared header is repurposed: the right slot becomes Save, and the left back slot
        // shows Cancel text without its icon but still goes to backPress.
        rightLayout.setVisibility(View.VISIBLE);
        mTitleRight = (TextView) view.findViewById(R.id.tv_right);
        mTitleRight.setText(R.string.text_save);
        //隐藏左侧按钮的图标
        View ivBack = view.findViewById(R.id.iv_left);
        ivBack.setVisibility(View.GONE);
        //设置标题
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_header_tab1);
        tvTitle.setText(R.string.text_e_name);
        //设置左侧返回文字可见并设置为取消
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(R.string.text_cancel);
        //光标移到昵称输入框末尾
        mNickName = (EditText) view.findViewById(R.id.et_nickname);
        mNicknamClear = (ImageView) view.findViewById(R.id.iv_nickname_clear);
        mNicknamClear.setOnClickListener(this);
        String nickname = mNickName.getText().toString();
        mNickName.setSelection(nickname.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.right_Layout:
                // Stored in a field rather than a local, so changeSuccess, which runs later, saves
                // exactly the text that was sent.
                mName = mNickName.getText().toString();
                // Input made only of whitespace is rejected, but accepted text is sent untrimmed.
                // For example, " Tom " is sent and saved with its spaces.
                if (mName == null || mName.trim().equals("")) {
                    MyToast.showToast(getActivity(), "请输入英文名");
                    return;
                }
                mPresenter.updateNikeName(PreferenceHelper.getPersonToken(getActivity()),mName);
                break;
            case R.id.iv_nickname_clear:
                // Clearing only empties the field. Saving afterwards hits the empty check above.
                mNickName.setText("");
                break;

           default:break;
        }
    }

    private String mName;

    @Override
    public void changeSuccess(Object msg) {
        HashMap<String ,String> map = new HashMap<>() ;
        // Only the nickname entry is passed, under the key person.nickName.
        map.put("person.nickName" , mName) ;
        PreferenceHelper.savePerson(getActivity(),map);
        MyToast.showToast(getActivity(),"修改成功");
        // Finishes the whole host activity rather than popping this fragment.
        ActivityUtil.finish(getActivity());
    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public void getPersonHeadPath(String headpath) {

    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    @Override
    public void showPerson(Person p) {

    }

    @Override
    public void showMessage(String msg) {
        MyToast.showMessage(getActivity(),msg);
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached to an activity.
        return isAdded();
    }
}
