/*
 * Stand-in for the Xiaomi game center SDK (sign-in and billing), which no registry here serves.
 * It is not the real SDK: it answers at once, makes its own login account and never takes a payment.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {

	/**
	 * The codes that miLogin and miUniPay answer. Billing answers unpaid (-18003); only a test
	 * sets another code.
	 */
	public static int loginCode = 0;

	public static int payCode = -18003;

	/**
	 * What Init and the last miUniPay were given.
	 */
	public static MiAppInfo appInfo;

	public static MiBuyInfo buyInfo;

	private static MiCommplatform instance;

	public static void Init(Context context, MiAppInfo info) {
		appInfo = info;
		instance = new MiCommplatform();
	}

	/**
	 * Null before Init.
	 */
	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		MiAccountInfo account = null;
		if (loginCode == 0) {
			account = new MiAccountInfo(new Random().nextInt(Integer.MAX_VALUE), UUID.randomUUID().toString());
		}
		listener.finishLoginProcess(loginCode, account);
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		buyInfo = info;
		listener.finishPayProcess(payCode);
	}
}
