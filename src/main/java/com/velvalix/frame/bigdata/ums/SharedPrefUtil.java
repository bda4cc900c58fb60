/*
 * Wraps one private SharedPreferences file and a single Editor created in the constructor, with
 * typed get and set overloads keyed by string. Each setter puts its value and commits before
 * returning, so a later read sees it.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;
import android.content.SharedPreferences;

class SharedPrefUtil {
	private SharedPreferences sp = null;
	private SharedPreferences.Editor edit = null;

	public SharedPrefUtil(Context context) {
		sp = context.getSharedPreferences("CobubRazor_SharedPref",
				Context.MODE_PRIVATE);
		// This one editor is reused by every setter, and each setter commits right after its
		// change.
		edit = sp.edit();
	}

	public void setValue(String key, long value) {
		edit.putLong(key, value);
		// commit writes synchronously; its boolean success result is discarded here and in the
		// other setters.
		edit.commit();
	}

	public void removeKey(String key) {
		edit.remove(key);
		edit.commit();
	}

	public void setValue(String key, String value) {
		edit.putString(key, value);
		edit.commit();
	}

	public void setValue(String key, Boolean value) {
		// The Boolean is unboxed for putBoolean, so a null value throws NullPointerException
		// before anything is written.
		edit.putBoolean(key, value);
		edit.commit();
	}

	public void setValue(String key, int value) {
		edit.putInt(key, value);
		edit.commit();
	}

	public long getValue(String key, long value) {
		return sp.getLong(key, value);
	}

	public String getValue(String key, String value) {
		return sp.getString(key, value);
	}

	public Boolean getValue(String key, Boolean value) {
		// The default is unboxed, so a null default throws NullPointerException.
		return sp.getBoolean(key, value);
	}

	public int getValue(String key, int value) {
		return sp.getInt(key, value);
	}
}
