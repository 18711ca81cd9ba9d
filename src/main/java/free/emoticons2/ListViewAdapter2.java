/*
 * Backs a list whose rows are string-keyed maps in mData. getCount and getItem read that list
 * directly, and getView passes each row view, recycled or newly inflated from mResource, to the
 * subclass's bindView, which uses mFrom and mTo.
 */
package free.emoticons2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * A list adapter over rows of data: each row is the resource layout, inflated once and reused,
 * and filled by bindView from the keys mFrom into the views mTo.
 */
public abstract class ListViewAdapter2 extends BaseAdapter {

	protected List<? extends Map<String, ?>> mData;
	protected String[] mFrom;
	protected int[] mTo;
	private int mResource;
	private LayoutInflater mInflater;

	public ListViewAdapter2(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView keeps whatever the last row put in it, so bindView must set every
		// view, empty ones too. Inflating against parent with false takes its layout params
		// without attaching the view.
		View view = convertView != null ? convertView : mInflater.inflate(mResource, parent, false);
		bindView(position, view);
		return view;
	}

	protected abstract void bindView(int position, View view);
}
