/*
 * Caches EMessage objects keyed by the string form of each message id, and tells registered
 * observers when that cache is marked stale. One shared instance is built from a local and a
 * remote message source through getInstance and kept until destroyInstance clears it. refreshDatas
 * sets the dirty flag and then notifies observers, so cachedClassAvailable reports false until the
 * inherited cache is rebuilt.
 */
package com.galdetec.welvitra.data.source.repository;

import android.support.annotation.NonNull;

import com.galdetec.welvitra.data.bean.EMessage;
import com.galdetec.welvitra.data.source.DataRepository;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.MessageDataSource;
import com.galdetec.welvitra.data.source.httpremote.MessageRemoteDataSource;
import com.galdetec.welvitra.data.source.local.MessageLocalDataSource;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MessageRepository extends DataRepository<EMessage> implements MessageDataSource {

    /**
     * Observers are kept in insertion order and without duplicates, because addContentObserver
     * skips one that is already present.
     */
    private List<ClassRepositoryObserver> mObservers = new ArrayList<>();


    private static MessageRepository instance = null;


    private MessageLocalDataSource mMessageLocalDataSource;
    private MessageRemoteDataSource mMessageRemoteDataSource;

    private MessageRepository(MessageLocalDataSource messageLocalDataSource,
                              MessageRemoteDataSource messageRemoteDataSource) {
        super(messageLocalDataSource, messageRemoteDataSource);
        this.mMessageLocalDataSource = messageLocalDataSource;
        this.mMessageRemoteDataSource = messageRemoteDataSource;
    }

    /**
     * The arguments are used only when no instance exists; later calls return the existing one and
     * ignore the sources passed in, until destroyInstance resets it.
     */
    public static MessageRepository getInstance(MessageLocalDataSource messageLocalDataSource,
                                                MessageRemoteDataSource messageRemoteDataSource) {
        if (instance == null) {
            instance = new MessageRepository(messageLocalDataSource, messageRemoteDataSource);
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    public void addContentObserver(ClassRepositoryObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeContentObserver(ClassRepositoryObserver observer) {
        if (mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }

    /**
     * Iterates the live list, so an observer must not add or remove observers from inside
     * onClassChanged, or the loop fails with a ConcurrentModificationException.
     */
    private void notifyContentObserver() {
        for (ClassRepositoryObserver observer : mObservers) {
            observer.onClassChanged();
        }
    }


    /**
     * True only when the inherited cache exists and has not been marked dirty by refreshDatas.
     */
    public boolean cachedClassAvailable() {
        return mCacheDatas != null && !mCacheIsDirty;
    }

    @Override
    public void refreshDatas() {
        mCacheIsDirty = true;
        notifyContentObserver();
    }

    /**
     * Each message is stored under String.valueOf of its id, so id 42 becomes key "42"; repeated
     * ids overwrite one another, and the last one in the list wins.
     */
    @Override
    protected void saveCache(List<EMessage> entityList) {
        for (EMessage message : entityList) {
            mCacheDatas.put(String.valueOf(message.getMessageId()), message);
        }
    }

    @Override
    protected void putCache(EMessage t) {
        mCacheDatas.put(String.valueOf(t.getMessageId()), t);
    }


    @Override
    public Observable<String> markMessage(String id) {
        return null;
    }

    @Override
    public Observable<List<EMessage>> getActivityMessageList(String activityId) {
        return null;
    }

    @Override
    public Observable<List<EMessage>> getClassMessageList(String groupId) {
        return null;
    }

    @Override
    public void getData(Long id, @NonNull DataSource.GetDataCallback callback) {

    }

    @Override
    public void save(@NonNull EMessage entity) {

    }

    public interface ClassRepositoryObserver {
        void onClassChanged();
    }

}
