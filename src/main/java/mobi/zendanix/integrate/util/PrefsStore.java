/*
 * Wraps the private ZendaNix preferences file, skipping writes whose key (or, for strings, value)
 * StringUtils.isEmpty rejects, and answering such keys with null, -1 or false on reads; writes
 * commit synchronously.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

	public static final String PREFS_NAME = "ZendaNix";

	private SharedPreferences prefs;

	private PrefsStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Builds a new wrapper per call; nothing is cached.
	 */
	public static PrefsStore of(Context context) {
		return new PrefsStore(context);
	}

	public boolean hasKey(String key) {
		return !StringUtils.isEmpty(key) && prefs.contains(key);
	}

	public void putString(String key, String value) {
		if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
			prefs.edit().putString(key, value).commit();
		}
	}

	public String getString(String key, String... defaultValue) {
		if (StringUtils.isEmpty(key)) {
			return null;
		} else {
			// getString("k") defaults to "", getString("k", "x") to "x"; extra defaults are
			// ignored.
			String d = defaultValue.length >= 1 ? defaultValue[0] : "";
			return prefs.getString(key, d);
		}
	}

	public void putInt(String key, int value) {
		if (!StringUtils.isEmpty(key)) {
			prefs.edit().putInt(key, value).commit();
		}
	}

	public int getInt(String key, int defaultValue) {
		if (StringUtils.isEmpty(key)) {
			return -1;
		} else {
			return prefs.getInt(key, defaultValue);
		}
	}
}
