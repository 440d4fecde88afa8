package com.galdetec.welvitra.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void savedPersonIsReadBackAndClearedWithoutTouchingSettings() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> person = new HashMap<>();
        person.put("person.token", "tok");
        person.put("person.userId", "1234");
        person.put("person.loginName", "amy");
        PreferenceHelper.savePerson(context, person);
        PreferenceHelper.saveValue(context, "guide_done", "1");

        assertEquals("tok", PreferenceHelper.getPersonToken(context));
        assertEquals(Long.valueOf(1234L), PreferenceHelper.getPersonId(context));
        assertEquals("amy", PreferenceHelper.getLoginName(context));

        PreferenceHelper.clearPersonInfo(context);

        assertEquals("", PreferenceHelper.getPersonToken(context));
        assertEquals(Long.valueOf(0L), PreferenceHelper.getPersonId(context));
        assertEquals("", PreferenceHelper.getLoginName(context));
        // settings live in the default store and survive a log-out
        assertEquals("1", PreferenceHelper.getValue(context, "guide_done"));
    }
}
