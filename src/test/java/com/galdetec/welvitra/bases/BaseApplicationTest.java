package com.galdetec.welvitra.bases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.crash.CrashHandler;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxNetworkStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;
import stubs.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @After
    public void tearDown() {
        PersonLocalDataSource.destroyInstance();
        RxBus.getInstance().reset();
    }

    @Test
    public void applicationOpensTheDatabaseStartsPushAndReportsNetworkChanges() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        // the local data sources store through the application's session
        Person person = new Person();
        person.setPersonid(5L);
        person.setNikeName("Ann");
        PersonLocalDataSource.getInstance(app).save(person);
        app.getDaoSession().clear();
        assertEquals("Ann", app.getDaoSession().getPersonDao().load(5L).getNikeName());

        assertNotNull(PushServiceFactory.getCloudPushService());
        assertNotNull(BaseApplication.getRefWatcher(app));

        List<RxNetworkStatus> statuses = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().tObservable(RxNetworkStatus.class).subscribe(statuses::add);
        // the receiver is registered at run time: a lost connection reaches the bus as status 0
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, statuses.size());
        assertEquals(0, statuses.get(0).getStatus());
        subscription.unsubscribe();
    }

    @Test
    public void anUncaughtExceptionLeavesACrashLogWithTheDeviceHeaderOnTheLogServer() throws Exception {
        StandInServers.start();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // a device starts one application; here each test's application has installed the handler
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().init(app);

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        thread.start();
        thread.join();

        File uploads = new File(System.getProperty("standin.dir", "target/standin"), "ftp/home/android");
        StandInAccount.waitFor("the crash log on the log server", () -> {
            for (File day : uploads.listFiles()) {
                for (File log : day.listFiles()) {
                    if (log.getName().contains("_crash")) {
                        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
                                .startsWith("Device info\n");
                    }
                }
            }
            return false;
        });
    }
}
