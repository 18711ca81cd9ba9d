/*
 * Both share paths go through imageIntent, which writes the bitmap to one fixed PNG in the app's
 * files folder and builds an ACTION_SEND intent pointing at it. shareBitmapToApp first checks that
 * the target package is installed and pins the intent to it, while shareBitmap offers the intent
 * in a chooser. The Package_ constants are the package names passed as targets. Because the file
 * name is fixed, each share overwrites the previous file.
 */
package free.sticker.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares an image as a PNG file that the receiving app can read, to one messenger app or through
 * the system chooser.
 */
public class PhotoPreference {

	public static final String Package_Line = "jp.naver.line.android";
	public static final String Package_Facebook = "com.facebook.katana";
	public static final String Package_BeeTalk = "com.beetalk";
	public static final String Package_WeChat = "com.tencent.mm";
	public static final String Package_WhatsApp = "com.whatsapp";
	public static final String Package_Twitter = "com.twitter.android";
	public static final String Package_Viber = "com.viber.voip";
	public static final String Package_KaKaoTalk = "com.kakao.talk";

	private static final String SHARE_FILE = "share_emoticon.png";

	/** Sends the bitmap to packageName; when that app isn't installed the user is told so. */
	public static void shareBitmapToApp(final Activity act, Handler hr, final String packageName,
			Bitmap bitmap) {
		try {
			// Used only as an existence check: getPackageInfo throws NameNotFoundException when
			// the package is not installed.
			act.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The toast is posted through hr so it runs on that handler's thread, and the method
			// returns before any file is written.
			hr.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(act, packageName + " is not installed", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		Intent intent = imageIntent(act, bitmap);
		// A null intent means writing the file failed; then nothing is started and the user sees
		// no message.
		if (intent != null) {
			intent.setPackage(packageName);
			act.startActivity(intent);
		}
	}

	/** Sends the bitmap through the system chooser, titled with the string title. */
	public static void shareBitmap(Activity act, Handler hr, Bitmap bitmap, int title) {
		Intent intent = imageIntent(act, bitmap);
		if (intent != null) {
			act.startActivity(Intent.createChooser(intent, act.getString(title)));
		}
	}

	/** Writes the bitmap to a world-readable PNG and wraps it in an ACTION_SEND intent. */
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	private static Intent imageIntent(Activity act, Bitmap bitmap) {
		try {
			// World-readable so the receiving app can open the file through the plain file Uri
			// built below; PNG ignores the quality argument of 100.
			OutputStream out = act.openFileOutput(SHARE_FILE, Context.MODE_WORLD_READABLE);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(act.getFileStreamPath(SHARE_FILE)));
		return intent;
	}
}
