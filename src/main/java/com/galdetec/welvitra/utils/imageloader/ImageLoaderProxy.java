package com.galdetec.welvitra.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.galdetec.welvitra.utils.PreferenceHelper;

/**
 * Loads pictures through Glide with a signature that changes when the user's head picture is
 * replaced, so the cached copy of an old picture is not shown again.
 */
public class ImageLoaderProxy {

    private static ImageLoaderProxy sInstance;

    private String uuid = "";

    public static synchronized ImageLoaderProxy getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoaderProxy();
        }
        return sInstance;
    }

    /** The saved URL of the logged-in person's head picture, or "". */
    public static String getPersonPictureUrl(Context context) {
        return PreferenceHelper.readPerson(context, "person.pictures");
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid == null ? "" : uuid;
    }

    public void loadWithsignatureImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).signature(new StringSignature(uuid)).into(imageView);
    }

    public void destroyInstance() {
        synchronized (ImageLoaderProxy.class) {
            sInstance = null;
        }
    }
}
