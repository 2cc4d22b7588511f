package com.norsaria.tareq.leadership_principles.data;

/**
 * Form question. Until set, answerType is yes and hint is empty, and toString shows title in list
 * displays.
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

    @Override
    public String toString() {
        return title;
    }
}
