package com.galdetec.welvitra.home.course.adpter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.WordInfo;

import java.util.List;

/**
 * Desc:老师点评
 */
public class WordCommentAdapter extends CommonAdapter<WordInfo> {

    public WordCommentAdapter(Context context, int layoutId, List<WordInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bind(ViewHolder holder, WordInfo wordInfo, int position) {
        TextView number = (TextView) holder.getView(R.id.num);
        TextView wrongTxt = (TextView) holder.getView(R.id.wrongTxt);
        TextView rightTxt = (TextView) holder.getView(R.id.rightTxt);
        TextView noErrorTv = (TextView) holder.getView(R.id.noErrorTv);
        RelativeLayout myLayout = (RelativeLayout) holder.getView(R.id.wordLayout);

        // Numbering is 1-based from the adapter position.
        number.setText((1 + position) + ".");

        String errorInfo = wordInfo.getErrorInfo();
        String correctInfo = wordInfo.getCorrectInfo();


        // The row counts as having no error only when both texts are null or empty. If just one is
        // set, the layout shows with the other one blank.
        if (("".equals(errorInfo) || errorInfo == null) && ("".equals(correctInfo) || correctInfo == null)) {
            noErrorTv.setVisibility(View.VISIBLE);
            myLayout.setVisibility(View.GONE);
        } else {
            noErrorTv.setVisibility(View.GONE);
            myLayout.setVisibility(View.VISIBLE);

            wrongTxt.setText(wordInfo.getErrorInfo());
            rightTxt.setText(wordInfo.getCorrectInfo());
        }
    }
}
