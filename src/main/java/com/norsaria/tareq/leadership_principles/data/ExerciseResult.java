/*
 * Holds an exercise result parsed from a map, and looks up its exercise by exer_num to report mark
 * and points. Each lookup method scans Exercise.loadAll() on every call and returns 0 when no
 * exercise number matches.
 */
package com.norsaria.tareq.leadership_principles.data;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.RecordParser;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.Map;

public class ExerciseResult extends RecordParser {
    public String firstMark;
    public String secondMark;
    private String advice;
    private String markText;
    private String evaluation;
    private String id;
    private String exerciseNumber;
    private String userResult;

    @Override
    public RecordParser parse(Map data) {
        this.id = getString(data, "id");
        this.firstMark = getString(data, "mark1");
        this.secondMark = getString(data, "mark2");
        this.markText = getString(data, "mark_text");
        this.evaluation = getString(data, "evaluation");
        this.advice = getString(data, "advice");
        this.exerciseNumber = getString(data, "exer_num");
        this.userResult = getString(data, "user_result");
        return this;
    }

    public String getAdvice() {
        return advice;
    }

    public String getEvaluation() {
        return evaluation;
    }

    /**
     * Returns the first matching exercise's min as a whole number: intValue drops the fraction of
     * the converted value, so 7.9 gives 7.
     */
    public int getMarkValue() {
        for (Exercise exercise : Exercise.loadAll())
            if (exercise.getNum().equals(exerciseNumber))
                return NumberConverter.toDouble(exercise.getMin()).intValue();
        return 0;
    }

    /**
     * Returns the first matching exercise's max cast to int; getScore below computes the same
     * value the same way.
     */
    public int getPoints() {
        for (Exercise exercise : Exercise.loadAll())
            if (exercise.getNum().equals(exerciseNumber))
                return (int) exercise.getMax();
        return 0;
    }

    public int getScore() {
        for (Exercise exercise : Exercise.loadAll())
            if (exercise.getNum().equals(exerciseNumber))
                return (int) exercise.getMax();
        return 0;
    }

    public String getUserResult() {
        return userResult;
    }

    @Override
    public String toString() {
        // Resolves exerciseNumber through Exercise.findByNum and shows that exercise's text, not
        // the marks held here.
        Exercise exercise = Exercise.findByNum(exerciseNumber);
        return exercise.toString();
    }
}
