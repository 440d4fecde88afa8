/*
 * Holds the observable state of a paged material viewer. It covers enable and visible flags for
 * the next and previous page buttons and for a jump edit field, a clear signal for that field,
 * hint text, download progress, the material to display, its status and info text. Each private
 * ET_ method posts its argument into one holder with postValue. The public getters hand out the
 * holder instances themselves, so callers observe the same objects the ET_ methods write to.
 */
package com.elbelix.etthree.etmedia;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.elbelix.etthree.bean.vm.MaterialStatus;

public class MaterialViewModle extends AndroidViewModel {

    /**
     * The next and previous buttons each keep enable and visible state in separate holders, so the
     * two can change independently.
     */
    private SingleLiveEvent<Boolean> buttonNextPageEnableState = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> buttonNextPageVisibleState = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> buttonPrevPageEnableState = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> buttonPrevPageVisibleState = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> jumpEditEnableState = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> jumpEditVisibleState = new SingleLiveEvent<>();
    /**
     * Boolean signal for the jump edit field, kept apart from that field's enable and visible
     * state.
     */
    private SingleLiveEvent<Boolean> clearJumpEdit = new SingleLiveEvent<>();

    private SingleLiveEvent<String> hintInfoData = new SingleLiveEvent<>();

    private SingleLiveEvent<Integer> downloadProgressData = new SingleLiveEvent<>();

    private SingleLiveEvent<String> displayMaterialData = new SingleLiveEvent<>();

    private SingleLiveEvent<MaterialStatus> materialStatusData = new SingleLiveEvent<>();

    private SingleLiveEvent<String> materialInfoData = new SingleLiveEvent<>();

    public MaterialViewModle(@NonNull Application application) {
        super(application);
    }


    /**
     * The string passed as jpg is posted unchanged to displayMaterialData.
     */
    private void ET_DisplayMaterial(String jpg) {
        displayMaterialData.postValue(jpg);
    }

    private void ET_DisplayMaterialMaterialInfo(String info) {
        materialInfoData.postValue(info);
    }

    private void ET_NextEnable(boolean enable) {
        buttonNextPageEnableState.postValue(enable);
    }

    private void ET_NextVisible(boolean visible) {
        buttonNextPageVisibleState.postValue(visible);
    }

    private void ET_PrevEnable(boolean enable) {
        buttonPrevPageEnableState.postValue(enable);
    }

    private void ET_PrevVisible(boolean visible) {
        buttonPrevPageVisibleState.postValue(visible);
    }

    private void ET_HintInfo(String text) {
        hintInfoData.postValue(text);
    }

    /**
     * The percent is posted as given, with no clamping to 0-100.
     */
    private void ET_DownloadProgress(int percent) {
        downloadProgressData.postValue(percent);
    }

    /**
     * Packs the status and error code into one new MaterialStatus per call, so an observer gets
     * both values in a single update instead of two separate events.
     */
    private void ET_DisplayMaterialStatus(int status, int errorCode) {
        MaterialStatus materialStatus = new MaterialStatus();
        materialStatus.setStatus(status);
        materialStatus.setErrorCode(errorCode);
        materialStatusData.postValue(materialStatus);
    }

    /**
     * The getters return the holders themselves, not copies, so observers registered through them
     * see the values posted by the ET_ methods.
     */
    public SingleLiveEvent<Boolean> getButtonNextPageEnableState() {
        return buttonNextPageEnableState;
    }

    public SingleLiveEvent<Boolean> getButtonNextPageVisibleState() {
        return buttonNextPageVisibleState;
    }

    public SingleLiveEvent<Boolean> getButtonPrevPageEnableState() {
        return buttonPrevPageEnableState;
    }

    public SingleLiveEvent<Boolean> getButtonPrevPageVisibleState() {
        return buttonPrevPageVisibleState;
    }

    public SingleLiveEvent<Boolean> getJumpEditEnableState() {
        return jumpEditEnableState;
    }

    public SingleLiveEvent<Boolean> getJumpEditVisibleState() {
        return jumpEditVisibleState;
    }

    public SingleLiveEvent<Boolean> getClearJumpEdit() {
        return clearJumpEdit;
    }

    public SingleLiveEvent<String> getHintInfoData() {
        return hintInfoData;
    }

    public SingleLiveEvent<Integer> getDownloadProgressData() {
        return downloadProgressData;
    }

    public SingleLiveEvent<String> getDisplayMaterialData() {
        return displayMaterialData;
    }

    public SingleLiveEvent<MaterialStatus> getMaterialStatusData() {
        return materialStatusData;
    }

    public SingleLiveEvent<String> getMaterialInfoData() {
        return materialInfoData;
    }
}
