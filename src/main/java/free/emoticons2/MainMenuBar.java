/*
 * A horizontally scrolling strip whose single child, a LinearLayout, holds one ImageView per icon.
 * setIconAdapter builds the icons from an IconAdapter and sends each tap back to it with the
 * icon's index. setClickAt swaps the images to mark one icon as chosen; it reads the adapter, so
 * it must follow setIconAdapter.
 */
package free.emoticons2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The scrolling row of menu icons above the pages. The IconAdapter gives the icons, their size
 * and what a tap does; setClickAt highlights one icon.
 */
public class MainMenuBar extends HorizontalScrollView {

	public interface IconAdapter {
		void onClickImage(int position, View v);

		int iconWidth();

		int iconHeight();

		int iconUnSelectAt(int index);

		int iconSelectAt(int index);

		int getCount();

		ImageView.ScaleType scaleType();

		int background();
	}

	private IconAdapter adapter;
	private LinearLayout bar;

	public MainMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		bar = new LinearLayout(context);
		addView(bar);
	}

	public void setIconAdapter(final IconAdapter adapter) {
		this.adapter = adapter;
		// Rebuilding starts from an empty bar, so a second adapter replaces the icons rather than
		// adding to them, and every icon starts with its unselected image.
		bar.removeAllViews();
		bar.setBackgroundResource(adapter.background());
		for (int i = 0; i < adapter.getCount(); i++) {
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(adapter.iconUnSelectAt(i));
			if (adapter.scaleType() != null) {
				icon.setScaleType(adapter.scaleType());
			}
			// Copied into a final local so each listener reports its own index, not the loop's
			// last value.
			final int position = i;
			icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					adapter.onClickImage(position, v);
				}
			});
			bar.addView(icon, new LinearLayout.LayoutParams(adapter.iconWidth(), adapter.iconHeight()));
		}
	}

	/** Shows icon index selected and the others unselected. */
	public void setClickAt(int index) {
		// Before any adapter is set the bar is empty and nothing happens; an index outside 0 to
		// count minus one leaves every icon unselected.
		for (int i = 0; i < bar.getChildCount(); i++) {
			((ImageView) bar.getChildAt(i)).setImageResource(i == index ? adapter
					.iconSelectAt(i) : adapter.iconUnSelectAt(i));
		}
	}
}
