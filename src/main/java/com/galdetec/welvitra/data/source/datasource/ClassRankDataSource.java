package com.galdetec.welvitra.data.source.datasource;

import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.data.bean.ClassCourseRank;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

/**
 * 课程评价相关功能数据源.
 */
public interface ClassRankDataSource extends DataSource<ClassCourseRank>{
    /**
     * 查看学生评价.
     */
    Flowable<DataBean<StudentCommentList>> showStudentComment(String userId,String personId);

    /**
     * 教师评价等级查询.
     */
    Flowable<DataBean<Object>> getClassRank(String userId,String personId);
}
