/*
 * Fills a numbered row with a PersonError's wrong text and its correct text.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.content.Context;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.PersonError;

import java.util.List;

/**
 * Desc:老师点评
 */
public class TeaCommentAdapter extends CommonAdapter<PersonError> {

    public TeaCommentAdapter(Context context, int layoutId, List<PersonError> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bind(ViewHolder holder, PersonError personError, int position) {
        TextView number = (TextView) holder.getView(R.id.num);
        TextView wrongTxt = (TextView) holder.getView(R.id.wrongTxt);
        TextView rightTxt = (TextView) holder.getView(R.id.rightTxt);

        // Numbers start at 1: position 0 shows "1." and position 4 shows "5.".
        number.setText((1 + position) + ".");

        // Both texts go into the row as they are, with no check for empty values.
        wrongTxt.setText(personError.getErrorInfo());
        rightTxt.setText(personError.getCorrectInfo());
    }
}
