/*
 * Keeps teacher-change notices in the ChangeTeacherInfo table through greenDAO, keyed by a person
 * id string. The singleton takes its DAO from the application's DaoSession. save overwrites by
 * key, getMessage and getListMessage read, and delete removes one entry.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;

import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.data.bean.ChangeTeacherInfo;
import com.galdetec.welvitra.data.bean.ChangeTeacherInfoDao;

import java.util.List;

public class TeacherChangeMessageLocalDataSource {
    private static TeacherChangeMessageLocalDataSource instance;
    private DaoSession mDaoSession;
    private ChangeTeacherInfoDao messageDao;

    private TeacherChangeMessageLocalDataSource(Context context) {
        mDaoSession = ((BaseApplication) context).getDaoSession();
        messageDao = mDaoSession.getChangeTeacherInfoDao();
    }

    public static TeacherChangeMessageLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new TeacherChangeMessageLocalDataSource(context);
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    /**
     * One notice per key: saving again for the same key replaces the earlier one.
     */
    public void save(ChangeTeacherInfo info) {
        messageDao.insertOrReplace(info);
    }

    /**
     * greenDAO deletes by the entity's key, so the object passed in only needs to carry the right
     * key.
     */
    public void delete(ChangeTeacherInfo info) {
        messageDao.delete(info);
    }

    /**
     * Returns null when nothing is stored under this key.
     */
    public ChangeTeacherInfo getMessage(String personId) {
        return messageDao.load(personId);
    }

    /**
     * Returns every stored notice, or an empty list when the table is empty.
     */
    public List<ChangeTeacherInfo> getListMessage() {
        return messageDao.loadAll();
    }


}
