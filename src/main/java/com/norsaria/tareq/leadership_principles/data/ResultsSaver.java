package com.norsaria.tareq.leadership_principles.data;

import com.norsaria.tareq.leadership_principles.exercise.QuestionResult;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.exercise.Setting;

import java.util.ArrayList;
import java.util.Map;

public class ResultsSaver {

    /**
     * Each list must hold Map rows, or the cast throws ClassCastException. Settings, questions and
     * results are parsed and then stored under exer_num, in that order.
     */
    public static void saveResults(ArrayList settings, ArrayList questions, ArrayList results, String exer_num) {
        ArrayList<Setting> settings1 = new ArrayList();
        for (Map map : (ArrayList<Map>) settings) {
            Setting result = new Setting();
            result.parse(map);
            settings1.add(result);
        }
        // This Question is the exercise package class, not data.Question.
        ArrayList<Question> questions1 = new ArrayList();
        for (Map map : (ArrayList<Map>) questions) {
            Question result = new Question();
            result.parse(map);
            questions1.add(result);
        }
        ArrayList<QuestionResult> results1 = new ArrayList();
        for (Map map : (ArrayList<Map>) results) {
            QuestionResult result = new QuestionResult();
            result.parse(map);
            results1.add(result);
        }
        Setting.insertAll(settings1, exer_num);
        Question.insertAll(questions1, exer_num);
        QuestionResult.insertAll(results1,exer_num);
    }
}
