/*
 * Static helpers meant to be called from page script. Each takes the WebView first and reaches the
 * app through its Context to go back, show a toast or a dialog, or report device and SDK values.
 * The int and boolean alert overloads turn the value into text and reuse the String version.
 */
package com.galdetec.welvitra.interfaces;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class JsInterface {
    /**
     * Assumes the WebView lives in a SupportActivity; any other Context fails the cast with a
     * ClassCastException.
     */
    public static void goBackAndroid(WebView webView) {
        SupportActivity mContext = (SupportActivity) webView.getContext();
        mContext.onBackPressed();
    }

    public static void toast(WebView webView, String content) {
        Context mContext = webView.getContext();
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    public static void alert(WebView webView, String content) {
        Context mContext = webView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The dialog title is the current page title, and setCancelable(false) leaves the OK
        // button as the only way to close it.
        builder.setTitle(webView.getTitle());
        builder.setMessage(content);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    public static void alert(WebView webView, int content) {
        alert(webView,String.valueOf(content));
    }

    public static void alert(WebView webView, boolean content) {
        alert(webView,String.valueOf(content));
    }

    /**
     * Returns TelephonyManager.getDeviceId(), which needs the phone-state permission at runtime.
     */
    public static String getIMSI(WebView webView) {
        TelephonyManager tm = (TelephonyManager) webView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static int getOsSdk(WebView webView) {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Always returns a one-element list with fixed values: 1, "mine str" and true.
     */
    public static List<RetJavaObj> retJavaObject(WebView webView) {
        RetJavaObj obj = new RetJavaObj();
        obj.intField = 1;
        obj.strField = "mine str";
        obj.boolField = true;
        List<RetJavaObj> objList = new ArrayList<RetJavaObj>();
        objList.add(obj);
        return objList;
    }

    public static class RetJavaObj {
        public int intField;
        public String strField;
        public boolean boolField;
    }

}
