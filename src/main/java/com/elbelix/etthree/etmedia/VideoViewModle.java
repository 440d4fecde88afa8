/*
 * Exposes one String event holder, deleletRenderData, whose getter returns the same instance to
 * every caller, so posters and observers share it.
 */
package com.elbelix.etthree.etmedia;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class VideoViewModle extends AndroidViewModel {

    private SingleLiveEvent<String> deleletRenderData = new SingleLiveEvent<>();

    public VideoViewModle(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<String> getDeleletRenderData() {
        return deleletRenderData;
    }
}
