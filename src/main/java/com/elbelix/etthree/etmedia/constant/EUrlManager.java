package com.elbelix.etthree.etmedia.constant;

/**
 * Description: 网址管理类
 */
public class EUrlManager {
    // ###########################App服务接口URL####################################
    // APP服务器打开网址
    public static final String web_service_url = "https://app.service-host.example/customService/hybridApp.html";
}
