/*
 * Gathers integer constants shared across the media code: video frame size and rate, message and
 * control codes, audio recording parameters, and ids for roles, drawing actions, pen colours and
 * expressions. Values repeat between groups; for example 0 is both MSG_TEA_SAY and MSG_LOGIN. So a
 * code only has meaning together with the group its caller expects. Two values are derived from
 * other constants at compile time: the samples in one frame and the byte length of one recorded
 * block.
 */
package com.elbelix.etthree.etmedia.constant;

/**
 * Description: 消息标志汇总类
 */
public class MsgManager {
    // 视频消息标志
    public static final int VIDEO_FRAME_RATE = 15;
    /**
     * Frame width and height in pixels, paired with the frame rate above.
     */
    public static final int VIDEO_WIDTH = 176;
    public static final int VIDEO_HEIGH = 144;
    // 自定义网络回来需要处理的通知
    // 自定义数据回调：用户自己控制各类流数据
    public static final int MSG_CUSTOM_NET_OPERATOR = 22;
    // 自定义资料下载
    public static final int MSG_CUSTOM_MATERIAL_DOWNLOAD = 23;
    // 网络控制箱控制标志:100->打开网络控制箱,101->关闭网络控制箱
    public static final int NET_CONTROL_INIT = 100;
    /**
     * These two values sit outside the 0–5 range of the send-type codes below.
     */
    public static final int NET_CONTROL_STOP = 101;
    // 通知网络控制箱的数据发送类型
    public static final int MSG_TEA_SAY = 0;
    public static final int MSG_TEA_PIC = 1;
    public static final int MSG_STU_SAY = 2;
    public static final int MSG_STU_PIC = 3;
    public static final int MSG_MONITOR_SAY = 4;
    public static final int MSG_MONITOR_PIC = 5;
    // 用户登录、登出、重登
    public static final int MSG_LOGIN = 0;
    public static final int MSG_LOGOUT = 1;
    public static final int MSG_RELOAD = 2;
    // 定义音频参数
    public static final int SAMPLE_RATE = 16000;
    public static final int MS_PER_FRAME = 10;
    public static final int FRAME_PER_PACKET = 10;
    public static final int BYTES_PER_SAMPLE = 2;
    public static final int PACKET_NUM = 1;
    /**
     * With 16000 samples per second and 10 ms frames this gives 16000 * 10 / 1000 = 160 samples.
     * The multiplication comes before the division, so the integer result stays exact.
     */
    public static final int SAMPLES_PER_FRAME = (SAMPLE_RATE * MS_PER_FRAME / 1000);
    // 320 * 10 （每次数据的长度）
    public static final int RECORD_LENGTH = (SAMPLES_PER_FRAME * BYTES_PER_SAMPLE * FRAME_PER_PACKET * PACKET_NUM);


    // 定义角色身份
    public static final int COURSE_ROLE_TEACHER = 0;
    /**
     * Role ids are 0 to 2. COURSE_ROLE_MAX is a separate constant with the value 4.
     */
    public static final int COURSE_ROLE_STUDENT = 1;
    public static final int COURSE_ROLE_MONITOR = 2;
    public static final int COURSE_ROLE_MAX = 4;
    /**
     * Control codes run from 0 to 21 with no gaps.
     */
    public static final int CONTROL_INVITE_STUDENT = 0;
    public static final int CONTROL_JOIN_ROOM = 1;
    public static final int CONTROL_ENTER_CLASSROOM = 2;
    public static final int CONTROL_NOT_ALLOWED_ENTER = 3;
    public static final int CONTROL_SHORT_MESSAGE = 4;
    public static final int CONTROL_AUDIO = 5;
    public static final int CONTROL_VIDEO = 6;
    public static final int CONTROL_MATERIAL = 7;
    public static final int CONTROL_DRAW_STREAM = 8;
    public static final int CONTROL_MAGIC_EXPRESSION = 9;
    public static final int CONTROL_REQUEST_AUDIO_PARAM = 10;
    public static final int CONTROL_RESULT_AUDIO_PARAM = 11;
    public static final int CONTROL_SET_AUDIO_PARAM = 12;
    public static final int CONTROL_SYNCHRONIZATION = 13;
    public static final int CONTROL_SYNCHRONIZATION_RESULT = 14;
    public static final int CONTROL_ONLINE = 15;
    public static final int CONTROL_OFFLINE = 16;
    public static final int CONTROL_CHANGE_LINE = 17;
    public static final int CONTROL_ENTER_CLASSROOM_RESULT = 18;
    public static final int CONTROL_EXIT_CLASSROOM = 19;
    public static final int CONTROL_FILE_STREAM = 20;
    public static final int CONTROL_DELAY_MS = 21;
    /**
     * Play, stop and pause use 0, 1 and 2. The close/open pairs below reuse 0 and 1.
     */
    public static final int AUDIO_OPERATION_PLAY = 0;
    public static final int AUDIO_OPERATION_STOP = 1;
    public static final int AUDIO_OPERATION_PAUSE = 2;
    public static final int AUDIO_OPERATOR_CLOSE = 0;
    public static final int AUDIO_OPERATOR_OPEN = 1;
    public static final int VIDEO_OPERATOR_CLOSE = 0;
    public static final int VIDEO_OPERATOR_OPEN = 1;
    /**
     * Material codes run from 0 to 3. The last one is named with MANAGER rather than OPERATOR.
     */
    public static final int MATERIAL_OPERATOR_PARSE = 0;
    public static final int MATERIAL_OPERATOR_PLAY = 1;
    public static final int MATERIAL_OPERATOR_LOAD = 2;
    public static final int MATERIAL_MANAGER_CREATE = 3;
    public static final int DRAW_CLEAN = 0; // 清屏
    public static final int DRAW_POINT_DOWN = 1; // 点击
    public static final int DRAW_POINT_MOVE = 2; // 拖拽
    public static final int DRAW_POINT_UP = 3; // 取消点击
    public static final int DRAW_COLOR = 4; // 设置颜色
    public static final int DRAW_THICKNESS = 5; // 设置厚度
    public static final int DRAW_SHOW = 6; // 显示画笔
    public static final int DRAW_HIDE = 7; // 隐藏画笔
    public static final int DRAW_AREA = 8; // 设置画笔的板绘区域
    /**
     * Colour ids start at 1, not 0.
     */
    public static final int DRAW_COLOR_RED = 1;
    public static final int DRAW_COLOR_ORANGE = 2;
    public static final int DRAW_COLOR_GREEN = 3;
    /**
     * Expression ids run from 1 to 11 with no gaps.
     */
    public static final int MAGIC_EXPRESSION_ID_FACE = 1;
    public static final int MAGIC_EXPRESSION_ID_STAR = 2;
    public static final int MAGIC_EXPRESSION_ID_PRAISE = 3;
    public static final int MAGIC_EXPRESSION_ID_FLOWER = 4;
    public static final int MAGIC_EXPRESSION_ID_THUMBUP = 5;
    public static final int MAGIC_EXPRESSION_ID_BINGGO = 6;
    public static final int MAGIC_EXPRESSION_ID_GOOD = 7;
    public static final int MAGIC_EXPRESSION_ID_GOODBEY = 8;
    public static final int MAGIC_EXPRESSION_ID_HELLO_2 = 9;
    public static final int MAGIC_EXPRESSION_ID_LOL = 10;
    public static final int MAGIC_EXPRESSION_ID_NO = 11;
}
