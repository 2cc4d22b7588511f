/*
 * Answer kinds a question can take, from none through sort.
 */
package com.norsaria.tareq.leadership_principles.data;

public enum AnswerType {
    none,
    yes,
    no,
    mutlible_choice,
    mono_choice,
    vertical_select,
    feeling,
    sort
}
