/*
 * Lets the user edit a personal declaration text in a transparent 280dp-wide dialog and saves it
 * through PersonalViewModle. bindView fills the EditText with the mark given to newInstance and
 * caps its UTF-8 size with ByteLimitWatcher. On confirm, a LoadDialog is shown and the person
 * token and id are read from PreferenceHelper. The code then observes updatePersonRemark with this
 * fragment as lifecycle owner. Success hides the loader and keyboard, closes the dialog and posts
 * the text as an RxWish to the view model's LiveData; an error only hides the loader.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.rx.event.RxWish;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;

import java.io.UnsupportedEncodingException;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * A simple {@link AlertFragment} subclass.
 * Use the {@link ShowWishFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class ShowWishFragment extends AlertFragment {

    private SupportActivity mContext;
    private View mView;
    /**
     * Holds only the most recently shown loader. showLoadingIndicator(false) dismisses that one.
     */
    private LoadDialog eDialog;
    /**
     * Set on each confirm click and read later by changeSuccess, so it holds the text that was
     * actually sent.
     */
    private String wishCotent;
    private String mark;
    private PersonalViewModle personalViewModle;

    public ShowWishFragment() {
        // Required empty public constructor
    }

    public ShowWishFragment(SupportActivity context,String mark) {
        this.mContext = context;
        this.mark=mark;
    }

    public static ShowWishFragment newInstance(SupportActivity context,String mark) {
        ShowWishFragment fragment = new ShowWishFragment(context,mark);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate, so it exists before the click handlers built in bindView can use
        // it.
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view is passed only as the parent for layout params. attachToRoot
        // is false, so the view is returned, not added.
        View rootView = inflater.inflate(R.layout.popup_show_wish, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fixes the width at 280dp converted to pixels by ScreenUtil; the height wraps the
        // content.
        int width = ScreenUtil.dip2px(getActivity(),280);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return rootView;
    }

    @Override
    protected View bindView(final LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.popup_show_wish, null, false);
        mView = rootView;
        final EditText wishText=(EditText) rootView.findViewById(R.id.wishText);
        // The watcher is attached before the mark is set, so a stored mark over the limit is
        // trimmed too. With 60, the text must stay under 60 UTF-8 bytes, which is 59 ASCII
        // characters or 19 three-byte CJK characters.
        wishText.addTextChangedListener(new ByteLimitWatcher(wishText,null,60));

        if(mark!=null){
            wishText.setText(mark);
        }

        TextView confirmView = (TextView) rootView.findViewById(R.id.wishConfirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                wishCotent = wishText.getText().toString();
                if ("".equals(wishCotent)) {
                    Toast.makeText(getActivity(), "请输入学习宣言！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingIndicator(true);
                String personToken = PreferenceHelper.getPersonToken(getActivity());
                Long personId = PreferenceHelper.getPersonId(getActivity());
                // Any status other than SUCCESS or ERROR is ignored, and the loader stays up.
                personalViewModle.updatePersonRemark(personToken,personId,wishCotent).observe(ShowWishFragment.this, new Observer<Resource<Object>>() {
                    @Override
                    public void onChanged(@Nullable Resource<Object> resource) {
                        if (resource.status == Status.SUCCESS) {
                            changeSuccess(resource.data);
                        } else if (resource.status == Status.ERROR) {
                            showMessage(resource.message);
                        }
                    }
                });
            }
        });
        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                hideSoftInput(v);
                dismiss();
            }
        });
        return rootView;
    }

    protected void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The message is not displayed; an error only removes the loading indicator.
     */
    public void showMessage(String message) {
        showLoadingIndicator(false);
    }

    public void showLoadingIndicator(boolean isLoading) {
        // A new LoadDialog is created on each true. dismissAllowingStateLoss lets the false branch
        // run even after the activity's state has been saved.
        if (isLoading) {
            eDialog = LoadDialog.init();
            eDialog.show(getFragmentManager());
        } else {
            if (eDialog != null)
                eDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Order matters here. The loader and keyboard go first, using mView because no clicked view is
     * at hand. Then the dialog closes, and only then is the RxWish posted with the text kept in
     * wishCotent. setValue is allowed here because LiveData observers are called on the main
     * thread.
     */
    public void changeSuccess(Object statusCode) {
        showLoadingIndicator(false);
        hideSoftInput(mView);
        dismiss();
        RxWish rxWish = new RxWish();
        rxWish.setWish(wishCotent);
        personalViewModle.getRxWishData().setValue(rxWish);
    }


    /**
     * 按UTF-8字节数限制EditText输入长度
     */
    public class ByteLimitWatcher implements TextWatcher {
        private EditText editText;
        private TextWatcher watcher;
        private int byteLength;

        /**
         * EditText输入字符监听设置
         * @param editText
         * @param watcher
         * @param byteLength 最多输入的字节数（UTF-8），超长截取新输入的内容
         */
        public ByteLimitWatcher(EditText editText, TextWatcher watcher, int byteLength) {
            this.editText = editText;
            this.watcher = watcher;
            // A zero or negative limit is stored as 0, which turns trimming off.
            this.byteLength = byteLength <= 0 ? 0 : byteLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Each callback is forwarded to the wrapped watcher when one was given; this fragment
            // passes null.
            if (null != watcher) {
                watcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (null != s) {
                s.toString();
                //新输入字符不为空
                if (count > 0) {
                    try {
                        if (byteLength > 0) {
                            // Tries keeping i of the count newly typed characters, from all of
                            // them down to none, and stops at the first version below byteLength
                            // bytes. Example with a 60-byte limit: 57 ASCII bytes plus a pasted
                            // "中" (3 bytes) gives start 57 and count 1. i=1 makes 60 bytes, which
                            // is not below 60, so i=0 keeps the old 57 bytes and the caret goes to
                            // 57.
                            int i = count;
                            String temp;
                            while (true) {
                                temp = s.toString().substring(0, start + i) + s.toString().substring(start + count);
                                //超长时少保留一个新输入的字符再试
                                if (temp.getBytes("utf-8").length >= byteLength) {
                                    if (i-- > 0) {
                                        continue;
                                    }
                                }
                                break;
                            }
                            // setText calls this method again with the whole text as new input.
                            // The text is now under the limit, so the loop keeps all of it and
                            // nothing is set again.
                            if (!temp.equals(s.toString())) {
                                editText.setText(temp);
                                editText.setSelection(i + start);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not expected to run.
                        e.printStackTrace();
                    }
                }
            }
            if (null != watcher) {
                watcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != watcher) {
                watcher.afterTextChanged(s);
            }
        }
    }

}
