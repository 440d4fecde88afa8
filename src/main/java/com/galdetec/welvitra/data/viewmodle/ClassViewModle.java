/*
 * Gives screens class course lists, booked lessons, booking cancellation, student evaluations and
 * comment tags. Each call passes its arguments straight to the matching method of a
 * ClassRepository with the suffix 2, and hands back the resulting LiveData of Resource. The
 * repository is fetched from Injection in the constructor and held for the view model's lifetime.
 * Nothing is cached here, so each call yields whatever LiveData the repository produces.
 */
package com.galdetec.welvitra.data.viewmodle;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.bean.CancleBook;
import com.galdetec.welvitra.bean.StudentComment;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.repository.ClassRepository;

import java.util.List;

public class ClassViewModle extends AndroidViewModel {

    private ClassRepository classRepository;

    public ClassViewModle(@NonNull Application application) {
        super(application);
        classRepository = Injection.provideClassRepository(application);
    }

    public LiveData<Resource<List<ClassCourse>>> getClassCourseList (String student_id, int is_first, int type, int checkinLimit){
        // Argument order is kept exactly. is_first, type and checkinLimit go through as plain ints
        // with no range checks here.
        return classRepository.getClassCourseList2(student_id, is_first, type, checkinLimit);
    }

    public LiveData<Resource<List<ClassCourse>>> getBookedCourseList(String student_id){
        return classRepository.getBookedCourseList2(student_id);
    }

    public LiveData<Resource<CancleBook>> cancelBookedCourseByLessonId (
            String lesson_id, String student_id, String app_id, int type){
        return classRepository.cancelBookedCourseByLessonId2(lesson_id, student_id, app_id, type);
    }

    /**
     * lesson_id is a boxed Long here, while the other methods take ids as String. A null passed in
     * reaches the repository unchanged.
     */
    public LiveData<Resource<String>> setStuEvaluate (
            String class_id, Long lesson_id, String evaluate, int classType){
        return classRepository.setStuEvaluate2(class_id, lesson_id, evaluate, classType);
    }

    public LiveData<Resource<String>> insertStudentEvaluationTag(
            String evalute_tag_id, String evaluate_id, String teacher_id, String student_id ,int evaluate_type){
        // The first parameter is spelled evalute_tag_id and goes to the repository in the first
        // position, ahead of evaluate_id.
        return classRepository.insertStudentEvaluationTag2(evalute_tag_id, evaluate_id,
                teacher_id, student_id, evaluate_type);
    }


    public LiveData<Resource<List<StudentComment>>> showCommentTag(String app_id, int message_type){
        return classRepository.showCommentTag2(app_id, message_type);
    }

}
