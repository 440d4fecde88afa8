/*
 * A full-screen transparent dialog that plays a guide video in a loop. newInstance hands the Uri
 * to the private constructor and also stores it in arguments. onCreate reads the Uri back from the
 * arguments, so a fragment recreated through the empty constructor still has it. bindView keeps
 * the VideoView, and onStart starts playback. So startPlay depends on bindView having set
 * mGuideVideoView before onStart runs.
 */
package com.galdetec.welvitra.fragments;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.galdetec.welvitra.R;

@SuppressLint("ValidFragment")
public class GuideVideoFragment extends AlertFragment {
    private VideoView mGuideVideoView;
    private Uri videoUri;

    /**
     * The key under which newInstance stores the Uri and onCreate reads it back.
     */
    private static final String ARG_VIDEO_URI = "video_uri";

    public GuideVideoFragment() {
    }

    /**
     * The Uri is kept in this field and is also put into arguments by newInstance.
     */
    private GuideVideoFragment(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public static GuideVideoFragment newInstance(Uri videoUri) {
        GuideVideoFragment fragment = new GuideVideoFragment(videoUri);
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_URI, videoUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoUri = getArguments().getParcelable(ARG_VIDEO_URI);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // The fullscreen flag hides the status bar. A dim amount of 0 keeps the screen behind from
        // being darkened.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setDimAmount(0f);
        View v = inflater.inflate(R.layout.popup_guide_video, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the whole screen in both directions.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        return v;
    }

    @Override
    protected View bindView(LayoutInflater inflater) {
        View inflateView = inflater.inflate(R.layout.popup_guide_video, null, false);
        mGuideVideoView = (VideoView) inflateView.findViewById(R.id.guide_video);
        return inflateView;
    }

    @Override
    public void onStart() {
        super.onStart();
        startPlay(videoUri);
    }

    /**
     * Playback starts only once the player is prepared, and looping is turned on from then. The
     * info listener returns true, which marks every info event as handled.
     */
    private void startPlay(Uri videoUri) {
        mGuideVideoView.setVideoURI(videoUri);
        mGuideVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mGuideVideoView.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        return true;
                    }
                });
            }
        });
    }
}
