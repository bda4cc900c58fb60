/*
 * Holds string codes for system events (start, pause, resume, location, error, default) and a
 * shared map for looking up action codes by key.
 */
package com.velvalix.frame.bigdata.ums;

import java.util.Map;

public class ActionType {
	/**
	 * 系统启动事件
	 */
	public static final String START = "sys_100001";
	/**
	 * 系统挂起事件
	 */
	public static final String PAUSE = "sys_100003";
	/**
	 * 系统恢复事件
	 */
	public static final String RESUME = "sys_100002";
	/**
	 * 系统定位事件
	 */
	public static final String LOCATION = "sys_100004";
	/**
	 * 错误事件
	 */
	public static final String ERROR = "sys_400001";
	public static final String DEFAULT = "sys_000000";

	public static Map<String, String> actions;

	/**
	 * Returns the code mapped to key in the static actions map.
	 */
	public static String getAction(String key) {
		return actions.get(key);
	}

	public static void registAction(String key, String acion) {
	}
}
