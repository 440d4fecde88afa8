/*
 * Builds the server addresses the app calls from one private flag, Config_Formal, which picks
 * between the test and production base addresses declared near the end. Each public address is
 * either a ternary on that flag or a base joined with a path. Because every part is a compile-time
 * constant, the results are fixed when the code is compiled and are inlined into callers. The
 * endpoint strings at the end join domain, the interface/ prefix and an action name.
 */
package com.galdetec.welvitra.contant;

public class UrlManager {
    /**
     * Set to true, so every ternary below takes its first branch; because callers receive the
     * computed strings inlined, a change to this flag only takes effect in code compiled again
     * against it.
     */
    private static final boolean Config_Formal = true;//true：正式，false：测试
    /**
     * 正式或测试环境配置
     * 注意：
     * domain
     * web_domain
     * web_node_domain
     * home_list_domain
     * student_head_url
     * teacher_head_url
     * consumeRecordUrl
     * course_detail
     * domain_order
     * knowledgeUrl
     * url_update_app
     * 11个地址修改记得
     */

    //事务接口
    public static final String domain_prefix = Config_Formal ? UrlManager.release_domain2 + "interface/" : UrlManager.debug_domain + "interface/";

    //ex请求
    public static final String domain = Config_Formal ? UrlManager.release_domain2 : UrlManager.debug_domain;

    //ex测评地址
    public static final String examUrl = Config_Formal ? UrlManager.release_examUrl : UrlManager.debug_examUrl;

    // 知识地图
    public static final String knowledgeUrl = Config_Formal ? UrlManager.release_knowledgeUrl : UrlManager.debug_knowledgeUrl;

    //web链接
    public static final String web_domain = Config_Formal ? UrlManager.release_web_domain2 : UrlManager.debug_web_domain;
    /**
     * Like the lines around it, this names its bases with the UrlManager. qualifier because they
     * are declared further down. A bare simple name used before its declaration would not compile,
     * and since the bases are constants, their values are already set when this line runs.
     */
    public static final String web_node_domain = Config_Formal ? UrlManager.release_web_node_domain : UrlManager.debug_web_node_domain;
    public static final String home_list_domain = Config_Formal ? UrlManager.release_home_list : UrlManager.debug_home_list;

    //姓名头像地址头部
    public static final String student_head_url = "https://res.lessons.example/";
    /**
     * Unlike student_head_url, this base ends without a slash, so a path joined to it needs its
     * own leading separator.
     */
    public static final String teacher_head_url = "https://res2.lessons.example";

    //web接口
    public static final String web_service_url = UrlManager.release_web_service_url;

    //消费记录
    public static final String consumeRecordUrl = Config_Formal ? UrlManager.release_consumeRecordUrl : UrlManager.debug_consumeRecordUrl;

    /**
     * Has the same shape as the endpoints at the end: with the flag true, it is the production
     * base, then interface/, then the action name.
     */
    public static final String url_login = domain_prefix + "app_loginRecord.action";

    //在线购买
    public static final String domain_order = Config_Formal ? UrlManager.release_domain_order2 : UrlManager.debug_domain_order;

    public static final String materials_domain = "http://materials.lessons.example/"; //教材服务器

    public static final String textbook_domain = "http://materials2.lessons.example/";

    public static final String teaevaUrl = "https://m.lessons.example/wxapp/#/teaeva2";//老师评价

    /**
     * Two version strings kept side by side; they are plain text and are neither compared nor
     * parsed in this class.
     */
    public static final String EtCore_Version = "3.19.2";//新版版本号
    public static final String EtCore_Version_Old = "3.19.1";//旧版版本号

    //修改升级包地址
    public static final String url_update_app = Config_Formal ? "https://booking.lessons.example/soft/app/" : "https://test-product.lessons.example/product/ultrals_mobile/soft/app/";

    // 撑开屏测试：Web_Ad_Type = 0 测试视频撑开屏
    // Web_Ad_Type = 1 测试web页面撑开屏;Web_Ad_Type = 2 离线
    // Update_File_Name 一起修改
    public static final int Web_Ad_Type = 1;



    /**
     * Chosen from Web_Ad_Type by a nested ternary: 0 gives version-0.xml, 1 gives version.xml, and
     * any other value gives version-2.xml; with Web_Ad_Type at 1, the result is version.xml.
     */
    public static final String Update_File_Name = (Web_Ad_Type==0?"version-0.xml":Web_Ad_Type==1?"version.xml":"version-2.xml");

    public static final String ABOUT_URL = "http://m.lessons.example/mobile/mWelvitra/metalk/aboutme.html";//正式

    // http 协议下的ftp端口
    public static final int et_ftp_port = 2000;

    ///////////////////////////////测试环境地址////////////////////////////
    private static final String debug_domain = "http://test-api.lessons.example/";
    private static final String debug_home_list = "http://test-app.lessons.example/";
    private static final String debug_domain_order = "http://test-booking.lessons.example/";

    private static final String debug_web_domain = "http://test-web.lessons.example:882/";
    private static final String debug_web_node_domain = "http://203.0.113.10/e/#/";//ip 测试环境

    private static final String debug_consumeRecordUrl = "http://test-web.lessons.example/mobile/classHourRecord/#/home";
    private static final String debug_course_detail = "http://test-m.lessons.example/wxapp/index.html#/teaeva2";

    public static final String debug_examUrl = "http://test-crm.lessons.example/testPaper/#/app";// 测试crm

    public static final String debug_knowledgeUrl = "http://test-crm.lessons.example/testPaper/#/app/KnowledgePoint/list";


    ///////////////////////////////正式环境地址////////////////////////////
    private static final String release_domain2 = "https://api.lessons.example/";
    private static final String release_domain_order2 = "https://booking.lessons.example/";
    private static final String release_web_domain2 = "https://e.lessons.example:882/";
    private static final String release_home_list = "http://app.lessons.example/";
    private static final String release_web_node_domain = "https://m.lessons.example/e/#/";//正式
    private static final String release_course_detail = "https://m.lessons.example/wxapp/#/teaeva2";
    private static final String release_web_service_url = "https://m.lessons.example/customService/hybridApp.html";

    private static final String release_consumeRecordUrl = "https://m.lessons.example/mobile/classHourRecord/#/home";

    public static final String release_examUrl = "http://www.lessons.example/testPaper/#/app";

    public static final String release_knowledgeUrl = "http://www.lessons.example/testPaper/#/app/KnowledgePoint/list";

    //////////////接口地址///////////////////////////////////////////////////////////
    public static final String prefix = "interface/";
    /**
     * Joins domain and prefix directly, which gives the same start as domain_prefix; with the flag
     * true, this is the production base, then interface/, then app_getUserInfo.action.
     */
    public static final String app_getUserInfo = domain + prefix + "app_getUserInfo.action";
    // app 上传图像
    public static final String app_uploadFile = domain +  prefix + "app_uploadFile.action";

    // 投诉老师上传接口
    public static final String app_setStuComplain = domain + prefix + "app_setStuComplain.action";

    /**
     * Exposes the private flag through a method, so callers can branch on the environment without
     * reading the field.
     */
    public static boolean isConfig_Formal() {
        return Config_Formal;
    }

}
