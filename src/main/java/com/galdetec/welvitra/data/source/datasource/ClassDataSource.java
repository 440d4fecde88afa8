package com.galdetec.welvitra.data.source.datasource;

import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.ClassCourseReservation;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.List;

import rx.Observable;

/**
 * 课程相关功能数据源.
 */
public interface ClassDataSource extends DataSource<ClassCourse> {
    /**
     * 老师对学生评价——添加个人标签.
     */
    Flowable<DataBean<String>> insertStudentEvaluationTag(String userId, String classId, String tag, String token, int type);

    /**
     * 学生评价    老师.
     */
    Flowable<DataBean<String>> setStuEvaluate(String userId, Long userRoleId, String personMark, int classMark);

    /** 查看生评标签.*/
    Flowable<DataBean<List<StudentComment>>> showCommentTag(String userId,int role);

    /**
     * 查询课程列表
     *
     * @param userId 用户id
     * @param role   角色，1：学生，2：老师，3：家长
     * @param page   页码
     * @param size   每一页数据大小
     */
    Flowable<DataBean<List<ClassCourse>>> getClassCourseList(String userId, int role, int page, int size);


    /**
     *已预约课程列表
     */
    Flowable<DataBean<List<ClassCourseReservation>>> getBookedCourseList(String userId);

    /**
     *取消预约
     */
    Flowable<DataBean<CancleBook>> cancelBookedCourseByLessonId(String userId, String classId, String lessonId, int type);

    /**
     *课程详情
     */
    Observable<ClassCourse> getClassInfo(String userId,String classId);
}
