/*
 * Exposes class-ranking and student-comment queries to screens by forwarding each call to a
 * ClassRankRepository taken from Injection at construction. Both methods return the repository's
 * LiveData unchanged.
 */
package com.galdetec.welvitra.data.viewmodle;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.bean.StudentCommentList;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.repository.ClassRankRepository;

public class ClassRankViewModle extends AndroidViewModel{

    private ClassRankRepository classRankRepository;

    public ClassRankViewModle(@NonNull Application application) {
        super(application);
        // The repository is fetched once per view model, so every call from this instance goes
        // through the same repository object.
        classRankRepository = Injection.provideClassRankRepository(application);
    }

    public LiveData<Resource<StudentCommentList>> showStudentComment(String studentId, String teacherId){
        return classRankRepository.showStudentComment2(studentId, teacherId);
    }

    public LiveData<Resource<Object>> getClassRank(String studentId, String termId){
        // The payload type is Object, so observers must cast the ranking data themselves before
        // using it.
        return classRankRepository.getClassRank2(studentId, termId);
    }
}
