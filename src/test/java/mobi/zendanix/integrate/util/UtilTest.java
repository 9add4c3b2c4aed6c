/*
 * Exercises the util helpers under Robolectric. It checks DeviceInfoCollector's fields and JSON
 * and the cases where it returns null, and FileUtil's write, read and delete on external storage
 * and without it. It also checks PrefsStore's rules for reads and writes, and DebugLog's debug
 * switch. Each test that changes global state, such as the storage state or debugEnabled, sets
 * that state itself. The DebugLog test turns the flag off again in finally so the other tests see
 * it off.
 */
package mobi.zendanix.integrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void collectReadsDeviceAndManifest() throws Exception {
		DeviceInfo info = DeviceInfoCollector.collect(app);
		assertEquals(1001, info.getPackageId());
		assertEquals(1, info.getPlatform());
		assertEquals(Build.MODEL, info.getModel());
		assertEquals(35, info.getOsVersion());
		// Only positivity is checked, since the size depends on the display Robolectric provides.
		assertTrue(info.getScreenWidth() > 0 && info.getScreenHeight() > 0);
		JSONObject json = new JSONObject(info.toJsonString());
		assertEquals(1001, json.getInt("packageId"));
		assertEquals(Build.MODEL, json.getString("model"));
		assertEquals(info.getScreenHeight(), json.getInt("screenHeight"));
		// a null String field is left out
		assertFalse(json.has("channelId"));
	}

	@Test
	public void collectRules() {
		// A null context gives null instead of throwing.
		assertNull(DeviceInfoCollector.collect(null));
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// With an active Wi-Fi connection, networkType is expected to be 1.
		assertEquals(1, DeviceInfoCollector.collect(app).getNetworkType());
		// Robolectric grants phone state unless told otherwise
		shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		// Without phone-state permission collect gives null, which makes
		// DefaultGameMethod.initChannel skip the channel file.
		assertNull(DeviceInfoCollector.collect(app));
	}

	@Test
	public void fileWriteReadDelete() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertTrue(FileUtil.writeFile(activity, "channel info", "test"));
		// The file is expected under zendanix, then the package name, then the file name, on
		// external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "zendanix/mobi.zendanix.integrate/test");
		assertTrue(file.exists());
		assertEquals("channel info", FileUtil.readFile(activity, "test"));
		FileUtil.deleteFile(activity, "test");
		assertFalse(file.exists());
	}

	@Test
	public void fileWithoutStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Without mounted storage there is no path, so the write fails and the read gives an empty
		// string rather than null.
		assertNull(FileUtil.getStoragePath(app, "test"));
		assertFalse(FileUtil.writeFile(app, "channel info", "test"));
		assertEquals("", FileUtil.readFile(app, "test"));
	}

	@Test
	public void prefsStoreAndRead() {
		// Values written through one of(app) call are expected to be read back through separate
		// of(app) calls.
		PrefsStore.of(app).putString("name", "zendanix");
		PrefsStore.of(app).putInt("level", 7);
		assertEquals("zendanix", PrefsStore.of(app).getString("name"));
		assertEquals(7, PrefsStore.of(app).getInt("level", 0));
		assertTrue(PrefsStore.of(app).hasKey("name"));
	}

	@Test
	public void prefsRules() {
		PrefsStore prefs = PrefsStore.of(app);
		// An empty key reads as null, as -1 (the default 5 is ignored), and as absent.
		assertNull(prefs.getString(""));
		assertEquals(-1, prefs.getInt("", 5));
		assertFalse(prefs.hasKey(""));
		prefs.putString("name", "old");
		// An empty value is not stored, so "old" remains.
		prefs.putString("name", "");
		assertEquals("old", prefs.getString("name"));
		// A missing key reads as "", whereas an empty key reads as null.
		assertEquals("", prefs.getString("missing"));
	}

	@Test
	public void debugLogOnlyWhenEnabled() {
		DebugLog.logDebug("hidden");
		// debugEnabled starts off, so nothing appears under the zendanix_debug tag.
		assertTrue(ShadowLog.getLogsForTag("zendanix_debug").isEmpty());
		DebugLog.debugEnabled = true;
		try {
			DebugLog.logDebug("shown");
		} finally {
			DebugLog.debugEnabled = false;
		}
		assertEquals(1, ShadowLog.getLogsForTag("zendanix_debug").size());
		assertEquals("shown", ShadowLog.getLogsForTag("zendanix_debug").get(0).msg);
	}
}
