/*
 * Single shared local message data source, created on the first getInstance call and reset by
 * destroyInstance. It takes the DaoSession held by the application object and keeps it for the
 * MessageDataSource methods.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.data.bean.EMessage;
import com.galdetec.welvitra.data.source.datasource.MessageDataSource;

import java.util.List;

import rx.Observable;

public class MessageLocalDataSource implements MessageDataSource {

    private static MessageLocalDataSource instance;
    private DaoSession mDaoSession;

    private MessageLocalDataSource(@NonNull Context context) {
        // The context must be the BaseApplication instance itself, such as the application
        // context; an activity context fails this cast with ClassCastException.
        mDaoSession = ((BaseApplication)context).getDaoSession();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public static MessageLocalDataSource getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new MessageLocalDataSource(context);
        }
        return instance;
    }

    public static void destroyInstance() {
        // The next getInstance reads the DaoSession from the context passed at that time.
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
