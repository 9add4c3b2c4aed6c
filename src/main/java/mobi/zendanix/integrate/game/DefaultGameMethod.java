/*
 * Runs the part of the init, login and pay flow that is the same for every channel.
 * applicationInit loads the channel parameters from the assets. init stores the init listener and
 * hands off to the subclass's initSdk. pay creates an order id and then calls doPay. Subclasses
 * and verifyLogin read the listener fields, so the setters must run before the flows that report
 * to them. verifyLogin records the uid that getLoginAccount later returns. Login, showFloatButton
 * and the lifecycle hooks do nothing here unless a subclass overrides them.
 */
package mobi.zendanix.integrate.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

import mobi.zendanix.integrate.model.OrderInfo;
import mobi.zendanix.integrate.util.DebugLog;
import mobi.zendanix.integrate.util.DeviceInfo;
import mobi.zendanix.integrate.util.DeviceInfoCollector;
import mobi.zendanix.integrate.util.FileUtil;

import org.json.JSONObject;

/**
 * Channel-independent part of the init, login and pay flow. A channel adapter such as GameMethod
 * fills in the SDK calls.
 */
public abstract class DefaultGameMethod {

	public static final String CHANNEL_PARAMS_FILE = "zendanix_channel.json";

	protected static DefaultGameMethod instance;

	/**
	 * Empty until applicationInit reads the channel parameters from the assets.
	 */
	protected JSONObject channelParams = new JSONObject();

	protected InitListener initListener;

	protected LoginListener loginListener;

	protected PayListener payListener;

	protected LogoutListener logoutListener;

	private String loginAccount;

	public abstract String getChannelLabel();

	public abstract String getVersion();

	protected abstract void initSdk(Activity activity);

	protected abstract void doPay(Activity activity, PayInfo payInfo, OrderInfo orderInfo);

	public abstract void logout(Activity activity);

	public void applicationInit(Context context) {
		// A missing or broken file leaves channelParams empty.
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(
					CHANNEL_PARAMS_FILE)));
			// Lines are joined without newlines, which JSON parsing does not need.
			String json = "";
			String c;
			while ((c = br.readLine()) != null) {
				json += c;
			}
			br.close();
			// The field is replaced only after a full parse, so a parse error leaves the object it
			// had before.
			channelParams = new JSONObject(json);
		} catch (Exception e) {
			DebugLog.logException(e);
		}
	}

	public void init(Activity activity, InitListener initListener) {
		this.initListener = initListener;
		// The listener is stored first because initSdk may call it before init returns.
		// GameMethodTest shows "init" recorded right after setUp.
		initSdk(activity);
	}

	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void setPayListener(PayListener payListener) {
		this.payListener = payListener;
	}

	public void setLogoutListener(LogoutListener logoutListener) {
		this.logoutListener = logoutListener;
	}

	/**
	 * Saves the device and channel information to the "channel" file on external storage.
	 */
	protected void initChannel(Activity activity, String channelParam1) {
		// collect gives null for a null context or when phone-state permission is missing, as
		// UtilTest shows. In that case no channel file is written.
		DeviceInfo info = DeviceInfoCollector.collect(activity);
		if (info != null) {
			info.setChannelId(getChannelLabel());
			info.setChannelParam1(channelParam1);
			// GameMethodTest reads this back with FileUtil.readFile(activity, "channel") and
			// checks channelId and channelParam1.
			FileUtil.writeFile(activity, info.toJsonString(), "channel");
		}
	}

	/**
	 * Takes the channel's uid as the login account.
	 */
	protected void verifyLogin(Activity activity, String appId, String uid, String token, String ext) {
		// The uid is stored before the callback, so a listener that calls getLoginAccount already
		// sees it. The token passes straight through.
		loginAccount = uid;
		loginListener.onLoginSuccess(uid, token);
	}

	/**
	 * Null until the first verifyLogin.
	 */
	public String getLoginAccount() {
		return loginAccount;
	}

	public void pay(Activity activity, PayInfo payInfo) {
		OrderInfo orderInfo = new OrderInfo();
		// A random UUID string has 36 characters; removing its 4 hyphens leaves the 32-character
		// id that GameMethodTest checks. Every call makes a new id.
		orderInfo.setOrderId(UUID.randomUUID().toString().replace("-", ""));
		doPay(activity, payInfo, orderInfo);
	}

	public void exit(Activity activity) {
		// Only finishes the given activity.
		activity.finish();
	}

	/**
	 * Does nothing by default, so without an override verifyLogin is never reached and the login
	 * listener gets no callback.
	 */
	public void login(Activity activity) {
	}

	public void showFloatButton(Activity activity, boolean isShow) {
	}

	public void onCreate(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}
}
