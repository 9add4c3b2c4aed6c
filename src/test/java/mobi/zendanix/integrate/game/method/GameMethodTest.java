/*
 * Checks GameMethod against the SDK stub. Each test drives one job and then compares two things:
 * the callbacks recorded in calls, and the arguments the stub captured in its static fields. setUp
 * resets the stub's result codes and mounts external storage. It then builds a fresh activity,
 * registers every listener again and runs init, so each test starts with "init" already recorded.
 * Tests set the codes they need instead of relying on values left by earlier tests.
 */
package mobi.zendanix.integrate.game.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendanix.integrate.game.DefaultGameMethod;
import mobi.zendanix.integrate.game.LoginListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.PayListener;
import mobi.zendanix.integrate.util.FileUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * GameMethod's state is static and lives on from test to test, so the methods run in name order:
 * beforeLoginPayCallsNothing runs before any login.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMethodTest {

	/**
	 * Holds callback names in the order they fire.
	 */
	private final List<String> calls = new ArrayList<>();

	private Activity activity;

	private DefaultGameMethod game;

	@Before
	public void setUp() {
		// Without mounted storage FileUtil cannot write, so the channel file checked in
		// initHandsAppInfoToSdkAndWritesChannelFile would be missing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The stub's codes are static, so they are reset for every test. With payCode -18003, pay
		// reports onPayFailed.
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = -18003;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		game = GameMethod.getInstance(activity);
		game.setLoginListener(new LoginListener() {
			@Override
			public void onLoginSuccess(String account, String token) {
				calls.add("login " + account + " " + token);
			}

			@Override
			public void onLoginCancel() {
				calls.add("login cancel");
			}

			@Override
			public void onLoginFailed(int code, String message) {
				calls.add("login failed " + code);
			}
		});
		game.setPayListener(new PayListener() {
			@Override
			public void onPaySuccess() {
				calls.add("pay success");
			}

			@Override
			public void onPayCancel() {
				calls.add("pay cancel");
			}

			@Override
			public void onPayFailed(int code, String message) {
				calls.add("pay failed " + code);
			}
		});
		game.setLogoutListener(() -> calls.add("logout"));
		game.init(activity, () -> calls.add("init"));
	}

	/** Runs a job, lets the main looper deliver its results and returns the callbacks. */
	private List<String> run(Runnable job) {
		calls.clear();
		job.run();
		// Drains the main looper so that callbacks posted there, and not only direct calls, are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns a copy, so a later clear does not empty a list a test still holds.
		return new ArrayList<>(calls);
	}

	private PayInfo payInfo() {
		PayInfo payInfo = new PayInfo();
		payInfo.setTotalFee(600);
		// Server id 3 is expected to reach the order as the serverName extra "3".
		payInfo.setGameServerId(3);
		return payInfo;
	}

	@Test
	public void applicationInitReadsChannelAsset() {
		// GameMethod's appId and appKey are expected to be set from the channel asset once the
		// application has started.
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameAppliaction);
		assertEquals("2882303761517000000", GameMethod.appId);
		assertEquals("5000000000000", GameMethod.appKey);
	}

	@Test
	public void beforeLoginPayCallsNothing() {
		// Cleared first, so a null afterwards proves that miUniPay was never called.
		MiCommplatform.buyInfo = null;
		// With no login account yet, pay is expected to end without any callback at all, not even
		// a failure.
		assertEquals(Arrays.asList(), run(() -> game.pay(activity, payInfo())));
		assertNull(MiCommplatform.buyInfo);
	}

	@Test
	public void exitFinishesActivity() {
		game.exit(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void initHandsAppInfoToSdkAndWritesChannelFile() throws Exception {
		// setUp's init has already called the init listener synchronously.
		assertEquals(Arrays.asList("init"), calls);
		assertEquals(GameMethod.appId, MiCommplatform.appInfo.getAppId());
		assertEquals(GameMethod.appKey, MiCommplatform.appInfo.getAppKey());
		// The default Constants.SCREENT_ORIENT of 1 is expected to become vertical.
		assertEquals(ScreenOrientation.vertical, MiCommplatform.appInfo.getOrientation());
		// Reads back what initChannel wrote: channelId from getChannelLabel and channelParam1 as
		// the appId.
		JSONObject channel = new JSONObject(FileUtil.readFile(activity, "channel"));
		assertEquals("xiaomi", channel.getString("channelId"));
		assertEquals(GameMethod.appId, channel.getString("channelParam1"));
	}

	@Test
	public void loginCodes() {
		// Expected mapping: -12 gives cancel, -18006 gives no callback, and other nonzero codes
		// such as -102 and -1 give a failure with that code.
		MiCommplatform.loginCode = -12;
		assertEquals(Arrays.asList("login cancel"), run(() -> game.login(activity)));
		MiCommplatform.loginCode = -18006;
		assertEquals(Arrays.asList(), run(() -> game.login(activity)));
		MiCommplatform.loginCode = -102;
		assertEquals(Arrays.asList("login failed -102"), run(() -> game.login(activity)));
		MiCommplatform.loginCode = -1;
		assertEquals(Arrays.asList("login failed -1"), run(() -> game.login(activity)));
	}

	@Test
	public void loginReportsSdkAccount() {
		List<String> result = run(() -> game.login(activity));
		assertEquals(1, result.size());
		String[] parts = result.get(0).split(" ");
		assertEquals("login", parts[0]);
		// The stub's uid is a non-negative random int, so it is all digits. It must also equal the
		// stored login account.
		assertTrue(parts[1].matches("\\d+"));
		assertEquals(parts[1], game.getLoginAccount());
		// The stub's session id is a 36-character UUID string, passed on as the token.
		assertEquals(36, parts[2].length());
	}

	@Test
	public void logoutReportsSuccess() {
		assertEquals(Arrays.asList("logout"), run(() -> game.logout(activity)));
	}

	@Test
	public void payAfterLoginHandsOrderToSdk() {
		// Logs in first so that pay has an account to put in the order.
		run(() -> game.login(activity));
		PayInfo payInfo = payInfo();
		assertEquals(Arrays.asList("pay failed -18003"), run(() -> game.pay(activity, payInfo)));
		MiBuyInfo buyInfo = MiCommplatform.buyInfo;
		// 32 characters: pay's UUID with the hyphens removed.
		assertEquals(32, buyInfo.getCpOrderId().length());
		assertEquals(600, buyInfo.getAmount());
		// The order is expected to carry the login account as roleId and the server id as text.
		assertEquals(game.getLoginAccount(), buyInfo.getExtraInfo().getString("roleId"));
		assertEquals("3", buyInfo.getExtraInfo().getString("serverName"));
		// pay is expected to set the appId on the caller's own PayInfo object.
		assertEquals(GameMethod.appId, payInfo.getAppId());
	}

	@Test
	public void payCodes() {
		run(() -> game.login(activity));
		// Expected mapping: 0 gives success, -18004 gives cancel, -18006 gives no callback, and
		// other codes give a failure.
		MiCommplatform.payCode = 0;
		assertEquals(Arrays.asList("pay success"), run(() -> game.pay(activity, payInfo())));
		MiCommplatform.payCode = -18004;
		assertEquals(Arrays.asList("pay cancel"), run(() -> game.pay(activity, payInfo())));
		MiCommplatform.payCode = -18006;
		assertEquals(Arrays.asList(), run(() -> game.pay(activity, payInfo())));
		MiCommplatform.payCode = -1;
		assertEquals(Arrays.asList("pay failed -1"), run(() -> game.pay(activity, payInfo())));
	}
}
