/*
 * Pairs an int value with a label; toString returns the label, so list displays show the label
 * text.
 */
package com.norsaria.tareq.leadership_principles.data;

public class Choice {
    public int value;
    public String label;

    public Choice(String label, int value) {
        this.value=value;
        this.label=label;
    }

    @Override
    public String toString() {
        return label;
    }
}
