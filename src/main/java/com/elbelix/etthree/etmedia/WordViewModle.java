/*
 * Turns calls to the private ET_ methods into observable events for a word/knowledge screen. Each
 * ET_ method wraps its arguments and calls postValue on exactly one SingleLiveEvent field, and the
 * public getters hand those same fields to observers. Highlight and cancel-highlight share one
 * HintInfo event that differs only by its state value. The button-permission method also builds a
 * JSON record and keeps every record in a list that callers can read.
 */
package com.elbelix.etthree.etmedia;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;
import android.util.Log;

import com.elbelix.etthree.bean.web.HintInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WordViewModle extends AndroidViewModel {
    private SingleLiveEvent<String> displayWrongWordInfo=new SingleLiveEvent<>();
    private SingleLiveEvent<HintInfo> itemInfo=new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> itemEnableData =new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> nextPageEnableData =new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> prevPageEnableData =new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> nextPageVisibleData =new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> prevPageVisibleData=new SingleLiveEvent<>();
    private SingleLiveEvent<String> knowledgeEventData =new SingleLiveEvent<>();
    private SingleLiveEvent<String> knowledgeFuncBtnPermission=new SingleLiveEvent<>();
    /**
     * Grows by one entry for each ET_KnwledgeFunctionButtonPermission call. Nothing in this class
     * removes entries, so repeated calls for the same button type leave several records.
     */
    private volatile ArrayList<String> knowledgeFuncBtnPermissionList= new ArrayList<>();

    /**
     * 发布知识事件数据
     *
     * @param EtDataJSON 事件数据
     */

    private void ET_KnwledgeEventData(String EtDataJSON){
        knowledgeEventData.postValue(EtDataJSON);
    }

    /**
     * Packs the three arguments into one JSON object, for example ("next", true, false) becomes
     * {"FunctionButtonType":"next","IsVisable":true,"IsEnable":false}, then stores and posts its
     * string form.
     */
    private void ET_KnwledgeFunctionButtonPermission(String functionButtonType, boolean IsVisable, boolean IsEnable) {
        JSONObject data = new JSONObject();
        try {
            data.put("FunctionButtonType", functionButtonType);
            data.put("IsVisable", IsVisable);
            data.put("IsEnable", IsEnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("WrongWordInterface", "ET_KnwledgeFunctionButtonPermission data=" + data.toString());
        //添加
        knowledgeFuncBtnPermissionList.add(data.toString());
        Log.i("WrongWordInterface", "ET_KnwledgeFunctionButtonPermission knowledgeFuncBtnPermissionList=" + knowledgeFuncBtnPermissionList);
        // The list is updated before posting, so an observer that reads
        // getKnowledgeFuncBtnPermissionList when the event arrives already finds this record.
        knowledgeFuncBtnPermission.postValue(data.toString());
    }
    private void ET_DisplayWrongWordInfo (String DisplayContent){
        displayWrongWordInfo.postValue(DisplayContent);
    }
    private void ET_HighlightItem(String ETID){
        HintInfo hintInfo=new HintInfo();
        // State "1" marks the item as highlighted. ET_CancelHighlightItem posts the same shape
        // with "0", and observers tell the two apart only by this value.
        hintInfo.setState("1");
        hintInfo.setItemId(ETID);
        itemInfo.postValue(hintInfo);
    }
    private void ET_CancelHighlightItem(String ETID){
        HintInfo hintInfo=new HintInfo();
        hintInfo.setState("0");
        hintInfo.setItemId(ETID);
        itemInfo.postValue(hintInfo);
    }
    private void ET_ItemEnable(boolean IsEnable){
        itemEnableData.postValue(IsEnable);
    }
    private void ET_NextPageEnable(boolean IsEnable){
        nextPageEnableData.postValue(IsEnable);
    }
    private void ET_PrevPageEnable(boolean IsEnable){
        prevPageEnableData.postValue(IsEnable);
    }
    private void ET_NextPageVisible(boolean IsVisable){
        nextPageVisibleData.postValue(IsVisable);
    }
    private void ET_PrevPageVisible(boolean IsVisable){
        prevPageVisibleData.postValue(IsVisable);
    }

    public SingleLiveEvent<String> getDisplayWrongWordInfo() {
        return displayWrongWordInfo;
    }

    public SingleLiveEvent<HintInfo> getItemInfo() {
        return itemInfo;
    }

    public SingleLiveEvent<Boolean> getItemEnableData() {
        return itemEnableData;
    }

    public SingleLiveEvent<Boolean> getNextPageEnableData() {
        return nextPageEnableData;
    }

    public SingleLiveEvent<Boolean> getPrevPageEnableData() {
        return prevPageEnableData;
    }

    public SingleLiveEvent<Boolean> getNextPageVisibleData() {
        return nextPageVisibleData;
    }

    public SingleLiveEvent<Boolean> getPrevPageVisibleData() {
        return prevPageVisibleData;
    }

    public SingleLiveEvent<String> getKnowledgeEventData() {
        return knowledgeEventData;
    }

    public SingleLiveEvent<String> getKnowledgeFuncBtnPermission() {
        return knowledgeFuncBtnPermission;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it are seen by this view
     * model.
     */
    public ArrayList<String> getKnowledgeFuncBtnPermissionList() {
        return knowledgeFuncBtnPermissionList;
    }

    public WordViewModle(@NonNull Application application) {
        super(application);
    }

}
