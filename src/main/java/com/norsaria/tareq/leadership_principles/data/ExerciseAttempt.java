/*
 * Holds one finished exercise attempt read from a JSON object; toString puts time inside a fixed
 * message.
 */
package com.norsaria.tareq.leadership_principles.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ExerciseAttempt {
    public String time;
    public String date;
    public String exerResult;

    /**
     * The object must have time, date and exer_result; Gson's get returns null for a missing key,
     * so getAsString then throws.
     */
    public void parse(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        this.time = obj.get("time").getAsString();
        this.date = obj.get("date").getAsString();
        this.exerResult = obj.get("exer_result").getAsString();
    }

    @Override
    public String toString() {
        return "قمت بإنهاء المحاولة رقم " + time + " للتمرين";
    }
}
