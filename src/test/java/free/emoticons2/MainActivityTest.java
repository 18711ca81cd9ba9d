/*
 * Exercises MainActivity end to end in Robolectric with native graphics. Each test primes the
 * stored launch count, starts the activity and waits for page 1. It then drives the pager, menu
 * bar, share paths, dialogs and banner, and checks the intents started, the shared PNG's pixels,
 * database rows and preferences. The activity loads pages and checks the network on other threads,
 * so the helpers poll with real sleeps while idling the main looper. Static state, the database
 * helper and the network-check flag, is reset around each test.
 */
package free.emoticons2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import free.emoticons.yu.R;
import free.sticker.lib.PhotoPreference;
import free.tools.Func;

import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Addresses the tests expect to see as the data of the view intents that get started.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=free.emoticons.yu";
	private static final String FACEBOOK = "https://www.facebook.com/SampleStudio";
	/**
	 * Asset path of the first image on page 1, which is also its database key.
	 */
	private static final String FIRST = "drawable/1/1_item_001.png";

	private final Context app = RuntimeEnvironment.getApplication();
	private MainActivity act;

	@Before
	public void freshDatabase() {
		// The helper is static, so it is cleared to keep one test's instance from carrying into
		// the next.
		MainActivity.mcs_sql_data = null;
	}

	@After
	public void stopNetworkCheck() {
		if (MainActivity.act != null) {
			// Stops the last activity's network-check thread so it does not keep posting prompts
			// into later tests.
			MainActivity.act.isStopCheckNetWorkThread = true;
		}
	}

	/** Starts MainActivity as the launcher does, as launch number launch, and waits for page 1. */
	private void start(int launch) throws InterruptedException {
		// A second start within one test stops the previous activity's check thread first.
		stopNetworkCheck();
		// The stored count is primed to launch minus one, the count before this start, since the
		// prompts depend on which launch this is.
		Func.getPrefer(app).edit().putInt("runActTimes_204", launch - 1).commit();
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		page(1);
	}

	/** Page n once it is laid out with its rows, waiting for the thread that loads it. */
	private ListView page(int n) throws InterruptedException {
		ViewPager pager = (ViewPager) act.findViewById(R.id.viewpager);
		// Up to 1000 rounds of 50 ms looper time plus a 10 ms real sleep give the loading thread
		// time to finish.
		for (int tries = 0; tries < 1000; tries++, Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			for (int i = 0; i < pager.getChildCount(); i++) {
				ListView lv = (ListView) pager.getChildAt(i);
				// The pager places page n at n times its width, so the left edge picks out the
				// page. An empty adapter counts as loaded, because such a page lays out no rows.
				if (lv.getLeft() == n * pager.getWidth() && lv.getAdapter() != null
						&& (lv.getChildCount() > 0 || lv.getAdapter().getCount() == 0)) {
					return lv;
				}
			}
		}
		throw new AssertionError("page " + n + " did not load");
	}

	private static ImageView cell(ListView page, int row, int id) {
		// row is a child index among the rows on screen, not an adapter position.
		return (ImageView) page.getChildAt(row).findViewById(id);
	}

	private ImageView menuIcon(int i) {
		// The menu bar's only child is the LinearLayout of icons, so icon i is that layout's child
		// i.
		return (ImageView) ((ViewGroup) act.menuBar.getChildAt(0)).getChildAt(i);
	}

	private static Bitmap bitmap(ImageView iv) {
		return ((BitmapDrawable) iv.getDrawable()).getBitmap();
	}

	private static int resId(ImageView iv) {
		// The resource the drawable was made from tells a selected icon from an unselected one.
		return shadowOf(iv.getDrawable()).getCreatedFromResId();
	}

	private Intent nextStarted() {
		// Each call takes the next recorded start, so it gives null once every start has been
		// read.
		return shadowOf(act).getNextStartedActivity();
	}

	private Bitmap sharedImage(Intent send) throws IOException {
		// The stream is a file Uri, so its path is the PNG that PhotoPreference wrote.
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		try (FileInputStream in = new FileInputStream(stream.getPath())) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private int assetColour(String path) throws Exception {
		Bitmap b = BitmapFactory.decodeStream(app.getAssets().open(path));
		// The centre pixel serves as the image's colour when comparing it with the shared square.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registering the package lets the installed check in shareBitmapToApp pass.
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestAlert() {
		// Idling first lets dialogs posted through a handler, as RateIt posts them, show before
		// the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void browsesPagesThroughTheMenuBarAndSwipes() throws Exception {
		start(4);
		ListView page1 = page(1);
		// Page 1 holds 7 rows and pages 2, 3 and 4 hold 8, 7 and 0; each tapped icon turns
		// selected while the others show their unselected images.
		assertEquals(7, page1.getAdapter().getCount());
		assertNotNull(bitmap(cell(page1, 0, R.id.img)));
		assertEquals(R.drawable.category_icon01_selected, resId(menuIcon(1)));

		menuIcon(2).performClick();
		assertEquals(8, page(2).getAdapter().getCount());
		assertEquals(R.drawable.category_icon02_selected, resId(menuIcon(2)));
		assertEquals(R.drawable.category_icon01, resId(menuIcon(1)));
		menuIcon(3).performClick();
		assertEquals(7, page(3).getAdapter().getCount());
		menuIcon(4).performClick();
		assertEquals(0, page(4).getAdapter().getCount());

		((ViewPager) act.findViewById(R.id.viewpager)).setCurrentItem(7);
		// Moving the pager itself to page 7, rather than tapping the bar, still marks its icon and
		// scrolls the bar by act.width.
		page(7);
		assertEquals(R.drawable.exit_btn, resId(menuIcon(7)));
		assertEquals(act.width, act.menuBar.getScrollX());
	}

	@Test
	public void rowsHoldThreeImagesEachAndTheLastRowTheRest() throws Exception {
		start(4);
		List<Map<String, Object>> rows = act.getData(19);
		// 19 images at three per row make six full rows of 18, plus a seventh row with the one
		// image left over, so that row has no img2.
		assertEquals(7, rows.size());
		assertTrue(rows.get(5).containsKey("img3"));
		assertEquals(2, rows.get(6).size());
		assertFalse(rows.get(6).containsKey("img2"));
		assertTrue(act.getData(0).isEmpty());
		ListView page1 = page(1);
		// Scrolling to the last row and waiting again lays it out, so its cells can be read from
		// the visible children.
		page1.setSelection(6);
		page(1);
		ViewGroup last = (ViewGroup) page1.getChildAt(6 - page1.getFirstVisiblePosition());
		assertNotNull(bitmap((ImageView) last.getChildAt(0)));
		assertNull(bitmap((ImageView) last.getChildAt(1)));
	}

	@Test
	public void framesAreSampledDownToAThirdOfTheScreen() throws Exception {
		start(4);
		// 400 px over a third of 320 is 3.8, rounded up to a sample size of 4
		Bitmap frame = ((ListViewAdapter) page(1).getAdapter()).LoadFrameBitmap("drawable/2/2_item_001.png");
		// 100 is the 400 px width divided by the sample size of 4.
		assertEquals(100, frame.getWidth());
	}

	@Test
	public void tapSharesAWatermarkedSquareToTheChosenAppAndCountsIt() throws Exception {
		install(PhotoPreference.Package_Line);
		start(4);
		cell(page(1), 0, R.id.img).performClick();

		Intent send = nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(PhotoPreference.Package_Line, send.getPackage());
		Bitmap square = sharedImage(send);
		// On the default screen the square is 200 px, and the image's centre colour sits at its
		// centre, 100, 100.
		assertEquals(200, square.getWidth());
		assertEquals(200, square.getHeight());
		assertEquals(assetColour(FIRST), square.getPixel(100, 100));
		// the 96 px image is not enlarged
		assertEquals(Color.WHITE, square.getPixel(30, 100));
		// The corner pixel 199, 199 takes the watermark's colour, while the pixel one watermark
		// width to its left stays white.
		Bitmap watermark = BitmapFactory.decodeResource(act.getResources(), R.drawable.watermark);
		assertEquals(watermark.getPixel(0, 0), square.getPixel(199, 199));
		assertEquals(Color.WHITE, square.getPixel(199 - watermark.getWidth(), 199));

		// One share writes count "1" under the image's path and logs a Tracker line naming it;
		// page 0 then shows that image first.
		assertEquals("1", MainActivity.mcs_sql_data.getDataByMainPrpt(FIRST)[0]);
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("pic_id_" + FIRST));
		menuIcon(0).performClick();
		Bitmap recent = bitmap(cell(page(0), 0, R.id.img));
		assertEquals(assetColour(FIRST), recent.getPixel(recent.getWidth() / 2, recent.getHeight() / 2));
	}

	@Test
	@Config(qualifiers = "w800dp-h600dp")
	public void wideScreensShareA300PxSquareWithLargeImagesShrunkToFit() throws Exception {
		// The qualifiers give an 800 by 600 dp screen, where the shared square is 300 px instead
		// of 200.
		install(PhotoPreference.Package_Line);
		start(4);
		menuIcon(2).performClick();
		cell(page(2), 0, R.id.img).performClick();
		Bitmap square = sharedImage(nextStarted());
		assertEquals(300, square.getWidth());
		int colour = assetColour("drawable/2/2_item_001.png");
		assertEquals(colour, square.getPixel(150, 150));
		// the 400 px circle fills the width once shrunk, so the corner beside it stays white
		assertEquals(colour, square.getPixel(15, 150));
		assertEquals(Color.WHITE, square.getPixel(20, 20));
	}

	@Test
	public void sharesCountUpFromAnyReadableCountAndPageZeroShowsTheNewestFirst() throws Exception {
		install(PhotoPreference.Package_Line);
		start(4);
		ListView page1 = page(1);
		cell(page1, 0, R.id.img2).performClick();
		// The 5 ms pause gives the later share a later lastused than the first.
		Thread.sleep(5);
		// A count that is not a number, "many", turns into "0" on the next share and counts up
		// from there.
		MainActivity.mcs_sql_data.updateDatas(FIRST, new String[] { "many", "0" });
		cell(page1, 0, R.id.img).performClick();
		assertEquals("0", MainActivity.mcs_sql_data.getDataByMainPrpt(FIRST)[0]);
		cell(page1, 0, R.id.img).performClick();
		assertEquals("1", MainActivity.mcs_sql_data.getDataByMainPrpt(FIRST)[0]);

		menuIcon(0).performClick();
		page(0);
		// Page 0 lists images by last use, newest first: FIRST, shared last, comes before
		// 1_item_002.
		assertArrayEquals(new String[] { FIRST, "drawable/1/1_item_002.png" }, act.sqlPath);
	}

	@Test
	public void shareToAnAppThatIsNotInstalledTellsTheUser() throws Exception {
		start(4);
		cell(page(1), 0, R.id.img).performClick();
		// The not-installed toast is posted through a handler, so the looper must run before the
		// toast can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextStarted());
		assertEquals(PhotoPreference.Package_Line + " is not installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressVibratesAndPreviewsWithAShareThroughTheChooser() throws Exception {
		start(4);
		ListView page1 = page(1);
		// a row view reused for the last row, whose second cell is empty, previews nothing there
		View reused = page1.getAdapter().getView(6, page1.getAdapter().getView(0, null, page1), page1);
		reused.findViewById(R.id.img2).performLongClick();
		assertNull(ShadowDialog.getLatestDialog());
		ImageView first = cell(page1, 0, R.id.img);
		first.performLongClick();
		Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
		// The long press vibrates with the pattern 20, 20 and opens a preview whose text uses a
		// font other than the default.
		assertArrayEquals(new long[] { 20, 20 }, shadowOf(vibrator).getPattern());
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		assertNotNull(bitmap((ImageView) preview.findViewById(R.id.dlimage)));
		Typeface font = ((TextView) preview.findViewById(R.id.dltextView)).getTypeface();
		assertNotEquals(Typeface.DEFAULT, font);

		// The preview's share button goes through the chooser titled share_tip, counts the share
		// and closes the preview.
		preview.findViewById(R.id.dlbutton).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(act.getString(R.string.share_tip), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(200, sharedImage(send).getWidth());
		assertEquals("1", MainActivity.mcs_sql_data.getDataByMainPrpt(FIRST)[0]);
		assertFalse(preview.isShowing());

		first.performLongClick();
		// dlexit closes a second preview.
		ShadowDialog.getLatestDialog().findViewById(R.id.dlexit).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void firstLaunchAsksForTheShareAppAndTheChoiceIsRestored() throws Exception {
		start(1);
		// On launch 1 the activity asks which of eight apps to share to, and item 4 maps to
		// Package_WhatsApp.
		AlertDialog choice = latestAlert();
		assertEquals(act.getString(R.string.choice_share_app_title), shadowOf(choice).getTitle());
		assertEquals(8, choice.getListView().getCount());
		shadowOf(choice).clickOnItem(4);
		assertEquals(PhotoPreference.Package_WhatsApp, MainActivity.SHARE_APP_NAME);

		// Clearing the static before a new start shows that the choice is read back from storage,
		// not kept in memory.
		MainActivity.SHARE_APP_NAME = "";
		start(4);
		assertEquals(PhotoPreference.Package_WhatsApp, MainActivity.SHARE_APP_NAME);
		act.findViewById(R.id.ray_bt).performClick();
		// ray_bt reopens the choice with the saved item checked.
		assertEquals(4, latestAlert().getListView().getCheckedItemPosition());
	}

	@Test
	public void secondLaunchAsksToRateAndRatingOpensTheStore() throws Exception {
		start(2);
		AlertDialog rate = latestAlert();
		assertEquals(act.getString(R.string.rate_it_title), shadowOf(rate).getTitle());
		// Rating opens STORE and raises rateTimes_3 from 0 to 1.
		click(rate, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Uri.parse(STORE), nextStarted().getData());
		assertEquals(1, Func.getPrefer(app).getInt("rateTimes_3", 0));
	}

	@Test
	public void ratePromptComesBackOnLaunchThreeTimesTwoToTheAnswers() throws Exception {
		// With one answer recorded, launch 3 shows no prompt and launch 6, three times two to the
		// power of one, does; Later raises the count to 2 without opening anything.
		Func.getPrefer(app).edit().putInt("rateTimes_3", 1).commit();
		start(3);
		assertNull(latestAlert());
		start(6);
		AlertDialog rate = latestAlert();
		assertEquals(act.getString(R.string.rate_it_title), shadowOf(rate).getTitle());
		click(rate, AlertDialog.BUTTON_NEGATIVE);
		assertNull(nextStarted());
		assertEquals(2, Func.getPrefer(app).getInt("rateTimes_3", 0));
	}

	/**
	 * Captured when the test object is built, so setNetwork(true) restores Robolectric's default
	 * network after it was set to null.
	 */
	private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	private final NetworkInfo network = cm.getActiveNetworkInfo();

	private void setNetwork(boolean on) {
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	/** The network prompt that the check thread posts, once it shows. */
	private AlertDialog networkPrompt(AlertDialog previous) throws InterruptedException {
		// Polls up to 1000 rounds with 10 ms real sleeps, because the check thread posts the
		// prompt. previous skips a prompt already seen, and the message must be utils_network_tip.
		for (int tries = 0; tries < 1000; tries++, Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog prompt = act.askConnectDialog;
			if (prompt != null && prompt != previous && prompt.isShowing()) {
				assertEquals(act.getString(R.string.utils_network_tip), shadowOf(prompt).getMessage());
				return prompt;
			}
		}
		throw new AssertionError("no network prompt");
	}

	@Test
	public void networkPromptClosesWhenTheNetworkReturnsAndTheAdsAreSetUpAgain() throws Exception {
		setNetwork(false);
		start(6);
		AlertDialog prompt = networkPrompt(null);
		ViewGroup adParent = (ViewGroup) act.findViewById(R.id.adview_ad_parent);
		// Even with no network, the banner view is present and visible.
		assertEquals(View.VISIBLE, adParent.getChildAt(0).getVisibility());

		View firstBanner = adParent.getChildAt(0);
		setNetwork(true);
		// Waits until the banner child is replaced, which happens once the network returns.
		for (int tries = 0; tries < 1000 && adParent.getChildAt(0) == firstBanner; tries++, Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(prompt.isShowing());
		// set up again in place of the first banner, with the launch count loaded: launch 6 falls
		// in a hidden block of five
		assertEquals(1, adParent.getChildCount());
		assertEquals(View.GONE, adParent.getChildAt(0).getVisibility());
	}

	@Test
	public void networkPromptOkOpensWifiSettingsAndCancelCloses() throws Exception {
		setNetwork(false);
		start(4);
		AlertDialog prompt = networkPrompt(null);
		// OK opens the Wi-Fi settings; with the network still off, the check thread then shows a
		// new prompt.
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());

		AlertDialog again = networkPrompt(prompt);
		// Cancel closes the prompt and starts nothing.
		click(again, AlertDialog.BUTTON_NEGATIVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(again.isShowing());
		assertNull(nextStarted());
	}

	@Test
	public void bannerShowsAndTheOffBannerOpensTheFacebookPage() throws Exception {
		start(4);
		ViewGroup adParent = (ViewGroup) act.findViewById(R.id.adview_ad_parent);
		assertEquals(1, adParent.getChildCount());
		assertEquals(View.VISIBLE, adParent.getChildAt(0).getVisibility());
		// The off banner opens the FACEBOOK address.
		act.findViewById(R.id.bottom_off_banner).performClick();
		assertEquals(Uri.parse(FACEBOOK), nextStarted().getData());
	}

	@Test
	public void moreAppsIconsOpenWhatTheirListenersSay() throws Exception {
		start(4);
		ViewGroup rayStar = (ViewGroup) act.findViewById(R.id.ray_star);
		assertEquals(5, rayStar.getChildCount());
		// The expected targets in child order: a class name when the intent names a component,
		// otherwise its data string.
		String[] opens = { STORE, "unnamed.free_2", "free.emotiocons", FACEBOOK, FACEBOOK };
		for (int i = 0; i < opens.length; i++) {
			rayStar.getChildAt(i).performClick();
			Intent intent = nextStarted();
			assertEquals(opens[i], intent.getComponent() != null ? intent.getComponent().getClassName()
					: intent.getDataString());
		}
	}

	@Test
	public void promotionDialogsOpenTheStoreOrClose() throws Exception {
		start(4);
		// popup is called directly; tapping its image opens the store entry for free.photo.mytext
		// and closes the dialog.
		act.popup();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.popimagebg).performClick();
		assertEquals(Uri.parse("market://details?id=free.photo.mytext"), nextStarted().getData());
		assertFalse(popup.isShowing());

		act.popup1();
		Dialog popup1 = ShadowDialog.getLatestDialog();
		assertTrue(popup1.isShowing());
		popup1.findViewById(R.id.popexit).performClick();
		assertFalse(popup1.isShowing());
	}
}
