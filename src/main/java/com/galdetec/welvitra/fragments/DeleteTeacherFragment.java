/*
 * A confirmation dialog for deleting a teacher, built on AlertFragment. onCreateView centers the
 * dialog window and then defers to the superclass. bindView inflates popup_1 with a warning title
 * and the delete-teacher text. Cancel dismisses the dialog, and confirm runs the listener passed
 * to setListener. Because bindView reads the listener when it wires the confirm button,
 * setListener has to be called before that happens.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdetec.welvitra.R;

@SuppressLint("ValidFragment")
public class DeleteTeacherFragment extends AlertFragment {

    private View.OnClickListener listener;

    public DeleteTeacherFragment() {
    }

    public static DeleteTeacherFragment newInstance() {
        return new DeleteTeacherFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置操作文字居中
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The window attributes are read and written back unchanged; only the gravity set above
        // differs.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected View bindView(LayoutInflater inflater) {
        View inflateView = inflater.inflate(R.layout.popup_1, null, false);
        TextView title = (TextView) inflateView.findViewById(R.id.title);
        TextView content = (TextView) inflateView.findViewById(R.id.content);
        title.setText(R.string.warning);
        content.setText(R.string.delete_teacher);
        //设置点击事件
        inflateView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss the dialog here; closing it is up to the listener.
        inflateView.findViewById(R.id.confirm).setOnClickListener(listener);
        return inflateView;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
