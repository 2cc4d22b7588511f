/*
 * Defines the local SQLite schema for exercises, their questions, settings and question results,
 * under a fixed file name at version 5. The tables link to an exercise only through plain TEXT id
 * columns with different names (exer_id, ex_id, excer_id, _exer_id) and no constraints.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// The database file is named LeadershipPrinciplesQuestionDatabase5.db and opened at schema
		// version 5.
		super(context, "LeadershipPrinciplesQuestionDatabase5.db", null, 5);
	}

	/**
	 * Drops all four tables and then runs onCreate. The drops must come first, because the CREATE
	 * TABLE statements have no IF NOT EXISTS and would fail on existing tables. All stored rows
	 * are lost.
	 */
	public void recreate(SQLiteDatabase sqLiteDatabase) {
		String query = "DROP TABLE IF EXISTS question_result";
		sqLiteDatabase.execSQL(query);
		query = "DROP TABLE IF EXISTS question";
		sqLiteDatabase.execSQL(query);
		query = "DROP TABLE IF EXISTS setting";
		sqLiteDatabase.execSQL(query);
		query = "DROP TABLE IF EXISTS exercise";
		sqLiteDatabase.execSQL(query);
		this.onCreate(sqLiteDatabase);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Every column except _id is TEXT, so numbers such as marks, order and price are stored as
		// strings. The INTEGER PRIMARY KEY _id is assigned by SQLite when an insert leaves it out.
		String query = "CREATE TABLE question_result ("
				+ "_id INTEGER PRIMARY KEY," + "_res_id TEXT,"
				+ "_mark1 TEXT," + "_mark2 TEXT," + "_mark_text TEXT,"
				+ "_evaluation TEXT," + "exer_id TEXT," + "_advice TEXT "
				+ ")";
		sqLiteDatabase.execSQL(query);

		// A question row holds up to ten selections, ten check values and ten not-check values in
		// fixed columns.
		query = "CREATE TABLE question ("
				+ "_id INTEGER PRIMARY KEY," + "_question TEXT,"
				+ "qst_id TEXT," + "_order TEXT," + "_photo TEXT,"
				+ "_if_true TEXT," + "_if_false TEXT," + "_user_answer TEXT,"
				+ "_selection_1 TEXT," + "_selection_2 TEXT,"
				+ "_selection_3 TEXT," + "_selection_4 TEXT,"
				+ "_selection_5 TEXT," + "_selection_6 TEXT,"
				+ "_selection_7 TEXT," + "_selection_8 TEXT,"
				+ "_selection_9 TEXT," + "_selection_10 TEXT,"
				+ "_selections TEXT," + "_positions TEXT,"
				+ "_check_1 TEXT," + "_check_2 TEXT,"
				+ "_check_3 TEXT," + "_check_4 TEXT," + "_check_5 TEXT,"
				+ "_check_6 TEXT," + "_check_7 TEXT,"
				+ "_check_8 TEXT," + "_check_9 TEXT,"
				+ "_check_10 TEXT," + "_not_check_1 TEXT,"
				+ "_not_check_2 TEXT," + "_not_check_3 TEXT,"
				+ "_not_check_4 TEXT," + "_not_check_5 TEXT,"
				+ "_not_check_6 TEXT," + "_not_check_7 TEXT,"
				+ "_not_check_8 TEXT," + "_not_check_9 TEXT,"
				+ "_not_check_10 TEXT," + "_best_result TEXT,"
				+ "_title TEXT," + "_answers TEXT,"
				+ "_selectedIndex TEXT," + "ex_id TEXT "
				+ ")";
		sqLiteDatabase.execSQL(query);

		query = "CREATE TABLE setting ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "excer_id TEXT," + "_html TEXT,"
				+ "_type TEXT," + "_title TEXT,"
				+ "_order TEXT " + ")";
		sqLiteDatabase.execSQL(query);

		query = "CREATE TABLE exercise ("
				+ "_id INTEGER PRIMARY KEY," + "_exer_id TEXT,"
				+ "_app_name TEXT," + "_price TEXT," + "_num TEXT,"
				+ "_cover TEXT," + "_open TEXT," + "_times TEXT,"
				+ "_result TEXT," + "_stat TEXT," + "_resDetAvl TEXT,"
				+ "_reps TEXT," + "_max TEXT," + "_min TEXT,"
				+ "_productId TEXT," + "_tries TEXT " + ")";
		sqLiteDatabase.execSQL(query);
	}

	/**
	 * Because this method is empty, raising the version above 5 keeps the existing tables and rows
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {
	}
}
