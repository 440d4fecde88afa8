/*
 * Lists categories, and a tap marks that row as selected, rebinds the list, asks the presenter for
 * textbooks of that category and grade, and reports the category name to the listener. Only one
 * selection is held at a time. It is consumed the first time the selected row is bound, which then
 * gets the highlight background while every other row is reset.
 */
package com.galdetec.welvitra.activities.guide.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.guide.Category;
import com.galdetec.welvitra.presenter.contract.PersonContract;

import java.util.HashMap;
import java.util.List;

/**
 * 填充listview适配器
 */
public class SimpleListAdapter extends CommonAdapter<Category> {

    private Resources res;
    /**
     * Holds at most one entry, under the key "isCheck": the position of the tapped row, waiting to
     * be drawn as selected.
     */
    private HashMap<String, Integer> checkList = new HashMap<>();
    private String mGrade;
    private PersonContract.Presenter mPresenter;
    private SimpleInterface listener;

    public SimpleListAdapter(Context context, int layoutId, List<Category> datas, String grade, PersonContract.Presenter presenter) {
        super(context, layoutId, datas);
        res = context.getResources();
        mPresenter = presenter;
        mGrade = grade;
    }

    @Override
    public void bind(ViewHolder holder, final Category category, final int position) {
        holder.setText(R.id.id_item_list_title, category.getCategoryName());
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped position, and the full rebind then redraws every visible row
                // against it.
                checkList.put("isCheck", position);
                notifyDataSetChanged();
                mPresenter.showTextbooks(String.valueOf(category.getCategoryId()), mGrade, 0);
                if (listener != null) {
                    listener.showMaterialName(category.getCategoryName());
                }
            }
        });
        //设置背景
        holder.getContentView().setBackground(res.getDrawable(R.color.colorBackground_transparent));
        holder.goneOrShowWidget(R.id.left_squre, true);
        Integer integer = checkList.get("isCheck");
        // When the stored position matches, the highlight is applied and the map is cleared. For
        // example, tapping row 2 stores 2, then row 2 is highlighted during the rebind, and a
        // later rebind of row 2, such as after scrolling, shows it unselected.
        if (integer != null && integer == position) {
            holder.getContentView().setBackground(res.getDrawable(R.drawable.select_material_layer));
            holder.goneOrShowWidget(R.id.left_squre, false);
            checkList.clear();
        }
    }

    /**
     * The listener is optional; the tap handler checks for null before calling it.
     */
    public void setListner(SimpleInterface listner) {
        this.listener = listner;
    }

    public interface SimpleInterface {
        void showMaterialName(String materialName);
    }
}
