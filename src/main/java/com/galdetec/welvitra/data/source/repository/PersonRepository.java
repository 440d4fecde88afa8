/*
 * Gathers account, messaging, feedback, textbook, teacher and home-button data behind one
 * repository, using a remote source, a local person store and two local stores that are injected
 * through setters. Many operations come in two forms: an interface method that returns the remote
 * Flowable or Observable, sometimes with a map step that caches or patches the result, and a
 * method ending in 2 or 3 that wraps a call in a NetworkBoundResource and exposes a LiveData of
 * Resource. Among the LiveData methods, only person info, message pages, QQ update and home
 * buttons read or write local storage. Person info, message pages and home buttons share one
 * RateLimiter under keys built from the token, and each resets its key when a fetch fails. The
 * single instance comes from getInstance, and the message and button stores must be set before the
 * methods that use them run.
 */
package com.galdetec.welvitra.data.source.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.Online;
import com.galdetec.welvitra.bean.guide.Category;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.AppExecutors;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.JsonDataCallback;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.DataRepository;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.PersonDataSource;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.data.source.local.MainButtonLocalDataSource;
import com.galdetec.welvitra.data.source.local.MessageBeanLocalDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.util.RateLimiter;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Extends DataRepository<Person>. The inherited members mCacheDatas, cacheData, getDataWithId,
 * save and refreshDatas are used below, and persons are put in that cache under the string form of
 * their token.
 */
public class PersonRepository extends DataRepository<Person> implements PersonDataSource {

    /**
     * Remote source behind every network call here; each LiveData resource and each pass-through
     * method delegates to it.
     */
    private final PersonRemoteDataSource mPersonRemoteDataSource;
    /**
     * Local person store: getData and getPersonInfo2 read it, and refreshLocalData and both QQ
     * updates write it.
     */
    private final PersonLocalDataSource mPersonLocalDataSource;

    /**
     * Set only through setMessageBeanLocalDataSource. showPersonMessage2 uses it without a null
     * check, so it must be injected before that method's resource runs.
     */
    private MessageBeanLocalDataSource messageBeanLocalDataSource;
    /**
     * Set only through setMainButtonLocalDataSource. loadMainButton2 and loadMainButton
     * dereference it directly, while loadLocalMainButton returns null when it is unset.
     */
    private MainButtonLocalDataSource mainButtonLocalDataSource;

    /**
     * Holds the repository created by getInstance; destroyInstance clears it so the next
     * getInstance builds a new one around the sources it is given.
     */
    private static PersonRepository instance;
    /**
     * Created once per repository and passed to every NetworkBoundResource built here, so all
     * resources share the same AppExecutors instance.
     */
    private AppExecutors mAppExecutors;

    // 限流相关
    private RateLimiter<String> personRateLimit = new RateLimiter<>(10, TimeUnit.MINUTES);

    /**
     * Private, so instances come only from getInstance. Both sources go to the superclass and are
     * also kept in typed fields for the methods below.
     */
    private PersonRepository(PersonLocalDataSource localDataSource,
                             PersonRemoteDataSource remoteDataSource) {
        super(localDataSource, remoteDataSource);
        this.mPersonLocalDataSource = localDataSource;
        this.mPersonRemoteDataSource = remoteDataSource;
        this.mAppExecutors = new AppExecutors();
    }

    /**
     * 重置限流数据状态
     */
    public void resetPersonRateLimit(String token) {
        // Clears one limiter key. The keys used in this class are the raw token (person info),
        // token plus "_msg" (message pages) and token plus "button" (home buttons), so the caller
        // must pass the exact key: for token "abc", message pages need "abc_msg".
        personRateLimit.reset(token);
    }

    /**
     * Lazy singleton: the first call's sources are kept, and later calls return that instance and
     * ignore their arguments until destroyInstance runs.
     */
    public static PersonRepository getInstance(PersonLocalDataSource localDataSource,
                                               PersonRemoteDataSource remoteDataSource) {
        if (instance == null) {
            instance = new PersonRepository(localDataSource, remoteDataSource);
        }
        return instance;
    }

    /**
     * Drops only the static reference. Code that already holds the old repository keeps using it,
     * and the next getInstance call constructs a new one.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Adds each person in list to the inherited cache under String.valueOf of its token, so a
     * person whose token matches an earlier entry replaces it.
     */
    @Override
    protected void saveCache(List<Person> list) {
        for (Person person : list) {
            mCacheDatas.put(String.valueOf(person.getTokenString()), person);
        }
    }

    /**
     * Single-item form of saveCache with the same token key rule.
     */
    @Override
    protected void putCache(Person person) {
        mCacheDatas.put(String.valueOf(person.getTokenString()), person);
    }

