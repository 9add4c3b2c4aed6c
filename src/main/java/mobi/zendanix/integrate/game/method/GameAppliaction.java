/*
 * Passes the application context to GameMethod's applicationInit at process start, before any
 * activity runs.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Application;

public class GameAppliaction extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		GameMethod.getInstance(this).applicationInit(this);
	}
}
