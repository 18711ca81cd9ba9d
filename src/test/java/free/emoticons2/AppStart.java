/*
 * Drives a full start in Robolectric. The launcher activity is resolved from the package's launch
 * intent and its timer is run out, then the activity it opened is started. The test polls until a
 * pager page has an adapter, then measures, draws and saves the whole window.
 */
package free.emoticons2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import free.emoticons.yu.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's launcher, then the
 * activity that it opens. Prints what shows and writes the screen to target/screen.png. Run it
 * with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// getLaunchIntentForPackage resolves the manifest's launcher entry, so the test follows
		// whatever activity that entry names.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("free.emoticons.yu");
		Activity launcher = startActivity(launch);
		System.out.println("Started " + launcher.getClass().getSimpleName());
		// Five seconds of looper time let the splash's timed hand-off fire and record the next
		// intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity next = startActivity(shadowOf(launcher).getNextStartedActivity());
		ViewPager pager = (ViewPager) next.findViewById(R.id.viewpager);
		ListView page = null;
		// Polls for up to ten seconds of real time, sleeping 20 ms between rounds so the loading
		// thread can run and idling the looper so its posted results land.
		for (long end = System.nanoTime() + 10_000_000_000L; page == null && System.nanoTime() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < pager.getChildCount(); i++) {
				ListView lv = (ListView) pager.getChildAt(i);
				if (lv.getAdapter() != null) {
					page = lv;
				}
			}
		}
		System.out.println("Showing " + next.getClass().getSimpleName() + ", page "
				+ pager.getCurrentItem() + " with " + page.getAdapter().getCount() + " rows");
		View root = next.getWindow().getDecorView();
		// The window gets an exact 320 by 480 size and is laid out so drawing fills a bitmap of
		// the same size; the NATIVE graphics mode makes the draw produce real pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 320, 480);
		Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to target/screen.png");
	}

	@SuppressWarnings("unchecked")
	private static Activity startActivity(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component name, and setup runs the activity through
		// create, start and resume.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent
				.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
