/*
 * Receives Aliyun push callbacks and routes each notification by the integer "type" field in its
 * extras. When a notification arrives while the app is running, it can save teacher-change data
 * and post an RxBus event, show a GlobalActivity popup for emergent or operations messages that
 * have not expired, or show a GlobalPaperActivity prompt. When the user opens a notification from
 * the tray, MainActivity is restarted in a fresh task with extras for that type. Plain push
 * messages are turned into a local notification. getNotificationType is the shared parser that
 * both notification paths use to read the type.
 */
package com.galdetec.welvitra.aliyun.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.elbelix.etthree.bean.ClassInfo;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.data.bean.ChangeTeacherInfo;
import com.galdetec.welvitra.data.source.local.TeacherChangeMessageLocalDataSource;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxPush;
import com.galdetec.welvitra.utils.WelvitraNotification;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责阿里云推送的消息接收器
 * 收到消息/通知会通过该class传递给开发者。
 */
public class AliyunPushReceiver extends MessageReceiver {

    /**
     * Log tag used here and by GlobalPaperActivity.
     */
    public static final String REC_TAG = "alipush_receiver";

    // 消息接收部分的LOG_TAG

    //课堂开始上课通知
    public static final int TYPE_ON_CLASS = 1;
    /**
     * When this type is opened from the tray, MainActivity receives the title and summary as
     * args_title and args_summary.
     */
    public static final int TYPE_VOID = 2;
    //切换老师通知
    public static final int TYPE_CHANGE_TEACHER = 3;
    //紧急通知
    public static final int TYPE_EMERGENT_MSG = 4;
    //运营通知
    public static final int TYPE_EMERGENT_NORMAL_MSG = 5;
    //福利免费课
    public static final int TYPE_BENEFIT = 6;
    /**
     * Handled on arrival by opening GlobalPaperActivity with the notification's "btn" extra.
     */
    public static final int TYPE_PAPER = 7;

