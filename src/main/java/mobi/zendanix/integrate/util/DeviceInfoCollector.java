/*
 * Builds a DeviceInfo from application meta-data, system services and Build constants, returning
 * null for a null context or when any step throws, such as a SecurityException from a telephony
 * query. The network type is written in stages and the last write wins: the radio class first,
 * then 4 if a proxy host exists, then 1 if the active network is wifi.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfoCollector {

	/**
	 * Meta-data key for the package id, read with a default of 0.
	 */
	public static final String PACKAGE_ID_KEY = "ZENDANIX_PACKAGE_ID";

	public static DeviceInfo collect(Context context) {
		if (context == null) {
			return null;
		} else {
			try {
				DeviceInfo info = new DeviceInfo();

				info.setPackageId(MetaDataUtil.getInt(context, PACKAGE_ID_KEY, 0));
				info.setPlatform(1);

				WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				// Mac stays null when there is no wifi service or no connection info.
				WifiInfo wifiInfo = (wifiMgr == null ? null : wifiMgr.getConnectionInfo());
				if (wifiInfo != null) {
					info.setMac(wifiInfo.getMacAddress());
				}

				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					info.setImei(telephonyManager.getDeviceId());
					info.setImsi(telephonyManager.getSubscriberId());

					// 3G types map to 3, unknown and 2G-era types to 2, and anything newer or
					// unlisted, such as LTE, to 5.
					switch (telephonyManager.getNetworkType()) {
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
						info.setNetworkType(3);
						break;

					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						info.setNetworkType(2);
						break;

					default:
						info.setNetworkType(5);
						break;
					}

					// a proxy host means a WAP connection
					String proxyHost = Proxy.getDefaultHost();
					if (proxyHost != null) {
						info.setNetworkType(4);
					}
				}

				info.setModel(Build.MODEL);

				info.setOsVersion(Build.VERSION.SDK_INT);

				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
					if (networkInfo != null) {
						// Example: HSPA (3) behind a proxy (4) while on wifi ends as 1.
						if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							info.setNetworkType(1);
						}
					}
				}

				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				// Screen size stays 0 without a window service.
				if (windowManager != null) {
					Display display = windowManager.getDefaultDisplay();
					info.setScreenWidth(display.getWidth());
					info.setScreenHeight(display.getHeight());
				}

				return info;
			} catch (Exception e) {
				// Any exception discards the partly filled info.
				return null;
			}
		}
	}
}
