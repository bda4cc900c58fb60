/*
 * Keeps device and user descriptors and upload settings in one SharedPreferences-backed singleton,
 * so values survive process restarts. getInstance builds the single PreInfo on its first call,
 * using the Context given then, and every accessor reads or writes through that instance's
 * SharedPrefUtil. Descriptor getters fall back to an empty string. Upload getters fall back to
 * fixed defaults, and some of them raise low stored values to a floor. After release, callers must
 * call getInstance again before further reads or writes.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;

public class PreInfo {

	private Context mContext;

	/**
	 * Created lazily by getInstance and cleared by release.
	 */
	private static PreInfo info;
	private SharedPrefUtil sharedPrefUtil;

	/**
	 * Preference key names; these statics are public and non-final, so reassigning one redirects
	 * its getter and setter to a different entry.
	 */
	public static String LOG_VERSION = "pre_info_log_version";

	public static String DEVICELOCATION = "pre_info_devicelocation";
	public static String PRODUCT = "pre_info_product";
	public static String HARDWARE = "pre_info_hardware";
	public static String SYS = "pre_info_sys";
	public static String SOFTWARE = "pre_info_software";
	public static String USERID = "pre_info_userid";
	public static String USERFROM = "pre_info_userfrom";
	public static String FROM = "pre_info_from";
	public static String KEY = "pre_info_key";
	public static String GROUP = "pre_info_group";
	public static String TOKEN ="pre_info_token";

	public String getLogVersion() {
		// Returns "2" while nothing has been stored under LOG_VERSION.
		return sharedPrefUtil.getValue(LOG_VERSION, "2");
	}

	public void setLogVersion(String logVersion) {
		sharedPrefUtil.setValue(LOG_VERSION, logVersion);
	}



	public String getDEVICELOCATION() {
		return sharedPrefUtil.getValue(DEVICELOCATION, "");
	}

	public String getPRODUCT() {
		return sharedPrefUtil.getValue(PRODUCT, "");
	}

	public String getHARDWARE() {
		return sharedPrefUtil.getValue(HARDWARE, "");
	}

	public String getSYS() {
		return sharedPrefUtil.getValue(SYS, "");
	}

	public String getSOFTWARE() {
		return sharedPrefUtil.getValue(SOFTWARE, "");
	}

	public String getUSERID() {
		return sharedPrefUtil.getValue(USERID, "");
	}

	public String getUSERFROM() {
		return sharedPrefUtil.getValue(USERFROM, "");
	}

	public String getFROM() {
		return sharedPrefUtil.getValue(FROM, "");
	}

	public String getKEY() {
		return sharedPrefUtil.getValue(KEY, "");
	}

	public String getGROUP() {
		return sharedPrefUtil.getValue(GROUP, "");
	}

	public void setDEVICELOCATION(String value) {
		sharedPrefUtil.setValue(DEVICELOCATION, value);
	}

	public void setPRODUCT(String value) {
		sharedPrefUtil.setValue(PRODUCT, value);
	}

	public void setHARDWARE(String value) {
		sharedPrefUtil.setValue(HARDWARE, value);
	}

	public void setSYS(String value) {
		sharedPrefUtil.setValue(SYS, value);
	}

	public void setSOFTWARE(String value) {
		sharedPrefUtil.setValue(SOFTWARE, value);
	}

	public void setUSERID(String value) {
		sharedPrefUtil.setValue(USERID, value);
	}

	public void setUSERFROM(String value) {
		sharedPrefUtil.setValue(USERFROM, value);
	}

	public void setFROM(String value) {
		sharedPrefUtil.setValue(FROM, value);
	}

	public void setKEY(String value) {
		sharedPrefUtil.setValue(KEY, value);
	}

	public void setGROUP(String value) {
		sharedPrefUtil.setValue(GROUP, value);
	}

	public String getTOKEN() {
		return sharedPrefUtil.getValue(TOKEN, "");
	}

	public void setTOKEN(String value) {
		sharedPrefUtil.setValue(TOKEN, value);
	}

	private PreInfo(Context context) {
		mContext = context;
		sharedPrefUtil = new SharedPrefUtil(context);
	}

	/**
	 * The outer null check skips the lock once the instance exists; the inner one stops two
	 * threads that both saw null from each building an instance. Once an instance exists, the
	 * context passed to later calls is ignored.
	 */
	public static PreInfo getInstance(Context context) {
		if (info == null) {
			synchronized (PreInfo.class) {
				if (info == null) {
					info = new PreInfo(context);
				}
			}
		}
		return info;
	}

	/**
	 * Drops the cached instance too, so the next getInstance builds a new one.
	 */
	public void release() {
		// This object's helper becomes null, so calls on a held reference reach a null helper;
		// fetch a new instance instead.
		sharedPrefUtil = null;
		info = null;
	}

	/**
	 * These pass-throughs let callers store arbitrary keys in the same preference file as the
	 * fixed fields.
	 */
	public void setValue(String key, long value) {
		sharedPrefUtil.setValue(key, value);
	}

	public void removeKey(String key) {
		sharedPrefUtil.removeKey(key);
	}

	public void setValue(String key, String value) {
		sharedPrefUtil.setValue(key, value);
	}

	public void setValue(String key, Boolean value) {
		sharedPrefUtil.setValue(key, value);
	}

	public long getValue(String key, long value) {
		return sharedPrefUtil.getValue(key, value);
	}

	public String getValue(String key, String value) {
		return sharedPrefUtil.getValue(key, value);
	}

	public Boolean getValue(String key, Boolean value) {
		return sharedPrefUtil.getValue(key, value);
	}



	/**
	 * The setters update uploadUrl, acks, uploadInterval, batchCount and timeout, but the getters
	 * read the store, not these statics.
	 */
	private static String uploadUrl ; // http地址

	private static int acks = 1; // 数据发送确认
	private static int batchSize; // 批次消息大小
	private static int batchCount; // 批次的消息条数
	private static long uploadInterval = 300000L; // 发送消息间隔时间
	private static int timeout; // 连接超时时间，单位毫秒
	/**
	 * Keys for the upload settings in the preference file.
	 */
	private static String sp_acks = "sp_acks";
	private static String sp_batchSize = "sp_batchSize";
	private static String sp_batchCount = "sp_batchCount";
	private static String sp_uploadInterval = "sp_uploadInterval";
	private static String sp_timeout = "sp_timeout";
	private static String sp_url = "sp_url";
	private static String default_uploadUrl="https://bigdata.example/data_collect/collect/service/url.json";
	/* 默认值 */
	private final long default_uploadInterval = 1000 * 60 * 5;
	private final int default_acks = 1;
	private final int default_batchSize = 140;
	private final int default_batchCount = 300;
	/**
	 * 15000 ms, above the 8000 ms floor that getTimeout applies.
	 */
	private final int default_timeout = 1000 * 15;

	/**
	 * 设置消息发送间隔时间，单位毫秒
	 */
	public void setUploadInterval(long interval) {
		// Zero, negative and unchanged values are ignored. The comparison is against the interval
		// in effect, read from the store.
		if (interval > 0 && interval != getUploadInterval()) {
			// A positive value below 1000, such as 500, is still stored as given, yet
			// getUploadInterval then reports 1000.
			uploadInterval = interval;
			sharedPrefUtil.setValue(sp_uploadInterval, interval);
		}
	}

	/**
	 * 获取发送间隔时间，默认为5分钟一发
	 */
	public long getUploadInterval() {
		// Example: a stored 500 returns 1000, a stored 300000 returns 300000, and no entry gives
		// the 5-minute default.
		long interval = sharedPrefUtil.getValue(sp_uploadInterval, default_uploadInterval);
		if (interval <= 1000) // 最低一秒可以发送一次
		{
			return 1000;
		} else {
			return interval;
		}
	}

	/**
	 * 获取数据发送确认，默认为1
	 */
	public int getAcks() {
		// The stored value is returned as is, with no floor applied.
		return sharedPrefUtil.getValue(sp_acks, default_acks);
	}

	/**
	 * 设置数据发送确认
	 */
	public void setAcks(int value) {
		// No range check, so zero or negative acks are stored as given. Unchanged means equal to
		// the stored value.
		if (value != getAcks()) {
			acks = value;
			sharedPrefUtil.setValue(sp_acks, value);
		}
	}



	/**
	 * 获取批次的消息条数; 默认值为300条
	 */
	public int getBatchCount() {
		// With no entry this returns 300; unlike interval and timeout, no floor is applied.
		return sharedPrefUtil.getValue(sp_batchCount, default_batchCount);
	}

	/**
	 * 设置批次的消息条数
	 */
	public void setBatchCount(int value) {
		// The unchanged test uses the static batchCount, which is 0 until the first set in a
		// process, so the first positive value in a process is written even if it equals the
		// stored one.
		if (value > 0 && value != batchCount) {
			batchCount = value;
			sharedPrefUtil.setValue(sp_batchCount, value);
		}
	}

	/**
	 * 获取连接超时时间，默认为15s，最低8s
	 */
	public int getTimeout() {
		// Example: a stored 5000 returns 8000, a stored 20000 returns 20000, and no entry gives
		// 15000.
		int value = sharedPrefUtil.getValue(sp_timeout, default_timeout);
		if (value < 8000) {
			return 8000;
		}
		return value;
	}

	/**
	 * 设置连接超时时间
	 */
	public void setTimeout(int value) {
		// Compared with the static timeout, not the store; a stored value below 8000 still reads
		// back as 8000.
		if (value > 0 && value != timeout) {
			timeout = value;
			sharedPrefUtil.setValue(sp_timeout, value);
		}
	}


	public String getUploadUrl() {
		// With no stored URL, returns default_uploadUrl as it is at call time, so
		// setDefault_uploadUrl only matters until a URL has been stored.
		return sharedPrefUtil.getValue(sp_url, default_uploadUrl);
	}

    public void setUploadUrl(String url) {
		// A null or empty URL is ignored, leaving the stored or default address in place.
		if(url == null || url.length() == 0)
			return;
        uploadUrl = url;
		sharedPrefUtil.setValue(sp_url, url);
    }

	public void setDefault_uploadUrl(String default_uploadUrl) {
		// default_uploadUrl is static, so this changes the fallback for all instances.
		this.default_uploadUrl = default_uploadUrl;
	}

}
