/*
 * Each Mistake row shows its type name and a nested vertical list of its WordInfo entries. The
 * nested list is drawn by WordCommentAdapter with the item_tea_comment2 layout.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.Mistake;
import com.galdetec.welvitra.bean.WordInfo;

import java.util.List;

/**
 * Desc:老师点评
 */
public class TeaWordAdapter extends CommonAdapter<Mistake> {
    private Context mContext;

    public TeaWordAdapter(Context context, int layoutId, List<Mistake> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void bind(ViewHolder holder, Mistake mistake, int position) {
        TextView typeName = (TextView) holder.getView(R.id.typeName);
        typeName.setText(mistake.getTypeName());

        RecyclerView wordListView = (RecyclerView) holder.getView(R.id.wordListView);
        // With nested scrolling off, the inner list does not scroll on its own and moves with the
        // outer list.
        wordListView.setHasFixedSize(true);
        wordListView.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are set on every bind, which replaces whatever a
        // recycled row held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        wordListView.setLayoutManager(layoutManager);


        List<WordInfo> listMistakes = mistake.getListMistakes();
        WordCommentAdapter wordCommentAdapter = new WordCommentAdapter(mContext, R.layout.item_tea_comment2, listMistakes);
        wordListView.setAdapter(wordCommentAdapter);
    }
}
