/*
 * Builds a tab strip over a pager whose pages are the material fragment, then the wrong-word and
 * "more" pages, which are added once the view model signals, plus panels for page jumping, a pen
 * toggle and a class-bell indicator. View model LiveData drives almost every on-screen change
 * through the observers in viewModleHandler, while user actions (edit-box Done, tab clicks, bell
 * clicks) leave the fragment through native methods or EtMediajni. The fragment list and the pen
 * flag are shared between click handlers, observers and the adapter. setmEtMaterialFragment must
 * be called before the view is created, because showMaterialTab adds that field to the pager list
 * and the pen handlers call into it.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbelix.etthree.R;
import com.elbelix.etthree.bean.vm.CountDownBean;
import com.elbelix.etthree.databinding.EtthreeFragmentEtTabMaterialBinding;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.elbelix.etthree.utils.AnimatorUtil;
import com.galdetec.welvitra.utils.log.EtLog;
import com.elbelix.etthree.utils.MediaUtil;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.elbelix.etthree.utils.SoftKeyboardStateHelper;
import com.elbelix.etthree.views.ControlViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class EtTabFragment extends Fragment {
    /**
     * Page codes used by tab clicks and by the page-type observer. Tab positions equal the codes
     * for the first two pages, code 2 has no tab, and code 3 corresponds to tab position 2, so
     * both handlers translate between 2 and 3.
     */
    private static int EXHIBIT_PAGE_MAGERIAL=0;
    private static int EXHIBIT_PAGE_WRONG_WORD=1;
    private static int EXHIBIT_PAGE_STUDENT_BASE_INFO=2;
    private static int EXHIBIT_PAGE_MORE=3;




    private View mRootView;
    private EtthreeFragmentEtTabMaterialBinding fragmentEtTabMaterialBinding;
    private LinearLayout mSetting;
    private LinearLayout mWordLayout;
    private EtWordFragment etWordFragment;
    /**
     * Indexed by tab position modulo its length, so position 2 shows the third title.
     */
    private String[] titles = {"教材","错词本","更多"};
    private TabLayout mTabLayout;
    /**
     * Backing list for PageAdapter, created in onCreate and appended in the order material,
     * wrong-word, more; that order defines the tab order.
     */
    private List<Fragment> mFragmentList;
    private PageAdapter pageAdapter;
    private ControlViewPager mViewPager;
    /**
     * Injected through the setter rather than created here; the pen click handler and the
     * pen-enable observer call into it.
     */
    private EtMaterialFragment mEtMaterialFragment;
    private EtViewModle etViewModle;
    private ImageView penONOffView;
    // 默认不开启画笔
    private boolean isPenOn = false;
    private TextView pageStatusTv;
    private EditText pageEdit;
    private EditText wordPageEdit;
    private TextView wordPageStatus;
    private EtCustomFragment etCustomFragment;
    /**
     * Created lazily in ring(); showRing checks it for null before stopping playback.
     */
    private MediaUtil mediaUtil;
    /**
     * Built once per view on the bell checkbox and reused, so ringAnimate cancels it before each
     * restart.
     */
    private ObjectAnimator tada;
    private LinearLayout mRingLinearLayout;
    private TextView tvWarning;
    private CheckBox mRingCb;
    private TextView mRingTv;

    /**
     * Casts to EtMaterialFragment, so any other Fragment type throws ClassCastException here.
     */
    public void setmEtMaterialFragment(Fragment mEtMaterialFragment) {
        this.mEtMaterialFragment = (EtMaterialFragment) mEtMaterialFragment;
    }

    /**
     * The Bundle is empty; the material fragment is supplied through the setter instead of
     * arguments.
     */
    public static EtTabFragment newInstance(){

        EtTabFragment fragment = new EtTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //viewModel
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());
        // Created before onCreateView, which appends to it through showMaterialTab.
        mFragmentList = new ArrayList<>();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        fragmentEtTabMaterialBinding = DataBindingUtil.inflate(inflater, R.layout.etthree_fragment_et_tab_material,container,false);
        mRootView = fragmentEtTabMaterialBinding.getRoot();
        mTabLayout = fragmentEtTabMaterialBinding.tablayout;
        mViewPager = fragmentEtTabMaterialBinding.controlViewpager;
        mRingLinearLayout = fragmentEtTabMaterialBinding.ringLl;
        tvWarning = fragmentEtTabMaterialBinding.tvWarning;
        mSetting = fragmentEtTabMaterialBinding.pageAndPen;
        mWordLayout = fragmentEtTabMaterialBinding.wordLayout;
        wordPageEdit = fragmentEtTabMaterialBinding.wordPageEdit;
        wordPageStatus = fragmentEtTabMaterialBinding.wordPageStatus;
        mRingCb = fragmentEtTabMaterialBinding.ringIv;
        mRingTv = fragmentEtTabMaterialBinding.ringText;
        // Only the native bellNotify runs on a click; the checkbox background is set separately by
        // classOpenRing from view model data.
        mRingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bellNotify();
            }
        });

        tada = AnimatorUtil.tada(mRingCb);
        pageAdapter = new PageAdapter(getFragmentManager(),getActivity());
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setNoScroll(true);
        // setupWithViewPager rebuilds the tabs from the adapter whenever it reports a data change,
        // which is why custom tab views are installed afterwards in setTabLayout.
        mTabLayout.setupWithViewPager(mViewPager);
        // 页码编辑框
        pageEdit = fragmentEtTabMaterialBinding.pageEdit;
        // 页总数
        pageStatusTv = fragmentEtTabMaterialBinding.pageStatus;
        // 画笔开关
        penONOffView = fragmentEtTabMaterialBinding.penONOff;

        // Flips the local flag, swaps the brush drawable and pushes the flag to the material
        // fragment; the pen-enable and pen-visible observers can later overwrite the same flag.
        penONOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPenOn = !isPenOn;
                if(isPenOn) {
                    penONOffView.setBackground(getResources().getDrawable(R.drawable.etthree_brush_check));
                } else {
                    penONOffView.setBackground(getResources().getDrawable(R.drawable.etthree_brush_uncheck));
                }
                mEtMaterialFragment.setPenOn(isPenOn);
            }
        });


        // Shows the caret only while the soft keyboard is open and hides it when the keyboard
        // closes.
        new SoftKeyboardStateHelper(pageEdit).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                pageEdit.setCursorVisible(true);
            }

            @Override
            public void onSoftKeyboardHidden() {
                pageEdit.setCursorVisible(false);
            }
        });


        // 跳转教材，编辑框回车响应
        pageEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text is ignored, and text that does not parse as an int (for example
                // "12a", or "99999999999", which overflows) is caught and ignored. Only
                // IME_ACTION_DONE jumps, so "12" with Done calls jumpMaterial(12). Every path
                // returns false, so the editor's default action handling still runs.
                CharSequence inputText = v.getText();
                if (inputText == null || "".equals(inputText.toString())) {
                    return false;
                } else {
                    try {
                        int num = Integer.parseInt(inputText.toString());

                        if(actionId == EditorInfo.IME_ACTION_DONE) {
                            //跳转教材
                            Log.i("EtTabLog","jumpMaterial num=="+num);
                            jumpMaterial(num);
                        }
                    }catch (Exception e){
                        return false;

                    }
                }
                return false;
            }
        });


        //跳转错词本
        wordPageEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                CharSequence inputText = v.getText();
                if (inputText == null || "".equals(inputText.toString())) {
                    return false;
                } else {
                    int num;
                    try {
                        // Same flow as the material edit box, but only NumberFormatException is
                        // caught before the Done check calls the native jumpWoard.
                        num = Integer.parseInt(inputText.toString());
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        //跳转错词本
                        jumpWoard(num);
                    }
                }
                return false;
            }
        });

        new SoftKeyboardStateHelper(wordPageEdit).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                wordPageEdit.setCursorVisible(true);
            }

            @Override
            public void onSoftKeyboardHidden() {
                wordPageEdit.setCursorVisible(false);
            }
        });
        // Called last because the observers it registers write to the views bound above.
        initETView();
        return mRootView;
    }

    private void initETView() {
        showMaterialTab();
        // The fragment itself is the lifecycle owner. The emitted value is ignored, so any
        // emission, including false or null, appends the wrong-word and "more" pages and then
        // styles every tab currently in the strip.
        etViewModle.getShowMoreTabData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                //添加错词本tab
                showWordTab();
                //添加更多tab
                showMoreTab();
                setTabLayout(mTabLayout.getTabCount());
            }
        });
        viewModleHandler();
    }

    /**
     * Implemented in native code through JNI, as are jumpMaterial and jumpWoard.
     */
    private native void bellNotify();
    private void deleteWordTab() {
    }
    private void deleteMoreTab() {
    }
    /**
     * Appends whatever mEtMaterialFragment holds at this moment, and the adapter notification
     * makes the TabLayout regenerate its tabs.
     */
    public void showMaterialTab() {
        mFragmentList.add(mEtMaterialFragment);
        pageAdapter.notifyDataSetChanged();
    }
    /**
     * Stores the new instance in etWordFragment, the field that showWordTab appends to the pager
     * list.
     */
    private EtWordFragment createWordTab(){
        //错词本
        etWordFragment = EtWordFragment.newInstance();
        return etWordFragment;
    }

    public void showWordTab(){
        // 错词本
        mFragmentList.add(etWordFragment);
        pageAdapter.notifyDataSetChanged();
    }
    /**
     * Stores the new instance in etCustomFragment, the field that showMoreTab appends.
     */
    private EtCustomFragment createMoreTab(){
        //更多
        etCustomFragment = EtCustomFragment.newInstance();
        return etCustomFragment;
    }
    public void showMoreTab(){
        //更多
        mFragmentList.add(etCustomFragment);
        pageAdapter.notifyDataSetChanged();
    }
    /**
     * For each tab, installs the adapter's custom view if none exists, then works on its parent,
     * the tab's own view. It tags that view with its position for mTabOnClickListener, attaches
     * that listener and sets a 6dp right margin converted to pixels. The cast requires the
     * parent's layout params to be LinearLayout.LayoutParams.
     */
    private void setTabLayout(int count){
        for (int i = 0; i <count ; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab.getCustomView() == null){
                tab.setCustomView(pageAdapter.getTabView(i));
            }
            View cView = (View) tab.getCustomView().getParent();
            cView.setTag(i);
            cView.setOnClickListener(mTabOnClickListener);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)cView.getLayoutParams();
            params.rightMargin = ScreenUtil.dip2px(getActivity(),6);//设置右边距
            cView.setLayoutParams(params);
            cView.invalidate();
        }
    }

    /**
     * Positions map directly onto mFragmentList, so getItem(1) returns the second fragment
     * appended.
     */
    class PageAdapter extends FragmentPagerAdapter{
        private Context context;

        public PageAdapter(FragmentManager fm,Context context) {
            super(fm);
            this.context =context;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are supplied by the custom views from getTabView, not by this method.
            return null;
        }
        /**
         * Inflated with a null root because TabLayout takes ownership of the view. The title
         * copies the strip's text color state list, so selected and unselected colors follow the
         * TabLayout.
         */
        public View getTabView(int pos){
            //获取tablayout的视图
            View view = LayoutInflater.from(context).inflate(R.layout.etthree_tab_custom, null);
            TextView title  = view.findViewById(R.id.tv_title);
            title.setText(titles[pos % titles.length]);
            title.setTextColor(mTabLayout.getTabTextColors());
            return view;
        }
    }

    /**
     * Reads the position tag set in setTabLayout. Tag 0 shows the page-and-pen panel, tag 1 shows
     * the wrong-word paging panel, and any other tag hides both and is reported as 3. For example,
     * clicking the third tab (tag 2) sends 3 to exhibit_switch_page.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int pos = (Integer) v.getTag();
            if (pos == EXHIBIT_PAGE_MAGERIAL) {
                //教材
                mSetting.setVisibility(View.VISIBLE);
                mWordLayout.setVisibility(View.GONE);
            } else if (pos == EXHIBIT_PAGE_WRONG_WORD) {
                //错词本
                mSetting.setVisibility(View.GONE);
                mWordLayout.setVisibility(View.VISIBLE);

            } else {
                //更多
                mSetting.setVisibility(View.GONE);
                mWordLayout.setVisibility(View.GONE);
                pos = EXHIBIT_PAGE_MORE;
            }
            EtMediajni.getInstance().exhibit_switch_page(pos);
        }
    };
    // 跳转教材
    public native void jumpMaterial(int pageNum);
    // 跳转错词本
    public native void jumpWoard(int pageNum);
    /**
     * viewModle数据监听
     */
    private void viewModleHandler(){
        //警告信息
        etViewModle.getWarningData().observe(this, text -> {
            // Any emitted text makes the warning visible; nothing in this fragment hides it again.
            tvWarning.setVisibility(View.VISIBLE);
            tvWarning.setText(text);
        });
        // 下课倒计时
        etViewModle.getCountDownData().observe(this, countDownBean -> classCountDown(countDownBean));
        //下课倒计时显示
        etViewModle.getShowRingData().observe(this, aBoolean -> {
            // Null is skipped here because showRing takes a primitive boolean.
            if (aBoolean!=null){
                showRing(aBoolean);
            }
        });
        // 下课铃
        etViewModle.getRingData().observe(this, aBoolean -> classRing(aBoolean));
        // 下课铃事件(true 开启 false 关闭)
        etViewModle.getRingOpenData().observe(this, aBoolean -> classOpenRing(aBoolean));

        //当前显示的Tab
        etViewModle.getPageType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // The Integer is unboxed for these comparisons. Code 2 changes nothing, and code 3
                // is turned into tab index 2 below.
                if (integer==EXHIBIT_PAGE_STUDENT_BASE_INFO){
                    //学生信息

                }else{
                    if (integer == EXHIBIT_PAGE_MORE ){
                        integer --;
                    }
                    // getTabAt returns null for an index past the current tab count, for example
                    // before the extra pages have been added.
                    TabLayout.Tab tab = mTabLayout.getTabAt(integer);
                    if (tab!=null){
                        if (tab.getCustomView()!=null){
                            View cView = (View) tab.getCustomView().getParent();
                            // performClick calls mTabOnClickListener even when switchPageEnable
                            // has made the view unclickable. That listener switches the panels and
                            // reports the page again, so code 3 goes to tab 2 and is sent back as
                            // 3.
                            cView.performClick();
                        }
                    }
                    ((EtMediaRoom)getActivity()).setCurrentCheck(integer);
                }

            }
        });
        // 画笔是否开启
        etViewModle.getDrawPenEnableData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                // Unlike the pen-visible observer, this one updates the drawable, the local flag
                // and the material fragment together.
                if (status) {
                    penONOffView.setBackground(getResources().getDrawable(R.drawable.etthree_brush_check));
                } else {
                    penONOffView.setBackground(getResources().getDrawable(R.drawable.etthree_brush_uncheck));
                }
                isPenOn = status;
                mEtMaterialFragment.setPenOn(isPenOn);
            }
        });
        // 画笔按钮是否显示
        etViewModle.getDrawPenVisibleData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                // The pen ends up on only when status is true and the button was already visible.
                // The first show from GONE therefore leaves it off, a repeated true turns it on,
                // and false hides the button and turns the pen off. The drawable is left unchanged
                // here.
                isPenOn = false;
                if (status) {
                    if (penONOffView.getVisibility() == View.VISIBLE) {
                        isPenOn = true;
                    }
                    penONOffView.setVisibility(View.VISIBLE);
                } else {
                    penONOffView.setVisibility(View.GONE);
                }
                if(mEtMaterialFragment != null) {
                    mEtMaterialFragment.setPenOn(isPenOn);
                }
            }
        });

        // 教材页码信息
        etViewModle.getPageInfo().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String status) {
                Log.i("EtTabLog","getPageInfo s=="+status);
                // Expects "current/total": "3/20" puts "3" in the edit box and "页/20" in the
                // status text. A value without '/' leaves both unchanged.
                String[] page = status.split("/");
                if (page != null && page.length >= 2) {
                    pageStatusTv.setText("页/"+page[1]);
                    pageEdit.setText(page[0]);
                }
            }
        });

        // 错词本当前页码
        etViewModle.getWordCurPage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                EtLog.i("EtTab", "MistakenInterface::ET_DisplayWrongWordPagination pCurrentPage=" + s);
                // The current wrong-word page string goes straight into the edit box without being
                // parsed.
                wordPageEdit.setText(s);
            }
        });
        // 错词本总页数
        etViewModle.getWordTotalPage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Shown with the same "页/" prefix as the material page total.
                wordPageStatus.setText("页/"+s);
            }
        });

        //是否允许用户切换页面
        etViewModle.getSwitchPageEnableState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                switchPageEnable(status);
            }
        });


        //跳转教材页码使能
        etViewModle.getJumpPageEnableData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                pageEdit.setEnabled(status);
            }
        });

        //跳转错词本页码使能
        etViewModle.getJumpPageEnableData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                wordPageEdit.setEnabled(status);
            }
        });
    }


    /**错词本相关start*/

        /**
         * 跳转页码编辑框的内容
         */
        private String ET_GetJumpEdit() {
            // Returns the material jump text, or "" when the edit box or its text is null.
            if (pageEdit != null) {
                Editable e = pageEdit.getText();
                if (e != null) {
                    return e.toString();
                }
            }

            return "";
        }

        /**
         * 错词本跳转页码编辑框是否可用。
         * @return true 可用 false 不可用
         */
        private boolean ET_GetJumpPageEnable() {
            // Reports false when the view has not been created.
            if (wordPageEdit != null) {
                return wordPageEdit.isEnabled();
            }

            return false;
        }

        /**
         * 错词本跳转页码编辑框是否可见
         * @return true 可见 false 不可见
         */
        private boolean ET_GetJumpPageVisible() {
            // Counts only VISIBLE as visible; INVISIBLE and GONE both return false.
            boolean ret = false;

            if (wordPageEdit != null) {
                ret = wordPageEdit.getVisibility() == View.VISIBLE;
            }

            return ret;
        }

        /**
         * 查询是否允许用户切换页面
         */
        private boolean ET_GetSwitchPageEnable() {
            // Reads back the enabled flag that switchPageEnable sets on the TabLayout.
            if (mTabLayout != null) {
                return mTabLayout.isEnabled();
            }

            return false;
        }

        /****错词本相关end****/



    /**
     * 是否允许用户切换页面
     *
     * @param enable true 允许切换页面  false 禁止切换页面
     */
    private void switchPageEnable(boolean enable) {

        // Besides the TabLayout's enabled flag, each tab view's clickable flag is set, because
        // that flag is what stops touch clicks from reaching mTabOnClickListener.
        mTabLayout.setEnabled(enable);

        int count = mTabLayout.getTabCount();

        for (int i = 0; i <count ; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Installs the custom view if it is missing, so the parent lookup below always has a
            // view.
            if (tab.getCustomView() == null){
                tab.setCustomView(pageAdapter.getTabView(i));
            }

            View cView = (View) tab.getCustomView().getParent();

            if (enable) {
                cView.setClickable(true);
            } else {
                cView.setClickable(false);
            }
        }
    }
    private void classCountDown(CountDownBean countDownBean){
        if (countDownBean!=null){
            // Fills the countdown text into the string resource, then lets the bean's visibility
            // flag show or hide the bell row.
            String retTxt = getActivity().getResources().getString(R.string.et_next_class_countdown,countDownBean.getCountDownTxt());
            mRingTv.setText(retTxt);
            showRing(countDownBean.isVisible());
        }

    }

    /**
     * Hiding the row also stops the bell sound if a player exists; showing it starts nothing.
     */
    private void showRing(boolean visible) {
        if (visible) {
            mRingLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mRingLinearLayout.setVisibility(View.GONE);
            if (mediaUtil!=null){
                mediaUtil.stopMagicExpressionVoice();
            }
        }
    }

    /**
     * When true, plays the raw bell sound once (looping off) and shakes the checkbox. When false,
     * stops the sound, cancels the shake and runs the reset animator to return the checkbox to its
     * resting state.
     */
    private void ring(boolean ring){
            if (mediaUtil == null) {
                mediaUtil = new MediaUtil();
            }
            if (ring){
                mediaUtil.playMagicExpressionVoice(getActivity(), R.raw.etthree_classbell);
                mediaUtil.setLoop(false);
                ringAnimate(true);
            }else{
                mediaUtil.stopMagicExpressionVoice();
                ringAnimate(false);
                AnimatorUtil.reset(mRingCb).start();
            }
    }
    /**
     * Cancelled first so the shake restarts from the beginning instead of continuing; once
     * started, it repeats until ring(false) cancels it.
     */
    private void ringAnimate(boolean isAnimate){
        tada.cancel();
        if (isAnimate) {
            tada.start();
            //setting to repeat indefinitely
            tada.setRepeatCount(ObjectAnimator.INFINITE);
        }
    }

    /**
     * The LiveData value drives the sound and animation directly.
     */
    private void classRing(boolean visible){
        ring(visible);
    }
    /**
     * Only the background drawable changes; the checkbox's checked state is left untouched.
     */
    private void classOpenRing(boolean visible) {
        if (visible){
            mRingCb.setBackgroundResource(R.drawable.etthree_ring);
        }else{
            mRingCb.setBackgroundResource(R.drawable.etthree_unring);
        }
    }
    /**
     * Stops the bell sound and animation whenever the fragment leaves the foreground. Because ring
     * creates a player if none exists, this can allocate one.
     */
    @Override
    public void onStop() {
        super.onStop();
        ring(false);
    }
}
