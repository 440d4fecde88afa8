/*
 * Lets the person write feedback, choose suggestion or complaint, add an optional phone number and
 * submit. onCreateView binds the layout, gets the activity-scoped FeedbackViewModle, observes its
 * dataResult and returns the view wrapped for swipe-back. Submitting sends the stored token and
 * person id with the typed text through addFeedback2 and observes the returned resource. Success,
 * or any value reaching dataResult, opens a confirmation dialog whose button closes the page.
 */
package com.galdetec.welvitra.my.feedback;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.databinding.ActivityFeedbackBinding;
import com.galdetec.welvitra.fragments.BaseDialogFragment;
import com.galdetec.welvitra.fragments.DialogViewListener;
import com.galdetec.welvitra.fragments.EDialog;
import com.galdetec.welvitra.utils.MyToast;
import com.galdetec.welvitra.utils.PreferenceHelper;

/**
 * @Describe: 意见反馈
 */

public class FeedbackFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private TextView mHeaderTitleTv;
    private EditText mInfo;
    private LinearLayout mBackRl;

    private RadioButton mSuggestRadio;
    private RadioGroup mRadioGroup;
    /**
     * Holds 1 for a suggestion and 2 for a complaint. This is the value sent as the feedback type.
     */
    private int mFeedbackType;

    private ActivityFeedbackBinding mDatabinding;

    private FeedbackViewModle feedbackViewModle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feedback, container,false);
        mDatabinding = DataBindingUtil.bind(view);
        feedbackViewModle = FeedbackActivity.obtainViewModle(getActivity());
        // LiveData sends its latest value to a new observer. If dataResult already holds a value
        // when the view is created again, the confirmation dialog reappears once the fragment
        // starts.
        feedbackViewModle.getDataResult().observe(FeedbackFragment.this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                System.out.println("dataresult== "+o);
                showFeedbackDialog();
            }
        });
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view){
        mHeaderTitleTv= (TextView) view.findViewById(R.id.tv_header_tab1);
        mHeaderTitleTv.setText(R.string.text_feedback);
        mBackRl = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mBackRl.setOnClickListener(this);
        mDatabinding.submit.setOnClickListener(this);
        mInfo=mDatabinding.info;
        mSuggestRadio=mDatabinding.suggest;
        mRadioGroup=mDatabinding.radiogroup;
        // Starts at 1 before any radio change. Checked ids other than suggest and complaint leave
        // the current value unchanged.
        mFeedbackType=1;
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if(i==R.id.suggest){
                    mFeedbackType=1;
                }else   if (i==R.id.complaint) {
                    mFeedbackType=2;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.submit:
                String token=PreferenceHelper.getPersonToken(getActivity());
                Long userId=PreferenceHelper.getPersonId(getActivity());
                String info=mInfo.getText().toString();
                // Only exactly empty text is rejected; text made only of spaces is still sent.
                if("".equals(info)){
                    MyToast.showToast(getActivity(),"请输入内容");
                    return;
                }
                // The phone text is sent as typed and may be empty. Submit stays disabled while the
                // request runs; an error shows no message, leaves the page open and enables it again.
                mDatabinding.submit.setEnabled(false);
                feedbackViewModle.addFeedback2(token,mFeedbackType,userId,info,mDatabinding.phone.getText().toString()).observe(FeedbackFragment.this, new Observer<Resource<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable Resource<Boolean> booleanResource) {
                        // Statuses other than SUCCESS and ERROR are ignored, so the button stays
                        // disabled until the final result arrives.
                        Status status = booleanResource.status;
                        if (status == Status.SUCCESS) {
                            showFeedbackDialog();
                        } else if (status == Status.ERROR) {
                            mDatabinding.submit.setEnabled(true);
                        }
                    }
                });
                break;
        }
    }

    private void showFeedbackDialog(){
        // Touching outside does not close the dialog. The confirm button dismisses it first and
        // then calls backPress to leave the page.
        EDialog.init(R.layout.popup_feedback)
                .setListener(new DialogViewListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
                        holder.getView(R.id.feedbackConfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                backPress();
                            }
                        });
                    }
                }).setOutCancel(false).show(getFragmentManager());
    }
}
