/*
 * Reads int values from the application's manifest meta-data and falls back to a default when
 * anything goes wrong.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {

	/**
	 * Reads an int from the application's meta-data in the manifest. Returns defaultValue when the
	 * key is absent or the lookup fails.
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data.
			if (info.metaData != null) {
				// Bundle.getInt also returns defaultValue when the key holds a value that is not
				// an int.
				return info.metaData.getInt(key, defaultValue);
			}
		} catch (Exception e) {
			DebugLog.logException(e);
		}
		return defaultValue;
	}
}
