/*
 * Wraps android.util.Log with a global switch and a minimum-level filter read from UmsConstants,
 * and every method returns silently when DebugEnabled is false. Messages from the class-taking
 * methods are prefixed with the caller's canonical class name.
 */
package com.velvalix.frame.bigdata.ums;

import android.util.Log;

class CobubLog {
	public static void v(String tag, Class<?> c, String text) {

		if (UmsConstants.DebugEnabled == false) {
			return;
		}

		// Verbose output appears only when DebugLevel is none of Debug, Info, Warn or Error.
		if (UmsConstants.DebugLevel != UmsAgent.LogLevel.Debug && UmsConstants.DebugLevel != UmsAgent.LogLevel.Info
				&& UmsConstants.DebugLevel != UmsAgent.LogLevel.Warn
				&& UmsConstants.DebugLevel != UmsAgent.LogLevel.Error) {
			Log.v(tag, c.getCanonicalName() + ": " + text);
		}
	}

	public static void d(String tag, Class<?> c, String text) {
		if (UmsConstants.DebugEnabled == false) {
			return;
		}

		// Debug output is suppressed when the level is Info, Warn or Error.
		if (UmsConstants.DebugLevel != UmsAgent.LogLevel.Info && UmsConstants.DebugLevel != UmsAgent.LogLevel.Warn
				&& UmsConstants.DebugLevel != UmsAgent.LogLevel.Error) {
			Log.d(tag, c.getCanonicalName() + ": " + text);
		}
	}

	public static void i(String tag, Class<?> c, String text) {
		if (UmsConstants.DebugEnabled == false) {
			return;
		}

		// Info output is suppressed only by the Warn and Error levels.
		if (UmsConstants.DebugLevel != UmsAgent.LogLevel.Warn && UmsConstants.DebugLevel != UmsAgent.LogLevel.Error) {
			Log.i(tag, c.getCanonicalName() + ": " + text);
		}

	}

	public static void w(String tag, Class<?> c, String text) {
		if (UmsConstants.DebugEnabled == false) {
			return;
		}

		// Warnings are dropped only when the level is Error.
		if (UmsConstants.DebugLevel == UmsAgent.LogLevel.Error) {
			return;
		}

		Log.w(tag, c.getCanonicalName() + ": " + text);
	}

	public static void e(String tag, Class<?> c, String text) {
		if (UmsConstants.DebugEnabled == false) {
			return;
		}

		// Errors ignore DebugLevel and are written whenever debugging is enabled.
		Log.e(tag, c.getCanonicalName() + ": " + text);
	}

	/**
	 * Logs the exception's toString without a class prefix, then prints its stack trace to
	 * standard error.
	 */
	public static void e(String tag, Exception e) {
		if (UmsConstants.DebugEnabled == false) {
			return;
		}

		Log.e(tag, e.toString());
		e.printStackTrace();
	}
}
