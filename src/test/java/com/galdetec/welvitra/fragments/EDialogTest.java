package com.galdetec.welvitra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** EDialog as the screens use it: init(layout).setListener(..).setOutCancel(..).show(..). */
@RunWith(RobolectricTestRunner.class)
public class EDialogTest {

    @Test
    public void listenerFillsTheLayoutAndConfirmRunsItsCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] confirmed = {false};

        BaseDialogFragment dialog = EDialog.init(R.layout.popup_1)
                .setListener(new DialogViewListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialogFragment baseDialog) {
                        TextView title = holder.getView(R.id.title);
                        title.setText(R.string.warning);
                        holder.getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmed[0] = true;
                                baseDialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(false).show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        assertFalse(shadowOf(shown).isCancelableOnTouchOutside());
        TextView title = shown.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.warning), title.getText().toString());

        shown.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed[0]);
        assertFalse(shown.isShowing());
        assertFalse(dialog.isAdded());
    }
}
