/*
 * Collects the app's integer constants in groups marked by block comments: audio frame sizes, chat
 * message types, control, network, classroom, stream, drawing, material, video, audio and
 * expression codes. Values repeat across groups; for example 0 is MSG_TEA_SAY, MSG_LOGIN,
 * CONTROL_INVITE_STUDENT and DRAW_CLEAN. A value therefore only has meaning next to the group it
 * is compared against. The chat message types are the values EtChatMessage stores and the chat
 * adapter uses as view types.
 */
package com.elbelix.et.etmedia.constant;

public class MsgManager {
    /**
     * RECORD_LENGTH equals SAMPLES_PER_FRAME times BYTES_PER_SAMPLE times FRAME_PER_PACKET: 160 ×
     * 2 × 10 = 3200.
     */
    public static final int RECORD_LENGTH = 3200;
    public static final int BYTES_PER_SAMPLE = 2;
    /**
     * 160 samples is SAMPLE_RATE over one MS_PER_FRAME frame: 16000 / 1000 × 10 = 160.
     */
    public static final int SAMPLES_PER_FRAME = 160;
    public static final int SAMPLE_RATE = 16000;
    public static final int PACKET_NUM = 1;
    public static final int FRAME_PER_PACKET = 10;
    public static final int MS_PER_FRAME = 10;

    /*customer service*/
    public static final int MSG_TEA_SAY = 0;
    /**
     * With MSG_TEA_SAY above, the four chat types run from 0 to 3; clearSendMsg removes types 2
     * and 3 and clearRevMsg removes types 0 and 1.
     */
    public static final int MSG_TEA_PIC = 1;
    public static final int MSG_STU_SAY = 2;
    public static final int MSG_STU_PIC = 3;

    /*control handler*/
    public static final int MSG_LOGIN = 0;
    public static final int MSG_LOGOUT = 1;
    public static final int MSG_RELOAD = 2;

    /*net event*/
    public static final int NET_CONTROL_INIT = 100;
    /**
     * The net events start at 100, outside the 0 to 23 range that the other groups use.
     */
    public static final int NET_CONTROL_STOP = 101;

    /*enter classroom state*/
    public static final int CONTROL_INVITE_STUDENT = 0;
    public static final int CONTROL_JOIN_ROOM = 1;
    public static final int CONTROL_ENTER_CLASSROOM = 2;
    public static final int CONTROL_NOT_ALLOWED_ENTER = 3;

    /*stream protocol*/
    public static final int CONTROL_SHORT_MESSAGE = 4;
    public static final int CONTROL_AUDIO = 5;
    public static final int CONTROL_VIDEO = 6;
    public static final int CONTROL_MATERIAL = 7;
    public static final int CONTROL_DRAW_STREAM = 8;
    public static final int CONTROL_MAGIC_EXPRESSION = 9;
    public static final int CONTROL_REQUEST_AUDIO_PARAM = 10;//请求音频参数
    public static final int CONTROL_RESULT_AUDIO_PARAM = 11;//请求音频参数结果
    public static final int CONTROL_SET_AUDIO_PARAM = 12;//设置音频参数
    public static final int CONTROL_SYNCHRONIZATION = 13;//同步请求一
    public static final int CONTROL_SYNCHRONIZATION_RESULT = 14;//同步请求一结果
    public static final int CONTROL_ONLINE = 15;//教师或学生上线
    public static final int CONTROL_OFFLINE = 16;//教师或学生下线
    public static final int CONTROL_CHANGE_LINE = 17;//切换网络路线
    public static final int CONTROL_ENTER_CLASSROOM_RESULT = 18;//进入教室结果
    public static final int CONTROL_EXIT_CLASSROOM = 19;//离开教室通知对方
    public static final int CONTROL_FILE_STREAM = 20;//文件流
    public static final int CONTROL_DELAY_MS = 21;//延迟测试

    /*draw handler*/
    public static final int DRAW_CLEAN = 0;
    public static final int DRAW_POINT_DOWN = 1;
    public static final int DRAW_POINT_MOVE = 2;
    public static final int DRAW_POINT_UP = 3;
    public static final int DRAW_COLOR = 4;
    public static final int DRAW_THICKNESS = 5;
    public static final int DRAW_SHOW = 6;
    public static final int DRAW_HIDE = 7;
    public static final int DRAW_AREA = 8;
    /**
     * Colour codes 1 to 3 overlap DRAW_POINT_DOWN to DRAW_POINT_UP, so they must not be compared
     * against draw command values.
     */
    public static final int DRAW_COLOR_RED = 1;
    public static final int DRAW_COLOR_ORANGE = 2;
    public static final int DRAW_COLOR_GREEN = 3;

    /*material manager*/
    public static final int MATERIAL_OPERATOR_PARSE = 0;
    public static final int MATERIAL_OPERATOR_PLAY = 1;
    public static final int MATERIAL_OPERATOR_LOAD = 2;
    public static final int MATERIAL_MANAGER_CREATE = 3;

    /*video manager*/
    public static final int VIDEO_OPERATOR_OPEN = 1;
    public static final int VIDEO_OPERATOR_CLOSE = 0;
    public static final int VIDEO_FRAME_RATE = 15;/*默认帧率*/
    public static final int VIDEO_WIDTH = 176;
    public static final int VIDEO_HEIGH = 144;

    /*audio manager*/
    public static final int AUDIO_OPERATOR_OPEN = 1;
    public static final int AUDIO_OPERATOR_CLOSE = 0;

    /*java audio track and audio record*/
    public static final int AUDIO_OPERATION_PLAY = 0;
    public static final int AUDIO_OPERATION_STOP = 1;
    public static final int AUDIO_OPERATION_PAUSE = 2;

    /*magic expression*/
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

    /*custom handler*/
    public static final int MSG_CUSTOM_NET_OPERATOR = 22; //自定义消息
    /**
     * Custom handler codes 22 and 23 follow directly after CONTROL_DELAY_MS at 21, so they stay
     * distinct from every stream protocol value.
     */
    public static final int MSG_CUSTOM_MATERIAL_DOWNLOAD = 23; //素材下载
}
