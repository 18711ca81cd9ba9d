/*
 * Keeps one row per shared image in the emoticons table of emoticons.db, keyed by main_prpt.
 * getDataByMainPrpt reads its count and lastused as strings, updateDatas writes both back as a
 * pair, and getAllId lists the keys in a chosen order.
 */
package free.emoticons2.elements;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * How often each emoticon was shared and when last: one row per image, keyed by its asset path
 * (main_prpt).
 */
public class EmoticonsDataSql extends SQLiteOpenHelper {

	private static final String TABLE = "emoticons";

	public EmoticonsDataSql(Context context) {
		super(context, "emoticons.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The columns are INTEGER, but values go in and come out as strings; SQLite's type
		// affinity stores numeric text as integers and keeps other text, such as "many", as text.
		db.execSQL("CREATE TABLE " + TABLE
				+ " (main_prpt TEXT PRIMARY KEY, count INTEGER, lastused INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** {count, lastused} of that image, or null when it has no row. */
	public String[] getDataByMainPrpt(String main_prpt) {
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "count", "lastused" },
				"main_prpt = ?", new String[] { main_prpt }, null, null, null);
		try {
			// The primary key allows at most one match, so the first row is the whole answer.
			return c.moveToFirst() ? new String[] { c.getString(0), c.getString(1) } : null;
		} finally {
			c.close();
		}
	}

	/** Inserts or replaces the row of that image with {count, lastused}. */
	public void updateDatas(String main_prpt, String[] datas) {
		ContentValues values = new ContentValues();
		values.put("main_prpt", main_prpt);
		values.put("count", datas[0]);
		values.put("lastused", datas[1]);
		// REPLACE deletes and rewrites the whole row on a key clash, so count and lastused must
		// both be given every time.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Every image's main_prpt, ordered by the column orderBy. */
	public List<String> getAllId(String orderBy, boolean ascending) {
		List<String> ids = new ArrayList<String>();
		// For example, orderBy "lastused" with ascending false sorts by "lastused DESC", newest
		// first; an empty table gives an empty list.
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "main_prpt" }, null, null,
				null, null, orderBy + (ascending ? " ASC" : " DESC"));
		try {
			while (c.moveToNext()) {
				ids.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return ids;
	}
}
