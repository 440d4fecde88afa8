/*
 * Singleton Java side of a native library. Every method except getInstance is native, so the
 * library must be loaded before any of them is called, or the call fails with
 * UnsatisfiedLinkError. The methods group into HTTP, chat messages, pen, material, core window and
 * logging.
 */
package com.elbelix.et.etmedia.fragment;

import android.content.Context;

import com.elbelix.et.bean.ClassInfo;
import com.elbelix.et.bean.Person;

public class EtMediajni {
	private static EtMediajni instance;
	public static final int BUTTON_TEXT_SEND            = 3;

	private EtMediajni() {
	}

	/**
	 * Creates the single instance on the first call.
	 */
	public static EtMediajni getInstance()
	{
		if(instance == null)
		{
			instance = new EtMediajni();
		}
		return  instance;
	}

	//UserBean网络请求
	public native void http_interface(Object obj);
	public native void http_interface_download(Object obj);
	public native void http_realease();

	//创建聊天窗口
	public native void msg_interface_send_text(int gather);
	public native void msg_interface_create_window(Object obj);
	public native void msg_interface_realease();

	//创建小白板窗口
	public native void pen_interface_et_event(int u, int type , float x, float y);
	/**
	 * Called with material_interface_realease from EtMaterialFragment.onDestroy.
	 */
	public native void pen_interface_realease();

	public native void material_interface_realease();
	public native void etcore_interface_et_CreateWindow(Context context);
	public native void etcore_release();

	public native void initLog(String gather);
	public native void noticeCrash(int gather);
	public native void createETCore(String _clientID, int gather,  Person userBean, ClassInfo classInfo);
}
