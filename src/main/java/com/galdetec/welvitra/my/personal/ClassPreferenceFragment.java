package com.galdetec.welvitra.my.personal;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.databinding.ActivityClassPreferenceBinding;
import com.galdetec.welvitra.utils.PreferenceHelper;

/**
 * 上课偏好: five questions about how the student likes lessons to be held, one choice each. No
 * service takes them, so the choices are kept on the device, each under PREF_PREFIX + question
 * number (1 to 5) as the index of the chosen answer; the first answer is the default.
 */
public class ClassPreferenceFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private static final String PREF_PREFIX = "class_preference_";

    private ActivityClassPreferenceBinding mBinding;

    public static ClassPreferenceFragment newInstance() {
        return new ClassPreferenceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_class_preference, container, false);
        mBinding = DataBindingUtil.bind(view);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        fixStatusBar(view);
        ((TextView) view.findViewById(R.id.tv_header_tab1)).setText(R.string.text_class_preference);
        view.findViewById(R.id.linearLayout_header_public_back).setOnClickListener(this);

        TextView[] questions = {mBinding.line, mBinding.line2, mBinding.line3, mBinding.line4, mBinding.line5};
        RadioButton[][] answers = {
                {mBinding.radio11, mBinding.radio12},
                {mBinding.radio21, mBinding.radio22},
                {mBinding.radio31, mBinding.radio32},
                {mBinding.radio41, mBinding.radio42},
                {mBinding.radio51, mBinding.radio52, mBinding.radio53}};
        int[] answerTexts = {R.array.class_preference_answers1, R.array.class_preference_answers2,
                R.array.class_preference_answers3, R.array.class_preference_answers4,
                R.array.class_preference_answers5};
        String[] questionTexts = getResources().getStringArray(R.array.class_preference_questions);

        for (int i = 0; i < questions.length; i++) {
            questions[i].setText(questionTexts[i]);
            final String key = PREF_PREFIX + (i + 1);
            String[] texts = getResources().getStringArray(answerTexts[i]);
            int chosen = PreferenceHelper.getValue(getActivity(), key, 0);
            for (int j = 0; j < answers[i].length; j++) {
                final int answer = j;
                answers[i][j].setText(texts[j]);
                answers[i][j].setChecked(j == chosen);
                answers[i][j].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            PreferenceHelper.saveValue(getActivity(), key, answer);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
        }
    }
}
