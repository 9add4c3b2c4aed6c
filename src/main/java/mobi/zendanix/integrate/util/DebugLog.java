/*
 * Routes verbose logs and stack traces through the static debugEnabled flag, which starts false,
 * so nothing prints by default.
 */
package mobi.zendanix.integrate.util;

import android.util.Log;

public class DebugLog {

	public static boolean debugEnabled = false;

	public static void logDebug(String message) {
		if (debugEnabled) {
			Log.v("zendanix_debug", "" + message);
		}
	}

	public static void logException(Exception e) {
		if (debugEnabled) {
			e.printStackTrace();
		}
	}

}
