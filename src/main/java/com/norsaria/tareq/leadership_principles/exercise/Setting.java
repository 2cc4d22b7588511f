/*
 * Stores HTML settings for an exercise. Settings are parsed from a server map, inserted into the
 * setting table under the exercise id, and listed back in sorted order. The order and type fields
 * are package-visible so that OrderComparator and TypeComparator can read them.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.RecordParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class Setting extends RecordParser {
	private String html;
	private String title;
	/**
	 * Both fields must hold integer text when listed, because the comparators parse them with
	 * Integer.parseInt.
	 */
	String order,type;
	public static long insertSetting(Setting setting, String id) {
		SQLiteDatabase db = PowerApp.database.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("_html", setting.html);
		values.put("_title", setting.title);
		values.put("_order", setting.order);
		values.put("_type", setting.type);
		values.put("excer_id", id);
		return db.insert("setting", null, values);
	}

	private static Setting fromCursor(Cursor result) {
		Setting setting = new Setting();
		// The indexes match the column array in listByExercise: html, title, type, order.
		setting.html = result.getString(0);
		setting.title = result.getString(1);
		setting.type=result.getString(2);
		setting.order=result.getString(3);
		return setting;
	}

	public static ArrayList<Setting> listByExercise(String exerId) {
		String table = "setting";
		String[] columns = new String[] { "_html", "_title","_type" , "_order" };
		String selection = "excer_id=?";
		String[] selectionArgs = new String[] { exerId };
		String groupBy = null;
		String having = null;
		SQLiteDatabase db = PowerApp.database.getReadableDatabase();
		Cursor result = db.query(table, columns, selection, selectionArgs,
				groupBy, having, null);
		result.moveToFirst();
		ArrayList<Setting> settings = new ArrayList<Setting>();

		// Only the loop depends on the count check; the close and the sorts always run, so an
		// empty result returns an empty, closed list.
		if (result.getCount() > 0)
			do {
				settings.add(fromCursor(result));
			} while (result.moveToNext());
			result.close();
			// sorted by order first, then by type
			Collections.sort(settings, new OrderComparator());
			// Collections.sort is stable, so the result is sorted by type first, descending, with
			// order descending among equal types. For example, (type 1, order 2), (type 2, order
			// 1), (type 1, order 5) end as (2,1), (1,5), (1,2).
			Collections.sort(settings, new TypeComparator());
			return settings;
	}

	public static void insertAll(ArrayList<Setting> settings, String exerID) {
		for (Setting setting : settings) {
			Setting.insertSetting(setting, exerID);
		}
	}
	@Override
	public RecordParser parse(Map data) {
		this.html = RecordParser.getString(data, "html");
		this.title = RecordParser.getString(data, "title");
		this.order =  RecordParser.getString(data, "order");
		this.type =  RecordParser.getString(data, "type");

		return this;
	}

	public String getHtml() {
		return html;
	}
	public String getTitle() {
		return title;
	}
}
