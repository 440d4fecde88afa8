package com.galdetec.welvitra.utils;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceUtil {

	public static String getDeviceInfo(Context context) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("Device info\n");
		sb.append("====================================\n");
		Map<String, String> infos = new LinkedHashMap<String, String>();
		infos.put("versionCode", String.valueOf(PackageUtil.getVersionCode(context)));
		infos.put("versionName", PackageUtil.getVersionName(context));
		infos.put("android sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
		
        // Each field declared on Build is added under its own name. The LinkedHashMap keeps the
        // version entries first, then the fields in reflection order.
        Field[] fields = Build.class.getDeclaredFields();  
        for (Field field : fields) {
        	field.setAccessible(true);
            infos.put(field.getName(), field.get(null).toString());
        }  
        
        for (Map.Entry<String, String> entry : infos.entrySet()) {
			sb.append("[" + entry.getKey() + ":" + entry.getValue()+"]\n");
		}
        sb.append("====================================\n\n");
		return sb.toString();  
	}
}
