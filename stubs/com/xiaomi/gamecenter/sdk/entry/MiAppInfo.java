/*
 * Stand-in for the Xiaomi game center SDK's app settings (see MiCommplatform).
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {

	private String appId;

	private String appKey;

	private ScreenOrientation orientation;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public ScreenOrientation getOrientation() {
		return orientation;
	}

	public void setOrientation(ScreenOrientation orientation) {
		this.orientation = orientation;
	}
}
