/*
 * Asks the user for a page number in a centered dialog. When the number is inside the allowed
 * range, it hands the typed text to an OnFragmentInteractionListener and closes. newInstance
 * stores the lower bound as a string and the upper bound as an int in the argument Bundle.
 * onCreateView copies both into minNum and pageNum before the base class builds the view, and the
 * confirm handler checks the input against them. An invalid entry keeps the dialog open and shows
 * a range hint.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetec.welvitra.R;

/**
 * A simple {@link AlertFragment} subclass.
 * Use the {@link SelectPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class SelectPageFragment extends AlertFragment {

    public static final String ARG_PAGE = "arg_page";
    public static final String ARG_MIN_PAGE = "arg_min_page";

    private int pageNum;
    private String minNum;

    private EditText mInputNo;
    private TextView mEnterNoMsg;
    private OnFragmentInteractionListener mListener;

    public SelectPageFragment() {
        // Required empty public constructor
    }

    /**
     * The listener lives only in this field, not in the Bundle. An instance rebuilt through the
     * no-argument constructor has no listener, so confirm then just closes the dialog.
     */
    private SelectPageFragment(OnFragmentInteractionListener listener) {
        this.mListener = listener;
    }


    /**
     * @param listener call back
     * @param pageNum page number
     * @return A new instance of fragment SelectPageFragment.
     */
    public static SelectPageFragment newInstance(OnFragmentInteractionListener listener, String minNum,int pageNum) {
        SelectPageFragment fragment = new SelectPageFragment(listener);
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNum);
        args.putString(ARG_MIN_PAGE, minNum);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bounds are read here, so they are set before any click can use them. A missing
        // Bundle leaves pageNum at 0 and minNum null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageNum = bundle.getInt(ARG_PAGE);
            minNum = bundle.getString(ARG_MIN_PAGE);
        }
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(wlp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected View bindView(final LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.popup_select_page, null, false);
        mInputNo = (EditText) rootView.findViewById(R.id.inputNo);
        mEnterNoMsg = (TextView) rootView.findViewById(R.id.enterNoMsg);

        rootView.findViewById(R.id.select_page_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String inputNo = mInputNo.getText().toString();
                int inputPage=0,minPage=0;
                boolean invalidInput = false;
                // Each stays 0 when its parsing fails; input that does not parse shows the hint.
                try {
                    inputPage = Integer.parseInt(inputNo);
                } catch (Exception e) {
                    invalidInput = true;
                }
                try {
                    minPage = Integer.valueOf(minNum);
                } catch (Exception e) {
                }

                // Example with minNum "1" and pageNum 20: "25" fails the upper bound, "0" fails
                // the lower bound, and "abc" and "" fail parsing; each of these shows the hint
                // built from minNum and pageNum, while "5" passes. If minNum does not parse, the
                // lower bound checked is 0, but the hint still shows minNum as text.
                if ("".equals(inputNo) || invalidInput || inputPage > pageNum || inputPage < minPage) {
                    mEnterNoMsg.setVisibility(View.VISIBLE);
                    mEnterNoMsg.setText(String.format("请输入%1$s-%2$s的数字",minNum,String.valueOf(pageNum)));
                    return;
                }

                // The raw text is passed on, so "05" is accepted as 5 but reported as "05". The
                // dialog closes whether or not a listener is set.
                if (mListener != null)
                    mListener.onInputNo(inputNo);
                dismiss();
            }
        });
        // Cancel closes the dialog without calling the listener.
        rootView.findViewById(R.id.select_page_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        return rootView;
    }


    public interface OnFragmentInteractionListener {
        void onInputNo(String inputNo);
    }

}
