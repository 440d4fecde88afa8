/*
 * A prompt that asks the user to evaluate a class. newInstance puts the ClassCourse and the
 * teacher picture URL into arguments, and onCreate reads them back. bindView fills in the class
 * time, teacher and textbook name, and loads the teacher's head image with Glide. The goToEvaluate
 * button runs the callback and then dismisses; the close button only dismisses. The callback is
 * kept only in a field, unlike the two argument values.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class GoToEvaluateFragment extends AlertFragment {

    public static final String ARGS_CLASSINFO = "classInfo";
    public static final String ARGS_TEAPICTURES = "teaPicture";

    private ClassCourse mInfo;
    private String mTeaPicture;

    private View.OnClickListener callback;

    public GoToEvaluateFragment() {
    }

    /**
     * Only the callback passes through the constructor; the data goes through arguments in
     * newInstance.
     */
    public GoToEvaluateFragment(View.OnClickListener callback) {
        this.callback = callback;
    }

    public static GoToEvaluateFragment newInstance(ClassCourse info, String teaPictures, View.OnClickListener callback) {
        GoToEvaluateFragment fragment = new GoToEvaluateFragment(callback);
        Bundle args = new Bundle();
        args.putParcelable(ARGS_CLASSINFO, info);
        args.putString(ARGS_TEAPICTURES, teaPictures);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, mInfo and mTeaPicture stay null.
        if (bundle != null) {
            mInfo = bundle.getParcelable(ARGS_CLASSINFO);
            mTeaPicture = bundle.getString(ARGS_TEAPICTURES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.popup_show_evaluate, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own shape show. The width is fixed at
        // 280 dp, converted to pixels, and the height wraps the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ScreenUtil.dip2px(getActivity(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.popup_show_evaluate, null, false);

        TextView classTime = (TextView) v.findViewById(R.id.classTime);
        TextView tvTeacher = (TextView) v.findViewById(R.id.teacher);
        TextView textBook = (TextView) v.findViewById(R.id.textbookName);
        ImageView headView = (ImageView) v.findViewById(R.id.teacherHead);
        // If the picture URL fails to load, the teacher_head drawable is shown instead.
        Glide.with(v.getContext()).load(mTeaPicture).error(R.drawable.teacher_head).into(headView);

        classTime.setText(mInfo.getClassTime());
        tvTeacher.setText(mInfo.getTeacher());
        textBook.setText(mInfo.getMaterialCnName());
        v.findViewById(R.id.goToEvaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still runs while the dialog is showing.
                callback.onClick(v);
                dismiss();
            }
        });
        v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }
}
