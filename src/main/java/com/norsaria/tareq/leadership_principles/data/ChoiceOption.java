/*
 * Mutable holder: both fields are public, set by the constructor and open to change by any code
 * afterwards.
 */
package com.norsaria.tareq.leadership_principles.data;

/**
 * One option of a question as a list row: its text and whether it is checked.
 */
public class ChoiceOption {
    public String text;
    public boolean checked;

    public ChoiceOption(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }
}
