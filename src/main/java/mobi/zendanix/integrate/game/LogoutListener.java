/*
 * Callback for when a channel logout has finished.
 */
package mobi.zendanix.integrate.game;

public interface LogoutListener {

	void onLogoutSuccess();
}
