/*
 * A generic contract for loading, saving and deleting items of one type, where reads report back
 * through callbacks and ids may be String or Long.
 */
package com.galdetec.welvitra.data.source;

import java.util.List;

public interface DataSource<T> {
    interface LoadDatasCallback<T> {
        void onDatasLoaded(List<T> datas);

        void onError(String errorCode);
    }

    interface GetDataCallback<T> {
        void onDataLoaded(T data);

        void onError(String errorCode);
    }

    interface ResponseCallback {
        void onSuccess();

        void onFailed(String msg);
    }

    void getDatas(LoadDatasCallback callback);

    void getData(String id, GetDataCallback callback);

    void getData(Long id, GetDataCallback callback);

    void save(T data);

    void refreshDatas();

    void delete(String id);

    void delete(Long id);

    void deleteAll();
}
