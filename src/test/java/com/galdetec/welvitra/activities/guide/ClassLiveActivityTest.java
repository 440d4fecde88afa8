package com.galdetec.welvitra.activities.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.GuideVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The intro video: the address the login screen passes is played, and the back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassLiveActivityTest {

    @Test
    public void introVideoIsPlayedAndClosedByTheBackArrow() {
        // as LoginGuideFragment starts it from R.id.class_live
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassLiveActivity.class);
        intent.putExtra(ClassLiveActivity.ARG_VIDEO_URI, "http://resources.example/app/public/video/home.mp4");
        ClassLiveActivity activity = Robolectric.buildActivity(ClassLiveActivity.class, intent).setup().get();

        GuideVideoView video = activity.findViewById(R.id.liveVideo);
        assertEquals("http://resources.example/app/public/video/home.mp4", shadowOf(video).getVideoURIString());

        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
