/*
 * Hosts MainFragment as the root screen, hands out the shared EViewModle, and on final destruction
 * tears down app-wide repositories, the RxBus and the image loader. A static relogined flag, read
 * from the launching intent, lets that teardown be skipped after a re-login launch.
 */
package com.galdetec.welvitra.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdetec.welvitra.ViewModelFactory;
import com.galdetec.welvitra.bases.fragmentation.BaseFragment;
import com.galdetec.welvitra.bases.fragmentation.MainSupportActivity;
import com.galdetec.welvitra.data.source.repository.ClassRankRepository;
import com.galdetec.welvitra.data.source.repository.ClassRepository;
import com.galdetec.welvitra.data.source.repository.OrderRepository;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.utils.imageloader.ImageLoaderProxy;

public class MainActivity extends MainSupportActivity {
    /**
     * Static, so a value set by one instance is also seen by the onDestroy of any other; it is
     * false when the extra is absent.
     */
    private static boolean relogined = false;

    @Override
    protected BaseFragment createFragment() {
        Intent intent = getIntent();
        if (null != intent) {
            relogined = intent.getBooleanExtra("reLogined",false);
        }

        return  MainFragment.newInstance(intent);
    }

    /**
     * ViewModelProviders scopes the model to the activity, so every fragment passing the same
     * activity gets the same EViewModle and its events.
     */
    public static EViewModle obtainViewModle(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(EViewModle.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After a re-login launch, or when a configuration change recreates this screen, the
        // repositories, RxBus and image loader stay alive. Otherwise they are torn down here.
        if (!relogined && !isChangingConfigurations()) {
            OrderRepository.destroyInstance();
            PersonRepository.destroyInstance();
            ClassRepository.destroyInstance();
            ClassRankRepository.destroyInstance();

            RxBus.getInstance().reset();

            ImageLoaderProxy.getInstance().destroyInstance();
        }

        // Cleared after each destroy so a skipped teardown applies only once.
        relogined = false;
    }
}
