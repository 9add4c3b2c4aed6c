/*
 * Holds one snapshot of device and install details as plain mutable fields and serializes it to a
 * JSON object string whose keys match the field names. DeviceInfoCollector fills most fields but
 * does not set gameId or any of the channel fields.
 */
package mobi.zendanix.integrate.util;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

	private int gameId;

	private int packageId;

	/**
	 * DeviceInfoCollector always sets 1.
	 */
	private int platform;

	private String mac;

	private String imei;

	private String imsi;

	private String model;

	/**
	 * Android API level from Build.VERSION.SDK_INT, not the release name.
	 */
	private int osVersion;

	/**
	 * Codes set by DeviceInfoCollector: 1 wifi, 2 for the older radio types or unknown, 3 for the
	 * listed 3G types, 4 when a proxy host is set, 5 for other radio types; 0 stays when there is
	 * no telephony service and no wifi network.
	 */
	private int networkType;

	/**
	 * Pixels from the default display; 0 when there is no window service.
	 */
	private int screenWidth;

	private int screenHeight;

	private String channelId;

	private String channelParam1;

	private String channelParam2;

	private String channelParam3;

	private String channelParam4;

	public DeviceInfo() {
		super();
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(int osVersion) {
		this.osVersion = osVersion;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelParam1() {
		return channelParam1;
	}

	public void setChannelParam1(String channelParam1) {
		this.channelParam1 = channelParam1;
	}

	public String getChannelParam2() {
		return channelParam2;
	}

	public void setChannelParam2(String channelParam2) {
		this.channelParam2 = channelParam2;
	}

	public String getChannelParam3() {
		return channelParam3;
	}

	public void setChannelParam3(String channelParam3) {
		this.channelParam3 = channelParam3;
	}

	public String getChannelParam4() {
		return channelParam4;
	}

	public void setChannelParam4(String channelParam4) {
		this.channelParam4 = channelParam4;
	}

	/**
	 * org.json drops a key whose put value is null, so unset string fields are absent from the
	 * output rather than written as null; int fields always appear, as 0 when unset.
	 */
	public String toJsonString() {
		JSONObject jso = new JSONObject();
		try {
			jso.put("gameId", gameId);
			jso.put("packageId", packageId);
			jso.put("platform", platform);
			jso.put("mac", mac);
			jso.put("imei", imei);
			jso.put("imsi", imsi);
			jso.put("model", model);
			jso.put("osVersion", osVersion);
			jso.put("networkType", networkType);
			jso.put("screenWidth", screenWidth);
			jso.put("screenHeight", screenHeight);
			jso.put("channelId", channelId);
			jso.put("channelParam1", channelParam1);
			jso.put("channelParam2", channelParam2);
			jso.put("channelParam3", channelParam3);
			jso.put("channelParam4", channelParam4);

		} catch (JSONException e) {
		}
		// A JSONException is swallowed, so the string may then hold only the keys put before it.
		return jso.toString();
	}
}
