/*
 * Holds a set of integer levels and related text values as plain fields with getters, setters and
 * a toString, and does no calculation of its own. Several levels are paired with a String rank
 * (pronunciation, vocabulary, syntax, student), and the object also carries material, package,
 * release time, class way and teacher texts plus a list of PersonError entries. No persistence
 * code appears here.
 */
package com.galdetec.welvitra.data.bean;

import com.galdetec.welvitra.bean.PersonError;

import java.util.List;

/**
 * Plain mutable bean: every field can be changed through its setter, and nothing checks ranges or
 * nulls.
 */
public class ClassCourseRank {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    private int listenLevel;//听力水平
    private int accurateLevel;//词汇准确性
    private int spokenLevel;//口语水平
    /**
     * Like the other int levels it defaults to 0, so a level that was never set cannot be told
     * apart from a real 0.
     */
    private int composite;

    private int pronunciationLevel;//发音水平
    /**
     * String ranks default to null and are shown as null by toString until set.
     */
    private String pronunciationRank;
    private int vocabularyLevel;
    private String vocabularyRank;

    private int syntaxLevel;
    private String syntaxRank;
    /**
     * Kept separate from materialsName; the two are set and read independently.
     */
    private String materials;
    private String advice;

    private int studentLevel;
    private String studentRank;
    private String materialsName;
    private String packageName;
    private String releaseTime;
    private String classWay;
    private String teacherLogin;

    /**
     * Reached through getPersonErrorList and setPersonErrorList, whose names differ from the field
     * name; toString labels it personList.
     */
    private List<PersonError> personList;
    /**
     * Int default 0 like the levels; its accessors sit first in the class but behave like the
     * rest.
     */
    private int participation;

    public int getParticipation() {
        return participation;
    }

    public void setParticipation(int participation) {
        this.participation = participation;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getListenLevel() {
        return listenLevel;
    }

    public void setListenLevel(int listenLevel) {
        this.listenLevel = listenLevel;
    }

    public int getAccurateLevel() {
        return accurateLevel;
    }

    public void setAccurateLevel(int accurateLevel) {
        this.accurateLevel = accurateLevel;
    }

    public int getSpokenLevel() {
        return spokenLevel;
    }

    public void setSpokenLevel(int spokenLevel) {
        this.spokenLevel = spokenLevel;
    }

    public int getComposite() {
        return composite;
    }

    public void setComposite(int composite) {
        this.composite = composite;
    }

    public int getPronunciationLevel() {
        return pronunciationLevel;
    }

    public void setPronunciationLevel(int pronunciationLevel) {
        this.pronunciationLevel = pronunciationLevel;
    }

    public String getPronunciationRank() {
        return pronunciationRank;
    }

    public void setPronunciationRank(String pronunciationRank) {
        this.pronunciationRank = pronunciationRank;
    }

    public int getVocabularyLevel() {
        return vocabularyLevel;
    }

    public void setVocabularyLevel(int vocabularyLevel) {
        this.vocabularyLevel = vocabularyLevel;
    }

    public String getVocabularyRank() {
        return vocabularyRank;
    }

    public void setVocabularyRank(String vocabularyRank) {
        this.vocabularyRank = vocabularyRank;
    }

    public int getSyntaxLevel() {
        return syntaxLevel;
    }

    public void setSyntaxLevel(int syntaxLevel) {
        this.syntaxLevel = syntaxLevel;
    }

    public String getSyntaxRank() {
        return syntaxRank;
    }

    public void setSyntaxRank(String syntaxRank) {
        this.syntaxRank = syntaxRank;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public int getStudentLevel() {
        return studentLevel;
    }

    public void setStudentLevel(int studentLevel) {
        this.studentLevel = studentLevel;
    }

    public String getStudentRank() {
        return studentRank;
    }

    public void setStudentRank(String studentRank) {
        this.studentRank = studentRank;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getClassWay() {
        return classWay;
    }

    public void setClassWay(String classWay) {
        this.classWay = classWay;
    }

    public String getTeacherLogin() {
        return teacherLogin;
    }

    public void setTeacherLogin(String teacherLogin) {
        this.teacherLogin = teacherLogin;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * object; the value is null if never set.
     */
    public List<PersonError> getPersonErrorList() {
        return personList;
    }

    /**
     * Stores the caller's list reference as given, with no copy and no null check.
     */
    public void setPersonErrorList(List<PersonError> personErrorList) {
        this.personList = personErrorList;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null ones appear as null; the list is
        // printed through its own toString, which prints each PersonError through its toString.
        return "ClassCourseRank{" +
                "id=" + id +
                ", listenLevel=" + listenLevel +
                ", accurateLevel=" + accurateLevel +
                ", spokenLevel=" + spokenLevel +
                ", composite=" + composite +
                ", pronunciationLevel=" + pronunciationLevel +
                ", pronunciationRank='" + pronunciationRank + '\'' +
                ", vocabularyLevel=" + vocabularyLevel +
                ", vocabularyRank='" + vocabularyRank + '\'' +
                ", syntaxLevel=" + syntaxLevel +
                ", syntaxRank='" + syntaxRank + '\'' +
                ", materials='" + materials + '\'' +
                ", advice='" + advice + '\'' +
                ", studentLevel=" + studentLevel +
                ", studentRank='" + studentRank + '\'' +
                ", materialsName='" + materialsName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", classWay='" + classWay + '\'' +
                ", teacherLogin='" + teacherLogin + '\'' +
                ", personList=" + personList +
                '}';
    }
}
