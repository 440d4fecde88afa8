package com.galdetec.welvitra.activities.guide.view;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.databinding.ItemEvaluateBinding;

import java.util.List;

/**
 * Rows of a teacher's evaluations; each row is the item_evaluate binding of one Evaluate.
 */
public class EvaluateAdapter extends CommonAdapter<Evaluate> {

    public EvaluateAdapter(Context context, int layoutId, List<Evaluate> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bind(ViewHolder holder, Evaluate evaluate, int position) {
        ItemEvaluateBinding binding = DataBindingUtil.bind(holder.getContentView());
        binding.setEvaluate(evaluate);
        // Bound at once, so a recycled row never shows the previous evaluation for a frame.
        binding.executePendingBindings();
    }
}
