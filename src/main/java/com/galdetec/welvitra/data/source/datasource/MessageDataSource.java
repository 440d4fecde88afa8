package com.galdetec.welvitra.data.source.datasource;

import com.galdetec.welvitra.data.bean.EMessage;
import com.galdetec.welvitra.data.source.DataSource;

import java.util.List;

import rx.Observable;

/**
 * 消息的数据获取类，各种获取数据的相同方法。
 */
public interface MessageDataSource extends DataSource<EMessage> {
    /**
     * 获取活动页对应的消息列表中的数据
     * @param activityId 活动ID
     * @return
     */
    public Observable<List<EMessage>> getActivityMessageList(String activityId);

    /**
     * 获取班级页对应的消息列表
     * @param classId 班级ID
     * @return
     */
    public Observable<List<EMessage>> getClassMessageList(String classId);

    /**
     * 添加一个新的已阅读的消息
     * @param messageId 消息ID（阅读的消息）
     * @return
     */
    public Observable<String> markMessage(String messageId);
}
