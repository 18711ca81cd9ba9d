/*
 * Shows a bitmap passed in the launching intent's "BITMAP" extra, then fills a container view with
 * one clickable image per entry of a fixed drawable list. Each click shows a toast with that
 * entry's index. The bitmap is kept in a field so onDestroy can recycle it.
 */
package free.emoticons2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import free.emoticons.yu.R;
import free.tools.Func;

public class EditActivity extends Activity {

	private static final int ITEM_DRAWABLES[] = {
			0x7f02001f,
			0x7f020020,
			0x7f020021,
			0x7f020022,
			0x7f020023,
			0x7f020025 };

	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atcivity2_layout);
		ImageView image = (ImageView) this.findViewById(R.id.main_image);

		Intent intent = getIntent();
		// The extra is read twice. When it is absent, the image view keeps what the layout gives
		// it and the field stays null.
		if (intent != null && intent.getParcelableExtra("BITMAP") != null) {
			bitmap = intent.getParcelableExtra("BITMAP");
			Func.DeBugSword("ED---------------->bitmap" + bitmap);
			image.setImageBitmap(bitmap);
		}
		ViewGroup items = (ViewGroup) findViewById(0x7f080016);
		final int ITEM_COUNT = ITEM_DRAWABLES.length;
		for (int i = 0; i < ITEM_COUNT; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);
			// The index is copied into a final local so each listener captures its own value; the
			// third item, for example, toasts "position:2".
			final int position = i;
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(EditActivity.this, "position:" + position,
							Toast.LENGTH_SHORT).show();
				}
			};
			item.setOnClickListener(clickListener);
			items.addView(item);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers launches without the extra.
		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmap = null;
		Func.DeBugSword("----------->>>onDestroy()");
	}

}
