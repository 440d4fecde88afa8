/*
 * Holds one public string constant, an HTTPS address of an HTML page.
 */
package com.elbelix.et.etmedia.constant;

public class EUrlManager {
    public static final String web_service_url = "https://chat.example/customService/hybridApp.html";
}
