/*
 * Wires a greenDAO session over one database. For each of six entity DAOs it takes that DAO's
 * entry from the supplied config map, clones it, gives the clone an identity scope of the
 * requested type, builds the DAO on that config with this session, and registers it under its
 * entity class. The getters hand out these shared DAO instances, and clear() empties every
 * identity scope.
 */
package com.galdetec.welvitra.bean;

import com.galdetec.welvitra.data.bean.ChangeTeacherInfo;
import com.galdetec.welvitra.data.bean.ChangeTeacherInfoDao;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.bean.ClassCourseDao;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.MainButtonDao;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.bean.OrderDao;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.bean.PersonDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each one holds the identity scope its DAO caches entities in,
     * which clear() empties.
     */
    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig changeTeacherInfoDaoConfig;
    private final DaoConfig classCourseDaoConfig;
    private final DaoConfig mainButtonDaoConfig;
    private final DaoConfig orderDaoConfig;
    private final DaoConfig personDaoConfig;

    /**
     * One DAO per entity, built once in the constructor and returned by the getters below, so
     * every caller of this session shares the same instances.
     */
    private final MessageBeanDao messageBeanDao;
    private final ChangeTeacherInfoDao changeTeacherInfoDao;
    private final ClassCourseDao classCourseDao;
    private final MainButtonDao mainButtonDao;
    private final OrderDao orderDao;
    private final PersonDao personDao;

    /**
     * The map must hold an entry for each of the six DAO classes: a missing one makes get return
     * null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope acts on this session's own copy and leaves the
        // map's entry as it was for other sessions built from the same map.
        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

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

        // DAOs are built only after every config is ready, since each one takes its config and
        // this session in its constructor.
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        changeTeacherInfoDao = new ChangeTeacherInfoDao(changeTeacherInfoDaoConfig, this);
        classCourseDao = new ClassCourseDao(classCourseDaoConfig, this);
        mainButtonDao = new MainButtonDao(mainButtonDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        personDao = new PersonDao(personDaoConfig, this);

        // Registration keys each DAO by its entity class, so the base session can route generic
        // calls for an entity to the right DAO.
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(ChangeTeacherInfo.class, changeTeacherInfoDao);
        registerDao(ClassCourse.class, classCourseDao);
        registerDao(MainButton.class, mainButtonDao);
        registerDao(Order.class, orderDao);
        registerDao(Person.class, personDao);
    }

    /**
     * Empties the cached entities of all six DAOs; rows in the database are not touched.
     */
    public void clear() {
        messageBeanDaoConfig.clearIdentityScope();
        changeTeacherInfoDaoConfig.clearIdentityScope();
        classCourseDaoConfig.clearIdentityScope();
        mainButtonDaoConfig.clearIdentityScope();
        orderDaoConfig.clearIdentityScope();
        personDaoConfig.clearIdentityScope();
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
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
