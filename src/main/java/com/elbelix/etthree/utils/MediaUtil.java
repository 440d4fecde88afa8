/*
 * Plays a short sound resource through a SoundPool, using the voice-call stream when the
 * "audio_switch" preference is true (the default) and the music stream otherwise, and can stop it.
 * Each play call releases the previous pool and builds a new one, so only the latest sound can be
 * stopped.
 */
package com.elbelix.etthree.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.util.Log;

import com.galdetec.welvitra.utils.PreferenceHelper;

public class MediaUtil {
	
	private SoundPool soundPool;

	/**
	 * Stream ID from the last play, -1 before any sound has loaded; play returns 0 on failure, so
	 * only values above zero are stopped.
	 */
	private int type = -1;

	@SuppressWarnings("deprecation")
	public void playMagicExpressionVoice(Context act , int soundID) {
		try {

			int streamType;

			streamType = PreferenceHelper.getBooleanValue(act, "audio_switch", true) ? AudioManager.STREAM_VOICE_CALL:AudioManager.STREAM_MUSIC;

			if (soundPool != null) {
				soundPool.release();
			}
			soundPool = new SoundPool(3, streamType, 100);
			if (soundPool != null) {
				final int soundId = soundPool.load(act, soundID,
						1);
				// Playing waits for the load-complete callback because a sample cannot play before
				// it has finished loading.
				soundPool
						.setOnLoadCompleteListener(new OnLoadCompleteListener() {
							@Override
							public void onLoadComplete(SoundPool soundPool,
													   int sampleId, int status) {
								type = soundPool.play(soundId, 1f, 1f,
										1, 0, 1f);
								Log.i("audio_test", "ring type ==" + type);
								Log.i("audio_test", "ring soundId ==" + soundId);
							}
						});
			}

		} catch (Exception e) {
		}
	}
	
	public void stopMagicExpressionVoice(){
		try {
			if(soundPool != null){
				if(type > 0){
					soundPool.stop(type);
				}
			}
		} catch (Exception e) {
		}
	}

	private MediaPlayer mediaPlayer;
	private static final String TAG = "MediaUtil";

	public void setLoop(boolean loop){
	}
}
