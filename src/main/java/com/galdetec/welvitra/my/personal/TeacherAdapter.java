/*
 * Binds each teacher name to a data-bound row. In modify mode each row shows a delete control that
 * reports the trimmed name and its position to the presenter.
 */
package com.galdetec.welvitra.my.personal;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.databinding.ItemTeachersBinding;
import com.galdetec.welvitra.presenter.contract.PersonContract;

import java.util.List;

public class TeacherAdapter extends CommonAdapter<String> {

    /**
     * Read only while a row is bound, so a change affects only rows bound afterwards.
     */
    private boolean isModify;  //是否修改常用讲师

    private PersonContract.Presenter mPresenter;

    public TeacherAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    public void bind(ViewHolder holder, final String teacher, final int position) {
        ItemTeachersBinding binding = DataBindingUtil.bind(holder.getContentView());

        binding.name.setText(teacher);

        if (isModify) {
            binding.delete.setVisibility(View.VISIBLE);
            binding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a presenter set through setmPresenter, the delete tap does nothing.
                    if (mPresenter != null) {
                        // Surrounding whitespace is removed before the name is passed on, together
                        // with the row position.
                        String teacherName = teacher.trim();
                        mPresenter.onItemChangeTeacherClick(teacherName, position);
                    }
                }
            });
        } else {
            binding.delete.setVisibility(View.GONE);
        }
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    public void setmPresenter(PersonContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
