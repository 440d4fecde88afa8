/*
 * Launch screen that picks the first destination. On a first launch, marked by an empty
 * "first_launch" value, it goes straight to WelcomeActivity. Otherwise it shows the start layout,
 * sends an asynchronous OkHttp request for a promotional activity and schedules splashhandler one
 * second later. If the response parses before then, webUrl is set and ImageCacheAsyncTask
 * downloads the cover image through Glide, then posts its URL as a sticky RxWebPage on RxBus.
 * splashhandler routes to MainActivity, with the detail URL when one is present, or to
 * LoginGuideActivity.
 */
package com.galdetec.welvitra.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.home.webactivity.WelcomeActivity;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;

import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxWebPage;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class StartActivity extends FragmentActivity {

    /**
     * Set in onDestroy so that a pending splashhandler skips navigation once the activity is gone.
     */
    private boolean isFinish;
    /**
     * Delay in milliseconds before splashhandler runs; it is also the window in which the network
     * response can still set webUrl.
     */
    private long time = 1000l;
    private Handler handler;
    private OkHttpClient okHttpClient;
    /**
     * Written from the OkHttp callback thread after a successful parse and read by splashhandler;
     * it stays null if the request fails, arrives late or yields no data.
     */
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        okHttpClient = new OkHttpClient();

        String first = PreferenceHelper.getValue(this, "first_launch");
        // Only an empty stored value counts as a first launch, and in that case the layout,
        // request and timer are all skipped.
        if ("".equals(first)) {
            ActivityUtil.goActivity(this, WelcomeActivity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_start_page);
        String token = PreferenceHelper.getPersonToken(this);
        // The stored token goes into the query string; an empty token still sends the request.
        load("https://e.welvitra365.com/a/publicity/start?tokenString=" + token);
        handler = new Handler();
        handler.postDelayed(new splashhandler(), time);
    }

    private void load(String url) {

        final Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the call off the main thread, and both callbacks arrive on an OkHttp worker
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    if (response.body() == null)
                        return;
                    // string() reads the whole body in one go so that Gson can parse it.
                    String body = response.body().string();
                    if ("".equals(body) || body == null)
                        return;

                    try {
                        Gson gson = new Gson();
                        DataBean dataBean = gson.fromJson(body, DataBean.class);
                        // Turns the untyped data field back into JSON and parses that as an
                        // ActivityBean, giving a typed bean from whatever Gson built for the
                        // generic field.
                        String s = gson.toJson((Object) dataBean.data);
                        ActivityBean map = gson.fromJson(s, ActivityBean.class);

                        if (map != null) {
                            EtLog.d("startActivity", map.toString());
                            webUrl = map.getDetailUrl();
                            new ImageCacheAsyncTask(StartActivity.this).execute(map);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unsuccessful responses are closed here; successful ones are consumed by
                    // string().
                    response.close();
                }
            }
        });
    }

    /**
     * Routing after the delay: a non-empty token with a detail URL goes to MainActivity with a
     * "weburl" extra, a non-empty token with guide_done "1" goes to MainActivity, and every other
     * case goes to LoginGuideActivity. Each branch then finishes this activity.
     */
    class splashhandler implements Runnable {


        public splashhandler() {
        }

        @Override
        public void run() {
            if (isFinish) {
                return;
            }
            String uid = PreferenceHelper.getPersonToken(StartActivity.this);
            String guide = PreferenceHelper.getValue(getApplication(), "guide_done");
            if (!"".equals(uid)) {
                // A detail URL takes priority over the guide flag.
                if (webUrl != null && !"".equals(webUrl)) {
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    intent.putExtra("weburl", webUrl);
                    startActivity(intent);
                    finish();
                    return;
                }
                if ("1".equals(guide)) {
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplication(), LoginGuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(getApplication(), LoginGuideActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinish = true;
    }

    /**
     * Holds the activity weakly so that a pending download does not keep a destroyed activity in
     * memory.
     */
    private static class ImageCacheAsyncTask extends AsyncTask<ActivityBean, Void, ActivityBean> {

        private final WeakReference<StartActivity> weakActivity;

        private ImageCacheAsyncTask(StartActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        protected ActivityBean doInBackground(ActivityBean... map) {
            ActivityBean body = null;
            StartActivity activity = weakActivity.get();
            // If the activity is gone or finishing, the task does no work and returns null.
            if (activity != null && !activity.isFinishing()) {
                body = map[0];
                String url = body.getCoverUrl();
                try {
                    FutureTarget<File> future = Glide.with(activity)
                            .load(url)
                            .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL);

                    // get() blocks this background thread until Glide has cached the original-size
                    // file; any failure sets the result to null, so no event is posted.
                    future.get();
                } catch (Exception ex) {
                    body = null;
                }
            }
            return body;
        }

        @Override
        protected void onPostExecute(ActivityBean map) {
            if (map != null && map.getCoverUrl() != null) {
                RxWebPage rxWebPage = new RxWebPage(map.getCoverUrl());
                // Posted as sticky so that a subscriber registering after the post still receives
                // the cover URL.
                RxBus.getInstance().postSticky(rxWebPage);
            }
        }
    }
}
