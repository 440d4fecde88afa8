/*
 * Plays a video in a full-screen, looping player from a URI string passed in the launch intent,
 * and shows a progress bar until the first frame is drawn. onCreate finds the views, parses the
 * extra and calls startPlay. The prepared callback starts playback and sets looping, then an info
 * listener clears the background and the loading bar once rendering starts. The back image
 * finishes the activity, and onDestroy stops playback.
 */
package com.galdetec.welvitra.activities.guide;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.GuideVideoView;

public class ClassLiveActivity extends FragmentActivity implements View.OnClickListener {


    private ImageView mLeft;
    private GuideVideoView mVideoView;
    private Uri mVideoUri;
    private ProgressBar progress_bar;

    /**
     * Intent extra key for the video address, as a string that onCreate parses into a Uri.
     */
    public static final String ARG_VIDEO_URI = "arg_video_uri";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_class_live_video);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        mVideoView = (GuideVideoView) findViewById(R.id.liveVideo);
        mLeft = (ImageView) findViewById(R.id.iv_left);
        mLeft.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            String videoUrl = intent.getStringExtra(ARG_VIDEO_URI);
            // With no extra, nothing is prepared and the progress bar stays visible.
            if (videoUrl != null) {
                mVideoUri = Uri.parse(videoUrl);
                startPlay(mVideoUri);
            }
        }
        // setNavigationBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default bar color.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the activity goes away and drops the view reference. The null check
        // keeps a second call from failing.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }


    /**
     * Preparation is asynchronous, so start() is only called from the prepared callback, not right
     * after setVideoURI.
     */
    private void startPlay(Uri videoUri) {
        mVideoView.setVideoURI(videoUri);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                mp.setLooping(true);
                //截获视频开播后就立即取消背景和loading
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Only the first-frame-rendered event clears the loading state. Every
                        // other info code is ignored but still returned as handled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            mVideoView.setBackgroundColor(Color.TRANSPARENT);
                            progress_bar.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left :
                finish();
                break;
        }
    }
}
