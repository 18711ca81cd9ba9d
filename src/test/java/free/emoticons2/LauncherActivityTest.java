/*
 * Tests the splash screen. It shows a black layout with a progress bar, then opens MainActivity
 * after five seconds, at once on Back, or when a shown interstitial ad is dismissed. With no
 * network it opens MainActivity and exits with status 0.
 */
package free.emoticons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	private static String nextStarted() {
		// getNextStartedActivity removes the intent it returns, so each start is seen once and a
		// later call gives null.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void splashWaitsFiveSecondsForAnAdThenOpensMain() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ViewGroup splash = (ViewGroup) launcher.findViewById(android.R.id.content);
		ViewGroup loadLayout = (ViewGroup) splash.getChildAt(0);
		assertEquals(Color.BLACK, ((ColorDrawable) loadLayout.getBackground()).getColor());
		assertEquals(ProgressBar.class, loadLayout.getChildAt(0).getClass());

		// 4.9 seconds of looper time starts nothing; 0.2 more, 5.1 seconds in all, passes the
		// five-second mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(nextStarted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(MainActivity.class.getName(), nextStarted());
	}

	@Test
	public void backWhileLoadingOpensMainOnce() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), nextStarted());
		// Six more seconds with no second start shows that Back stops the timed hand-off from
		// firing as well.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(nextStarted());
	}

	@Test
	public void adArrivingWhileLoadingIsShownAndItsDismissalOpensMain() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// Calling the listener directly acts as an ad arriving during the wait, and the static
		// adStatus records that the ad is showing.
		launcher.admobListener.onReceiveAd(launcher.interstitial_ad);
		assertEquals(launcher.AD_STATUS_SHOWING_START, LauncherActivity.adStatus);
		// While the ad shows, the five-second timer does not open MainActivity; only the dismissal
		// does.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(nextStarted());

		launcher.admobListener.onDismissScreen(launcher.interstitial_ad);
		assertEquals(MainActivity.class.getName(), nextStarted());
	}

	@Test
	public void withoutNetworkOpensMainAtOnceAndExits() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the launcher see no connection during setup.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The launcher ends the process with System.exit: the test's JVM refuses it instead.
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check passes, so setting the manager back to null afterwards
			// is allowed.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			// setup throws from the exit call, after MainActivity has already been started.
			Robolectric.buildActivity(LauncherActivity.class).setup();
		} catch (SecurityException e) {
			exit = e.getMessage();
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("exit 0", exit);
		assertEquals(MainActivity.class.getName(), nextStarted());
	}
}
