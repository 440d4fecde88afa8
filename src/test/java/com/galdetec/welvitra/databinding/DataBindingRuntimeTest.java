package com.galdetec.welvitra.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.galdetec.welvitra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated bindings over the data binding runtime: view mapping and the rebind cycle. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {

    private View inflate(int layoutId) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null, false);
    }

    @Test
    public void headerViewsAreBoundByRootTagAndIds() {
        View root = inflate(R.layout.layout_header_public);

        LayoutHeaderPublicBinding binding = LayoutHeaderPublicBinding.bind(root, null);

        assertSame(root, binding.getRoot());
        assertSame(root, binding.layoutHeaderPublic);
        assertNull(root.getTag());
        assertSame(root.findViewById(R.id.linearLayout_header_public_back), binding.linearLayoutHeaderPublicBack);
        assertSame(root.findViewById(R.id.iv_left), binding.ivLeft);
        assertSame(root.findViewById(R.id.tv_left), binding.tvLeft);
        assertSame(root.findViewById(R.id.tv_header_tab1), binding.tvHeaderTab1);
        assertSame(root.findViewById(R.id.tv_header_tab2), binding.tvHeaderTab2);
        assertSame(root.findViewById(R.id.right_Layout), binding.rightLayout);
        assertSame(root.findViewById(R.id.loading_data), binding.loadingData);
        assertSame(root.findViewById(R.id.iv_right), binding.ivRight);
        assertSame(root.findViewById(R.id.tv_right), binding.tvRight);
        assertSame(root.findViewById(R.id.view_shadow), binding.viewShadow);
        // A second bind of the same root, as adapters do on recycled views, finds this binding.
        assertSame(binding, DataBindingUtil.bind(root));
    }

    @Test
    public void requestedRebindRunsOnTheMainLooperOrWhenExecuted() {
        LayoutHeaderPublicBinding header = LayoutHeaderPublicBinding.bind(inflate(R.layout.layout_header_public), null);
        assertTrue(header.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(header.hasPendingBindings());

        View popupRoot = inflate(R.layout.popup_guide_register_done);
        PopupGuideRegisterDoneBinding popup = PopupGuideRegisterDoneBinding.bind(popupRoot, null);
        assertSame(popupRoot.findViewById(R.id.i_know), popup.iKnow);
        assertTrue(popup.hasPendingBindings());
        popup.executePendingBindings();
        assertFalse(popup.hasPendingBindings());
    }
}
