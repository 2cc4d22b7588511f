/*
 * Builds questions and exercises in the app's own storage, then checks the scores, limits and
 * progress computed from them. The helper stored writes raw records through
 * ResultsSaver.saveResults and reads them back with Question.loadByExam, so every question goes
 * through the app's per-type parsing. The helper exercise saves an Exercise parsed from a
 * list-style record. Answers are set on the loaded Question objects; wherever an Exercise computes
 * the result, they are first written with Question.update, because that Exercise is fetched fresh
 * with Exercise.findByNum. Questions stored for one number within a test accumulate.
 */
package com.norsaria.tareq.leadership_principles;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.norsaria.tareq.leadership_principles.activities.ExerciseTipsActivity;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.data.ResultsSaver;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.exercise.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.norsaria.tareq.leadership_principles.AppDriver.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The scoring rules the player's results rest on (exercise.Question per type, Exercise's score,
 * limit and progress), over questions stored the app's way: ResultsSaver.saveResults with records
 * like the backend's download reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoringTest {

    @Test
    public void questionScoresFollowTheirType() {
        // Yes/no: the chosen side's score; correct when it is above 0.
        Question statement = stored("5", record("if_true", "0", "if_false", "1")).get(0);
        // "no" picks if_false, which is 1 here, so the score is 1 and the answer is right; "yes"
        // then picks if_true, which is 0.
        statement.setUserAnswer(AnswerType.no);
        // computeScore is compared with a delta of 0, so its value must equal the expected number
        // exactly.
        assertEquals(1, statement.computeScore(), 0);
        assertTrue(statement.isCorrect());
        statement.setUserAnswer(AnswerType.yes);
        assertEquals(0, statement.computeScore(), 0);
        assertFalse(statement.isCorrect());

        // Limited choice: a yes is right when check_1 is above 0; num 7 takes check_1 from
        // "check", num 11 keeps its own check_1.
        Map<String, Object> quality = record("check", "1", "not_check", "0", "check_1", "0", "if_true", "1");
        // stored copies each record into a new HashMap before adding id, order and num, so the one
        // quality map can seed both exercise 7 and exercise 11 unchanged.
        Question seven = stored("7", quality).get(0);
        Question eleven = stored("11", quality).get(0);
        seven.setUserAnswer(AnswerType.yes);
        eleven.setUserAnswer(AnswerType.yes);
        // Exercise 7 reads check "1" as its check_1, so yes is right; exercise 11 keeps check_1
        // "0", so the same yes is wrong.
        assertTrue(seven.isCorrect());
        assertFalse(eleven.isCorrect());
        seven.setUserAnswer(AnswerType.no);
        // A no on exercise 7 is not right either, although check is 1.
        assertFalse(seven.isCorrect());

        // Leadership or management (8): the record's if_true and if_false trade places, so a
        // leadership behaviour (if_true 1) is right on the "no" (leadership) side.
        Question behaviour = stored("8", record("if_true", "1", "if_false", "0")).get(0);
        // After the swap the no side holds if_true's 1, so no scores 1; yes holds 0 and is wrong.
        behaviour.setUserAnswer(AnswerType.no);
        assertEquals(1, behaviour.computeScore(), 0);
        assertTrue(behaviour.isCorrect());
        behaviour.setUserAnswer(AnswerType.yes);
        assertFalse(behaviour.isCorrect());

        // Agree/against (9): the card's text comes from "details".
        Question opinion = stored("9", record("if_true", "1", "if_false", "0", "details", "شرح")).get(0);
        // For type 9 getAnswers returns the details text rather than a list of options.
        assertEquals("شرح", opinion.getAnswers());
        opinion.setUserAnswer(AnswerType.yes);
        assertTrue(opinion.isCorrect());

        // Single choice (6): right when the chosen index is the first "1" of best_result.
        Question situation = stored("6", record("best_result", "{0,1,0}", "check_1", "0", "check_2", "1",
                "check_3", "0", "not_check_1", "0", "not_check_2", "0", "not_check_3", "0",
                "best_result_hint", "تلميح")).get(0);
        // For type 6 getAnswers returns best_result_hint.
        assertEquals("تلميح", situation.getAnswers());
        // Indexes are 0-based: index 1 is the option with check_2 = 1 and the position of the
        // first 1 in {0,1,0}, so the score is 1; ticking also sets the answer type to mono_choice.
        situation.setSelected(1, true);
        assertEquals(1, situation.computeScore(), 0);
        assertEquals(AnswerType.mono_choice, situation.getUserAnswer());
        assertTrue(situation.isCorrect());
        // Index 1 is cleared first so that only index 2 stays ticked; its check_3 is 0, so the
        // score drops to 0.
        situation.setSelected(1, false);
        situation.setSelected(2, true);
        assertEquals(0, situation.computeScore(), 0);
        assertFalse(situation.isCorrect());

        // Four-way choice (10) and feelings (13): the chosen index's check value.
        Map<String, Object> fourWay = record("best_result", "{0,0,1,0}", "check_1", "0", "check_2", "0",
                "check_3", "1", "check_4", "0", "not_check_1", "0", "not_check_2", "0", "not_check_3", "0",
                "not_check_4", "0");
        Question question = stored("10", fourWay).get(0);
        // The answer type is set before selectedIndex, a plain field written directly; index 2
        // reads check_3 = 1, the position best_result marks.
        question.setUserAnswer(AnswerType.vertical_select);
        question.selectedIndex = 2;
        assertEquals(1, question.computeScore(), 0);
        assertTrue(question.isCorrect());
        question.selectedIndex = 0;
        assertEquals(0, question.computeScore(), 0);
        assertFalse(question.isCorrect());
        Question feeling = stored("13", feeling()).get(0);
        feeling.setUserAnswer(AnswerType.feeling);
        // Feeling values fall from check_1 = 5 to check_5 = 1: index 3 gives check_4 = 2 and is
        // wrong, since best_result marks index 0, which gives 5.
        feeling.selectedIndex = 3;
        assertEquals(2, feeling.computeScore(), 0);
        assertFalse(feeling.isCorrect());
        feeling.selectedIndex = 0;
        assertEquals(5, feeling.computeScore(), 0);
        assertTrue(feeling.isCorrect());

        // Multiple choice (1): check_i of each ticked option plus not_check_i of the others.
        Question choices = stored("1", record("best_result", "{1,0,1,0}", "check_1", "1", "check_2", "0",
                "check_3", "1", "check_4", "0", "not_check_1", "0", "not_check_2", "1", "not_check_3", "0",
                "not_check_4", "1")).get(0);
        // With nothing ticked the answer type stays none and the score is 0, although the
        // not_check values alone would add up to 2 (not_check_2 + not_check_4).
        assertEquals(0, choices.computeScore(), 0);
        assertEquals(AnswerType.none, choices.getUserAnswer());
        // Only index 1 ticked: check_2 0 + not_check_1 0 + not_check_3 0 + not_check_4 1 = 1.
        choices.setSelected(1, true);
        assertEquals(1, choices.computeScore(), 0);
        choices.setSelected(1, false);
        // Indexes 0 and 2 ticked: check_1 1 + check_3 1 + not_check_2 1 + not_check_4 1 = 4, and
        // the answer type becomes mutlible_choice.
        choices.setSelected(0, true);
        choices.setSelected(2, true);
        assertEquals(4, choices.computeScore(), 0);
        assertEquals(AnswerType.mutlible_choice, choices.getUserAnswer());

        // Sort marks: an empty check list gives 0 for any place; an exercise stored without tips
        // lists none, and its tips screen opens on its start page.
        Question sort = stored("2", record("check_3", "{}")).get(0);
        // The record's only check key is check_3, an empty list, and getValue reads 0 from it.
        assertEquals(0, sort.getValue(0, 2), 0);
        // Exercise 2 was stored with empty lists beside its questions in saveResults, and
        // Setting.listByExercise finds nothing for it.
        assertTrue(Setting.listByExercise("2").isEmpty());
        // With no tips, the pager opened for excid "2" holds a single page.
        assertEquals(1, ((ViewPager) Robolectric.buildActivity(ExerciseTipsActivity.class,
                new Intent().putExtra("excid", "2")).setup().get().findViewById(R.id.tipsPager)).getAdapter().getCount());

        // What the player saves on a page change reads back the same.
        Question.update(choices, "1");
        Question.update(feeling, "13");
        Question back = Question.loadByExam("1").get(0);
        // getSelectedFlag values are joined as text: the ticks on indexes 0 and 2 read back as
        // "1010".
        assertEquals("1010", back.getSelectedFlag(0) + back.getSelectedFlag(1) + back.getSelectedFlag(2) + back.getSelectedFlag(3));
        assertEquals(AnswerType.mutlible_choice, back.getUserAnswer());
        // The feeling's last index, set before its update, was 0.
        assertEquals(0, Question.loadByExam("13").get(0).selectedIndex);
        assertEquals(AnswerType.feeling, Question.loadByExam("13").get(0).getUserAnswer());
    }

    @Test
    public void exerciseScoreLimitAndProgress() {
        // Score: one point per right answer, or for feelings the sum of 5 - chosen index.
        List<Question> statements = stored("5", record("if_true", "1", "if_false", "0"),
                record("if_true", "0", "if_false", "1"), record("if_true", "1", "if_false", "0"));
        // Exercise 5 is saved with min 1 and no reports; min matters for the progress checked
        // below.
        exercise("5", "1", "{\"reports\":[]}");
        AnswerType[] answers = {AnswerType.yes, AnswerType.no, AnswerType.no};
        for (int i = 0; i < 3; i++) {
            statements.get(i).setUserAnswer(answers[i]);
            // Each answer is stored with update, since the score is read from an Exercise loaded
            // afterwards with findByNum.
            Question.update(statements.get(i), "5");
        }
        Exercise yesNo = Exercise.findByNum("5");
        assertEquals(2, yesNo.score());
        List<Question> feelings = stored("13", feeling(), feeling());
        exercise("13", "0", "{\"reports\":[]}");
        // Only selectedIndex is set for the feelings, no answer type: index 0 counts 5 - 0 = 5 and
        // index 3 counts 5 - 3 = 2, 7 in all.
        feelings.get(0).selectedIndex = 0;
        feelings.get(1).selectedIndex = 3;
        for (Question q : feelings)
            Question.update(q, "13");
        assertEquals(7, Exercise.findByNum("13").score());

        // Limit: 7 for exercise 7, 5 for the other limited ones, 100 for feelings, else the count.
        exercise("7", "0", "{\"reports\":[]}");
        exercise("11", "0", "{\"reports\":[]}");
        assertEquals(3, yesNo.getLimit());
        assertEquals(7, Exercise.findByNum("7").getLimit());
        assertEquals(5, Exercise.findByNum("11").getLimit());
        assertEquals(100, Exercise.findByNum("13").getLimit());

        // A submitted result is stored and opens the details; progress runs from min to the limit.
        yesNo.submitResult("" + yesNo.score());
        Exercise stored = Exercise.findByNum("5");
        assertEquals(2, stored.getResult());
        assertTrue(stored.isDetailAvailable());
        // Progress maps the result from min to the limit: (2 - 1) / (3 - 1) = 50%.
        assertEquals(50, stored.getProgress(), 0);
        // The newest attempt in the server's reports comes before the local result.
        exercise("5", "1", "{\"reports\":[{\"time\":\"1\",\"date\":\"2024-01-01 10:00\",\"exer_result\":\"3\"}]}");
        assertEquals(100, Exercise.findByNum("5").getProgress(), 0);
        // The reports are read once, however often they or the progress are asked for.
        Exercise five = Exercise.findByNum("5");
        five.getProgress();
        // If getProgress parsed the reports again and appended them, this would be 2.
        assertEquals(1, five.getReportItems().size());
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Stores the question records of exercise num as the download does and loads them back. */
    @SafeVarargs
    private static List<Question> stored(String num, Map<String, Object>... records) {
        // Ids and order continue after the questions already stored for num, so a second call for
        // the same num does not reuse the ids of the first.
        ArrayList<Map<String, Object>> questions = new ArrayList<>();
        int before = Question.loadByExam(num).size();
        for (int i = 0; i < records.length; i++) {
            Map<String, Object> record = new HashMap<>(records[i]);
            record.put("id", "" + (before + i + 1));
            record.put("order", "" + (before + i + 1));
            record.put("num", num);
            // Each record gets a question text numbered from 1 within this call.
            record.put("question", "سؤال " + (i + 1));
            questions.add(record);
        }
        // saveResults gets empty lists on either side of the questions, so only questions are
        // stored.
        ResultsSaver.saveResults(new ArrayList<>(), questions, new ArrayList<>(), num);
        List<Question> all = Question.loadByExam(num);
        // The tail past the earlier count is returned as the newly stored questions; it is a view
        // of the loaded list.
        return all.subList(before, all.size());
    }

    /** Stores (or updates) exercise num as the exercise list does. */
    private static void exercise(String num, String min, String reports) {
        // The id is "9" followed by num, e.g. "95" for exercise 5; times and max are 5, and tries
        // and exer_result start at 0.
        Exercise exercise = new Exercise();
        exercise.parse(record("id", "9" + num, "num", num, "app_name", "تمرين " + num, "open", "1", "times", "5",
                "max", "5", "min", min, "tries", "0", "exer_result", "0", "reports", reports));
        Exercise.saveExercise(exercise);
    }

    private static Map<String, Object> feeling() {
        // check_1..check_5 run from 5 down to 1, so a chosen index i is worth 5 - i, and
        // best_result marks index 0 as the best.
        return record("best_result", "{1,0,0,0,0}", "check_1", "5", "check_2", "4", "check_3", "3", "check_4", "2",
                "check_5", "1", "not_check_1", "0", "not_check_2", "0", "not_check_3", "0", "not_check_4", "0",
                "not_check_5", "0");
    }
}
