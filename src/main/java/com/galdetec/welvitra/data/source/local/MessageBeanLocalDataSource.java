/*
 * Stores received messages per person in the MessageBean table through greenDAO and reads them
 * back ten at a time, newest first. The singleton takes its DAO from the application's shared
 * DaoSession.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;

import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.MessageBeanDao;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MessageBeanLocalDataSource {
    private static MessageBeanLocalDataSource instance;
    private DaoSession mDaoSession;
    private MessageBeanDao messageBeanDao;

    private MessageBeanLocalDataSource(Context context) {
        mDaoSession = ((BaseApplication) context).getDaoSession();
        messageBeanDao = mDaoSession.getMessageBeanDao();
    }

    public static MessageBeanLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new MessageBeanLocalDataSource(context);
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    /**
     * A message with an existing primary key replaces the stored row.
     */
    public void save(MessageBean messageBean) {
        messageBeanDao.insertOrReplace(messageBean);
    }

    /**
     * Pages are 1-based and fixed at ten rows. Page 1 gives offset 0, and page 3 gives offset 20,
     * which returns rows 21 to 30 by AddTime descending. A page past the end yields an empty list.
     */
    public Flowable<List<MessageBean>> getMessageBeanList(String personId, int page) {
        List<MessageBean> list = messageBeanDao.queryBuilder().where(MessageBeanDao.Properties.PersonId.eq(personId))
                .offset(( page - 1 ) * 10).limit(10).orderDesc(MessageBeanDao.Properties.AddTime).list();
        if (list != null) {
            return Flowable.just(list);
        } else {
            return Flowable.just(new ArrayList<>());
        }
    }

    public void deleteAll() {
        messageBeanDao.deleteAll();
    }

}
