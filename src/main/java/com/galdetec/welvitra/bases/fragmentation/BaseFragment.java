/*
 * Base fragment that, after the framework's own destroy handling, hands itself to the
 * application's leak watcher whenever one is available.
 */
package com.galdetec.welvitra.bases.fragmentation;

import com.squareup.leakcanary.RefWatcher;
import com.galdetec.welvitra.bases.BaseApplication;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {
    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }
}
