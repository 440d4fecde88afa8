/*
 * Plain stand-in for the WeChat share helper. The WeChat open SDK it wrapped is not served, and
 * WeChat is a sign-in/share service, so this shares through Android's own ACTION_SEND chooser
 * instead: the user picks the app to share with. The WeChat scene (chat, moments, favourites) has
 * no counterpart there and is not used, and no share result comes back (nothing posts RxWx).
 */
package com.galdetec.welvitra.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.galdetec.welvitra.utils.log.EtLog;

import java.io.File;

public class WXUtil {
    private static final String TAG = "WXUtil";

    private final FragmentActivity mActivity;

    private WXUtil(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Bound to the given activity, which starts the chooser.
     */
    public static WXUtil getInstance(FragmentActivity activity) {
        return new WXUtil(activity);
    }

    /**
     * Shares a picture: the bitmap through the media store, or the saved file when that fails.
     */
    public void sendPic(String imgPath, Bitmap bitmap, int scene) {
        Uri uri = null;
        if (bitmap != null) {
            String stored = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap,
                    "share_" + System.currentTimeMillis(), null);
            if (stored != null) {
                uri = Uri.parse(stored);
            }
        }
        if (uri == null && !TextUtils.isEmpty(imgPath)) {
            uri = Uri.fromFile(new File(imgPath));
        }
        if (uri == null) {
            EtLog.w(TAG, "sendPic: nothing to share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share(intent);
    }

    public void sendText(String text, int scene) {
        share(textIntent(text, null));
    }

    public void sendWeburl(FragmentActivity activity, String url, String title, String description,
                           int thumbId, int scene) {
        share(textIntent(url, title));
    }

    public void sendMusic(FragmentActivity activity, String musicUrl, String title, String description,
                          int thumbId, int scene) {
        share(textIntent(musicUrl, title));
    }

    public void sendVideo(FragmentActivity activity, String videoUrl, String title, String description,
                          int thumbId, int scene) {
        share(textIntent(videoUrl, title));
    }

    private static Intent textIntent(String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        return intent;
    }

    private void share(Intent intent) {
        mActivity.startActivity(Intent.createChooser(intent, null));
    }
}
