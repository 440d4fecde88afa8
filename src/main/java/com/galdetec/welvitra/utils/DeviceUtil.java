/*
 * Collects device details for diagnostics. getDeviceInfo builds a report of bracketed key:value
 * lines from the app version, the SDK level and the static fields of Build, read by reflection.
 * getCPU reads the processor name from /proc/cpuinfo and falls back to Build.HARDWARE.
 */
package com.galdetec.welvitra.utils;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceUtil {

	/**
	 * Failures from PackageUtil or from the reflective reads are not caught here; they reach the
	 * caller through the throws clause.
	 */
	public static String getDeviceInfo(Context context) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("Device info\n");
		sb.append("====================================\n");
		Map<String, String> infos = new LinkedHashMap<String, String>();
		infos.put("versionCode", String.valueOf(PackageUtil.getVersionCode(context)));
		infos.put("versionName", PackageUtil.getVersionName(context));
		infos.put("android sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
		
        // Each static field declared on Build is added under its own name. The LinkedHashMap keeps
        // the version entries first, then the fields in reflection order.
        Field[] fields = Build.class.getDeclaredFields();  
        for (Field field : fields) {
        	if (!Modifier.isStatic(field.getModifiers())) {
        		continue;
        	}
        	field.setAccessible(true);
            // field.get(null) reads a static value; a field whose value is null makes toString
            // throw.
            infos.put(field.getName(), field.get(null).toString());
        }  
        
        for (Map.Entry<String, String> entry : infos.entrySet()) {
			sb.append("[" + entry.getKey() + ":" + entry.getValue()+"]\n");
		}
        sb.append("====================================\n\n");
		return sb.toString();  
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * The processor's name from /proc/cpuinfo ("Hardware" or "model name"), else Build.HARDWARE.
	 */
	public static String getCPU() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// The first matching line that contains a colon wins; matching lines without a
					// colon are skipped.
					if (line.startsWith("Hardware") || line.startsWith("model name")) {
						int colon = line.indexOf(':');
						if (colon >= 0) {
							return line.substring(colon + 1).trim();
						}
					}
				}
			} finally {
				// This also runs on the early return, so the file is closed once a name is found.
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Build.HARDWARE;
	}
}
