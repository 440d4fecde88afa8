/*
 * Caches main-screen buttons in the MainButton table through greenDAO. A lazily created singleton
 * takes the MainButtonDao from the application's DaoSession. save and deleteAll change the table,
 * and three getters return all rows, either as an RxJava 2 Flowable, a plain List or an RxJava 1
 * Observable.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;

import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.MainButtonDao;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MainButtonLocalDataSource {
    private static MainButtonLocalDataSource instance;
    private DaoSession mDaoSession;
    private MainButtonDao mainButtonDao;

    private MainButtonLocalDataSource(Context context) {
        mDaoSession = ((BaseApplication) context).getDaoSession();
        mainButtonDao = mDaoSession.getMainButtonDao();
    }

    public static MainButtonLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new MainButtonLocalDataSource(context);
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    /**
     * A button whose primary key is already stored replaces the existing row.
     */
    public void save(MainButton mainButton) {
        mainButtonDao.insertOrReplace(mainButton);
    }

    /**
     * The query runs right away on the caller's thread; subscribeOn(io) only moves the emission of
     * the loaded list. A null result is swapped for an empty list, which is emitted without a
     * scheduler.
     */
    public Flowable<List<MainButton>> getMainButtonList3() {
        List<MainButton> mainButtonList = mainButtonDao.queryBuilder().build().list();
        if (mainButtonList !=null){
            return Flowable.just(mainButtonList).subscribeOn(Schedulers.io());
        }else {
            return Flowable.just(new ArrayList<MainButton>());
        }

    }

    public List<MainButton> getMainButtonList2() {
        return mainButtonDao.queryBuilder().build().list();
    }

    /**
     * Uses the RxJava 1 scheduler to match the rx.Observable return type. As above, the query
     * itself runs at call time.
     */
    public Observable<List<MainButton>> getMainButtonList() {
        return Observable.just(mainButtonDao.queryBuilder().build().list()).subscribeOn(rx.schedulers.Schedulers.io());
    }

    public void deleteAll(){
        mainButtonDao.deleteAll();
    }
}
