/*
 * Lists textbooks, and a tap stamps the adapter's grade onto the chosen textbook and opens
 * ShowMaterialActivity with that textbook and the adapter's flag as extras.
 */
package com.galdetec.welvitra.activities.guide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.ShowMaterialActivity;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.guide.TextBook;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 填充listview适配器
 */
public class SimpleListAdapter2 extends CommonAdapter<TextBook> {

    private int mFlag;
    private String mGrade;
    private SupportActivity mActivity;

    public SimpleListAdapter2(Context context, int layoutId, List<TextBook> datas,  int flag, String grade) {
        super(context, layoutId, datas);
        // The cast means the context passed in must be a SupportActivity, or construction throws
        // ClassCastException.
        mActivity = (SupportActivity) context;
        mFlag = flag;
        mGrade = grade;
    }

    @Override
    public void bind(ViewHolder holder, final TextBook textBook, int position) {
        holder.setText(R.id.id_item_list_title, textBook.getTextbooksName());
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textBook.setGrade(mGrade);//在进入详细页前重新设置grade
                //跳转详细课本页面
                Intent intent = new Intent(mActivity, ShowMaterialActivity.class);
                // The extra keys "textbook" and "flag" are the names the opened activity has to
                // read, and the grade is set beforehand so it travels with the textbook.
                intent.putExtra("textbook", textBook);
                intent.putExtra("flag", mFlag);
                mActivity.startActivity(intent);
            }
        });
    }
}
