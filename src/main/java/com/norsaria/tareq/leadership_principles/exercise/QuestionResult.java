/*
 * Holds one question result for an exercise. It is filled from a server map by parse, stored in
 * question_result under an exercise id, and read back per exercise. Rows have no uniqueness on
 * _res_id, so inserting the same results twice stores duplicates.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.RecordParser;

import java.util.ArrayList;
import java.util.Map;

public class QuestionResult extends RecordParser {
	
	private String resId;
	private String mark1;
	private String mark2;
	private String markText;
	private String evaluation;
	private String advice;
	/**
	 * Returns the new row id, or -1 if the insert fails. The exercise id goes into the exer_id
	 * column.
	 */
	public static long insertQuestionResult(QuestionResult qstRes, String id) {
		SQLiteDatabase db = PowerApp.database.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("_res_id", qstRes.resId);
		cv.put("_mark1", qstRes.mark1);
		cv.put("_mark2", qstRes.mark2);
		cv.put("_mark_text", qstRes.markText);
		cv.put("_evaluation", qstRes.evaluation);
		cv.put("_advice", qstRes.advice);
		cv.put("exer_id", id);
		return db.insert("question_result", null, cv);
	}

	private static QuestionResult fromCursor(Cursor result) {
		QuestionResult qstRes = new QuestionResult();
		// The indexes follow the column array in listByExercise; exer_id at index 6 is requested
		// but not read.
		qstRes.resId = result.getString(0);
		qstRes.mark1 = result.getString(1);
		qstRes.mark2 = result.getString(2);
		qstRes.markText = result.getString(3);
		qstRes.evaluation = result.getString(4);
		qstRes.advice = result.getString(5);
		return qstRes;
	}

	public static ArrayList<QuestionResult> listByExercise(String exerId) {
		String table = "question_result";
		String[] columns = new String[] { "_res_id", "_mark1", "_mark2",
				"_mark_text", "_evaluation", "_advice","exer_id" };
		String selection = "exer_id=?";
		String[] selectionArgs = new String[] { exerId };
		String groupBy = null;
		String having = null;
		SQLiteDatabase db = PowerApp.database.getReadableDatabase();
		Cursor result = db.query(table, columns, selection, selectionArgs,
				groupBy, having, null);
		result.moveToFirst();
		ArrayList<QuestionResult> qstResList = new ArrayList<QuestionResult>();
		// An empty result returns an empty list, never null, and the cursor is closed on both
		// paths.
		if (result.getCount() == 0) {
			result.close();
			return qstResList;
		} else {
			do {
				qstResList.add(fromCursor(result));
			} while (result.moveToNext());
			result.close();
			return qstResList;
		}
	}

	/**
	 * Runs one insert per item through insertQuestionResult; the returned row ids are discarded.
	 */
	public static void insertAll(ArrayList<QuestionResult> results, String id) {
		for (QuestionResult result : results) {
			QuestionResult.insertQuestionResult(result,id);
		}
	}

	@Override
	public RecordParser parse(Map data) {
		// The server's "id" key becomes resId, which is stored in _res_id, not in the table's own
		// _id.
		this.resId=RecordParser.getString(data, "id");
		this.mark1=RecordParser.getString(data, "mark1");
		this.mark2=RecordParser.getString(data, "mark2");
		this.markText=RecordParser.getString(data, "mark_text");
		this.evaluation=RecordParser.getString(data, "evaluation");
		this.advice=RecordParser.getString(data, "advice");
		return this;
	}

	public String getAdvice() {
		return advice;
	}

	public String getMark1() {
		return mark1;
	}

	public String getMark2() {
		return mark2;
	}

	@Override
	public String toString() {
		return evaluation;
	}
}
