/*
 * Holds one DAO per entity for a single session. Each DAO gets its own clone of the master's
 * config, so identity caches are not shared between sessions. Each entity class is registered with
 * its DAO so the session's generic entity methods can dispatch to it, and clear() empties those
 * caches.
 */
package com.galdetec.welvitra.data.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig changeTeacherInfoDaoConfig;
    private final DaoConfig classCourseDaoConfig;
    private final DaoConfig mainButtonDaoConfig;
    private final DaoConfig orderDaoConfig;
    private final DaoConfig personDaoConfig;

    private final ChangeTeacherInfoDao changeTeacherInfoDao;
    private final ClassCourseDao classCourseDao;
    private final MainButtonDao mainButtonDao;
    private final OrderDao orderDao;
    private final PersonDao personDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope separate from other sessions built by the
        // same DaoMaster. initIdentityScope then sets caching by type, for example no cache for
        // IdentityScopeType.None.
        changeTeacherInfoDaoConfig = daoConfigMap.get(ChangeTeacherInfoDao.class).clone();
        changeTeacherInfoDaoConfig.initIdentityScope(type);

        classCourseDaoConfig = daoConfigMap.get(ClassCourseDao.class).clone();
        classCourseDaoConfig.initIdentityScope(type);

        mainButtonDaoConfig = daoConfigMap.get(MainButtonDao.class).clone();
        mainButtonDaoConfig.initIdentityScope(type);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(type);

        personDaoConfig = daoConfigMap.get(PersonDao.class).clone();
        personDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all five configs have their identity scopes set.
        changeTeacherInfoDao = new ChangeTeacherInfoDao(changeTeacherInfoDaoConfig, this);
        classCourseDao = new ClassCourseDao(classCourseDaoConfig, this);
        mainButtonDao = new MainButtonDao(mainButtonDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        personDao = new PersonDao(personDaoConfig, this);

        // Maps each entity class to its DAO so AbstractDaoSession methods such as insert(entity)
        // pick the right DAO.
        registerDao(ChangeTeacherInfo.class, changeTeacherInfoDao);
        registerDao(ClassCourse.class, classCourseDao);
        registerDao(MainButton.class, mainButtonDao);
        registerDao(Order.class, orderDao);
        registerDao(Person.class, personDao);
    }
    
    /**
     * Drops cached entities from every DAO's identity scope, so later loads read from the database
     * again.
     */
    public void clear() {
        changeTeacherInfoDaoConfig.clearIdentityScope();
        classCourseDaoConfig.clearIdentityScope();
        mainButtonDaoConfig.clearIdentityScope();
        orderDaoConfig.clearIdentityScope();
        personDaoConfig.clearIdentityScope();
    }

    public ChangeTeacherInfoDao getChangeTeacherInfoDao() {
        return changeTeacherInfoDao;
    }

    public ClassCourseDao getClassCourseDao() {
        return classCourseDao;
    }

    public MainButtonDao getMainButtonDao() {
        return mainButtonDao;
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public PersonDao getPersonDao() {
        return personDao;
    }

}
