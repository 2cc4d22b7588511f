package com.norsaria.tareq.leadership_principles.exercise;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonParser;
import com.google.gson.JsonArray;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.RecordParser;
import com.norsaria.tareq.leadership_principles.data.ExerciseAttempt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class Exercise extends RecordParser
{
    private String exerId = null;		// _exer_id
    private String appName = null; 		// _app_name
    private String price = null;        //_price
    /**
     * num is the key for stored-row lookups and question lookups, and unlike the other fields it
     * has package access.
     */
    String num = null;			// _num
    private String cover = null;		// _cover
    private String open = null; 		// _open
    private String times = null; 		// _times
    private String result = null;		// _result

    private String stat = null ; 		// _stat
    private String detailAvailable = null;	// _resDetAvl
    private String tries = null; 		// _tries
    private String max = null;			// _max
    private String min = null;			// _min
    private String reports = null;		// _reps - Json string
    private String productId = null;    //_productId
    /**
     * Stays null until parse or getReportItems runs loadReports.
     */
    private ArrayList<ExerciseAttempt> reportItems = null;

    /**
     * Sets reportItems to the entries under "reports" in the JSON held in reports. It then takes
     * stat and the detail flag from the stored row with the same num, and defaults result to "0".
     */
    private void loadReports() {
        String content = reports;

        // Parse the JSON
        JsonArray reportArray = new JsonParser().parse(content).getAsJsonObject().getAsJsonArray("reports");
        reportItems = new ArrayList<>();
        for(int i = 0; i < reportArray.size(); i++)
        {
            ExerciseAttempt retryItem = new ExerciseAttempt();
            retryItem.parse(reportArray.get(i));
            reportItems.add(retryItem);
        }

        // parse sets neither stat nor detailAvailable, so this keeps the local completion state
        // already stored for this num when the record is re-parsed.
        Exercise e = Exercise.findByNum(this.num);
        if(e != null) {
            this.stat = e.stat;
            this.detailAvailable = e.detailAvailable;
        }
        if(result == null)
            result = "0";
    }

    /**
     * Counts exercises whose tries plus stat is above zero and truncates the percentage, so 3 of 8
     * gives 37.
     */
    public static int completionPercent(Context context){
        int p = 0 ; double c = 0;
        ArrayList<Exercise> list = Exercise.loadAll();
        double total = list.size();
        for (Exercise item : list) {
            c += (item.getAttempts() > 0 ? 1 : 0);
        }
        p = (int)(c*100/total);
        return p ;
    }

	/**
	 * The indices follow the order of the columns arrays in findByNum and loadAll, not the field
	 * order: 12 is _resDetAvl and 13 is _reps, so changing either array means changing these
	 * indices.
	 */
	private static Exercise fromCursor(Cursor cursor) {
        Exercise e = new Exercise();
        e.exerId  		= cursor.getString(0);
        e.appName  		= cursor.getString(1);
        e.price  		= cursor.getString(2);
        e.num      		= cursor.getString(3);
        e.cover  		= cursor.getString(4);
        e.open  		= cursor.getString(5);
        e.times  		= cursor.getString(6);
        e.result  		= cursor.getString(7);
        e.stat  		= cursor.getString(8);

        e.tries  		= cursor.getString(9);
        e.max  			= cursor.getString(10);
        e.min  			= cursor.getString(11);
        e.detailAvailable = cursor.getString(12);
        e.reports 		= cursor.getString(13);
        e.productId     = cursor.getString(14);

        return e;
    }

    public static Exercise findByNum(String num) {

        String tableName = "exercise";
        String[] columns = {"_exer_id", "_app_name", "_price", "_num", "_cover", "_open", "_times", "_result", "_stat", "_tries", "_max", "_min", "_resDetAvl", "_reps", "_productId"};
        String whereClause = "_num=?";
        String[] whereArgs = {num};
        Cursor cursor = PowerApp.database.getReadableDatabase().query(
                tableName, columns, whereClause, whereArgs, null, null, "_num ASC");
        // The count check below must come before the do-while, because on an empty cursor that
        // loop would read a row that does not exist.
        cursor.moveToFirst();

        ArrayList<Exercise> list = new ArrayList<>();
        if (cursor.getCount() <= 0) { cursor.close(); return null; }

        do {
            list.add( Exercise.fromCursor(cursor) );

        } while (cursor.moveToNext());
        cursor.close();

        // Every matching row is converted, but only the first one in _num order is returned.
        return list.get(0);
    }

    /**
     * Each item is inserted without checking for an existing row with the same num, unlike
     * saveExercise.
     */
    public static void insertAll(ArrayList<Exercise> exercises){

        for (Exercise item : exercises) {
            Exercise.insertExercise(item);
        }

    }



    /**
     * Counts rows by fetching only the _id column.
     */
    public static long count() {

        String tableName = "exercise";
        String[] columns = {"_id"};

        Cursor cursor = PowerApp.database.getReadableDatabase().query(
                tableName, columns, null, null, null, null, null);
        long count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static long insertExercise(Exercise item) {

        SQLiteDatabase db = PowerApp.database.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("_exer_id", item.exerId);
        values.put("_app_name", item.appName);
        values.put("_price",item.price);
        values.put("_num", item.num);
        values.put("_cover", item.cover);
        values.put("_open", item.open);
        values.put("_times", item.times);
        values.put("_result", item.result);
        values.put("_stat", item.stat);

        values.put("_resDetAvl", item.detailAvailable);
        values.put("_tries", item.tries);
        values.put("_max", item.max);
        values.put("_min", item.min);
        values.put("_reps", item.reports);
        values.put("_productId",item.productId);

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = db.insert("exercise", null, values);
        return id;
    }

    /**
     * If a row with this num exists, this updates it through updateExercise, which matches on
     * _exer_id, and returns 0; otherwise it inserts and returns the new row id.
     */
    public static long saveExercise(Exercise item) {

        Exercise e = Exercise.findByNum(item.num);

        if(e != null) {
            updateExercise(item);
            return 0 ;
        }

        SQLiteDatabase db = PowerApp.database.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("_exer_id", item.exerId);
        values.put("_app_name", item.appName);
        values.put("_price",item.price);
        values.put("_num", item.num);
        values.put("_cover", item.cover);
        values.put("_open", item.open);
        values.put("_times", item.times);
        values.put("_result", item.result);
        values.put("_stat", item.stat);

        values.put("_resDetAvl", item.detailAvailable);
        values.put("_tries", item.tries);
        values.put("_max", item.max);
        values.put("_min", item.min);
        values.put("_reps", item.reports);
        values.put("_productId",item.productId);

        long id = db.insert("exercise", null, values);
        return id;
    }

    public static ArrayList<Exercise> loadAll()
    {
        String tableName = "exercise";
        String[] columns = {"_exer_id", "_app_name", "_price", "_num", "_cover", "_open", "_times", "_result", "_stat", "_tries", "_max", "_min", "_resDetAvl", "_reps", "_productId"};
        String order = "_num ASC";

        Cursor cursor = PowerApp.database.getReadableDatabase().query(
                tableName, columns, null, null, null, null, order);

        cursor.moveToFirst();
        ArrayList<Exercise> list = new ArrayList<>();

        if (cursor.getCount() == 0) {
            cursor.close();
            return list;
        }

        do {
            list.add( Exercise.fromCursor(cursor) );

        } while (cursor.moveToNext());
        cursor.close();

        // The final order is decided by ItemComparator, not by the _num ordering of the query.
        Collections.sort(list, new ItemComparator());

        return list;
    }

    /**
     * Writes every column except _exer_id, _app_name and _num, and returns the number of rows
     * changed, which is 0 when no row has this exerId.
     */
    public static long updateExercise(Exercise exercise)
    {
        String table = "exercise";
        SQLiteDatabase db = PowerApp.database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_price",exercise.price);
        values.put("_cover",exercise.cover);
        values.put("_open",exercise.open);
        values.put("_times",exercise.times);
        values.put("_result",exercise.result);
        values.put("_stat",exercise.stat);

        values.put("_resDetAvl",exercise.detailAvailable);
        values.put("_tries",exercise.tries);
        values.put("_max",exercise.max);
        values.put("_min",exercise.min);
        values.put("_reps",exercise.reports);
        values.put("_productId",exercise.productId);

        long id = db.update(table, values, "_exer_id=?",new String[] { exercise.exerId });
        return id;
    }

    /**
     * getMax counts 1 for an exercise whose max converts to 0, so maxes of 10, 0 and 5 sum to 16,
     * truncated to an int.
     */
    public static int totalMax()
    {
        double max = 0 ;
        for (final Exercise item : Exercise.loadAll()) {
            max += item.getMax();
        }
        return NumberConverter.toDouble("" + max).intValue() ;
    }

    /**
     * An exercise counts as available when it has any attempts or is unlocked; the count and the
     * total row count are placed into a fixed message text.
     */
    public static String summary()
    {
        int attempts = 0;
        for (final Exercise item : Exercise.loadAll()) {
            if( NumberConverter.toDouble(item.getAttempts()).intValue() > 0 ){
                attempts ++ ;            }else if( !item.isLocked() ){
                attempts ++ ;
            }
        }
        return "(" + attempts + ") \u062a\u0645\u0631\u064a\u0646 \u0645\u062a\u0627\u062d \u0645\u0646 \u0623\u0635\u0644 (" + Exercise.count() + ")";
    }

    public static long overallPercent()
    {
        int attempts = 0 ;
        for (final Exercise item : Exercise.loadAll()) {
            if( NumberConverter.toDouble(item.getAttempts()).intValue() > 0 ){
                attempts ++ ;
            }else if( !item.isLocked() ){
                attempts ++ ;
            }
        }

        // The empty-table case returns 100 here, which also avoids dividing by zero below;
        // otherwise integer division truncates, so 5 of 7 gives 71.
        if( Exercise.count() == 0 ) return 100 ;
        return (attempts * 100) / Exercise.count() ;
    }

    public void markDetailAvailable() { this.detailAvailable = "1"; }

    public void markDetailUnavailable() { this.detailAvailable = "0"; }

    /**
     * For FEELINGS exercises each question adds 5 minus its selected index, so index 0 adds 5 and
     * index 4 adds 1; for other types each correct answer adds 1.
     */
    public int score(){

        ArrayList<Question> questions = Question.loadByExam( this.getNum() );
        String questionType = PowerApp.questionTypeName(this.getNum());

        int score = 0;
        if( questionType == "FEELINGS")
        {
            for( Question item : questions) {
                score += (5 - item.selectedIndex);
            }
        }else
        {
            for( Question item : questions){
               score += item.isCorrect() ? 1:0 ;
                }
        }

        return score ;
    }

	@Override
	public RecordParser parse(Map map)
	{
		// Map keys differ from column names: "id" fills exerId and "exer_result" fills result, and
		// loadReports must run last because it reads reports and num.
		this.exerId 	= getString(map, "id");
		this.appName 	= RecordParser.getString(map, "app_name");
        this.price 	    = RecordParser.getString(map,"price");
		this.num 		= getString(map, "num");
		this.cover 		= getString(map, "cover");
		this.open 		= getString(map, "open");
		this.tries 		= getString(map, "tries");
		this.times 		= getString(map, "times");
		this.max 		= getString(map, "max");
		this.min 		= getString(map, "min");
		this.reports 	= getString(map, "reports");
        this.productId  = getString(map,"product_id");
        this.result     = getString(map,"exer_result");
        loadReports();

		return this;
	}

    /**
     * The order of steps is result, then stat "1", then detail flag "1", then tries plus one, and
     * only then the write; the write changes nothing unless a row with this exerId already exists.
     */
    public void submitResult(String result)
    {
        this.result = result ;
        markCompleted();
        markDetailAvailable();
        incrementTries();
        Exercise.updateExercise(this);
    }

    //region Setters / Getters

    public void setStat(String stat) { this.stat = stat; }

    public String getNum() { return this.num; }

    public double getMax() {
        // Falls back to 1 when max converts to 0, which keeps sums such as totalMax from counting
        // that exercise as zero.
        return (NumberConverter.toDouble(max) == 0 ? 1 : NumberConverter.toDouble(max) );
    }

    public String getMin() { return this.min; }

    public String getPrice(){
        return price;
    }

    public String getProductId(){
        return productId;
    }

    /**
     * Computes 100 × (value − min) / (limit − min), and uses 100 as the divisor when the limit is
     * 0; for example, value 3, min 0 and limit 5 give 60.
     */
    public double getProgress()
    {
        int value = getReportValue();
        long limit = getLimit();

        double n = 100 * (  value - NumberConverter.toDouble(min)  );
        double d = limit  == 0 ? 100 : limit - NumberConverter.toDouble(min) ;

        return n / d;
    }

    /**
     * Produces times over attempts, so times "3" with two attempts reads "3/2".
     */
    public String getRatioText() {

        return NumberConverter.toDouble(times).intValue() + "/" + NumberConverter.toDouble(getAttempts()).intValue()  ;
    }

    public ArrayList<ExerciseAttempt> getReportItems()
    {
        if( reportItems == null ) {
            loadReports();
        }
        return reportItems;
    }

    /**
     * Uses the exerResult of the first attempt report when there is one, and otherwise the stored
     * result.
     */
    public int getReportValue() {

        ArrayList<ExerciseAttempt> reports = getReportItems();
        String reportValue = (reports != null && reports.size() > 0 ? reports.get(0).exerResult : result);
        return  NumberConverter.toDouble(reportValue).intValue();
    }

    public int getResult() { return  NumberConverter.toDouble(result).intValue(); }

    public String getStat() { return (stat != null ? stat : "0"); }

    public String getTimes(){
        return times;
    }

    /**
     * SELECT_LIMITED exercises cap at 7 for num "7" and at 5 for every other num, FEELINGS
     * exercises cap at 100, and all other types use the number of questions for this exam.
     */
    public long getLimit()
    {
                return PowerApp.questionTypeName(this.getNum()).equals("SELECT_LIMITED")  ?
                        (this.getNum().equals("7") ? 7 : 5)
                        : (PowerApp.questionTypeName(this.getNum()).equals("FEELINGS")  ? 100 :  Question.countByExam(this.getNum()) );
    }

    /**
     * stat becomes "1" in markCompleted, so a completed exercise with tries "2" reports 3
     * attempts.
     */
    public int getAttempts() { return NumberConverter.toDouble(tries).intValue() + NumberConverter.toDouble(stat).intValue();}

    @Override
    public String toString() { return this.appName; }

    public String getExerId() { return this.exerId; }
    //endregion

    //region Functions
    public void incrementTries(){
        // The value is kept as a whole-number string, so "2" becomes "3".
        tries = "" + (NumberConverter.toDouble(tries).intValue() +1);
    }

    public boolean isNumbered(){ return (Question.countByExam(this.num) > 0); }

    public boolean isDetailAvailable()  {
        if(detailAvailable == null) return false;
        return detailAvailable.equals("1");
    }

    /**
     * Only an open value that converts to exactly 1 unlocks the exercise.
     */
    public boolean isLocked(){ return  (NumberConverter.toDouble(open).intValue() != 1); }

    public void markCompleted() { stat = "1"; }
    //endregion


}
