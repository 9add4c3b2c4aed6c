/*
 * Adapts the shared game-method base to the MiCommplatform SDK. applicationInit copies APP_ID and
 * APP_KEY from the inherited channel parameters into static fields, which initSdk, pay and login
 * verification later read. Login and payment callbacks forward their integer result code as a
 * Handler message, and each handleMessage maps that code onto the inherited listeners or, for a
 * successful login, onto verifyLogin. Both Handlers bind to the Looper of the thread that first
 * constructs the instance.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import mobi.zendanix.integrate.model.OrderInfo;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.DefaultGameMethod;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.util.DebugLog;
import mobi.zendanix.integrate.util.StringUtils;

import org.json.JSONException;

public class GameMethod extends DefaultGameMethod {

	public static String appId = "";

	public static String appKey = "";

	/**
	 * Written by the login callback just before it posts the code, then read by loginHandler when
	 * the code is 0.
	 */
	private static MiAccountInfo accountInfo;

	private static Activity activity;

	private GameMethod(Context context) {
	}

	/**
	 * Lazily creates the shared instance; later calls return it, and the argument is never stored.
	 */
	public static DefaultGameMethod getInstance(Context context) {
		if (instance == null) {
			instance = new GameMethod(context);
		}
		return instance;
	}

	public static DefaultGameMethod getInstance(Activity activity) {
		if (instance == null) {
			instance = new GameMethod(activity);
		}
		return instance;
	}

	@Override
	public String getChannelLabel() {
		return "xiaomi";
	}

	@Override
	public String getVersion() {
		return "4.4.33";
	}

	@Override
	public void applicationInit(Context context) {
		super.applicationInit(context);

		try {
			// A missing key throws JSONException; the catch keeps the previous value, and if
			// APP_ID fails, APP_KEY is never read.
			appId = channelParams.getString("APP_ID");
			appKey = channelParams.getString("APP_KEY");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initSdk(Activity activity) {
		initChannel(activity, appId);

		// 调用SDK初始化方法
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(appId);
		appInfo.setAppKey(appKey);
		// 1 selects portrait, 2 landscape; any other value leaves the orientation unset on
		// appInfo.
		if (Constants.SCREENT_ORIENT == 1) {
			appInfo.setOrientation(ScreenOrientation.vertical); // 竖屏
		} else if (Constants.SCREENT_ORIENT == 2) {
			appInfo.setOrientation(ScreenOrientation.horizontal); // 横屏
		}

		MiCommplatform.Init(activity, appInfo);

		// Success is reported as soon as Init returns, with no SDK callback awaited.
		initListener.onInitSuccess();
	}

	@Override
	public void showFloatButton(Activity activity, boolean isShow) {
		super.showFloatButton(activity, isShow);
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		showFloatButton(activity, true);
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		showFloatButton(activity, true);
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		super.onConfigurationChanged(activity, newConfig);
		showFloatButton(activity, true);
	}

	@Override
	public void login(Activity activity) {
		super.login(activity);
		// Kept statically because the login handler passes it to verifyLogin later, outside this
		// call.
		GameMethod.activity = activity;
		MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo info) {
				DebugLog.logDebug("code:" + code);
				accountInfo = info;
				// The code becomes msg.what, so it is handled on the Handler's thread rather than
				// the SDK callback's.
				loginHandler.sendEmptyMessage(code);
			}
		});

	}

	/**
	 * 0 verifies with appId, the uid as text (12345 becomes "12345"), the session id and an empty
	 * last argument; -12 reports cancel; -18006 only logs that login is in progress; -102 and all
	 * other codes report failure.
	 */
	private Handler loginHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int code = msg.what;
			switch (code) {
			case 0:
				verifyLogin(activity, appId, "" + accountInfo.getUid(), accountInfo.getSessionId(), "");
				break;
			case -12:
				loginListener.onLoginCancel();
				break;
			case -18006:
				DebugLog.logDebug("登录操作正在进行中");
				break;
			case -102:
				loginListener.onLoginFailed(code, "登陆失败");
				break;
			default:
				loginListener.onLoginFailed(code, "登陆失败");
				break;
			}
		}
	};

	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		payInfo.setAppId(appId);
		super.pay(activity, payInfo);
	}

	@Override
	protected void doPay(Activity activity, PayInfo payInfo, OrderInfo orderInfo) {
		// Without a login account the call returns silently and no pay listener is told.
		if (!StringUtils.isEmpty(getLoginAccount())) {

			MiBuyInfo miBuyInfo = new MiBuyInfo();
			miBuyInfo.setCpOrderId(orderInfo.getOrderId()); // 赋值游戏方订单号
			miBuyInfo.setCpUserInfo(orderInfo.getOrderId()); // 赋值游戏方用户信息字串
			miBuyInfo.setAmount(payInfo.getTotalFee()); // 赋值本次购买的总金额

			// 通过setExtraInfo给本次购买传递额外信息
			Bundle mBundle = new Bundle();
			// Fixed values except roleId, the login account, and serverName, the server id as text
			// (3 becomes "3").
			mBundle.putString("balance", "0");
			mBundle.putString("vip", "vip0");
			mBundle.putString("lv", "1");
			mBundle.putString("partyName", "无");
			mBundle.putString("roleName", "无");
			mBundle.putString("roleId", getLoginAccount());
			mBundle.putString("serverName", "" + payInfo.getGameServerId()); // 设定发货分服传递字串

			miBuyInfo.setExtraInfo(mBundle); // 设置extraInfo

			MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					payHandler.sendEmptyMessage(code);

				}
			});
		}
	}

	/**
	 * 0 reports success, -18004 cancel, -18003 and unlisted codes failure; -18006 only logs,
	 * notifying no listener.
	 */
	private Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int code = msg.what;
			switch (code) {
			case 0:
				payListener.onPaySuccess();
				break;
			case -18004:
				payListener.onPayCancel();
				break;
			case -18003:
				payListener.onPayFailed(code, "购买失败");
				break;
			case -18006:
				DebugLog.logDebug("支付操作正在进行中");
				break;
			default:
				payListener.onPayFailed(code, "购买失败");
				break;
			}
		}
	};

	@Override
	public void logout(Activity activity) {
		// Reports logout success immediately, without calling the SDK or the base logout.
		logoutListener.onLogoutSuccess();
	}

	@Override
	public void exit(Activity activity) {
		super.exit(activity);
	}

	private void showToast(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
