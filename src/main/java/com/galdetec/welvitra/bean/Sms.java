/*
 * Wraps a single SMS code string with a getter and a setter.
 */
package com.galdetec.welvitra.bean;

public class Sms {
    private String SMSCode;

    public String getSMSCode() {
        return SMSCode;
    }

    public void setSMSCode(String SMSCode) {
        this.SMSCode = SMSCode;
    }
}
