/*
 * Lets the signed-in user set a referee on a swipe-back screen. Save rejects blank input and
 * otherwise opens a confirmation dialog. Confirming sends the referee through the person
 * presenter, and the returned subscription is kept so onDestroy can cancel it. The presenter
 * reports back through the person-info callbacks: changeSuccess writes the referee to the local
 * person store, shows a success toast and pops the screen, while showMessage shows the failure
 * text.
 */
package com.galdetec.welvitra.my.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.fragments.BaseDialogFragment;
import com.galdetec.welvitra.fragments.DialogViewListener;
import com.galdetec.welvitra.fragments.EDialog;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChangeRefereeFragment extends BaseSwipeBackFragment
        implements View.OnClickListener, PersonContract.PersonInfoInterface {

    public static final String TAG = "ChangeRefereeFragment";
    /**
     * Argument key for the person id, whose value is used only for the local store update in
     * changeSuccess.
     */
    public static final String ARG_PERSON_ID = "person_id";

    private LinearLayout mLayoutBack;
    private LinearLayout rightLayout;
    private TextView mTitleRight;
    private EditText mReferee;
    private ImageView mIvClear;

    private String mStrReferee;

    /**
     * Stays 0 when the fragment is built without arguments.
     */
    private long mPpersonId;

    private PersonContract.Presenter mPresenter;
    private CompositeSubscription mCompositeSubscription;

    public static ChangeRefereeFragment newInstance(long personId) {
        ChangeRefereeFragment changeRefereeFragment = new ChangeRefereeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_PERSON_ID, personId);
        changeRefereeFragment.setArguments(bundle);
        return changeRefereeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPpersonId = bundle.getLong(ARG_PERSON_ID);
        }
        mCompositeSubscription = new CompositeSubscription();
        // Hands this fragment to the presenter as its person-info view, so update results arrive
        // at changeSuccess and showMessage.
        mPresenter = getPersonPresenter();
        ((PersonPresenter) mPresenter).setmPersonInfoInterface(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_referee, container, false);
        initViews(view);

        return attachToSwipeBack(view);
    }




    /**
     * Sets up the header and the referee input. It must run before hideSoftInput, which reads
     * rightLayout's window token.
     */
    protected void initViews(View view) {
        fixStatusBar(view);
        mLayoutBack = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mLayoutBack.setOnClickListener(this);
        rightLayout = (LinearLayout) view.findViewById(R.id.right_Layout);
        rightLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.VISIBLE);
        mTitleRight = (TextView) view.findViewById(R.id.tv_right);
        mTitleRight.setText(R.string.text_save);
        view.findViewById(R.id.iv_left).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_header_tab1)).setText("推荐人");
        TextView leftTv = (TextView) view.findViewById(R.id.tv_left);
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText(R.string.text_cancel);

        mReferee = (EditText) view.findViewById(R.id.et_referee);
        // No text watcher is added, so the clear icon keeps whatever visibility the layout gives
        // it.
        mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);

        // The input is not prefilled from arguments, so this only moves the cursor after any text
        // the layout supplies.
        String phone = mReferee.getText().toString();
        mReferee.setSelection(phone.length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_clear:
                mReferee.setText("");
                break;
            case R.id.linearLayout_header_public_back:
                hideSoftInput();
                backPress();
                break;
            case R.id.right_Layout:
                mStrReferee = mReferee.getText().toString();
                // Only blank input is rejected: there is no length rule, and the untrimmed text is
                // what gets sent.
                if (mStrReferee == null || mStrReferee.trim().equals("")) {
                    MyToast.showToast(getActivity(), "请输入推荐人");
                } else {

                    EDialog.init(R.layout.popup_referee_confirm)
                            .setListener(new DialogViewListener() {
                                @Override
                                public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
                                    holder.getView(R.id.referee_cancel).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    holder.getView(R.id.referee_confirm).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Token and id come from preferences. A null stored id
                                            // becomes the string "null" through String.valueOf.
                                            Long id = PreferenceHelper.getPersonId(getActivity());
                                            String strId = String.valueOf(id);
                                            Subscription updateSubscription = mPresenter.updateReferee(
                                                    PreferenceHelper.getPersonToken(getActivity()), strId, mStrReferee);
                                            // Keeping the subscription lets onDestroy cancel a
                                            // request that is still running.
                                            mCompositeSubscription.add(updateSubscription);
                                            // The dialog closes at once, and the outcome arrives
                                            // later through changeSuccess or showMessage.
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).show(getFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rightLayout.getWindowToken(), 0);
    }

    /**
     * Stores the referee read at the last Save under the argument person id, not the preference id
     * that was sent to the server. It then hides the keyboard and pops the screen.
     */
    @Override
    public void changeSuccess(Object object) {
        hideSoftInput();
        PersonLocalDataSource.getInstance(getActivity().getApplicationContext()).updateReferee(mPpersonId, mStrReferee);
        MyToast.showToast(getActivity(), "修改成功");
        backPress();
    }

    @Override
    public void getPersonHeadPath(String path) {

    }

    @Override
    public void showMessage(String msg) {
        // Shows the presenter's failure text, and the screen stays open so the user can change the
        // input and save again.
        MyToast.showMessage(getActivity(), msg);
    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showPerson(Person person) {

    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any referee update still in flight, so its result is not delivered to a
        // destroyed fragment.
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }
}
