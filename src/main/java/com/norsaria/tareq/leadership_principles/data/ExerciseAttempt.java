package com.norsaria.tareq.leadership_principles.data;

import c.c.b.v;
import c.c.b.y;

public class ExerciseAttempt {
    public String time;
    public String date;
    public String exerResult;

    /**
     * Key exer_result fills exerResult; the time and date keys match their field names.
     */
    public void parse(v json) {
        y obj = json.b();
        this.time = obj.a("time").d();
        this.date = obj.a("date").d();
        this.exerResult = obj.a("exer_result").d();
    }

    @Override
    public String toString() {
        return "قمت بإنهاء المحاولة رقم " + time + " للتمرين";
    }
}
