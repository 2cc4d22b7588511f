package com.norsaria.tareq.leadership_principles.data;

/**
 * Form question, also the row item of the result lists (ResultDetailAdapter.getItem). Until set,
 * answerType is yes and hint is empty, and toString shows title in list displays.
 */
public class Question {
    public String id;
    public String title;
    public AnswerType answerType = AnswerType.yes;
    public boolean visible;
    public boolean enabled;
    public boolean checked;
    public boolean required;
    public String hint = "";
    // Row fields of the agree/against and sort result lists (AgreeAgainstReportAdapter,
    // GroupedCardAdapter).
    public String details;
    public String number;
    public AnswerType type;
    public boolean isMatching;
    public boolean isCorrect;
    public boolean isOptimal;
    public boolean isHighlighted;

    @Override
    public String toString() {
        return title;
    }
}
