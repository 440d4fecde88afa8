/*
 * Hosts SettingFragment and owns the PersonPresenter used on the settings screens. createPresenter
 * builds the presenter from a repository that combines the local and remote person data sources.
 * Fragments reach it through the public getter.
 */
package com.galdetec.welvitra.my.setting;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.presenter.PersonPresenter;

public class SettingActivity extends BaseSupportActivity {

    private PersonPresenter personPresenter;


    @Override
    protected BaseSwipeBackFragment createFragment() {
        return SettingFragment.newInstance();
    }

    @Override
    protected  void createPresenter(Fragment fragment) {
        // A new presenter is made on each call, but the repository and both data sources come from
        // their getInstance methods. Local storage uses the application context rather than the
        // activity.
        personPresenter = new PersonPresenter(PersonRepository.getInstance(PersonLocalDataSource.getInstance(getApplicationContext()), PersonRemoteDataSource.getInstance()));

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);


    }

    /**
     * Returns null until createPresenter has run, so anything that reads this earlier gets no
     * presenter.
     */
    public PersonPresenter getPersonPresenter() {
        return personPresenter;
    }
}
