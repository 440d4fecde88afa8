package com.galdetec.welvitra.main;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.CourseDetailsDialogActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseFragment;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.databinding.ActivityMainBinding;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.BottomBar;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页面: the home page (FirstFragment, course tree) and the "my" page (ThirdFragment) in
 * f_container, switched by the bottom bar. bookImageView opens the booking (package chooser).
 * The launch intent of MainActivity goes on to FirstFragment under "arg_intent". At start the
 * signed-in person is loaded once into the activity's PersonalViewModle, which both pages observe.
 */
public class MainFragment extends BaseFragment {

    private static final String ARG_INTENT = "arg_intent";

    public static final int FIRST = 0;
    public static final int THIRD = 1;

    private ActivityMainBinding mDataBinding;
    private SupportFragment[] mFragments = new SupportFragment[2];

    public static MainFragment newInstance(Intent intent) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        mDataBinding = ActivityMainBinding.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager childManager = getChildFragmentManager();
        SupportFragment firstFragment = (SupportFragment) childManager.findFragmentByTag(FirstFragment.class.getName());
        if (firstFragment == null) {
            mFragments[FIRST] = FirstFragment.newInstance(getArguments());
            mFragments[THIRD] = ThirdFragment.newInstance("", "");
            loadMultipleRootFragment(R.id.f_container, FIRST, mFragments[FIRST], mFragments[THIRD]);
        } else {
            // 恢复时 子Fragment 已由 FragmentManager 重建
            mFragments[FIRST] = firstFragment;
            mFragments[THIRD] = (SupportFragment) childManager.findFragmentByTag(ThirdFragment.class.getName());
        }
        initView();
        // 恢复时 底部栏跟随仍在显示的页面
        if (firstFragment != null && mFragments[THIRD] != null && !mFragments[THIRD].isHidden()) {
            mDataBinding.bottomBar.setCurrentItem(THIRD);
        }
        loadPerson();
    }

    private void loadPerson() {
        final PersonalViewModle personalViewModle = Injection.obtainPersonViewModle(getActivity());
        personalViewModle.getPersonInfo(PreferenceHelper.getPersonId(getActivity()), PreferenceHelper.getPersonToken(getActivity()))
                .observe(this, new Observer<Resource<Person>>() {
                    @Override
                    public void onChanged(@Nullable Resource<Person> resource) {
                        if (resource.status == Status.SUCCESS) {
                            personalViewModle.getPersonData().setValue(resource.data);
                        }
                    }
                });
    }

    private void initView() {
        BottomBar bottomBar = mDataBinding.bottomBar;
        bottomBar.addItem(R.drawable.main_tab_first, getString(R.string.main_tab_first))
                .addItem(R.drawable.main_tab_third, getString(R.string.main_tab_third));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }
        });

        mDataBinding.bookImageView.setImageResource(R.drawable.start_book_button);
        mDataBinding.bookImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CourseDetailsDialogActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }
}
