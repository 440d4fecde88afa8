/*
 * A small loading dialog using the toast_loading layout, sized 88 by 88 through setWidth and
 * setHeight when its view is bound.
 */
package com.galdetec.welvitra.fragments;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.ViewHolder;

public class LoadDialog extends BaseDialogFragment {

    @Override
    public void bindView(ViewHolder viewHolder, final BaseDialogFragment baseDialogFragment) {
        setWidth(88);
        setHeight(88);
    }

    public static LoadDialog init() {
        LoadDialog fragment = new LoadDialog();
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.toast_loading;
    }
}
