/*
 * Base for dialogs whose content a subclass supplies: onCreateDialog gets an inflater from the
 * activity, hands it to bindView, and wraps the returned view in a plain AlertDialog with no title
 * or buttons.
 */
package com.elbelix.etthree.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public abstract class AlertFragment extends DialogFragment {
    protected View.OnClickListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = bindView(inflater);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    /**
     * Called on each onCreateDialog call; the returned view becomes the dialog's whole content.
     */
    protected abstract View bindView(LayoutInflater inflater);
}
