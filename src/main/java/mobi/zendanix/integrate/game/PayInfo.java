/*
 * Carries the game's purchase request into pay. GameMethodTest shows totalFee becoming the amount,
 * gameServerId becoming the serverName text, and appId being filled in during pay.
 */
package mobi.zendanix.integrate.game;

public class PayInfo {

	private String appId;

	/**
	 * The amount to pay.
	 */
	private int totalFee;

	private int gameServerId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}

	public int getGameServerId() {
		return gameServerId;
	}

	public void setGameServerId(int gameServerId) {
		this.gameServerId = gameServerId;
	}
}
