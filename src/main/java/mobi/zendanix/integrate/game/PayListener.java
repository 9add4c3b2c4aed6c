/*
 * Receives a payment's outcome: success, cancel, or failure code with message.
 */
package mobi.zendanix.integrate.game;

public interface PayListener {

	void onPaySuccess();

	void onPayCancel();

	void onPayFailed(int code, String message);
}
