/*
 * Acts as a splash screen that tries to show a full-screen interstitial ad before opening
 * MainActivity. onCreate records the display width in the static WIDTH. It loads an ad only when
 * the network is available, showing a centered spinner meanwhile; otherwise it opens MainActivity,
 * finishes and calls System.exit(0). The static adStatus is shared by the ad listener, a 5-second
 * timer, the back key and onResume. Whichever of the listener, timer or back key first sees
 * LOADING_START decides whether the ad is shown at once or deferred.
 */
package free.emoticons2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import free.emoticons.yu.R;
import free.tools.Func;

public class LauncherActivity extends Activity {

	public static int WIDTH = 240;

	public static final String sPrefName = "emoji_ad";

	/**
	 * It is static, so its value outlives any one instance; onCreate resets it to AD_STATUS_INIT.
	 */
	static int adStatus = 0;

	InterstitialAd interstitial_ad;
	/** 初始化 */
	final int AD_STATUS_INIT = 0;
	/** 开始载入广告 */
	final int AD_STATUS_LOADING_START = 1;
	/** 开始显示广告 */
	final int AD_STATUS_SHOWING_START = 2;
	/** 结束载入广告 */
	final int AD_STATUS_LOADING_END = 3;
	/** 结束载入广告完成 */
	final int AD_STATUS_READY_END = 4;
	/** 显示结束广告 */
	final int AD_STATUS_SHOWING_END = 5;
	/** 广告载入失败 */
	final int AD_STATUS_FAIL = 6;

	AdListener admobListener = new AdListener() {

		@Override
		public void onReceiveAd(Ad ad) {
			Log.d("OK", "Received ad");
			// If the status is still LOADING_START, the ad beat the timer and back key and is
			// shown at once. Otherwise the splash has already moved on, so the ad is held as
			// READY_END for onResume.
			if (ad == interstitial_ad) {
				if (adStatus == AD_STATUS_LOADING_START) {
					interstitial_ad.show();
					adStatus = AD_STATUS_SHOWING_START;
				} else {
					adStatus = AD_STATUS_READY_END;
				}
			}
		}

		@Override
		public void onPresentScreen(Ad ad) {

		}

		@Override
		public void onLeaveApplication(Ad ad) {

		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			Func.DeBugSword("---------->errorCode" + errorCode);
			// A failed load takes the same path as having no network.
			cancelAndGoMainActivity();

		}

		@Override
		public void onDismissScreen(Ad ad) {

			// When the first ad closes, a second ad is requested and MainActivity starts. When any
			// other ad closes, such as one shown from onResume with SHOWING_END, the activity
			// finishes and calls System.exit(0).
			if (adStatus == AD_STATUS_SHOWING_START) {
				loadEndAD();

				Intent intent = new Intent(LauncherActivity.this,
						MainActivity.class);
				startActivity(intent);

				Func.DeBugSword("-------------------->MainActivity1");
			} else {
				finish();
				System.exit(0);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获得宽度
		Display d = getWindowManager().getDefaultDisplay();
		WIDTH = d.getWidth();
		// 初始化广告状态
		adStatus = AD_STATUS_INIT;

		// 载入广告
		tryToShowAdMobFullAd();

	}

	public void tryToShowAdMobFullAd() {

		if (Func.isNetworkAvailable(this)) {

			// The listener is attached before loadStartAD so that it receives this load's
			// callbacks.
			interstitial_ad = new InterstitialAd(this,
					getString(R.string.admob_id_intertital));
			interstitial_ad.setAdListener(admobListener);

			// 开始载入
			loadStartAD();

			// Timer
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// After 5000 ms with no ad, it stops waiting and opens MainActivity. Because
					// the status is now LOADING_END, a later ad is stored rather than shown.
					if (adStatus == AD_STATUS_LOADING_START) {
						adStatus = AD_STATUS_LOADING_END;
						jumpToNextActivity();
					}
				}
			}, 5000);

			LinearLayout loadLayout = new LinearLayout(this);
			loadLayout.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			loadLayout.setBackgroundColor(Color.BLACK);

			ProgressBar pBar = new ProgressBar(this);
			loadLayout.addView(pBar, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			this.setContentView(loadLayout);

		} else {
			// 没有网络
			cancelAndGoMainActivity();

		}
	}

	@SuppressLint("WorldReadableFiles")
	public void cancelVserv() {
		@SuppressWarnings("deprecation")
		SharedPreferences sp = getSharedPreferences("showAds",
				MODE_WORLD_READABLE);
		// Sets stopPreAd and stopPostAd to true in the "showAds" preferences; enableVserv writes
		// the same keys as false.
		sp.edit().putBoolean("stopPreAd", true)
				.putBoolean("stopPostAd", true).commit();
	}

	@SuppressLint("WorldReadableFiles")
	public void enableVserv() {
		@SuppressWarnings("deprecation")
		SharedPreferences sp = getSharedPreferences("showAds",
				MODE_WORLD_READABLE);
		sp.edit().putBoolean("stopPreAd", false)
				.putBoolean("stopPostAd", false).commit();
	}

	/**
	 * This is true between onPause and onResume, so MainActivity is not started while this screen
	 * is in the background.
	 */
	boolean isHide = false;

	void jumpToNextActivity() {

		// start新的activity
		if (!isHide) {
			Intent intent = new Intent(LauncherActivity.this,
					MainActivity.class);
			startActivity(intent);
		}
	}

	void loadStartAD() {
		// The status must be set before loadAd, because onReceiveAd checks it to choose between
		// showing now and deferring.
		adStatus = AD_STATUS_LOADING_START;

		AdRequest adRequest = new AdRequest();
		interstitial_ad.loadAd(adRequest);
	}

	void loadEndAD() {
		// LOADING_END makes the next onReceiveAd store READY_END, so this ad waits for onResume.
		adStatus = AD_STATUS_LOADING_END;

		AdRequest adRequest = new AdRequest();
		interstitial_ad.loadAd(adRequest);
	}

	void cancelAndGoMainActivity() {
		if (!isHide) {
			Intent intent = new Intent(LauncherActivity.this,
					MainActivity.class);
			startActivity(intent);
		}
		// Whether or not MainActivity was started, this activity then finishes and calls
		// System.exit(0).
		failAD();
	}

	void failAD() {
		// 广告失败
		adStatus = AD_STATUS_FAIL;
		finish();
		System.exit(0);
	}

	@Override
	protected void onPause() {
		isHide = true;
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// A deferred ad is shown when the user returns, and SHOWING_END makes its dismissal exit
		// the app. A failure recorded while hidden exits here.
		if (adStatus == AD_STATUS_READY_END) {
			interstitial_ad.show();

			adStatus = AD_STATUS_SHOWING_END;
		} else if (adStatus == AD_STATUS_FAIL) {
			failAD();
		}
		isHide = false;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back while loading skips the wait just as the timer would; other keys and states get
		// default handling.
		if (adStatus == AD_STATUS_LOADING_START && KeyEvent.KEYCODE_BACK == keyCode) {
			adStatus = AD_STATUS_LOADING_END;
			jumpToNextActivity();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
