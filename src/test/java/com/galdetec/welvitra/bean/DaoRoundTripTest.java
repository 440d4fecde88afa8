package com.galdetec.welvitra.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.MainButtonDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest {

    private Database db;
    private DaoSession session;

    @Before
    public void setUp() {
        db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "welvitra-test.db")
                .getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void messageBeansAreStoredAndReadBackPerPerson() {
        MessageBeanDao dao = session.getMessageBeanDao();
        dao.insertOrReplace(new MessageBean("m1", "title", "info", 7L, 0, 3, 42,
                "2018-01-02 10:00:00", null, "2018-01-03 09:30:00", "Book 1", "1.5", 0));
        dao.insertOrReplace(new MessageBean("m2", "other", null, 8L, 1, 1, 43,
                "2018-01-02 11:00:00", null, null, null, null, 1));
        // same id: replaces the first row
        dao.insertOrReplace(new MessageBean("m1", "title 2", "info", 7L, 1, 3, 42,
                "2018-01-02 10:00:00", null, "2018-01-03 09:30:00", "Book 1", "1.5", 0));
        session.clear();

        List<MessageBean> list = dao.queryBuilder()
                .where(MessageBeanDao.Properties.PersonId.eq("7"))
                .orderDesc(MessageBeanDao.Properties.AddTime).list();
        assertEquals(1, list.size());
        MessageBean bean = list.get(0);
        assertEquals("m1", bean.getId());
        assertEquals("title 2", bean.getMessageTitle());
        assertEquals("info", bean.getMessageInfo());
        assertEquals(Long.valueOf(7L), bean.getPersonId());
        assertEquals(1, bean.getMessageType());
        assertEquals(3, bean.getType());
        assertEquals(42, bean.getLessonId());
        assertNull(bean.getUpdateTime());
        assertEquals("2018-01-03 09:30:00", bean.getReleaseTime());
        assertEquals("Book 1", bean.getTextbooks());
        assertEquals("1.5", bean.getLessonHour());
        assertEquals(0, bean.getIsCancel());
        assertEquals(2, dao.count());
    }

    @Test
    public void mainButtonWithoutIdGetsTheRowIdAsKey() {
        MainButtonDao dao = session.getMainButtonDao();
        dao.insertOrReplace(new MainButton(7L, 1, "", "", "首页"));
        MainButton button = new MainButton(null, 2, "icon", "link", "好友");

        dao.insert(button);
        session.clear();

        assertEquals(Long.valueOf(8L), button.getId());
        MainButton loaded = dao.load(8L);
        assertEquals(2, loaded.getButtonId());
        assertEquals("icon", loaded.getIconUrl());
        assertEquals("link", loaded.getLinkUrl());
        assertEquals("好友", loaded.getName());
    }
}
