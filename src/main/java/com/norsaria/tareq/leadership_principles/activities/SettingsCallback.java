/*
 * Handles the answer to an exercise result upload. It dismisses the uploader's dialog first, even
 * for a null answer. It then passes the answer's "settings", "question" and "result_exer" lists,
 * together with the exercise number, to ResultsSaver.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.data.ResultsSaver;

import java.util.ArrayList;
import java.util.Map;

class SettingsCallback
        implements ResultListener {
    final ExerciseResultUploader uploader;

    SettingsCallback(ExerciseResultUploader exerciseresultuploader) {
        uploader = exerciseresultuploader;
    }

    @Override
    public void onResult(Object obj) {
        uploader.dialog.dismiss();
        if (obj != null) {
            try {
                Map map = (Map) obj;
                // A missing key passes null for that list; a non-map answer or a wrong type is
                // caught, and its stack trace is printed.
                ResultsSaver.saveResults((ArrayList) map.get("settings"), (ArrayList) map.get("question"), (ArrayList) map.get("result_exer"), uploader.exercise.getNum());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
