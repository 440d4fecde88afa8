package com.galdetec.welvitra.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 课程消息. Stored in MESSAGE_BEAN through MessageBeanDao, keyed by the server's message id.
 */
@Entity
public class MessageBean {

    @Id
    private String id;
    private String messageTitle;
    private String messageInfo;
    private Long personId;
    /**
     * 0 unread, 1 read.
     */
    private int messageType;
    /**
     * 1 lesson hours running out, 3 lesson hours returned, 6 free task submitted.
     */
    private int type;
    private int lessonId;
    private String addTime;
    private String updateTime;
    private String releaseTime;
    private String textbooks;
    private String lessonHour;
    /**
     * 0 while the lesson still stands.
     */
    private int isCancel;

    /**
     * Parameters follow the MESSAGE_BEAN column order, which MessageBeanDao.readEntity passes by
     * position.
     */
    public MessageBean(String id, String messageTitle, String messageInfo, Long personId,
                       int messageType, int type, int lessonId, String addTime, String updateTime,
                       String releaseTime, String textbooks, String lessonHour, int isCancel) {
        this.id = id;
        this.messageTitle = messageTitle;
        this.messageInfo = messageInfo;
        this.personId = personId;
        this.messageType = messageType;
        this.type = type;
        this.lessonId = lessonId;
        this.addTime = addTime;
        this.updateTime = updateTime;
        this.releaseTime = releaseTime;
        this.textbooks = textbooks;
        this.lessonHour = lessonHour;
        this.isCancel = isCancel;
    }

    public MessageBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageTitle() {
        return this.messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageInfo() {
        return this.messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public Long getPersonId() {
        return this.personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getAddTime() {
        return this.addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getReleaseTime() {
        return this.releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getTextbooks() {
        return this.textbooks;
    }

    public void setTextbooks(String textbooks) {
        this.textbooks = textbooks;
    }

    public String getLessonHour() {
        return this.lessonHour;
    }

    public void setLessonHour(String lessonHour) {
        this.lessonHour = lessonHour;
    }

    public int getIsCancel() {
        return this.isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    @Override
    public String toString() {
        return "MessageBean{" +
                "id='" + id + '\'' +
                ", messageTitle='" + messageTitle + '\'' +
                ", messageInfo='" + messageInfo + '\'' +
                ", personId=" + personId +
                ", messageType=" + messageType +
                ", type=" + type +
                ", lessonId=" + lessonId +
                ", addTime='" + addTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", textbooks='" + textbooks + '\'' +
                ", lessonHour='" + lessonHour + '\'' +
                ", isCancel=" + isCancel +
                '}';
    }
}
