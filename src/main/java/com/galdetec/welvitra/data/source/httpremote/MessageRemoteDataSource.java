/*
 * Single shared remote message data source, built lazily by getInstance and discarded by
 * destroyInstance. Construction obtains a MessageService from RxUtil.getApiService and keeps it in
 * messageService for the MessageDataSource methods.
 */
package com.galdetec.welvitra.data.source.httpremote;

import android.support.annotation.NonNull;

import com.galdetec.welvitra.data.bean.EMessage;
import com.galdetec.welvitra.data.source.datasource.MessageDataSource;
import com.galdetec.welvitra.presenter.service.MessageService;
import com.galdetec.welvitra.rx.RxUtil;

import java.util.List;

import rx.Observable;

public class MessageRemoteDataSource implements MessageDataSource {

    /**
     * Shared instance; null before the first getInstance call and after destroyInstance.
     */
    private static MessageRemoteDataSource instance;
    private MessageService messageService;

    private MessageRemoteDataSource() {
        messageService = RxUtil.getApiService(MessageService.class);
    }

    public static MessageRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new MessageRemoteDataSource();
        }
        return instance;
    }

    /**
     * The next getInstance builds a fresh object and fetches the service again.
     */
    public static void destroyInstance() {
        instance = null;
    }
    @Override
    public Observable<List<EMessage>> getActivityMessageList(String activityId) {
        return null;
    }

    @Override
    public Observable<List<EMessage>> getClassMessageList(String classId) {
        return null;
    }

    @Override
    public void getDatas(@NonNull LoadDatasCallback callback) {

    }

    @Override
    public void refreshDatas() {

    }

    @Override
    public void getData(@NonNull Long id, @NonNull GetDataCallback callback) {

    }

    @Override
    public void getData(@NonNull String id, @NonNull GetDataCallback callback) {

    }

    @Override
    public void save(@NonNull EMessage item) {

    }

    @Override
    public Observable<String> markMessage(String messageId) {
        return null;
    }

    @Override
    public void delete(@NonNull Long id) {

    }

    @Override
    public void delete(@NonNull String id) {

    }

    @Override
    public void deleteAll() {

    }
}
