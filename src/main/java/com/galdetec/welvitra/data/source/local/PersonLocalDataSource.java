/*
 * Local greenDAO-backed side of PersonDataSource, holding Person rows. A lazily created singleton
 * takes the PersonDao from the application's shared DaoSession. Reads go through load by Long key
 * (getPersonInfo, getPersonInfo2 and getData) or through a full scan (getDatas). Writes go through
 * save and through the field updaters updateQQ, updateReferee and updateTeachers, which each load
 * the row, change fields and call update. The server-facing methods of the interface return null
 * or do nothing here.
 */
package com.galdetec.welvitra.data.source.local;

import android.content.Context;

import com.galdetec.welvitra.bases.BaseApplication;
import com.galdetec.welvitra.bean.DaoSession;
import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.Online;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.bean.PersonDao;
import com.galdetec.welvitra.data.model.JsonDataCallback;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.PersonDataSource;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PersonLocalDataSource implements PersonDataSource {
    /**
     * The single shared instance; destroyInstance sets it back to null so the next getInstance
     * rebuilds it.
     */
    private static PersonLocalDataSource instance;
    private DaoSession mDaoSession;
    private PersonDao mPersonDao;

    /**
     * The context must be the BaseApplication itself, because any other Context fails the cast.
     */
    private PersonLocalDataSource(Context context) {
        mDaoSession = ((BaseApplication) context).getDaoSession();
        mPersonDao = mDaoSession.getPersonDao();
    }

    /**
     * Only the first caller's context is used until destroyInstance runs.
     */
    public static PersonLocalDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new PersonLocalDataSource(context);
        }
        return instance;
    }

    /**
     * After this runs, the next getInstance builds a fresh object and fetches the PersonDao again
     * from the session.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Replaces the stored person with the same key, or inserts a new row. This is the only way to
     * create a row, because the update methods below only change rows that already exist.
     */
    @Override
    public void save(Person person) {
        mPersonDao.insertOrReplace(person);
    }

    /**
     * Scans every Person row. An empty table is reported as onError with an empty string instead
     * of as an empty list.
     */
    @Override
    public void getDatas(DataSource.LoadDatasCallback callback) {
        List<Person> persons = mPersonDao.queryBuilder().build().list();
        if (persons.isEmpty()) {
            callback.onError("");
        } else {
            callback.onDatasLoaded(persons);
        }
    }

    /**
     * Builds a reply shaped like a server response. data holds whatever load found, and status is
     * set to 1 whether or not a row exists, so data may be null. The lookup happens at call time;
     * subscribeOn(io) only affects emission.
     */
    @Override
    public Flowable<DataBean<Person>> getPersonInfo(Long personId, String token) {
        Person person = mPersonDao.load(personId);
        DataBean<Person> dataBean = new DataBean<>();
        dataBean.data = person;
        dataBean.status = 1;
        return Flowable.just(dataBean).subscribeOn(Schedulers.io());
    }

    /**
     * A missing id yields a new, empty Person instead of null, so callers should check its fields
     * rather than test for null. Both branches load the row before subscription.
     */
    public Flowable<Person> getPersonInfo2(Long personId) {
        Person person = mPersonDao.load(personId);
        if (person != null) {
            return Flowable.just(person).subscribeOn(Schedulers.io());
        } else {
            return Flowable.just(new Person()).subscribeOn(Schedulers.io());
        }
    }

    @Override
    public Observable<Person> oldThirdPartyInsert(String openId, String from, int businessType, String token) {
        return null;
    }

    @Override
    public void uploadFile(Context context, String url, File file, JsonDataCallback jsonDataCallback) {

    }

    @Override
    public Flowable<DataBean<List<MessageBean>>> showPersonMessage(String token, Long personId, int page) {
        return null;
    }

    @Override
    public Observable<List<GMessageBean>> getMessages(String personId, Long messageId) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> updatePw(String personId, String newPassword) {
        return null;
    }

    @Override
    public Observable<String> updateQQ(String personId, String qq, String token) {
        return null;
    }

    /**
     * Changes only the stored QQ field. An unknown id is ignored, so no row is created. The
     * Observable overload with the same name takes String ids and does not touch the table.
     */
    public void updateQQ(long personId, String qq){
        Person person = mPersonDao.load(personId);
        if(person != null){
            person.setQq(qq);
            mPersonDao.update(person);
        }
    }


    @Override
    public Flowable<DataBean<String>> updateQQ2(String token, String personId, String qq) {
        return null;
    }


    @Override
    public Flowable<DataBean<Object>> logout(String token) {
        return null;
    }
    @Override
    public void updateNikeName(String result, String nick, DataSource.ResponseCallback responseCallback) {

    }

    @Override
    public Flowable<DataBean<Boolean>> addPersonFeedback2(String opinion, int personId, Long welvitra, String vipTypeId, String feedback) {
        return null;
    }

    @Override
    public Observable<Boolean> addPersonFeedback(String result, int type, Long welvitraId, String tutorId, String vipTypeId) {
        return null;
    }

    @Override
    public Observable<Object> insertHeadUrl(String token, Long personId, String headUrl) {
        return null;
    }

    @Override
    public Flowable<DataBean<Integer>> searchCountUnreadByPersonId(String token, Long personId) {
        return null;
    }

    @Override
    public Flowable<DataBean<Boolean>> updatePersonMessgaeType(String ids, String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> updatePWByPhone(String newPassword, String phone) {
        return null;
    }

    @Override
    public Observable<String> checkPhoneValidateCode(String personId, String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> appBindding(String openId, String from, String personId, String unionId, String from2, int businessType, String appId, String secretKey) {
        return null;
    }

    @Override
    public Flowable<DataBean<Person>> login(String name, String md5, int subPermissions, String token, String captcha) {
        return null;
    }

    @Override
    public Flowable<DataBean<Person>> loginApp(String toKen, String personId, String openId, String unionId, String from, String appId) {
        return null;
    }

    @Override
    public Observable<Person> register(String phone, int type, String nickName, String password, String captcha, String token) {
        return null;
    }

    @Override
    public Observable<Boolean> updateIsCancelById(String result, String userId) {
        return null;
    }

    @Override
    public Flowable<DataBean<Online>> checkLatestLogin(String token, int teacherFlag) {
        return null;
    }

    @Override
    public void setStuComplain(String personId, String token, int lessonTag, String lessonRank, String lessonTime, String subjectId, String lessonId, String content, JsonDataCallback jsonDataCallback) {

    }

    @Override
    public Observable<String> setStuEvaluate(String name, String teacherId, String lessonId, int stars) {
        return null;
    }

    @Override
    public Observable<String> getVerificationCode(String phone, int type) {
        return null;
    }

    /**
     * Same load, modify and update pattern as updateQQ, writing the referee into the Reference
     * field. Nothing happens when no row has this id.
     */
    public void updateReferee(long personId, String referee){
        Person person = mPersonDao.load(personId);
        if (person != null) {
            person.setReference(referee);
            mPersonDao.update(person);
        }
    }

    /**
     * Copies the first three names, in order, into the three teacher-name fields. When the row
     * exists, the list must hold at least three entries, or get throws IndexOutOfBoundsException
     * before update runs, leaving the stored row unchanged. Entries after the third are ignored.
     */
    public void updateTeachers(long personId, ArrayList<String> teachers){
        Person person = mPersonDao.load(personId);
        if (person != null) {
            person.setTeacher1Name(teachers.get(0));
            person.setTeacher2Name(teachers.get(1));
            person.setTeacher3Name(teachers.get(2));
            mPersonDao.update(person);
        }
    }

    @Override
    public Observable<String> updateReferee(String referee, String tutorId, String personId) {
        return null;
    }

    /**
     * Looks up by primary key. A found person goes to onDataLoaded, and a missing row goes to
     * onError with an empty message.
     */
    @Override
    public void getData(Long personId, DataSource.GetDataCallback callback) {
        Person person = mPersonDao.load(personId);
        if (person != null) {
            callback.onDataLoaded(person);
        } else {
            callback.onError("");
        }
    }

    @Override
    public void getData(String classCourseId, DataSource.GetDataCallback callback) {

    }

    @Override
    public void refreshDatas() {

    }

    @Override
    public void delete(String personId) {

    }

    /**
     * Removes one row by primary key; an unknown id changes nothing.
     */
    @Override
    public void delete(Long personId) {
        mPersonDao.deleteByKey(personId);
    }

    /**
     * Clears every stored person row, not only the one for the current id.
     */
    @Override
    public void deleteAll() {
        mPersonDao.deleteAll();
    }

    @Override
    public Flowable<DataBean<List<Evaluate>>> showEvaluation(String token, int isComment) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteTeacher(String subjectId, String teacherList, int isCancel) {
        return null;
    }

    @Override
    public Flowable<DataBean<TeacherInfo>> showTeacherInfo(String teacherId) {
        return null;
    }

    @Override
    public Observable<GradeTextBook> showTextbooks(String token, String subjectName, int subjectId) {
        return null;
    }

    @Override
    public Observable<GradeCategory> showTextbooksByGrade(String token, String subjectName) {
        return null;
    }

    @Override
    public Observable<Object> saveDemoTextbooks(String grade, String token, String subjectId, int textBookId) {
        return null;
    }

    @Override
    public Flowable<DataBean<ActivityBean>> getActivityBean(String token) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> deleteInfoByAppIdAndPersonId(String token, long personId, String appId) {
        return null;
    }

    @Override
    public Flowable<DataBean<String>> registerSign(String personId) {
        return null;
    }

    @Override
    public Flowable<DataBean<Object>> insertETLoginTime(Long token, String time, String personId) {
        return null;
    }

    @Override
    public void updateUserIntention(String token, Long userId, int subButtonId) {

    }

    @Override
    public Flowable<DataBean<Object>> updatePersonRemark(String token, Long userId, String content) {
        return null;
    }

    @Override
    public Flowable<DataBean<List<MainButton>>> loadMainButton(String personId) {
        return null;
    }

    @Override
    public void loginRecord(String person_id, String version) {
    }
}
