/*
 * A generic repository that puts an in-memory map, keyed by string id, in front of a local and a
 * remote DataSource. List reads come from the map unless it is null or marked dirty. A null map
 * loads from local and falls back to remote on error; a dirty map goes straight to remote, and a
 * remote list also rewrites local storage. Single reads try the map, then local, then remote, and
 * cache what they find. Writes and deletes go to local, then remote, then the map; subclasses
 * define keying through saveCache and putCache.
 */
package com.galdetec.welvitra.data.source;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DataRepository<T> implements DataSource<T> {
    protected final DataSource mLocalDataSource;
    protected final DataSource mRemoteDataSource;
    /**
     * Null until first filled. A LinkedHashMap keeps insertion order, which is the order getDatas
     * returns values in. Long ids are turned into keys with String.valueOf.
     */
    protected Map<String, T> mCacheDatas;
    /**
     * Set only by refreshDatas and cleared only by refreshCache; while true, getDatas skips both
     * the map and local storage.
     */
    protected boolean mCacheIsDirty = false;

    public DataRepository(DataSource localDataSource,
                                     DataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getDatas(final LoadDatasCallback callback) {
        // Each delivery is a fresh ArrayList of the map's values, so callers can change the list
        // without altering the cache.
        if (mCacheDatas != null && !mCacheIsDirty) {
            callback.onDatasLoaded(new ArrayList<>(mCacheDatas.values()));
            return;
        }

        if (mCacheIsDirty) {
            getDatasFromRemoteDataSource(callback);
        } else {
            mLocalDataSource.getDatas(new LoadDatasCallback() {
                @Override
                public void onDatasLoaded(List datas) {
                    refreshCache(datas);
                    callback.onDatasLoaded(new ArrayList<>(mCacheDatas.values()));
                }

                @Override
                public void onError(String errorCode) {
                    // Any local error falls back to remote instead of being reported.
                    getDatasFromRemoteDataSource(callback);
                }
            });
        }
    }

    protected void getDatasFromRemoteDataSource(final LoadDatasCallback callback) {
        mRemoteDataSource.getDatas(new LoadDatasCallback() {
            @Override
            public void onDatasLoaded(List datas) {
                // The cache is rebuilt, which also clears the dirty flag, before local storage is
                // replaced and the copy is delivered.
                refreshCache(datas);
                refreshLocalDataSource(datas);
                callback.onDatasLoaded(new ArrayList<T>(mCacheDatas.values()));
            }

            @Override
            public void onError(String errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /**
     * Only the String id form is implemented here; getData(Long) from DataSource is left to
     * subclasses.
     */
    @Override
    public void getData(final String id, final GetDataCallback getDataCallback) {

        // A key mapped to null looks the same as a miss and triggers a source lookup.
        final T cacheData = getDataWithId(id);
        if (cacheData != null) {
            getDataCallback.onDataLoaded(cacheData);
            return;

        }
        mLocalDataSource.getData(id, new GetDataCallback<T>() {
            @Override
            public void onDataLoaded(T data) {
                if (mCacheDatas == null) {
                    mCacheDatas = new LinkedHashMap<>();
                }
                // Stored directly under the requested id, not through putCache.
                mCacheDatas.put(String.valueOf(id), data);
                getDataCallback.onDataLoaded(data);
            }

            @Override
            public void onError(String errorCode) {
                // Remote is asked only after local reports an error; its result is cached but not
                // written to local storage.
                mRemoteDataSource.getData(id, new GetDataCallback<T>() {
                    @Override
                    public void onDataLoaded(T data) {
                        if (mCacheDatas == null) {
                            mCacheDatas = new LinkedHashMap<>();
                        }
                        mCacheDatas.put(String.valueOf(id), data);
                        getDataCallback.onDataLoaded(data);
                    }

                    @Override
                    public void onError(String errorCode) {
                        getDataCallback.onError(errorCode);
                    }
                });
            }
        });
    }

    @Override
    public void save(T data) {
        mLocalDataSource.save(data);
        mRemoteDataSource.save(data);
        if (mCacheDatas == null) {
            mCacheDatas = new LinkedHashMap<>();
        }
        putCache(data);
    }

    @Override
    public void refreshDatas() {
        // Only marks the cache, so the next getDatas call reloads from remote.
        mCacheIsDirty = true;
    }

    @Override
    public void delete(String id) {
        mLocalDataSource.delete(id);
        mRemoteDataSource.delete(id);
        if (mCacheDatas != null) {
            // Removal uses the raw id, so it only hits entries whose key matches this string form.
            mCacheDatas.remove(id);
        }
    }

    @Override
    public void delete(Long id) {
        mLocalDataSource.delete(id);
        mRemoteDataSource.delete(id);
        if (mCacheDatas != null) {
            mCacheDatas.remove(String.valueOf(id));
        }
    }

    @Override
    public void deleteAll() {
        mLocalDataSource.deleteAll();
        mRemoteDataSource.deleteAll();
        if (mCacheDatas == null) {
            mCacheDatas = new LinkedHashMap<>();
        }
        // Leaves an empty, non-null map, so while not dirty, a later getDatas returns an empty
        // list without calling either source.
        mCacheDatas.clear();
    }

    protected void refreshCache(List<T> list) {
        if (mCacheDatas == null) {
            mCacheDatas = new LinkedHashMap<>();
        }
        mCacheDatas.clear();
        saveCache(list);
        mCacheIsDirty = false;
    }

    protected void cacheData(T data) {
        if (mCacheDatas == null) {
            mCacheDatas = new LinkedHashMap<>();
        }
        putCache(data);
    }

    /**
     * Empties local storage, then saves each item in list order.
     */
    protected void refreshLocalDataSource(List<T> list) {
        mLocalDataSource.deleteAll();
        for (T t : list) {
            mLocalDataSource.save(t);
        }
    }

    /**
     * Both lookups return null when the cache is null or empty; the Long form uses the same key
     * shape, so 42L looks up "42".
     */
    protected T getDataWithId(Long id) {
        if (mCacheDatas == null || mCacheDatas.isEmpty()) {
            return null;
        } else {
            return mCacheDatas.get(String.valueOf(id));
        }
    }

    protected T getDataWithId(String id) {
        if (mCacheDatas == null || mCacheDatas.isEmpty()) {
            return null;
        } else {
            return mCacheDatas.get(id);
        }
    }

    /**
     * 批量缓存数据.
     */
    protected abstract void saveCache(List<T> list);

    /**
     * 单个数据缓存.
     */
    protected abstract void putCache(T data);

}
