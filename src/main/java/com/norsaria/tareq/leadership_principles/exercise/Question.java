/*
 * Holds one exam question and moves it between a server record map, the SQLite "question" table
 * reached through PowerApp.database, and the answering screens. parse fills the fields from a
 * record; insert, insertAll and update write rows; loadByExam reads rows back through fromCursor
 * and sorts them with QuestionOrderComparator. Array state (selection flags and sort positions) is
 * stored as brace-wrapped comma lists such as "{1,0,1}" by formatBooleans and formatInts and read
 * back by parseBooleans and parseInts, the same format the check and bestResult strings use.
 * Answers come in through setSelected, setScore and setUserAnswer, and computeScore and isCorrect
 * then turn that state into a score and a verdict. Both pick their rule from the name
 * PowerApp.questionTypeName gives for questionType.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.RecordParser;
import com.norsaria.tareq.leadership_principles.adapters.SortChoiceListAdapter;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.data.ChoiceOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Extends RecordParser so it can be built from a record map; parse returns this, so a new instance
 * can be filled and used in one expression.
 */
public class Question extends RecordParser {
    private String questionId;
    private String questionText;
    private String photo;
    private String selection1;
    private String selection2;
    private String selection3;
    private String selection4;
    private String check1;
    String order;
    private String check2;
    private String check3;
    private String check4;
    private String notCheck1;
    private String notCheck2;
    private String notCheck3;
    private String notCheck4;
    /**
     * Both start as the text "0" instead of null, so a Question has numeric text here until parse
     * or fromCursor replaces it.
     */
    private String ifTrue = "0";
    private String ifFalse = "0";
    /**
     * Starts as none, so the yes and no branches of computeScore do not apply until setUserAnswer
     * is called or computeScore derives a choice type from the selection flags.
     */
    private AnswerType userAnswer = AnswerType.none;
    private boolean selected[] = new boolean[10]; // stores the selected(or unselected) check boxes
    private String bestResult;
    private String title;
    private String answers;
    // scores and original positions of the sorted items
    private double[] scores = new double[10];
    /**
     * positions[p] holds the original option index now shown at sorted slot p. setScore writes it,
     * getOrderedItems and isInPosition read it, and it is saved in the _positions column.
     */
    private int[] positions = new int[10];
    /**
     * Set by setResult and returned by getResult; it is not written to the database.
     */
    private SortChoiceListAdapter result;
    private String selection5;
    private String selection6;
    private String selection7;
    private String selection8;
    private String selection9;
    private String selection10;
    private  String check5;
    private  String check6;
    private  String check7;
    private  String check8;
    private  String check9;
    private  String check10;
    private  String notCheck5;
    private  String notCheck6;
    private  String notCheck7;
    private  String notCheck8;
    private  String notCheck9;
    private  String notCheck10;
    private String questionType;
    /**
     * -1 means no option chosen yet; getSelection maps -1 to selection1. setSelected overwrites
     * this on every call, including calls that clear a flag.
     */
    public int selectedIndex = -1;

    /**
     * Writes every field as one new row tied to examId and returns the row id from
     * SQLiteDatabase.insert, which is -1 on error. questionId goes to qst_id here, while
     * loadByExam reads the _id row id back into questionId.
     */
    public static long insert(Question question, String examId) {
        SQLiteDatabase db = PowerApp.database.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("qst_id", question.questionId);
        cv.put("_question", question.questionText);
        cv.put("_order", question.order);
        cv.put("_photo", question.photo);
        cv.put("_if_false", question.ifFalse);
        cv.put("_if_true", question.ifTrue);
        // Stores the enum constant's name through string concatenation; fromCursor turns it back
        // with AnswerType.valueOf.
        cv.put("_user_answer", "" + question.userAnswer);
        cv.put("_selection_1", question.selection1);
        cv.put("_selection_2", question.selection2);
        cv.put("_selection_3", question.selection3);
        cv.put("_selection_4", question.selection4);
        cv.put("_selection_5", question.selection5);
        cv.put("_selection_6", question.selection6);
        cv.put("_selection_7", question.selection7);
        cv.put("_selection_8", question.selection8);
        cv.put("_selection_9", question.selection9);
        cv.put("_selection_10", question.selection10);
        // The arrays become brace lists, so selected {true,false,true} is stored as "{1,0,1}".
        cv.put("_selections", formatBooleans(question.selected));
        cv.put("_positions", formatInts(question.positions));
        cv.put("_check_1", question.check1);
        cv.put("_check_2", question.check2);
        cv.put("_check_3", question.check3);
        cv.put("_check_4", question.check4);
        cv.put("_check_5", question.check5);
        cv.put("_check_6", question.check6);
        cv.put("_check_7", question.check7);
        cv.put("_check_8", question.check8);
        cv.put("_check_9", question.check9);
        cv.put("_check_10", question.check10);
        cv.put("_not_check_1", question.notCheck1);
        cv.put("_not_check_2", question.notCheck2);
        cv.put("_not_check_3", question.notCheck3);
        cv.put("_not_check_4", question.notCheck4);
        cv.put("_not_check_5", question.notCheck5);
        cv.put("_not_check_6", question.notCheck6);
        cv.put("_not_check_7", question.notCheck7);
        cv.put("_not_check_8", question.notCheck8);
        cv.put("_not_check_9", question.notCheck9);
        cv.put("_not_check_10", question.notCheck10);
        cv.put("_best_result", question.bestResult);
        cv.put("_title", question.title);
        cv.put("_answers",question.answers);
        cv.put("_selectedIndex", question.selectedIndex);
        cv.put("ex_id", examId);
        return db.insert("question", null, cv);
    }

