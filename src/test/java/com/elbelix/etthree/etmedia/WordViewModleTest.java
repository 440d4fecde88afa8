package com.elbelix.etthree.etmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elbelix.etthree.bean.web.HintInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The core highlights a wrong word: WordViewModle posts a HintInfo, which the word page gets
 * as JSON through its callHintFromApp handler.
 */
@RunWith(RobolectricTestRunner.class)
public class WordViewModleTest {

    private WordViewModle viewModle;
    private LifecycleRegistry lifecycle;
    private LifecycleOwner owner;

    @Before
    public void setUp() {
        viewModle = new WordViewModle(RuntimeEnvironment.getApplication());
        owner = new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        lifecycle = new LifecycleRegistry(owner);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /** The core calls these private methods through JNI. */
    private void callFromCore(String name, String id) throws Exception {
        Method m = WordViewModle.class.getDeclaredMethod(name, String.class);
        m.setAccessible(true);
        m.invoke(viewModle, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Recorder implements Observer<HintInfo> {
        final List<String> json = new ArrayList<>();

        @Override
        public void onChanged(@Nullable HintInfo hintInfo) {
            json.add(new Gson().toJson(hintInfo));
        }
    }

    @Test
    public void highlightAndCancelReachThePageAsJson() throws Exception {
        Recorder page = new Recorder();
        viewModle.getItemInfo().observe(owner, page);

        callFromCore("ET_HighlightItem", "w42");
        callFromCore("ET_CancelHighlightItem", "w42");

        assertEquals(2, page.json.size());
        assertEquals("{\"state\":\"1\",\"itemId\":\"w42\"}", page.json.get(0));
        assertEquals("{\"state\":\"0\",\"itemId\":\"w42\"}", page.json.get(1));
    }

    @Test
    public void eventReachesEveryObserverOnceAndIsNotReplayedToLaterOnes() throws Exception {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        viewModle.getItemInfo().observe(owner, first);
        viewModle.getItemInfo().observe(owner, second);

        callFromCore("ET_HighlightItem", "w1");
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Recorder late = new Recorder();
        viewModle.getItemInfo().observe(owner, late);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.json.size());
        assertEquals(1, second.json.size());
        assertTrue(late.json.isEmpty());
    }
}
