/*
 * Registers itself with EtMediajni on construction so that native code can reach it through
 * ftp_interface.
 */
package com.elbelix.etthree.etmedia.fragment;

import com.elbelix.etthree.utils.FtpUtil;

public class FtpForJni {
    public FtpForJni() {
        //给jni设置接口
        EtMediajni.getInstance().ftp_interface(this);
    }

    private FtpUtil newFtpUtil(){
        return new FtpUtil();
    }

}
