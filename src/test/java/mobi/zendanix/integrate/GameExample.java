/*
 * Runs the whole integration the way a game would, inside a Robolectric test, and prints every
 * callback. It gets the adapter, registers the listeners, and then calls init, login, pay, logout
 * and exit in that order. The listeners are registered before the jobs that report to them. The
 * main looper is idled after login and after pay so that results posted there arrive before the
 * next step.
 */
package mobi.zendanix.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import mobi.zendanix.integrate.game.DefaultGameMethod;
import mobi.zendanix.integrate.game.LoginListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.PayListener;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's part: GameAppliaction has started from the manifest; the game's activity sets the
 * listeners and calls each job. Run with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DefaultGameMethod game = GameMethod.getInstance(activity);
		game.setLoginListener(new LoginListener() {
			@Override
			public void onLoginSuccess(String account, String token) {
				System.out.println("login: success, account " + account + ", token " + token);
			}

			@Override
			public void onLoginCancel() {
				System.out.println("login: cancelled");
			}

			@Override
			public void onLoginFailed(int code, String message) {
				System.out.println("login: failed, code " + code + ", " + message);
			}
		});
		game.setPayListener(new PayListener() {
			@Override
			public void onPaySuccess() {
				System.out.println("pay: success");
			}

			@Override
			public void onPayCancel() {
				System.out.println("pay: cancelled");
			}

			@Override
			public void onPayFailed(int code, String message) {
				System.out.println("pay: failed, code " + code + ", " + message);
			}
		});
		game.setLogoutListener(() -> System.out.println("logout: success"));

		// The init callback reads the channel label and version from the same adapter.
		game.init(activity, () -> System.out.println("init: success, " + game.getChannelLabel() + " " + game.getVersion()));
		game.onResume(activity);
		game.login(activity);
		// Without idling, callbacks posted to the main looper would not run before pay starts.
		shadowOf(Looper.getMainLooper()).idle();

		PayInfo payInfo = new PayInfo();
		// Under the SDK stub's default pay code, this payment ends in onPayFailed.
		payInfo.setTotalFee(600);
		payInfo.setGameServerId(1);
		game.pay(activity, payInfo);
		shadowOf(Looper.getMainLooper()).idle();

		game.logout(activity);
		game.exit(activity);
		// exit calls finish, so this prints true.
		System.out.println("exit: activity finishing " + activity.isFinishing());
	}
}
