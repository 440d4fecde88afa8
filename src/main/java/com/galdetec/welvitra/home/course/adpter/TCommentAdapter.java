/*
 * Shows a comment category's name and its comments joined into one text block. Each comment is
 * followed by a blank line, and the final two newlines are cut off.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.content.Context;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.Comment;

import java.util.List;

public class TCommentAdapter extends CommonAdapter<Comment> {

    public TCommentAdapter(Context context, int layoutId, List<Comment> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bind(ViewHolder holder, Comment comment, int position) {
        TextView typeNameTv = (TextView) holder.getView(R.id.typeName);
        TextView commentListTv = (TextView) holder.getView(R.id.commentListTv);

        typeNameTv.setText(comment.getTypeName());

        // The list must not be null, because the loop reads it directly.
        List<String> list = comment.getListComment();

        StringBuilder stringBuilder = new StringBuilder();
        for (String str : list) {
            stringBuilder.append(str).append("\n\n");
        }

        // 去掉末尾多余的换行
        int commentEnd = stringBuilder.length() - 2;
        // With an empty list the builder has length 0, so commentEnd is clamped to 0 and min(0, 0)
        // gives empty text.
        if (commentEnd <= 0) commentEnd = 0;
        // Example: comments a and b build "a\n\nb\n\n", which has length 6. commentEnd is 4, so
        // the text is "a\n\nb".
        commentListTv.setText(stringBuilder.substring(0, Math.min(commentEnd, stringBuilder.length())));
    }
}