    /**
     * Counts the question rows of one exam by querying only the _id column and taking the cursor's
     * row count.
     */
    public static long countByExam(String exId) {
        SQLiteDatabase db = PowerApp.database.getReadableDatabase();
        Cursor cursor = db.query("question", new String[]{"_id"}, "ex_id=?", new String[]{exId}, null, null, null);
        long count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Each index matches the column's position in the projection list of loadByExam, so adding,
     * removing or reordering a column there means shifting the indices here.
     */
    private static Question fromCursor(Cursor cursor) {

        Question question = new Question();
        question.questionId = cursor.getString(0);
        question.questionText = cursor.getString(1);
        question.photo = cursor.getString(2);
        question.order = cursor.getString(3);
        question.ifFalse = cursor.getString(4);
        question.ifTrue = cursor.getString(5);
        question.selection1 = cursor.getString(6);
        question.selection2 = cursor.getString(7);
        question.selection3 = cursor.getString(8);
        question.selection4 = cursor.getString(9);
        question.check1 = cursor.getString(10);
        question.check2 = cursor.getString(11);
        question.check3 = cursor.getString(12);
        question.check4 = cursor.getString(13);
        question.notCheck1 = cursor.getString(14);
        question.notCheck2 = cursor.getString(15);
        question.notCheck3 = cursor.getString(16);
        question.notCheck4 = cursor.getString(17);
        // valueOf needs the stored text to be an AnswerType constant name, as insert and update
        // write it; any other text makes it throw IllegalArgumentException.
        question.userAnswer = AnswerType.valueOf(cursor.getString(18));
        question.selected = parseBooleans(cursor.getString(19));
        question.bestResult = cursor.getString(20);
        question.title = cursor.getString(21);
        question.notCheck5 = cursor.getString(22);
        question.notCheck6 = cursor.getString(23);
        question.notCheck7 = cursor.getString(24);
        question.notCheck8 = cursor.getString(25);
        question.notCheck9 = cursor.getString(26);
        question.notCheck10 = cursor.getString(27);
        question.check5 = cursor.getString(28);
        question.check6 = cursor.getString(29);
        question.check7 = cursor.getString(30);
        question.check8 = cursor.getString(31);
        question.check9 = cursor.getString(32);
        question.check10 = cursor.getString(33);
        question.selection5 = cursor.getString(34);
        question.selection6 = cursor.getString(35);
        question.selection7 = cursor.getString(36);
        question.selection8 = cursor.getString(37);
        question.selection9 = cursor.getString(38);
        question.selection10 = cursor.getString(39);
        // Index 40 is the ex_id column in loadByExam's projection, so questionType receives the
        // exam id that the rows were filtered by.
        question.questionType = cursor.getString(40);
        // A stored "{}" yields an empty array here, replacing the ten-slot default.
        question.positions = parseInts(cursor.getString(41));
        question.answers  = cursor.getString(42);
        question.selectedIndex = NumberConverter.toDouble(cursor.getString(43)).intValue();
        return question;
    }

    /**
     * Appends each value followed by a comma, then drops the last comma. For example, {3,0,1}
     * gives "{3,0,1}". The length check leaves the "{" alone for an empty array, so that case
     * gives "{}".
     */
    private static String formatInts(int[] arr) {
        String str = "{";
        for (int b : arr) {
            str += (b + ",");
        }
        if (str.length() > 1)
            str = str.substring(0, str.length() - 1);
        str += "}";
        return str;
    }

    /**
     * Same layout as formatInts with 1 for true and 0 for false, so {false,true} gives "{0,1}" and
     * an empty array gives "{}".
     */
    private static String formatBooleans(boolean[] arr) {
        String str = "{";
        for (boolean b : arr) {
            str += (b ? "1," : "0,");
        }
        if (str.length() > 1)
            str = str.substring(0, str.length() - 1);
        str += "}";


        return str;
    }

    /**
     * Inserts the questions one by one, each as its own write; the returned row ids, including any
     * -1 failures, are ignored, so earlier rows stay if a later insert fails.
     */
    public static void insertAll(ArrayList<Question> questions, String examId) {
        for (Question question : questions)
            insert(question, examId);
    }

    /**
     * Writes the same columns as insert except _best_result, _title and _answers, which keep their
     * stored values. The row is matched by _id against questionId, which holds the row _id only
     * for questions loaded by loadByExam. Returns the number of rows changed.
     */
    public static long update(Question question, String examId) {
        SQLiteDatabase db = PowerApp.database.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("qst_id", question.questionId);
        cv.put("_question", question.questionText);
        cv.put("_order", question.order);
        cv.put("_photo", question.photo);
        cv.put("_if_false", question.ifFalse);
        cv.put("_if_true", question.ifTrue);
        cv.put("_user_answer", "" + question.userAnswer);
        cv.put("_selection_1", question.selection1);
        cv.put("_selection_2", question.selection2);
        cv.put("_selection_3", question.selection3);
        cv.put("_selection_4", question.selection4);
        cv.put("_selection_5", question.selection5);
        cv.put("_selection_6", question.selection6);
        cv.put("_selection_7", question.selection7);
        cv.put("_selection_8", question.selection8);
        cv.put("_selection_9", question.selection9);
        cv.put("_selection_10", question.selection10);
        cv.put("_selections", formatBooleans(question.selected));
        cv.put("_positions", formatInts(question.positions));
        cv.put("_check_1", question.check1);
        cv.put("_check_2", question.check2);
        cv.put("_check_3", question.check3);
        cv.put("_check_4", question.check4);
        cv.put("_check_5", question.check5);
        cv.put("_check_6", question.check6);
        cv.put("_check_7", question.check7);
        cv.put("_check_8", question.check8);
        cv.put("_check_9", question.check9);
        cv.put("_check_10", question.check10);
        cv.put("_not_check_1", question.notCheck1);
        cv.put("_not_check_2", question.notCheck2);
        cv.put("_not_check_3", question.notCheck3);
        cv.put("_not_check_4", question.notCheck4);
        cv.put("_not_check_5", question.notCheck5);
        cv.put("_not_check_6", question.notCheck6);
        cv.put("_not_check_7", question.notCheck7);
        cv.put("_not_check_8", question.notCheck8);
        cv.put("_not_check_9", question.notCheck9);
        cv.put("_not_check_10", question.notCheck10);
        cv.put("_selectedIndex", question.selectedIndex);
        cv.put("ex_id", examId);

        long i = db.update("question", cv, "_id=?", new String[]{question.questionId});
        return i;
    }

    /**
     * Returns the exam's questions, or an empty list when the exam has no rows.
     */
    public static ArrayList<Question> loadByExam(String exId) {
        SQLiteDatabase db = PowerApp.database.getReadableDatabase();
        Cursor cursor = db.query("question", new String[]{"_id", "_question", "_photo", "_order", "_if_false", "_if_true", "_selection_1", "_selection_2", "_selection_3", "_selection_4", "_check_1", "_check_2", "_check_3", "_check_4", "_not_check_1", "_not_check_2", "_not_check_3", "_not_check_4", "_user_answer", "_selections", "_best_result", "_title",
                "_not_check_5","_not_check_6","_not_check_7","_not_check_8","_not_check_9","_not_check_10","_check_5","_check_6","_check_7","_check_8","_check_9","_check_10",
                "_selection_5","_selection_6","_selection_7","_selection_8","_selection_9","_selection_10", "ex_id", "_positions", "_answers", "_selectedIndex"}, "ex_id=?", new String[]{exId}, null, null, "_order ASC");
        // The cursor must be positioned on the first row before the do-while below reads from it.
        cursor.moveToFirst();
        ArrayList<Question> result = new ArrayList<Question>();
        // Needed because the do-while runs its body once before testing, and fromCursor would fail
        // on an empty cursor.
        if (cursor.getCount() == 0) {
            cursor.close();
            return result;
        }
        do {
            Question question = fromCursor(cursor);

            result.add(question);
        } while (cursor.moveToNext());
        cursor.close();
        // The final order is set by QuestionOrderComparator; the "_order ASC" in the query only
        // fixes the order before that sort.
        Collections.sort(result, new QuestionOrderComparator());
        return result;
    }

    /**
     * Cuts off the first and last character, splits on commas and marks each part containing "1"
     * as true, so "{1,0,\"1\"}" gives true, false, true and seven more false. Any longer input
     * gives an array of exactly 10 slots, and more than 10 parts throws
     * ArrayIndexOutOfBoundsException. Input of two characters or fewer, such as "{}", gives an
     * empty array.
     */
    private static boolean[] parseBooleans(String booleans) {
        if (booleans.length() <= 2)
            return new boolean[0];

        String[] arr = booleans.substring(1, booleans.length() - 1).split(",");
        boolean result[] = new boolean[10];
        for (int i = 0; i < arr.length; i++)
            result[i] = arr[i].contains("1");
        return result;
    }

    private static int[] parseInts(String ints) {
        if (ints.length() <= 2)
            return new int[0];

        String[] arr = ints.substring(1, ints.length() - 1).split(",");
        int result[] = new int[10];
        for (int i = 0; i < arr.length; i++)
            result[i] = NumberConverter.toDouble(arr[i]).intValue();
        return result;
    }

    /**
     * optionIndex 0 to 9 picks check1 to check10, and itemPosition picks one entry from that brace
     * list. For example, with check2 = "{4,2,7}", getValue(2, 1) returns 7.0. The result is 0 for
     * any other optionIndex, for a list of two characters or fewer, or when itemPosition is past
     * the last entry. A null check string throws NullPointerException.
     */
    public double getValue(int itemPosition, int optionIndex) {
        switch (optionIndex) {
            case 0:
                if (check1.length() <= 2)
                    return 0.0;
                String values[] = check1.substring(1, check1.length() - 1).split(",");
                if (values.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values[itemPosition]);
            case 1:
                if (check2.length() <= 2)
                    return 0.0;
                String values2[] = check2.substring(1, check2.length() - 1).split(",");
                if (values2.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values2[itemPosition]);
            case 2:
                if (check3.length() <= 2)
                    return 0.0;
                String values3[] = check3.substring(1, check3.length() - 1).split(",");
                if (values3.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values3[itemPosition]);
            case 3:
                if (check4.length() <= 2)
                    return 0.0;
                String values4[] = check4.substring(1, check4.length() - 1).split(",");
                if (values4.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values4[itemPosition]);
            case 4:
                if (check5.length() <= 2)
                    return 0.0;
                String values5[] = check5.substring(1, check5.length() - 1).split(",");
                if (values5.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values5[itemPosition]);
            case 5:
                if (check6.length() <= 2)
                    return 0.0;
                String values6[] = check6.substring(1, check6.length() - 1).split(",");
                if (values6.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values6[itemPosition]);

            case 6:
                if (check7.length() <= 2)
                    return 0.0;
                String values7[] = check7.substring(1, check7.length() - 1).split(",");
                if (values7.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values7[itemPosition]);
            case 7:
                if (check8.length() <= 2)
                    return 0.0;
                String values8[] = check8.substring(1, check8.length() - 1).split(",");
                if (values8.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values8[itemPosition]);
            case 8:
                if (check9.length() <= 2)
                    return 0.0;
                String values9[] = check9.substring(1, check9.length() - 1).split(",");
                if (values9.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values9[itemPosition]);
            case 9:
                if (check10.length() <= 2)
                    return 0.0;
                String values10[] = check10.substring(1, check10.length() - 1).split(",");
                if (values10.length <= itemPosition)
                    return 0;
                return NumberConverter.toDouble(values10[itemPosition]);
        }
        return 0;
    }

    @Override
    public RecordParser parse(Map record) {
        questionId = getString(record,"id");
        questionText = getString(record, "question");
        order = getString(record,"order");
        ifTrue = getString(record,"if_true");
        ifFalse = getString(record,"if_false");

        photo = getString(record,"photo");

        selection1 = getString(record,"selection_1");
        selection2 = getString(record,"selection_2");
        selection3 = getString(record,"selection_3");
        selection4 = getString(record,"selection_4");
        selection5 = getString(record,"selection_5");
        selection6 = getString(record,"selection_6");
        selection7 = getString(record,"selection_7");
        selection8 = getString(record,"selection_8");
        selection9 = getString(record,"selection_9");
        selection10 = getString(record,"selection_10");


        check1 = getString(record,"check_1");
        check2 = getString(record,"check_2");
        check3 = getString(record,"check_3");
        check4 = getString(record,"check_4");
        check5 = getString(record,"check_5");
        check6 = getString(record,"check_6");
        check7 = getString(record,"check_7");
        check8 = getString(record,"check_8");
        check9 = getString(record,"check_9");
        check10 = getString(record,"check_10");
        notCheck1 = getString(record,"not_check_1");
        notCheck2 = getString(record,"not_check_2");
        notCheck3 = getString(record,"not_check_3");
        notCheck4 = getString(record,"not_check_4");
        notCheck5 = getString(record,"not_check_5");
        notCheck6 = getString(record,"not_check_6");
        notCheck7 = getString(record,"not_check_7");
        notCheck8 = getString(record,"not_check_8");
        notCheck9 = getString(record,"not_check_9");
        notCheck10 = getString(record,"not_check_10");

        bestResult = getString(record,"best_result");
        title =  getString(record,"title");
        answers = getString(record,"answers");
        // The three type tests are separate ifs, so each one runs. For SELECT_LIMITED, except num
        // "11", the single check and not_check values replace check1 and notCheck1. AGREE_AGAINST
        // takes answers from details, and MONO_SELECT takes them from best_result_hint.
        if(PowerApp.questionTypeName(getString(record,"num")).equals("SELECT_LIMITED") && !getString(record,"num").equals("11")) {
            check1 = getString(record,"check");
            notCheck1 = getString(record,"not_check");
        } if(PowerApp.questionTypeName(getString(record,"num")).equals("AGREE_AGAINST")) {
            answers = getString(record,"details");
        } if(PowerApp.questionTypeName(getString(record,"num")).equals("MONO_SELECT")) {
            answers = getString(record,"best_result_hint");
        }
        // For num "8" the two values are swapped, so a yes answer there scores what the record
        // sent as if_false.
        if(getString(record,"num").equals("8")) {
            String temp = ifTrue;
            ifTrue = ifFalse;
            ifFalse = temp;
        }
        return this;
    }

    public String getAnswers() {
        return answers;
    }
    /**
     * Re-parses bestResult on every call; a bestResult of "{}" gives an empty array, so any
     * position throws ArrayIndexOutOfBoundsException.
     */
    public String getBestFlag(int position) {
        boolean[] array = parseBooleans(bestResult);
        return array[position] ? "1" : "0";
    }

    /**
     * position is the sorted slot and originalPosition the option's index before sorting. Slots 10
     * and above are ignored; for sort answers computeScore sums all ten scores.
     */
    public void setScore(double value, int position, int originalPosition) {
        if (position >= scores.length)
            return;
        scores[position] = value;
        positions[position] = originalPosition;
    }

    /**
     * position must be 0 to 9, or below the length parseBooleans produced, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSelected(int position, boolean value) {
        selected[position] = value;
        selectedIndex = position;
    }

    public void setResult(SortChoiceListAdapter choiceAdapter) {
        result = choiceAdapter;
    }

    public void setUserAnswer(AnswerType answer) {
        userAnswer = answer;
    }

    /**
     * Each bestResult entry is a 1-based target slot for the option at that index. The method
     * finds the option whose entry minus 1 equals position and checks whether positions[position]
     * holds that option. For example, with bestResult "{2,1,3}" and position 0, entry 1 equals 1,
     * so expected is 1 and the result is true only when positions[0] is 1. The result is false
     * when no entry matches, because expected stays -1 and stored positions are option indices.
     */
    public boolean isInPosition(int position, String label) {
        String[] arr = bestResult.substring(1, bestResult.length() - 1).split(",");
        if (positions.length <= position)
            return false;
        int expected = -1;
        for (int i = 0; i < arr.length; i++) {
            if (NumberConverter.toDouble(arr[i]).intValue() - 1 == position) {
                expected = i;
                break;
            }
        }
        boolean result = positions[position] == expected;
        Log.d("POSITION ", "#" + position + "\t" + positions[position] + "\t" + expected);
        return result;
    }

    /**
     * photo holds Base64 text. Base64.decode throws IllegalArgumentException for malformed input,
     * and BitmapFactory.decodeByteArray returns null when the bytes are not an image it can read.
     */
    public Bitmap decodePhoto(int width, int height) {
        byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        Log.d("photo for id ", "" + questionId);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
    }

    public String getBestResult() {
        return bestResult;
    }

    /**
     * Uses 0-based indices; any other index, including the -1 default of selectedIndex, returns
     * selection1.
     */
    public String getSelection(int index) {
        switch (index){
            case  0 :
                return selection1;
            case  1 :
                return selection2;
            case  2 :
                return selection3;
            case  3 :
                return selection4;
            case  4 :
                return selection5;
            case  5 :
                return selection6;
            case  6 :
                return selection7;
            case  7 :
                return selection8;
            case  8 :
                return selection9;
            case  9 :
                return selection10;
        }
        return selection1;
    }

    public String getSelectedFlag(int i) {
        return selected[i] ? "1" : "0";
    }

    /**
     * Pairs each of the ten selection texts with its flag in original order. If selected has fewer
     * than ten slots, such as after loading a stored "{}", the exception is caught and the options
     * added before it are returned.
     */
    public ArrayList<ChoiceOption> getSelectionItems() {
        ArrayList<ChoiceOption> options = new ArrayList<ChoiceOption>();
        try {
        options.add(new ChoiceOption(selection1, selected[0]));
        options.add(new ChoiceOption(selection2, selected[1]));
        options.add(new ChoiceOption(selection3, selected[2]));
        options.add(new ChoiceOption(selection4, selected[3]));
        options.add(new ChoiceOption(selection5, selected[4]));
        options.add(new ChoiceOption(selection6, selected[5]));
        options.add(new ChoiceOption(selection7, selected[6]));
        options.add(new ChoiceOption(selection8, selected[7]));
        options.add(new ChoiceOption(selection9, selected[8]));
        options.add(new ChoiceOption(selection10, selected[9]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return options;
    }

    /**
     * Strips braces and double quotes and returns the index of the first "1". For example,
     * "{0,\"1\",0}" gives 1. The result is 0 when bestResult has two characters or fewer, and the
     * entry count when no entry is "1".
     */
    public int getFirstSelectedIndex() {
        if (bestResult.length() <= 2)
            return 0;
        String[] arr = bestResult.replace("{", "").replace("}", "").replace("\"","").split(",");
        int j = 0;
        for ( j = 0; j < arr.length; j++)
            if (arr[j].equals("1"))
                break;
        return j;
    }

    /**
     * position is a display slot in getOrderedItems order, not an original option index.
     */
    public String getItemText(int position) {
        return getOrderedItems().get(position).text;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getId() {
        return questionId;
    }

    public String getIfFalse() {
        return ifFalse;
    }

    public String getIfTrue() {
        return ifTrue;
    }

    public SortChoiceListAdapter getResult() {
        return result;
    }

    public String getQuestion() {
        return questionText;
    }

    public double getIfTrueValue() {
        return NumberConverter.toDouble(ifTrue);
    }

    /**
     * The option count is the number of comma-separated entries in bestResult, so "{0,1,0,0}"
     * gives 4 and "{}" gives 0.
     */
    public int getOptionCount() {
        if (bestResult.length() <= 2)
            return 0;
        String[] arr = bestResult.substring(1, bestResult.length() - 1).split(",");
        return arr.length;
    }

    public String getTitle() {
        return title;
    }

    public AnswerType getUserAnswer() {
        return userAnswer;
    }

    /**
     * With the default selectedIndex of -1 this returns selection1's text.
     */
    public String getSelectedText() {
        return getSelection(selectedIndex);
    }

    /**
     * For each display slot i, adds the option j whose positions[j] equals i, or option i when
     * none matches. For example, positions {1,2,0} with three options lists option 2, then 0, then
     * 1. With the all-zero default, slot 0 picks option 0 and the other slots fall back to i, so
     * the original order is kept. If indexing throws, the list is rebuilt in reverse original
     * order.
     */
    public ArrayList<ChoiceOption> getOrderedItems() {
        ArrayList<ChoiceOption> options = new ArrayList<ChoiceOption>();
        try {
            for (int i = 0; i < getOptionCount(); i++) {
                boolean found = false;
                for (int j = 0; j < getOptionCount(); j++)
                    if (positions[j] == i) {
                        found = true;
                        options.add(new ChoiceOption(getSelection(j), selected[j]));
                        break;
                    }
                if (!found) {
                    options.add(new ChoiceOption(getSelection(i), selected[i]));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            options.clear();
            for (int i = getOptionCount() - 1; i >= 0; i--)
                options.add(new ChoiceOption(getSelection(i), selected[i]));
        }
        return options;
    }

    /**
     * SELECT_LIMITED maps no to check1 and yes to notCheck1; every other type with a yes or no
     * answer scores ifTrue or ifFalse. With no yes/no answer, the bultiblechs and MONO_SELECT
     * types first set userAnswer from the flags, to the choice type when any flag is set or to
     * none when none is, so calling this changes the stored answer.
     */
    public double computeScore() {
        if(PowerApp.questionTypeName(questionType).equals("SELECT_LIMITED")) {
            if(userAnswer == AnswerType.no)
                return NumberConverter.toDouble(check1);
            else if(userAnswer == AnswerType.yes)
                return NumberConverter.toDouble(notCheck1);
        }

        if (userAnswer == AnswerType.no) { // in case of yes_no
            return NumberConverter.toDouble(ifFalse);
        } else if (userAnswer == AnswerType.yes) { // in case of yes_no
            return NumberConverter.toDouble(ifTrue);
        } else {
            if(PowerApp.questionTypeName(questionType).equals("bultiblechs")) {
                userAnswer = selected[0] || selected[1] || selected[2] || selected[3] || selected[4]  || selected[5] || selected[6]  || selected[7] || selected[8] || selected[9] ? AnswerType.mutlible_choice : AnswerType.none;
            } else if(PowerApp.questionTypeName(questionType).equals("MONO_SELECT")){
                userAnswer = selected[0] || selected[1] || selected[2] || selected[3] || selected[4]  || selected[5] || selected[6]  || selected[7] || selected[8] || selected[9] ? AnswerType.mono_choice : AnswerType.none;
            }
            // Every option adds its check value when selected and its notCheck value otherwise.
            // For example, with only option 0 selected, check1 "3" and all other notCheck values
            // "0", the score is 3. Indexing ten slots needs selected to hold ten flags.
            if (userAnswer == AnswerType.mutlible_choice) {
                double a = NumberConverter.toDouble(selected[0] ? check1 : notCheck1);
                double b = NumberConverter.toDouble(selected[1] ? check2 : notCheck2);
                double c = NumberConverter.toDouble(selected[2] ? check3 : notCheck3);
                double d = NumberConverter.toDouble(selected[3] ? check4 : notCheck4);
                double e = NumberConverter.toDouble(selected[4] ? check5 : notCheck5);
                double f = NumberConverter.toDouble(selected[5] ? check6 : notCheck6);
                double g = NumberConverter.toDouble(selected[6] ? check7 : notCheck7);
                double h = NumberConverter.toDouble(selected[7] ? check8 : notCheck8);
                double i = NumberConverter.toDouble(selected[8] ? check9 : notCheck9);
                double j = NumberConverter.toDouble(selected[9] ? check10 : notCheck10);
                return (a + b + c + d + e + f + g + h + i + j);
            } if (userAnswer == AnswerType.mono_choice) {
                double a = NumberConverter.toDouble(selected[0] ? check1 : notCheck1);
                double b = NumberConverter.toDouble(selected[1] ? check2 : notCheck2);
                double c = NumberConverter.toDouble(selected[2] ? check3 : notCheck3);
                double d = NumberConverter.toDouble(selected[3] ? check4 : notCheck4);
                double e = NumberConverter.toDouble(selected[4] ? check5 : notCheck5);
                double f = NumberConverter.toDouble(selected[5] ? check6 : notCheck6);
                double g = NumberConverter.toDouble(selected[6] ? check7 : notCheck7);
                double h = NumberConverter.toDouble(selected[7] ? check8 : notCheck8);
                double i = NumberConverter.toDouble(selected[8] ? check9 : notCheck9);
                double j = NumberConverter.toDouble(selected[9] ? check10 : notCheck10);
                return (a + b + c + d + e + f + g + h + i + j);
            } else if(userAnswer == AnswerType.vertical_select){
                return (NumberConverter.toDouble(selectedIndex == 0 ? check1 : notCheck1)
                + NumberConverter.toDouble(selectedIndex == 1 ? check2 : notCheck2)
                + NumberConverter.toDouble(selectedIndex == 2 ? check3 : notCheck3)
                + NumberConverter.toDouble(selectedIndex == 3 ? check4 : notCheck4));
            } else if(userAnswer == AnswerType.feeling){
                return (NumberConverter.toDouble(selectedIndex == 0 ? check1 : notCheck1)
                        + NumberConverter.toDouble(selectedIndex == 1 ? check2 : notCheck2)
                        + NumberConverter.toDouble(selectedIndex == 2 ? check3 : notCheck3)
                        + NumberConverter.toDouble(selectedIndex == 3 ? check4 : notCheck4)
                        + NumberConverter.toDouble(selectedIndex == 4 ? check5 : notCheck5));
            } else if (userAnswer == AnswerType.sort) {
                double value = 0;
                for (int i = 0; i < scores.length; i++)
                    value += scores[i];

                return value;
            }
            return 0;
        }
    }

    /**
     * Picks the answer with the larger value; when ifFalse and ifTrue are equal, the result is
     * yes.
     */
    public AnswerType getYesNoAnswer() {
        return NumberConverter.toDouble(ifFalse) > NumberConverter.toDouble(ifTrue) ? AnswerType.no : AnswerType.yes;
    }

    /**
     * The rule is chosen by type name, and any type not tested below is never correct.
     */
    public boolean isCorrect() {
        // Correct when the chosen index equals the first "1" in bestResult; an empty bestResult or
        // one with no "1" is never correct.
        if(PowerApp.questionTypeName(questionType).equals("MONO_SELECT")) {
            if (bestResult.length() <= 2)
                return false;
            String[] arr = bestResult.replace("{", "").replace("}", "").replace("\"", "").split(",");
            int j = 0;
            for (j = 0; j < arr.length; j++)
                if (arr[j].equals("1"))
                    break;
            if (j == arr.length) {
                return false;
            }
            return selectedIndex == j;
        }
        // Correct only when the answer is yes and check1 is positive.
        if(PowerApp.questionTypeName(questionType).equals("SELECT_LIMITED")) {
                return userAnswer == AnswerType.yes && NumberConverter.toDouble(check1) > 0;
        }
        // For these yes/no types the answer is correct when the value of the chosen side is
        // positive; any answer other than yes is judged by ifFalse.
        if(PowerApp.questionTypeName(questionType).equals("yesorno")) {
            if(userAnswer == AnswerType.yes)
                return NumberConverter.toDouble(ifTrue) > 0;
            else
                return NumberConverter.toDouble(ifFalse) > 0;
        }
        if(PowerApp.questionTypeName(questionType).equals("LEADERSHIP_MANAGEMENT")){
            if(userAnswer == AnswerType.yes)
                return NumberConverter.toDouble(ifTrue) > 0;
            else
                return NumberConverter.toDouble(ifFalse) > 0;
        }
        if(PowerApp.questionTypeName(questionType).equals("AGREE_AGAINST")){
            if(userAnswer == AnswerType.yes)
                return NumberConverter.toDouble(ifTrue) > 0;
            else
                return NumberConverter.toDouble(ifFalse) > 0;
        }
        // Uses the same first-"1" rule as MONO_SELECT.
        if(PowerApp.questionTypeName(questionType).equals("VERTICAL_SELECT")){
            if (bestResult.length() <= 2)
                return false;
            String[] arr = bestResult.replace("{", "").replace("}", "").replace("\"", "").split(",");
            int j = 0;
            for (j = 0; j < arr.length; j++)
                if (arr[j].equals("1"))
                    break;
            if (j == arr.length) {
                return false;
            }
            return selectedIndex == j;
        }
        // Only the first option counts as correct for this type.
        if(PowerApp.questionTypeName(questionType).equals("FEELINGS")){
            return selectedIndex == 0;
        }
        return false;
    }

    public boolean isFullyChecked() {
        // Compares check1 numerically, so "1" or "2.5" is true and "0.5" is false.
        return NumberConverter.toDouble(check1) >= 1;
    }

    @Override
    public String toString() {
        return questionText;
    }
}
