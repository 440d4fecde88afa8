/*
 * Callback that lets a caller fill in a BaseDialogFragment's views through its ViewHolder; EDialog
 * calls it from bindView.
 */
package com.galdetec.welvitra.fragments;

import com.galdetec.welvitra.baseadapter.ViewHolder;

public interface DialogViewListener {
    void convertView(ViewHolder viewHolder, BaseDialogFragment baseDialogFragment);
}
