/*
 * Turns error codes and exception text into on-screen toasts. showMessage maps known network
 * failures, and codes found in Constants.codeMap, to text and hands that text to showToast. Both
 * showToast and make pass through isRepeatShow. Its two static fields hold the last message and
 * the time of the last call, so a repeat within 1200 ms is dropped.
 */
package com.galdetec.welvitra.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbelix.etthree.utils.NetworkUtil;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.utils.log.FtpUtil;

import java.util.Date;
import java.util.regex.Pattern;

public class MyToast {
	
	private static String oldMessage = null;
	private static long duration;
	
	/**
	 * 检查错误结果码 并给出提示
	 */
	public static void showMessage(Context context,String message) {
		if (context == null || message == null) {
			return;
		}
		// Matching is by substring, so any text that mentions these exception names gets the fixed
		// timeout or connection-failed toast.
		if (message.contains("SocketTimeoutException")) {
			showToast(context, "网络连接超时");
			return;
		} else if (message.contains("Failed to connect")){
			showToast(context, "连接失败");
			return;
		}
		if ("1043".equals(message) 
				|| "1047".equals(message) 
				|| "1052".equals(message)) {
			return;
		}
		
		String toast = Constants.codeMap.get(message);
		// Codes made only of digits get the code appended: a mapped "2001" shows its text followed
		// by "(2001)".
		if (toast != null && Pattern.matches("^[0-9]*$", message)) {
			toast += "("+message+")";
		}
		if (toast == null) {
			if (NetworkUtil.isNetworkConnected(context)) {
				// This is a plain Toast, so it skips the repeat check and the custom layout.
				Toast.makeText(context, "error: "+message, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "当前网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
			}
		} else {
			showToast(context, toast);
		}
		
		//上传日志
		if ("0000".equals(message) || "1000".equals(message)) {
			FtpUtil.uploadInThread(context);
		}
	}
	
	private static boolean isRepeatShow(String message) {
		boolean shouldHide = false;
		long nowTime = new Date().getTime();
		// duration is updated on every call, whether the toast is shown or not. The same text at
		// 0, 1000 and 2000 ms is hidden twice, because each gap is 1000 ms.
		long myDuration = nowTime - duration;
		duration = nowTime;
		if (
				message != null && 
				message.equals(oldMessage) && 
				myDuration < 1200) {
			shouldHide = true;
		}
		oldMessage = message;
		return shouldHide;
	}
	public static void showToast(Context context, String message) {
		boolean shouldHide = isRepeatShow(message);
		if (shouldHide) {
			return;
		}
		Toast toast = new Toast(context);
		LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
		TextView toastText = (TextView) root.findViewById(R.id.toast_text);
		toastText.setText(message);
		toast.setDuration(Toast.LENGTH_SHORT);
		// The toast is centered and shifted 130 pixels up.
		toast.setGravity(Gravity.CENTER, 0, -130);
		toast.setView(root);
		toast.show();
	}
	
	/**
	 * 居中提示 Toast
	 * @param message
	 */
	public static void make(Context context, String message) {
		boolean shouldHide = isRepeatShow(message);
		if (shouldHide) {
			return;
		}
		Toast toast = new Toast(context);
		LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.toast_notification, null);
		TextView toastText = (TextView) root.findViewById(R.id.message);
		toastText.setText(message);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(root);
		toast.show();
	}
}