    /**
     * Intent extra key that carries the notification type to MainActivity.
     */
    public static final String TYPE_FLAG = "type_flag";


    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Only logs; no routing is done on this path.
        EtLog.d(REC_TAG, "onNotificationReceivedInApp: openType :" + openType);

    }

    /**
     * 通知接收
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Arrival handling; a null extraMap means nothing is done.
        EtLog.i(REC_TAG, "收到一条推送通知 title：" + title + "summary: "+ summary + ",extraMap:" + extraMap);

        if (extraMap != null) {
            Gson gson = new Gson();
            // The map is serialized back to JSON so that getNotificationType and the Gson bean
            // parsing read the same text.
            String extraString = gson.toJson(extraMap);
            int notificationType = getNotificationType(extraString);
            String type = extraMap.get("type");
            // With no "type" key the method stops here, before the messageArrive flag or any
            // routing.
            if (type == null) {
                return;
            }
            String isArrive = PreferenceHelper.getValue(context, "messageArrive");
            // The flag is set to "1" only for TYPE_BENEFIT and only when it is empty or "0"; any
            // other stored value is left as it is.
            if (("".equals(isArrive) || "0".equals(isArrive)) && notificationType == TYPE_BENEFIT) {
                PreferenceHelper.saveValue(context, "messageArrive", "1");
            }

            switch (notificationType) {
                case TYPE_CHANGE_TEACHER:
                    // Gson fills ChangeTeacherInfo from the same string fields that arrived in
                    // extraMap.
                    ChangeTeacherInfo teacherInfo = gson.fromJson(extraString, ChangeTeacherInfo.class);
                    TeacherChangeMessageLocalDataSource.getInstance(context.getApplicationContext()).save(teacherInfo);
                    RxBus.getInstance().post(new RxPush(TYPE_CHANGE_TEACHER));
                    break;
                case TYPE_EMERGENT_MSG:
                case TYPE_EMERGENT_NORMAL_MSG:
                    //运营紧急通知
                    GMessageBean globalBean = gson.fromJson(extraString, GMessageBean.class);
                    globalBean.setMsgTitle(title);
                    globalBean.setContent(summary);
                    String expireTime = globalBean.getExpireTime();
                    // A null or empty expireTime means the popup is always shown. Otherwise the
                    // time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
                    // The popup is shown only while now is earlier: an expiry one minute ahead
                    // shows it, one minute past skips it. An unparseable value shows nothing.
                    if (expireTime != null && !"".equals(expireTime)) {
                        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            long sTime = mFormat.parse(expireTime).getTime();
                            Date date = new Date();
                            long eTime = date.getTime();
                            if (eTime < sTime) {
                                startGlobal(context, globalBean, notificationType);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        startGlobal(context, globalBean, notificationType);
                    }
                    // Runs whether or not the popup was shown, and clears every notification this
                    // push service has posted, not just this one.
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    if (pushService != null) {
                        pushService.clearNotifications();
                    }
                    break;
                case TYPE_PAPER:
                    String btn = extraMap.get("btn");
                    // Without a "btn" value no prompt is shown.
                    if (btn != null) {
                        startGlobalPaper(context, btn);
                    }
                    break;
                // Types 1, 2 and 6, unknown types and -1 get no action on arrival beyond the
                // messageArrive step.
                default:
                    break;
            }
        }

    }

    /**
     * NEW_TASK is needed because the receiver's context is not an Activity.
     */
    private void startGlobal(Context context, GMessageBean globalBean, int notificationType) {
        Intent orderClassTip = new Intent(context, GlobalActivity.class);
        orderClassTip.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        orderClassTip.putExtra(GlobalActivity.EXTRA_TYPE, notificationType);
        orderClassTip.putExtra(GlobalActivity.EXTRA_EMERGERCY, globalBean);
        context.startActivity(orderClassTip);
    }

    private void startGlobalPaper(Context context, String type) {
        Intent intent = new Intent(context, GlobalPaperActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GlobalPaperActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 消息接收
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Shows any custom message as a local notification that opens MainActivity; a failure
        // while showing it is only logged.
        try {
            EtLog.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
            WelvitraNotification.show(context, cPushMessage.getTitle(), cPushMessage.getContent(), R.mipmap.ic_launcher, MainActivity.class);
        } catch (Exception e) {
            EtLog.i(REC_TAG, "收到一条推送消息 e： " + e.toString());
        }
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    public void onNotificationOpened(Context context, String titles, String summary, String extraMap) {
        // Here extraMap already arrives as a JSON string, so it goes straight to the parser. Every
        // branch starts MainActivity with CLEAR_TASK | NEW_TASK, which replaces any existing task,
        // and sets "reLogined" to true. Types 6 and 7 and unknown types do nothing.
        int notificationType = getNotificationType(extraMap);
        EtLog.i(REC_TAG, "notificationType=" + notificationType + "onNotificationOpened ：  : " + titles + " : " + summary + " : " + extraMap);
        switch (notificationType) {
            case TYPE_ON_CLASS:
                ClassInfo classInfo = new Gson().fromJson(extraMap, ClassInfo.class);
                String logPath = "";
                try {
                    // If the log file path cannot be read, logPath stays the empty string and the
                    // launch still happens.
                    logPath = EtLog.getLogFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                classInfo.setTextbooksPath(classInfo.getTextbooksPath());
                Intent intent = new Intent(context, MainActivity.class);
                // Sets the class loader used to read the ClassInfo extra back out of the bundle.
                intent.setExtrasClassLoader(ClassInfo.class.getClassLoader());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("classInfo", classInfo);
                intent.putExtra("logPath", logPath);
                intent.putExtra(AliyunPushReceiver.TYPE_FLAG, TYPE_ON_CLASS);
                intent.putExtra("reLogined", true);
                context.startActivity(intent);
                break;
            case TYPE_VOID:
                Intent voidIntent = new Intent(context, MainActivity.class);
                voidIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                voidIntent.putExtra("args_title", titles);
                voidIntent.putExtra("args_summary", summary);
                voidIntent.putExtra(AliyunPushReceiver.TYPE_FLAG, TYPE_VOID);
                voidIntent.putExtra("reLogined", true);
                context.startActivity(voidIntent);
                break;

            case TYPE_CHANGE_TEACHER:
                Intent teacherIntent = new Intent(context, MainActivity.class);
                teacherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                teacherIntent.putExtra("reLogined", true);
                context.startActivity(teacherIntent);
                break;
            case TYPE_EMERGENT_MSG:
            case TYPE_EMERGENT_NORMAL_MSG:
                // Uses the same expiry rule as arrival, but the message is shown inside
                // MainActivity instead of the popup.
                GMessageBean globalBean = new Gson().fromJson(extraMap, GMessageBean.class);
                globalBean.setMsgTitle(titles);
                globalBean.setContent(summary);
                emergentNotify(context, globalBean, notificationType);
                break;
        }
    }

    /**
     * Restarts MainActivity as a new task, carrying the type under TYPE_FLAG and the message under
     * "g_message".
     */
    private void oneceNotify(Context context, GMessageBean globalBean, int notificationType) {
        Intent teacherIntent = new Intent(context, MainActivity.class);
        teacherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        teacherIntent.putExtra(AliyunPushReceiver.TYPE_FLAG, notificationType);
        teacherIntent.putExtra("g_message", globalBean);
        teacherIntent.putExtra("reLogined", true);
        context.startActivity(teacherIntent);
    }

    /**
     * A null or empty expireTime always launches. A parsed time launches only while the current
     * time is still before it. A parse failure launches nothing.
     */
    private void emergentNotify(Context context, GMessageBean globalBean, int notificationType) {
        String expireTime = globalBean.getExpireTime();
        if (expireTime != null && !"".equals(expireTime)) {
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long sTime = mFormat.parse(expireTime).getTime();
                Date date = new Date();
                long eTime = date.getTime();
                if (eTime < sTime) {
                    oneceNotify(context, globalBean, notificationType);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            oneceNotify(context, globalBean, notificationType);
        }
    }


    /**
     * 通知删除回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        // Only logs the removed message id.
        EtLog.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    /**
     * 解析通知类型
     *
     * @param content 消息
     */
    private int getNotificationType(String content) {
        // Returns the numeric "type" field, or -1 when the text is not a JSON object or has no
        // "type" key. For example, {"type":"4"} gives 4.
        int type = -1;
        try {
            final JSONObject json = new JSONObject(content);
            if (json.has("type")) {
                String typeString = json.getString("type");
                return Integer.valueOf(typeString);
            } else {
                return type;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return type;
    }

}