    /**
     * Network-only resource: shouldFetch is always true and saveCallResult keeps nothing, so the
     * logged-in Person reaches the caller only through the returned LiveData, unchanged by
     * toResultType. This method does not cache the person.
     */
    public LiveData<Resource<Person>> login2(String loginName, String loginPW, int loginWay, String openID, String version) {
        return new NetworkBoundResource<Person, Person>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Person>> createCall() {
                return mPersonRemoteDataSource.login(loginName, loginPW, loginWay, openID, version);
            }

            @Override
            protected Flowable<Person> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Person person) {
            }

            @Override
            protected boolean shouldFetch(@Nullable Person data) {
                return true;
            }

            @Override
            protected Person toResultType(Person response) {
                return response;
            }
        }.asLiveData();
    }

    /**
     * Same network-only pattern as login2, but for the device-aware login call; device id, type,
     * system version and app version are passed straight through.
     */
    public LiveData<Resource<Person>> loginApp2(String loginName, String loginPW, String deviceId, String deviceType, String systemVersion, String etVersion) {
        return new NetworkBoundResource<Person, Person>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Person>> createCall() {
                return mPersonRemoteDataSource.loginApp(loginName, loginPW, deviceId, deviceType, systemVersion, etVersion);
            }

            @Override
            protected Flowable<Person> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Person person) {
            }

            @Override
            protected boolean shouldFetch(@Nullable Person data) {
                return true;
            }

            @Override
            protected Person toResultType(Person response) {
                return response;
            }
        }.asLiveData();
    }

    /**
     * Plain pass-through of the remote login stream, without the LiveData wrapper or any caching.
     */
    @Override
    public Flowable<DataBean<Person>> login(String loginName, String loginPW, int loginWay, String openID, String version) {
        return mPersonRemoteDataSource.login(loginName, loginPW, loginWay, openID, version);
    }

    /**
     * Fetches the activity description for url through the remote source; the result is neither
     * stored nor rate-limited.
     */
    public LiveData<Resource<ActivityBean>> getActivityBean2(String url) {
        return new NetworkBoundResource<ActivityBean, ActivityBean>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<ActivityBean>> createCall() {
                return mPersonRemoteDataSource.getActivityBean(url);
            }

            @Override
            protected Flowable<ActivityBean> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull ActivityBean result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable ActivityBean data) {
                return true;
            }

            @Override
            protected ActivityBean toResultType(ActivityBean response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<String>> registerSign(String loginName) {
        return mPersonRemoteDataSource.registerSign(loginName);
    }

    /**
     * LiveData form of registerSign with the same settings: always fetch, store nothing.
     */
    public LiveData<Resource<String>> registerSign2(String loginName) {
        return new NetworkBoundResource<String, String>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<String>> createCall() {
                return mPersonRemoteDataSource.registerSign(loginName);
            }

            @Override
            protected Flowable<String> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull String result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable String data) {
                return true;
            }

            @Override
            protected String toResultType(String response) {
                return response;
            }
        }.asLiveData();
    }

    /**
     * Registers remotely, then, in the map step, puts the new person in the memory cache and
     * replaces the whole local person table with it before passing it on. Because these side
     * effects sit inside map, they run only when the remote call emits, and on the thread that
     * emits.
     */
    @Override
    public Observable<Person> register(String loginName, int doAction, String loginPW, String nickName, String phone, String checkCode) {
        return mPersonRemoteDataSource.register(loginName, doAction, loginPW, nickName, phone, checkCode)
                .map(new Func1<Person, Person>() {
                    @Override
                    public Person call(Person person) {
                        // The cache is written first and the local store second; a subscriber
                        // receives the person only after both writes.
                        cacheData(person);
                        refreshLocalData(person);
                        return person;
                    }
                });
    }

    @Override
    public Observable<String> checkPhoneValidateCode(String phone, String checkCode) {
        return mPersonRemoteDataSource.checkPhoneValidateCode(phone, checkCode);

    }

    @Override
    public Observable<String> getVerificationCode(String phone, int inputType) {
        return mPersonRemoteDataSource.getVerificationCode(phone, inputType);
    }

    /**
     * Marks a message through the remote call and reports the Boolean result; it always fetches
     * and stores nothing.
     */
    public LiveData<Resource<Boolean>> updatePersonMessgaeType2(String tokenString, String messageId) {
        return new NetworkBoundResource<Boolean, Boolean>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Boolean>> createCall() {
                return mPersonRemoteDataSource.updatePersonMessgaeType(tokenString, messageId);
            }

            @Override
            protected Flowable<Boolean> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Boolean result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @Override
            protected Boolean toResultType(Boolean response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<Boolean>> updatePersonMessgaeType(String tokenString, String messageId) {
        return mPersonRemoteDataSource.updatePersonMessgaeType(tokenString, messageId);
    }

    @Override
    public Observable<Boolean> updateIsCancelById(String tokenString, String messageId) {
        return mPersonRemoteDataSource.updateIsCancelById(tokenString, messageId);
    }

    /**
     * Unread-message count for personId. It is fetched on each call, since shouldFetch returns
     * true and nothing is kept locally.
     */
    public LiveData<Resource<Integer>> searchCountUnreadByPersonId2(String tokenString, Long personId) {
        return new NetworkBoundResource<Integer, Integer>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Integer>> createCall() {
                return mPersonRemoteDataSource.searchCountUnreadByPersonId(tokenString, personId);
            }

            @Override
            protected Flowable<Integer> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Integer result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable Integer data) {
                return true;
            }

            @Override
            protected Integer toResultType(Integer response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<Integer>> searchCountUnreadByPersonId(String tokenString, Long personId) {
        return mPersonRemoteDataSource.searchCountUnreadByPersonId(tokenString, personId);
    }

    @Override
    public Observable<Boolean> addPersonFeedback(String token, int feedbackType, Long personid, String feedbackInfo, String sphone) {
        // Observable path that calls the remote addPersonFeedback, separate from the Flowable
        // addPersonFeedback2 that addPersonFeedback3 uses.
        return mPersonRemoteDataSource.addPersonFeedback(token, feedbackType, personid, feedbackInfo, sphone);
    }

    /**
     * Builds its call from the remote source's addPersonFeedback2, not from this class's
     * addPersonFeedback2 or from the Observable-based addPersonFeedback.
     */
    public LiveData<Resource<Boolean>> addPersonFeedback3(String token, int feedbackType, Long personId, String feedbackInfo, String sphone) {
        return new NetworkBoundResource<Boolean, Boolean>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Boolean>> createCall() {
                return mPersonRemoteDataSource.addPersonFeedback2(token, feedbackType, personId, feedbackInfo, sphone);
            }

            @Override
            protected Flowable<Boolean> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Boolean result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @Override
            protected Boolean toResultType(Boolean response) {
                return response;
            }
        }.asLiveData();
    }

    /**
     * One page of personal messages, stored locally by person and page. The limiter key is the
     * token plus "_msg": "abc" becomes "abc_msg". This keeps the message limit apart from person
     * info ("abc") and buttons ("abcbutton") on the shared RateLimiter.
     */
    public LiveData<Resource<List<MessageBean>>> showPersonMessage2(String tokenString, Long personId, int currentPage) {

        String token = tokenString + "_msg";

        return new NetworkBoundResource<List<MessageBean>, List<MessageBean>>(mAppExecutors, true) {
            @NonNull
            @Override
            protected Flowable<DataBean<List<MessageBean>>> createCall() {
                // Goes through this class's showPersonMessage rather than the remote source
                // directly, so the wrapper's data is an empty list instead of null when the server
                // sends none.
                return showPersonMessage(tokenString, personId, currentPage);
            }

            @Override
            protected Flowable<List<MessageBean>> loadFromDb() {
                // Reads the stored page using the person id as a string and the same currentPage
                // that the fetch uses.
                return messageBeanLocalDataSource.getMessageBeanList(String.valueOf(personId), currentPage);
            }

            @Override
            protected void saveCallResult(@NonNull List<MessageBean> messageBeans) {
                // Saves each message one at a time. Nothing is deleted before saving.
                for (MessageBean bean : messageBeans) {
                    messageBeanLocalDataSource.save(bean);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<MessageBean> data) {
                // A missing or empty local page always triggers a fetch. Because ||
                // short-circuits, the limiter is consulted only when local messages exist, and
                // then it alone decides for the "_msg" key.
                return data == null || data.size() == 0 || personRateLimit.shouldFetch(token);
            }

            @Override
            protected void onFetchFailed() {
                // Resets the "_msg" key after a failure, so a failed fetch is not counted against
                // the limiter on the next request.
                personRateLimit.reset(token);
            }

            @Override
            protected List<MessageBean> toResultType(List<MessageBean> response) {
                return response;
            }
        }.asLiveData();
    }

    /**
     * Remote message page in which a null data field is replaced by a new empty list. The same
     * DataBean is changed and returned, so callers can loop over bean.data without a null check.
     */
    @Override
    public Flowable<DataBean<List<MessageBean>>> showPersonMessage(String tokenString, Long personId, int currentPage) {
        return mPersonRemoteDataSource.showPersonMessage(tokenString, personId, currentPage)
                .map(new Function<DataBean<List<MessageBean>>, DataBean<List<MessageBean>>>() {
                    @Override
                    public DataBean<List<MessageBean>> apply(DataBean<List<MessageBean>> bean) throws Exception {
                        if (bean.data == null) {
                            bean.data = new ArrayList<>();
                        }
                        return bean;
                    }
                });
    }

    /**
     * The same null-to-empty guard for the RxJava 1 group-message stream: a null list becomes a
     * new empty ArrayList, and any other list passes through unchanged.
     */
    @Override
    public Observable<List<GMessageBean>> getMessages(String tokenString, Long personId) {
        return mPersonRemoteDataSource.getMessages(tokenString, personId)
                .map(new Func1<List<GMessageBean>, List<GMessageBean>>() {
                    @Override
                    public List<GMessageBean> call(List<GMessageBean> gMessageBeans) {
                        if (gMessageBeans == null) {
                            return new ArrayList<GMessageBean>();
                        }
                        return gMessageBeans;
                    }
                });
    }

    /**
     * Person profile backed by the local person store and by the shared limiter under the raw
     * token.
     */
    public LiveData<Resource<Person>> getPersonInfo2(Long personId, String tokenString) {
        return new NetworkBoundResource<Person, Person>(mAppExecutors, true) {
            @NonNull
            @Override
            protected Flowable<DataBean<Person>> createCall() {
                return mPersonRemoteDataSource.getPersonInfo(personId, tokenString);
            }

            @Override
            protected Flowable<Person> loadFromDb() {
                return mPersonLocalDataSource.getPersonInfo2(personId);
            }

            @Override
            protected void saveCallResult(@NonNull Person person) {
                // Uses the inherited save instead of refreshLocalData, so this path does not run
                // deleteAll on the local person store.
                save(person);
            }

            @Override
            protected boolean shouldFetch(@Nullable Person data) {
                // Forces a fetch when nothing is stored or the stored person has id 0; otherwise
                // the limiter decides for tokenString.
                return data == null || data.getPersonid() == 0 || personRateLimit.shouldFetch(tokenString);
            }

            @Override
            protected void onFetchFailed() {
                // Resets the raw-token key after a failure so the next getPersonInfo2 call is not
                // held back.
                personRateLimit.reset(tokenString);
            }

            @Override
            protected Person toResultType(Person response) {
                return response;
            }
        }.asLiveData();
    }

    /**
     * Three-level lookup: the inherited in-memory cache by id, then the local store, then the
     * remote source. A cache hit calls back directly and returns. A local hit is only added to the
     * cache. A remote hit is cached and also replaces the local table. Only a remote error reaches
     * callback.onError.
     */
    @Override
    public void getData(Long personId, final DataSource.GetDataCallback callback) {
        final Person person = getDataWithId(personId);
        if (person != null) {
            callback.onDataLoaded(person);
            return;
        } else {
            mPersonLocalDataSource.getData(personId, new DataSource.GetDataCallback<Person>() {
                @Override
                public void onDataLoaded(Person person) {
                    cacheData(person);
                    callback.onDataLoaded(person);
                }

                @Override
                public void onError(String msg) {
                    // A local failure is treated as a miss, not an error: its message is dropped
                    // and the remote source is asked instead.
                    mPersonRemoteDataSource.getData(personId, new DataSource.GetDataCallback<Person>() {
                        @Override
                        public void onDataLoaded(Person person) {
                            cacheData(person);
                            // refreshLocalData wipes the local person table before saving, so
                            // after a remote hit that table holds only this person.
                            refreshLocalData(person);
                            callback.onDataLoaded(person);
                        }

                        @Override
                        public void onError(String msg) {
                            callback.onError(msg);
                        }
                    });
                }
            });
        }
    }

    @Override
    public Flowable<DataBean<String>> updatePw(String tokenString, String newPWD) {
        // Pass-through; no cached or local person data is touched by a password change.
        return mPersonRemoteDataSource.updatePw(tokenString, newPWD);
    }

    /**
     * Updates the QQ account remotely and, once the remote result arrives, copies it into the
     * local person row. userId must be a decimal number: otherwise Long.parseLong throws
     * NumberFormatException, which RxJava's map turns into onError even though the remote call
     * already succeeded.
     */
    @Override
    public Observable<String> updateQQ(String token, String userId, String account) {
        return mPersonRemoteDataSource.updateQQ(token, userId, account).map(new Func1<String, String>() {
            @Override
            public String call(String res) {
                mPersonLocalDataSource.updateQQ(Long.parseLong(userId), account);
                return res;
            }
        });
    }

    /**
     * LiveData form of updateQQ built on the remote updateQQ2. loadFromDb emits one fixed string
     * only to feed the resource; shouldFetch ignores it and returns true.
     */
    public LiveData<Resource<String>> updateQQ3(String token, String userId, String account) {
        return new NetworkBoundResource<String, String>(mAppExecutors, true) {
            @NonNull
            @Override
            protected Flowable<DataBean<String>> createCall() {
                return mPersonRemoteDataSource.updateQQ2(token, userId, account);
            }

            @Override
            protected Flowable<String> loadFromDb() {
                return Flowable.just("");
            }

            @Override
            protected void saveCallResult(@NonNull String result) {
                // Long.valueOf puts the same numeric requirement on userId as updateQQ does; the
                // local row is written only in this save step.
                mPersonLocalDataSource.updateQQ(Long.valueOf(userId), account);
            }

            @Override
            protected boolean shouldFetch(@Nullable String data) {
                return true;
            }

            @Override
            protected String toResultType(String response) {
                return response;
            }
        }.asLiveData();
    }


    @Override
    public Observable<String> updateReferee(String token, String userId, String account) {
        // Unlike updateQQ, no local person field is updated after the referee change.
        return mPersonRemoteDataSource.updateReferee(token, userId, account);
    }

    @Override
    public void updateNikeName(String token, String nickName, DataSource.ResponseCallback callback) {
        // Forwards success and failure from the remote callback unchanged; neither the cached nor
        // the local person gets the new nickname.
        mPersonRemoteDataSource.updateNikeName(token, nickName, new DataSource.ResponseCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }

    @Override
    public Flowable<DataBean<String>> updatePWByPhone(String phoneNo, String newPW) {
        // Password reset keyed by phone number rather than a token; nothing local changes.
        return mPersonRemoteDataSource.updatePWByPhone(phoneNo, newPW);
    }

    @Override
    public Observable<String> setStuEvaluate(String token, String userId, String textInfo, int score) {
        return mPersonRemoteDataSource.setStuEvaluate(token, userId, textInfo, score);
    }

    @Override
    public void setStuComplain(String token, String personId, int typeId, String desc, String contactPhone, String teacherId, String questionTypeId, String voicePath, JsonDataCallback callback) {
        // Relays the remote JSON result or error message to callback unchanged, with every
        // argument passed through as given.
        mPersonRemoteDataSource.setStuComplain(token, personId, typeId, desc, contactPhone, teacherId, questionTypeId, voicePath, new JsonDataCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void uploadFile(Context context, String loginName, File voiceFile, JsonDataCallback callback) {
        // Calls the inherited refreshDatas before starting the upload, then relays the remote
        // result or error to callback.
        refreshDatas();
        mPersonRemoteDataSource.uploadFile(context, loginName, voiceFile, new JsonDataCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Binds this device to the account through the remote call each time; none of the device
     * fields are stored locally.
     */
    public LiveData<Resource<String>> appBindding2(String deviceId, String loginName, String systemVersion, String deviceType,
                                                   String deviceBrand, int personId, String systemtype, String eTVersion) {
        return new NetworkBoundResource<String, String>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<String>> createCall() {
                return mPersonRemoteDataSource.appBindding(deviceId, loginName, systemVersion, deviceType, deviceBrand,
                        personId, systemtype, eTVersion);
            }

            @Override
            protected Flowable<String> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull String result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable String data) {
                return true;
            }

            @Override
            protected String toResultType(String response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<String>> appBindding(String deviceId, String loginName, String systemVersion, String deviceType,
                                                  String deviceBrand, int personId, String systemtype, String eTVersion) {
        return mPersonRemoteDataSource.appBindding(deviceId, loginName, systemVersion, deviceType, deviceBrand,
                personId, systemtype, eTVersion);

    }

    /**
     * Remote delete for appId and personId; it always fetches, and the String result passes
     * through unchanged.
     */
    public LiveData<Resource<String>> deleteInfoByAppIdAndPersonId2(String token, long personId, String appId) {
        return new NetworkBoundResource<String, String>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<String>> createCall() {
                return mPersonRemoteDataSource.deleteInfoByAppIdAndPersonId(token, personId, appId);
            }

            @Override
            protected Flowable<String> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull String result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable String data) {
                return true;
            }

            @Override
            protected String toResultType(String response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<String>> deleteInfoByAppIdAndPersonId(String token, long personId, String appId) {
        return mPersonRemoteDataSource.deleteInfoByAppIdAndPersonId(token, personId, appId);

    }

    /**
     * Asks the server for the Online state of personId on deviceId each time. Nothing is cached,
     * so repeated checks reflect the server's latest answer.
     */
    public LiveData<Resource<Online>> checkLatestLogin2(String deviceId, int personId) {
        return new NetworkBoundResource<Online, Online>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Online>> createCall() {
                return mPersonRemoteDataSource.checkLatestLogin(deviceId, personId);
            }

            @Override
            protected Flowable<Online> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Online result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable Online data) {
                return true;
            }

            @Override
            protected Online toResultType(Online response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<Online>> checkLatestLogin(String deviceId, int personId) {
        return mPersonRemoteDataSource.checkLatestLogin(deviceId, personId);

    }

    @Override
    public Observable<Person> oldThirdPartyInsert(String loginName, String loginPW, int loginWay, String openID) {
        // Unlike register, this pass-through neither caches the returned person nor touches the
        // local store.
        return mPersonRemoteDataSource.oldThirdPartyInsert(loginName, loginPW, loginWay, openID);
    }

    @Override
    public void loginRecord(String loginName, String eTVersion) {
        // Returns nothing, so the caller cannot see whether the remote login record succeeded.
        mPersonRemoteDataSource.loginRecord(loginName, eTVersion);
    }

    public LiveData<Resource<Object>> logout2(String tokenString) {
        return new NetworkBoundResource<Object, Object>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Object>> createCall() {
                return mPersonRemoteDataSource.logout(tokenString);
            }

            @Override
            protected Flowable<Object> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Object result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable Object data) {
                return false;
            }

            @Override
            protected Object toResultType(Object response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<Object>> logout(String tokenString) {
        return mPersonRemoteDataSource.logout(tokenString);
    }

    /**
     * Before the GradeCategory is passed on, every category name that contains a hyphen is
     * shortened to the part after the first hyphen.
     */
    @Override
    public Observable<GradeCategory> showTextbooksByGrade(String loginName, String grade) {
        return mPersonRemoteDataSource.showTextbooksByGrade(loginName, grade).map(new Func1<GradeCategory, GradeCategory>() {
            @Override
            public GradeCategory call(GradeCategory gradeCategory) {
                List<Category> categorys = gradeCategory.getGradeTextbooksList();
                for (int i = 0; i < categorys.size(); i++) {
                    Category category = categorys.get(i);
                    String categoryName = category.getCategoryName();
                    if (!TextUtils.isEmpty(categoryName)) {
                        if (categoryName.contains("-")) {
                            // Worked through split("-"): "Grade3-Math" gives "Math", "A-B-C" gives
                            // "B", and "Math-" stays "Math-", because split drops the trailing
                            // empty piece and leaves only one element.
                            String[] names = categoryName.split("-");
                            if (names != null && names.length >= 2) {
                                categoryName = names[1];
                            }
                        }
                    }
                    // Runs for every category; names that are empty, null or without a hyphen are
                    // written back unchanged.
                    category.setCategoryName(categoryName);
                }
                // Sets back the same list instance that was edited in place above.
                gradeCategory.setGradeTextbooksList(categorys);
                return gradeCategory;
            }
        });
    }

    @Override
    public Observable<GradeTextBook> showTextbooks(String loginName, String grade, int id) {
        return mPersonRemoteDataSource.showTextbooks(loginName, grade, id);
    }

    @Override
    public Observable<Object> saveDemoTextbooks(String loginName, String token, String id, int textbookIds) {
        return mPersonRemoteDataSource.saveDemoTextbooks(loginName, token, id, textbookIds);
    }

    /**
     * Teacher profile by login name, fetched on each call and not stored.
     */
    public LiveData<Resource<TeacherInfo>> showTeacherInfo2(String loginName) {
        return new NetworkBoundResource<TeacherInfo, TeacherInfo>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<TeacherInfo>> createCall() {
                return mPersonRemoteDataSource.showTeacherInfo(loginName);
            }

            @Override
            protected Flowable<TeacherInfo> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull TeacherInfo teacherInfo) {

            }

            @Override
            protected boolean shouldFetch(@Nullable TeacherInfo data) {
                return true;
            }

            @Override
            protected TeacherInfo toResultType(TeacherInfo response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<TeacherInfo>> showTeacherInfo(String loginName) {
        return mPersonRemoteDataSource.showTeacherInfo(loginName);
    }

    /**
     * One page of evaluations selected by pageNo. Nothing is stored or rate-limited, so returning
     * to a page requests it from the server again.
     */
    public LiveData<Resource<List<Evaluate>>> showEvaluation2(String loginName, int pageNo) {
        return new NetworkBoundResource<List<Evaluate>, List<Evaluate>>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<List<Evaluate>>> createCall() {
                return mPersonRemoteDataSource.showEvaluation(loginName, pageNo);
            }

            @Override
            protected Flowable<List<Evaluate>> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull List<Evaluate> result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable List<Evaluate> data) {
                return true;
            }

            @Override
            protected List<Evaluate> toResultType(List<Evaluate> response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<List<Evaluate>>> showEvaluation(String loginName, int pageNo) {
        return mPersonRemoteDataSource.showEvaluation(loginName, pageNo);
    }

    @Override
    public Observable<Boolean> deleteTeacher(String loginName, String phone, int teacherId) {
        return mPersonRemoteDataSource.deleteTeacher(loginName, phone, teacherId);
    }

    @Override
    public void updateUserIntention(String token, Long personId, int intention) {
        // Returns nothing and takes no callback, so the caller cannot observe the outcome of the
        // update.
        mPersonRemoteDataSource.updateUserIntention(token, personId, intention);
    }

    /**
     * Records a login time remotely; the Object result passes through unchanged.
     */
    public LiveData<Resource<Object>> insertETLoginTime2(Long personId, String loginType, String loginName) {
        return new NetworkBoundResource<Object, Object>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Object>> createCall() {
                return mPersonRemoteDataSource.insertETLoginTime(personId, loginType, loginName);
            }

            @Override
            protected Flowable<Object> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Object result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable Object data) {
                return true;
            }

            @Override
            protected Object toResultType(Object response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<Object>> insertETLoginTime(Long personId, String loginType, String loginName) {
        return mPersonRemoteDataSource.insertETLoginTime(personId, loginType, loginName);
    }

    @Override
    public Observable<Object> insertHeadUrl(String token, Long personId, String headUrl) {
        // Only the remote record changes; this method does not give the local person row or the
        // memory cache the new head URL.
        return mPersonRemoteDataSource.insertHeadUrl(token, personId, headUrl);
    }

    /**
     * Updates the remark remotely only; the local person row and the memory cache are not updated
     * here.
     */
    public LiveData<Resource<Object>> updatePersonRemark2(String tokenString, Long personId, String personRemark) {
        return new NetworkBoundResource<Object, Object>(mAppExecutors, false) {
            @NonNull
            @Override
            protected Flowable<DataBean<Object>> createCall() {
                return mPersonRemoteDataSource.updatePersonRemark(tokenString, personId, personRemark);
            }

            @Override
            protected Flowable<Object> loadFromDb() {
                return null;
            }

            @Override
            protected void saveCallResult(@NonNull Object result) {

            }

            @Override
            protected boolean shouldFetch(@Nullable Object data) {
                return true;
            }

            @Override
            protected Object toResultType(Object response) {
                return response;
            }
        }.asLiveData();
    }

    @Override
    public Flowable<DataBean<Object>> updatePersonRemark(String tokenString, Long personId, String personRemark) {
        return mPersonRemoteDataSource.updatePersonRemark(tokenString, personId, personRemark);
    }

    /**
     * Home buttons backed by the local button store and limited under the token plus "button":
     * "abc" becomes "abcbutton". loadFromDb seeds defaults when the store is empty, so it does not
     * hand back an empty store on first use.
     */
    public LiveData<Resource<List<MainButton>>> loadMainButton2(String tokenString) {

        String token = tokenString + "button";

        return new NetworkBoundResource<List<MainButton>, List<MainButton>>(mAppExecutors, true) {
            @NonNull
            @Override
            protected Flowable<DataBean<List<MainButton>>> createCall() {
                return mPersonRemoteDataSource.loadMainButton(tokenString);
            }

            @Override
            protected Flowable<List<MainButton>> loadFromDb() {
                // getMainButtonList2 returns a plain list that is used here only to test for
                // emptiness; the Flowable that is returned comes from getMainButtonList3, after
                // any seeding.
                List<MainButton> tempList = mainButtonLocalDataSource.getMainButtonList2();
                if (tempList == null || tempList.size() == 0) {
                    // 本地无数据时写入四个默认按钮
                    for (int i = 0; i < 4; i++) {
                        // Seeded buttons get ids and button ids 1 to 4 in loop order, no icon or
                        // link URL, and a fixed name for each position.
                        MainButton button = new MainButton();
                        button.setButtonId(i + 1);
                        button.setIconUrl("");
                        button.setId((long) (i + 1));
                        button.setLinkUrl("");

                        if (i == 0) {
                            button.setName("首页");
                        } else if (i == 1) {
                            button.setName("好友");
                        } else if (i == 2) {
                            button.setName("商城");
                        } else if (i == 3) {
                            button.setName("我的");
                        }
                        mainButtonLocalDataSource.save(button);
                    }
                }
                // Read after seeding, so the defaults just saved are part of what the resource
                // receives.
                return mainButtonLocalDataSource.getMainButtonList3();
            }

            @Override
            protected void saveCallResult(@NonNull List<MainButton> buttonList) {
                // Deletes before saving so the server list fully replaces the local one, defaults
                // included. If the server sends an empty list, the table ends up empty and the
                // next loadFromDb seeds the four defaults again.
                mainButtonLocalDataSource.deleteAll();
                for (MainButton button : buttonList) {
                    mainButtonLocalDataSource.save(button);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<MainButton> data) {
                // No stored buttons forces a fetch; otherwise the limiter decides for the "button"
                // key.
                return data == null || data.size() == 0 || personRateLimit.shouldFetch(token);
            }

            @Override
            protected void onFetchFailed() {
                // Resets the "button" key after a failure so the next load may fetch again.
                personRateLimit.reset(token);
            }

            @Override
            protected List<MainButton> toResultType(List<MainButton> response) {
                return response;
            }
        }.asLiveData();
    }

    /**
     * Remote button list with a side effect. When data is non-null, the local table is cleared and
     * refilled from it. A null data field leaves the stored buttons untouched, and the bean passes
     * through as received.
     */
    private Flowable<DataBean<List<MainButton>>> loadRemoteMainButton(String tokenString) {
        return mPersonRemoteDataSource.loadMainButton(tokenString)
                .map(new Function<DataBean<List<MainButton>>, DataBean<List<MainButton>>>() {
                    @Override
                    public DataBean<List<MainButton>> apply(DataBean<List<MainButton>> bean) throws Exception {
                        List<MainButton> buttonList = bean.data;
                        if (buttonList != null) {
                            mainButtonLocalDataSource.deleteAll();
                            for (MainButton button : buttonList) {
                                mainButtonLocalDataSource.save(button);
                            }
                        }
                        return bean;
                    }
                });
    }

    /**
     * Stream form used outside LiveData: it seeds the same four defaults when the local store is
     * empty, then returns the remote stream whose map step overwrites the store. Seeding runs on
     * the calling thread as soon as this method is called, not when the Flowable is subscribed.
     */
    @Override
    public Flowable<DataBean<List<MainButton>>> loadMainButton(String tokenString) {
        List<MainButton> tempList = mainButtonLocalDataSource.getMainButtonList2();
        if (tempList == null || tempList.size() == 0) {
            mainButtonLocalDataSource.deleteAll();
            for (int i = 0; i < 4; i++) {
                MainButton button = new MainButton();
                button.setButtonId(i + 1);
                button.setIconUrl("");
                button.setId((long) (i + 1));
                button.setLinkUrl("");

                if (i == 0) {
                    button.setName("首页");
                } else if (i == 1) {
                    button.setName("好友");
                } else if (i == 2) {
                    button.setName("商城");
                } else if (i == 3) {
                    button.setName("我的");
                }

                mainButtonLocalDataSource.save(button);
            }
        }

        return loadRemoteMainButton(tokenString);
    }

    /**
     * Reads the stored buttons directly. It returns null when no button store has been injected,
     * so callers must handle null as well as whatever the store returns for an empty table.
     */
    public List<MainButton> loadLocalMainButton() {
        if (mainButtonLocalDataSource == null) {
            return null;
        }

        return mainButtonLocalDataSource.getMainButtonList2();
    }

    /**
     * Keeps the local person store to a single row: everything is deleted, then the given person
     * is saved. register and the remote branch of getData call it.
     */
    private void refreshLocalData(Person person) {
        mPersonLocalDataSource.deleteAll();
        mPersonLocalDataSource.save(person);
    }

    /**
     * Must be called before loadMainButton2 or loadMainButton run. Because the repository is a
     * singleton, the store set last is the one every caller uses.
     */
    public void setMainButtonLocalDataSource(MainButtonLocalDataSource mainButtonLocalDataSource) {
        this.mainButtonLocalDataSource = mainButtonLocalDataSource;
    }

    /**
     * Must be called before showPersonMessage2's resource reads or saves messages. As with the
     * button store, the last store set wins.
     */
    public void setMessageBeanLocalDataSource(MessageBeanLocalDataSource messageBeanLocalDataSource) {
        this.messageBeanLocalDataSource = messageBeanLocalDataSource;
    }

    @Override
    public Flowable<DataBean<Boolean>> addPersonFeedback2(String token, int feedbackType, Long personId, String feedbackInfo, String sphone) {
        return null;
    }

    @Override
    public Flowable<DataBean<ActivityBean>> getActivityBean(String url) {
        return null;
    }

    @Override
    public Flowable<DataBean<Person>> getPersonInfo(Long personId, String tokenString) {
        return null;
    }

    @Override
    public Flowable<DataBean<Person>> loginApp(String loginName, String loginPW, String deviceId, String deviceType, String systemVersion, String etVersion) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> updateQQ2(String token, String userId, String account) {
        return null;
    }

}
