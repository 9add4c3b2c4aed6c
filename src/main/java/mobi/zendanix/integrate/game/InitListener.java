/*
 * Callback for when the channel SDK has finished initialising.
 */
package mobi.zendanix.integrate.game;

public interface InitListener {

	void onInitSuccess();
}
