/*
 * Receives a login's result: account and token, cancel, or error code.
 */
package mobi.zendanix.integrate.game;

public interface LoginListener {

	void onLoginSuccess(String account, String token);

	void onLoginCancel();

	void onLoginFailed(int code, String message);
}
