package com.galdetec.welvitra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.server.StandInServers;

/**
 * The start command (README, "Starting the program"), not part of the test run: starts the
 * stand-in servers, launches the app from its launcher as a fresh install, follows the screens the
 * app opens by itself until one waits for the user, saves that screen as target/start-screen.png
 * and prints which activity is showing. Run with: mvn -B test -Dstart
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** How long (app time) a screen may sit without opening another before it counts as reached. */
    private static final long SETTLE_MS = 5000;
    private static final long STEP_MS = 100;

    @Test
    public void start() throws Exception {
        StandInServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }

        ActivityController<? extends Activity> controller = open(launch);
        Intent next;
        while ((next = settle()) != null) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                controller.pause().stop();
            }
            controller = open(next);
        }

        Activity showing = controller.get();
        File png = screenshot(showing);
        System.out.println("[start] showing: " + showing.getClass().getName());
        System.out.println("[start] screenshot: " + png.getPath());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[start] opening " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Lets the app run (main looper and network) until it starts another activity, which is
     * returned, or until it has opened nothing for SETTLE_MS.
     */
    private static Intent settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < SETTLE_MS; waited += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // gives the network threads real time to answer
            Thread.sleep(20);
        }
        return null;
    }

    private static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", "start-screen.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
