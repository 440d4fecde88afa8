/*
 * Shows a small loading dialog with optional text. newInstance stores the text in the arguments,
 * onCreate reads it into the text field, and bindView sets it on the loadText view only when
 * non-null, so otherwise the layout's own text stays. onCreateView gives the window a transparent
 * background and a fixed width.
 */
package com.elbelix.etthree.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elbelix.etthree.R;
import com.galdetec.welvitra.fragments.AlertFragment;
import com.galdetec.welvitra.utils.ScreenUtil;

@SuppressLint("ValidFragment")
public class EtLoadingFragment extends AlertFragment {
    public static final String ARG_TEXT = "text";
    private String text;

    public EtLoadingFragment() {
    }

    public static EtLoadingFragment newInstance(String text) {
        EtLoadingFragment fragment = new EtLoadingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate so the value is ready before any view is built and comes back from the
        // arguments after recreation.
        Bundle args = getArguments();
        if (args != null) {
            text = args.getString(ARG_TEXT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content frame is passed only to supply layout params; attachToRoot false leaves
        // attaching the view to the dialog.
        View view = inflater.inflate(R.layout.etthree_material_loading, (ViewGroup) window.findViewById(android.R.id.content), false);

        // The transparent background leaves only the layout's own drawing visible; width is
        // ScreenUtil.dip2px(activity, 120) and height wraps content.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(ScreenUtil.dip2px(getActivity(),120), ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.etthree_material_loading, null, false);
        TextView loadText = (TextView) view.findViewById(R.id.loadText);
        if (text != null) {
            loadText.setText(text);
        }


        return view;
    }
}
