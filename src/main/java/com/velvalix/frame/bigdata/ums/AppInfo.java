/*
 * Collects app and device descriptors for analytics. The app key and the system and software info
 * come from shared preferences, and the last two fall back to DeviceInfo when the stored value is
 * missing or empty. The app version comes from the package manager, and the device and hardware
 * text is formatted here. The version, device and hardware strings are cached in static fields
 * after the first successful build, so later calls ignore the context they are passed.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

class AppInfo {
	/**
	 * An empty value means the version has not been read yet, so a failed lookup leaves it empty
	 * and is retried on the next call.
	 */
	private static String versionName = "";
	private static String dev;
	private static String hardWare;

	static String getAppKey(Context context) {
		return new SharedPrefUtil(context).getValue("app_key", "");
	}

	static String getAppVersion(Context context) {
		if (versionName.equals("")) {
			PackageInfo pi;
			try {

				pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				if (pi != null) {
					versionName = pi.versionName;
				}
			} catch (Exception e) {
				AppInfo.class.getCanonicalName();
				// The failure is only logged, and the method returns the unchanged cached value.
				CobubLog.e("UMSAgent", AppInfo.class, e.toString());
			}
		}

		return versionName;
	}

	static String getSysInfo(Context context) {
		String sysInfo = new SharedPrefUtil(context).getValue(PreInfo.SYS, "");
		// A missing or empty preference falls back to the OS version.
		if (sysInfo == null || sysInfo.equalsIgnoreCase("")) {
			sysInfo = DeviceInfo.getOsVersion();
		}
		return sysInfo;
	}

	static String getSoftInfo(Context context) {
		String softInfo = new SharedPrefUtil(context).getValue(PreInfo.SOFTWARE, "");
		if (softInfo == null || softInfo.equalsIgnoreCase("")) {
			softInfo = DeviceInfo.getIMSI();
		}
		return softInfo;
	}

	public static String getDeviceInfo(Context context) {
		if (TextUtils.isEmpty(dev)) {
			// Example result: "m-type:BRAND PRODUCT,dpi:1080*1920", with width before height in
			// pixels.
			String m_type = "m-type:" + Build.BRAND + " " + Build.PRODUCT;
			String s = "";
			s += ",dpi:" + getScreenWidthPixels(context) + "*" + getScreenHeightPixels(context);
			dev = m_type + s;
		}
		return dev;
	}

	static String getHardWareInfo(Context context) {
		if (TextUtils.isEmpty(hardWare)) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			StringBuilder sb = new StringBuilder();
			// os
			sb.append("os:Android");
			// If a telephony call throws, the partial string built so far is still cached, so
			// later calls do not retry.
			try {
				sb.append(",version:" + Build.VERSION.RELEASE);
				// c-type
				sb.append(",c-type:" + tm.getSimOperatorName());
				sb.append(",c-net-type:" + tm.getNetworkType());
				sb.append(",deviceId:" + DeviceInfo.getDeviceId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			hardWare = sb.toString();
		}
		return hardWare;
	}

	public static String getNetType(int type) {
		String type_str = "";
		return type_str;
	}

	/**
	 * Reads the default display on every call, so getDeviceInfo queries it twice, once for width
	 * and once for height.
	 */
	public static DisplayMetrics getScreenMetrics(Context context) {
		WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		WM.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics;
	}

	public static int getScreenWidthPixels(Context context) {
		return getScreenMetrics(context).widthPixels;
	}

	public static int getScreenHeightPixels(Context context) {
		return getScreenMetrics(context).heightPixels;
	}
}
