/*
 * A generic dialog whose layout id is given to init and whose content is filled by a
 * DialogViewListener. The layout id lives only in a field, not in arguments.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;

import com.galdetec.welvitra.baseadapter.ViewHolder;

@SuppressLint("ValidFragment")
public class EDialog extends BaseDialogFragment {

    private int layoutId;

    /**
     * With this constructor layoutId stays 0.
     */
    public EDialog() {
    }

    public EDialog(int layoutId) {
        this.layoutId = layoutId;
    }

    public static EDialog init(int layoutId) {
        EDialog fragment = new EDialog(layoutId);
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return layoutId;
    }

    @Override
    public void bindView(ViewHolder viewHolder, BaseDialogFragment baseDialogFragment) {
        // The listener field is inherited; when it is unset, the inflated layout is left as it is.
        if (listener != null) {
            listener.convertView(viewHolder, baseDialogFragment);
        }
    }
}
