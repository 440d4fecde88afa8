package com.elbelix.etthree.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * A see-through step before a chat screenshot: it makes sure the picture's folder exists and
 * answers RESULT_OK, so the caller captures its own window to that path once it is back on top.
 * Without a usable path it answers RESULT_CANCELED.
 */
public class ScreenShotActivity extends Activity {

    private static final String EXTRA_PATH = "path";

    public static Intent newIntent(Context context, String path) {
        Intent intent = new Intent(context, ScreenShotActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = new File(path).getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
