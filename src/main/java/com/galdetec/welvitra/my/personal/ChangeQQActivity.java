/*
 * Hosts the QQ-editing screen. createFragment reads the person id and QQ value from the launching
 * intent and passes them to ChangeQQFragment.newInstance, giving id 0 and a null QQ when the
 * intent or its extras are missing. The static obtainViewModle gets the PersonalViewModle for any
 * FragmentActivity through ViewModelProviders with the application's ViewModelFactory. Callers on
 * the same activity therefore share one instance.
 */
package com.galdetec.welvitra.my.personal;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdetec.welvitra.ViewModelFactory;
import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;

public class ChangeQQActivity extends BaseSupportActivity {

    public static final String PERSONID_ARG = "personId";
    public static final String QQ_ARG = "qq";
    private long personId;
    private String qq;

    @Override
    protected void createPresenter(Fragment fragment) {


    }

    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent() ;
        if (intent != null){
            personId = getIntent().getLongExtra(PERSONID_ARG ,0 ) ;
            qq = getIntent().getStringExtra(QQ_ARG);
        }
        return ChangeQQFragment.newInstance(personId , qq);
    }

    public static PersonalViewModle obtainViewModle(FragmentActivity activity){
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.
                getApplication());
        return ViewModelProviders.of(activity, factory).
                get(PersonalViewModle.class);
    }


}
