/*
 * Base for the app's small dialogs: onCreateDialog asks each subclass to inflate and wire its
 * content through bindView, then wraps that view in an AlertDialog built on the host activity.
 */
package com.galdetec.welvitra.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public abstract class AlertFragment extends DialogFragment {

  protected abstract View bindView(LayoutInflater inflater);

  protected View.OnClickListener listener;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater =
        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Runs while the dialog is being created, so any field that bindView reads must already be
    // set.
    View view = bindView(inflater);
    return new AlertDialog.Builder(getActivity()).setView(view).create();
  }
}
