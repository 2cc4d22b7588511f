/*
 * Turns three raw lists of maps into Setting, Question and QuestionResult objects and stores each
 * list under one exercise number.
 */
package com.norsaria.tareq.leadership_principles.data;

import com.norsaria.tareq.leadership_principles.exercise.QuestionResult;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.exercise.Setting;

import java.util.ArrayList;
import java.util.Map;

public class ResultsSaver {

    /**
     * Each list element must be a Map, or the loop throws ClassCastException; a null list throws
     * NullPointerException.
     */
    public static void saveResults(ArrayList settings, ArrayList questions, ArrayList results, String exer_num) {
        ArrayList<Setting> parsedSettings = new ArrayList();
        for (Map map : (ArrayList<Map>) settings) {
            Setting result = new Setting();
            result.parse(map);
            parsedSettings.add(result);
        }
        ArrayList<Question> parsedQuestions = new ArrayList();
        for (Map map : (ArrayList<Map>) questions) {
            Question result = new Question();
            result.parse(map);
            parsedQuestions.add(result);
        }
        ArrayList<QuestionResult> parsedResults = new ArrayList();
        for (Map map : (ArrayList<Map>) results) {
            QuestionResult result = new QuestionResult();
            result.parse(map);
            parsedResults.add(result);
        }
        // All three lists are parsed before any insert, so a parse failure stores nothing; inserts
        // then run settings, questions, then results.
        Setting.insertAll(parsedSettings, exer_num);
        Question.insertAll(parsedQuestions, exer_num);
        QuestionResult.insertAll(parsedResults,exer_num);
    }
}
