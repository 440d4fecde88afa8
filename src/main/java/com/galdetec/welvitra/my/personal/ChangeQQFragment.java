/*
 * Edits the signed-in user's QQ number on a swipe-back screen. The number passed in as an argument
 * fills the input. Save checks the text and opens a confirmation dialog, and confirming sends the
 * number through the view model shared with the hosting personal-info activity. A success result,
 * from either the request's own LiveData or the shared view model's data result, shows a success
 * toast and pops the screen, while errors are shown as messages. The fragment also registers with
 * the person presenter, whose success callback writes the new number to the local person store.
 */
package com.galdetec.welvitra.my.personal;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.fragments.BaseDialogFragment;
import com.galdetec.welvitra.fragments.DialogViewListener;
import com.galdetec.welvitra.fragments.EDialog;
import com.galdetec.welvitra.presenter.PersonPresenter;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;

import rx.subscriptions.CompositeSubscription;

public class ChangeQQFragment extends BaseSwipeBackFragment
        implements OnClickListener, PersonContract.PersonInfoInterface {

    public static final String TAG = "ChangeQQFragment";
    public static final String PREF_QQ = "qq";
    public static final String ARG_QQ = "qq";
    public static final String ARG_PERSON_ID = "person_id";

    private LinearLayout mLayoutBack;
    private LinearLayout rightLayout;
    private TextView mTitleRight;

    private EditText mqq;
    private ImageView mQqClear;

    /**
     * mQQ holds the number passed in as an argument. mStrQq holds the text read at the last Save
     * tap, and it is what gets sent and stored locally.
     */
    private String mQQ;
    private String mStrQq;

    /**
     * The person id from the arguments is used only for the local store update in changeSuccess,
     * while the server request reads the id from preferences.
     */
    private long mPpersonId;

    private CompositeSubscription mCompositeSubscription;
    private PersonContract.Presenter mPresenter;
    private PersonalViewModle personalViewModle;

    /**
     * Packs the person id and current QQ into the arguments so they survive the fragment being
     * recreated; onCreate reads them back under the same keys.
     */
    public static ChangeQQFragment newInstance(long personId,String qq) {
        ChangeQQFragment changeQQFragment = new ChangeQQFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_PERSON_ID,personId);
        bundle.putString(ARG_QQ,qq);
        changeQQFragment.setArguments(bundle);
        return changeQQFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the id stays 0 and mQQ stays null, so the input starts empty.
        if (bundle != null){
            mPpersonId = bundle.getLong(ARG_PERSON_ID);
            mQQ = bundle.getString(ARG_QQ);
        }
        // Takes the presenter from the base class and hands it this fragment as its person-info
        // view, so the presenter can report back through changeSuccess.
        mPresenter = getPersonPresenter();
        ((PersonPresenter) mPresenter).setmPersonInfoInterface(this);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_qq, container, false);
        initViews(view);
        personalViewModle = PersonalInfoActivity.obtainViewModle(getActivity());//共享ViewModle
        // Any value posted to the shared data result, null included, counts as a successful save.
        // Both observers are tied to this fragment's lifecycle.
        personalViewModle.getDataResult().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object updateResult){
                updateSuccess();
            }
        });
        // Error strings from the shared view model are shown as a message, and the screen stays
        // open.
        personalViewModle.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String e) {
                MyToast.showMessage(getActivity(),e);
            }
        });
        // The base class wraps the inflated view so the screen can be dismissed by swiping.
        return attachToSwipeBack(view);
    }


    /**
     * Wires the header (back, cancel label, Save on the right) and the QQ input. It must run
     * before hideSoftInput, which takes its window token from rightLayout.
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
        ((TextView) view.findViewById(R.id.tv_header_tab1)).setText(R.string.text_qq);
        TextView leftTv = (TextView) view.findViewById(R.id.tv_left);
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText(R.string.text_cancel);

        mqq = (EditText) view.findViewById(R.id.et_qq);
        mqq.setText(mQQ);
        mQqClear = (ImageView) view.findViewById(R.id.iv_qq_clear);
        mQqClear.setOnClickListener(this);
        // The clear icon starts out shown only for a non-empty argument. After that, the watcher
        // below keeps it in step with the text.
        if (mQQ != null && !"".equals(mQQ)) {
            mQqClear.setVisibility(View.VISIBLE);
        }

        mqq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only exactly empty text hides the icon; a single space keeps it visible.
                if (!"".equals(editable.toString())) {
                    mQqClear.setVisibility(View.VISIBLE);
                } else {
                    mQqClear.setVisibility(View.GONE);
                }
            }
        });
        // Puts the cursor after the prefilled text, so "123456" gives position 6.
        String phone = mqq.getText().toString();
        mqq.setSelection(phone.length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_qq_clear:
                // Clearing fires the text watcher, which then hides the clear icon.
                mqq.setText("");
                break;
            case R.id.linearLayout_header_public_back:
                hideSoftInput();
                backPress();
                break;
            case R.id.right_Layout:
                mStrQq = mqq.getText().toString();
                // The empty check trims the text but the length check does not. So "  1234" (six
                // characters counting the spaces) passes and is sent untrimmed, while "12345"
                // shows the length toast.
                if (mStrQq == null || mStrQq.trim().equals("")) {
                    MyToast.showToast(getActivity(), "请输入QQ");
                } else if (mStrQq.length() < 6) {
                    MyToast.showToast(getActivity(), "不能少于6位");
                } else {

                    // The request is sent only from the dialog's confirm button. Cancel just
                    // dismisses the dialog and leaves the input as typed.
                    EDialog.init(R.layout.popup_1)
                            .setListener(new DialogViewListener() {
                                @Override
                                public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
                                    TextView title = holder.getView(R.id.title);
                                    TextView content = holder.getView(R.id.content);
                                    title.setText(R.string.warning);
                                    content.setText(R.string.change_qq);
                                    holder.getView(R.id.cancel).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    holder.getView(R.id.confirm).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The server call uses the id and token stored in
                                            // preferences, not the id from the arguments. It reads
                                            // mStrQq when confirm is tapped.
                                            Long id = PreferenceHelper.getPersonId(getActivity());
                                            personalViewModle.updateQQ3(PreferenceHelper.getPersonToken(getActivity()),
                                                    String.valueOf(id),mStrQq).observe(ChangeQQFragment.this, new Observer<Resource<String>>() {
                                                @Override
                                                public void onChanged(@Nullable Resource<String> resource) {
                                                    // Only SUCCESS and ERROR are acted on, and any other
                                                    // status is ignored. A success takes the same path
                                                    // as the shared data result.
                                                    if (resource.status == Status.SUCCESS) {
                                                        updateSuccess();
                                                    } else if (resource.status == Status.ERROR) {
                                                        MyToast.showMessage(getActivity(),resource.message);
                                                    }
                                                }
                                            });
                                            // The dialog is dismissed right after the request
                                            // starts, so the result is handled by the fragment's
                                            // observer, not by the dialog.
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
        // Needs the views to exist, since the window token comes from the Save layout.
        imm.hideSoftInputFromWindow(rightLayout.getWindowToken(), 0);
    }

    /**
     * Presenter success callback: saves mStrQq under the argument person id in the local store,
     * then shows the success toast and pops the screen.
     */
    @Override
    public void changeSuccess(Object object) {
        hideSoftInput();
        PersonLocalDataSource.getInstance(getActivity().getApplicationContext()).updateQQ(mPpersonId,mStrQq);
        MyToast.showToast(getActivity(), "修改成功");
        backPress();
    }

    @Override
    public void getPersonHeadPath(String path) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    @Override
    public boolean isActive() {
        // The fragment counts as active while it is attached to its activity.
        return isAdded();
    }

    @Override
    public void showPerson(Person person) {

    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    /**
     * Shared success path for both LiveData observers: show the toast, then pop back.
     */
    private void updateSuccess(){
        MyToast.showToast(getActivity(), "修改成功");
        backPress();
    }

    /**
     * Routes a Resource by status: SUCCESS goes to onChange with the whole resource, ERROR goes to
     * onError with its message, and other statuses are ignored.
     */
    abstract class ObserverData<T> implements Observer<Resource<T>> {

        @Override
        public void onChanged(@Nullable Resource<T> resource) {
            if (resource.status==Status.SUCCESS){
                onChange(resource);
            }else if (resource.status==Status.ERROR){
                onError(resource.message);
            }
        }

        protected abstract void onChange(Resource<T> resource);
        protected abstract void onError(String msg);
    }

}
