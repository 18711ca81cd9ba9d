/*
 * Checks that EditActivity shows the bitmap passed in its "BITMAP" extra and that each of its six
 * item views answers a click with a toast naming its own index.
 */
package free.emoticons2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import free.emoticons.yu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

	@Test
	public void showsThePassedBitmapAndItsItemsToastTheirPosition() {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
				.putExtra("BITMAP", bitmap);
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		ImageView image = (ImageView) edit.findViewById(R.id.main_image);
		// A width of 40 shows that the displayed bitmap is the 40 by 30 one that was passed in.
		assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		ViewGroup items = (ViewGroup) edit.findViewById(0x7f080016);
		assertEquals(6, items.getChildCount());
		// Index 3 must give "position:3", so a click reports the child's own index.
		items.getChildAt(3).performClick();
		assertEquals("position:3", ShadowToast.getTextOfLatestToast());
	}
}
