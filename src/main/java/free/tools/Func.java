/*
 * Static helpers with no shared state beyond the app's preferences file. RateIt, raiseRateTimes
 * and ConnectGooglePlay together run the rate prompt, counting each answer under "rateTimes_3" in
 * getPrefer before the store page opens.
 */
package free.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import free.emoticons.yu.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers shared by the activities: debug log, network state, preferences, assets and the
 * store prompts.
 */
public class Func {

	public static void DeBugSword(String msg) {
		// BuildConfig.DEBUG is false in release builds, so these messages appear only in debug
		// builds.
		if (BuildConfig.DEBUG) {
			Log.d("DeBugSword", msg);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable, the same as a network that is
		// present but not connected.
		return info != null && info.isConnected();
	}

	/** The app's own preferences file. */
	public static SharedPreferences getPrefer(Context context) {
		// The file is named after the package, so every caller shares the same keys, such as
		// "rateTimes_3".
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
	}

	/** The asset at path, or null when it can't be opened. */
	public static InputStream getInputStreamByAssets(Context context, String path) {
		try {
			// The caller owns the returned stream and must close it; a missing asset gives null
			// rather than an exception.
			return context.getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Asks through the handler to rate the app. Either answer raises "rateTimes_3", which spaces
	 * the later prompts.
	 */
	public static void RateIt(final Activity act, Handler hr, final int title,
			final int message, final int rate, final int later, final String url) {
		// The dialog is built and shown inside a Runnable on hr's thread, so the call itself
		// returns at once.
		hr.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(act).setTitle(title).setMessage(message)
						.setPositiveButton(rate, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								raiseRateTimes(act);
								ConnectGooglePlay(act, url);
							}
						}).setNegativeButton(later, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								raiseRateTimes(act);
							}
						}).show();
			}
		});
	}

	private static void raiseRateTimes(Context context) {
		SharedPreferences prefer = getPrefer(context);
		// Read, add one, commit: the first answer turns a missing value of 0 into 1, and commit
		// writes it synchronously before the store opens.
		prefer.edit().putInt("rateTimes_3", prefer.getInt("rateTimes_3", 0) + 1).commit();
	}

	public static void ConnectGooglePlay(Activity act, String url) {
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
