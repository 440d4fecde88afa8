/*
 * Inflates the static start-page layout that StartActivity adds into its start container while the
 * splash delay runs.
 */
package com.galdetec.welvitra.activities.start;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetec.welvitra.R;

import me.yokeyword.fragmentation.SupportFragment;

public class StartFragment extends SupportFragment {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_start_page, container, false);
    }
}
