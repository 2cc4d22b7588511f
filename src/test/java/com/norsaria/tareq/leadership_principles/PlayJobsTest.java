/*
 * Drives the exercise player end to end under Robolectric, from a freshly registered account to
 * the result screen and what the app stores afterwards. Each test reaches the player through
 * play(), which finds the exercise's row in the list, answers the download dialog when it appears,
 * and passes the tips' start page. Cards are answered with simulated touches, clicks and pager
 * moves. After every interaction, AppDriver.idle lets posted UI work run before the next step or
 * assertion. The results are checked twice: once on screen, and once through Exercise.findByNum
 * and Question.loadByExam.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.activities.AboutActivity;
import com.norsaria.tareq.leadership_principles.activities.ExerciseTipsActivity;
import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;
import com.norsaria.tareq.leadership_principles.activities.HorizontalTestPlayActivity;
import com.norsaria.tareq.leadership_principles.adapters.LimitedSelectAdapter;
import com.norsaria.tareq.leadership_principles.adapters.VerticalReportAdapter;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.DownloadDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.ResultDialogFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.fragments.SelectionListFragment;
import com.norsaria.tareq.leadership_principles.views.RTLCheckBox;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.norsaria.tareq.leadership_principles.AppDriver.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking an exercise in the player (J10) and its result, details and sharing (J11), from the app's
 * start through registration, the exercise list, the download dialog and the tips' start page.
 * The screen is tall enough for a card's option list to show all its rows. The option lists' own
 * views (the sort list's drag, the option check box) are checked directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PlayJobsTest {

    @Rule
    public final TestRule settle = AppDriver.settleAfterEach();

    /** J10: a yes/no exercise answered card by card on the sliders, to the result screen. */
    @Test
    public void takeAnExerciseToItsResult() throws Exception {
        // Exercise 5 is a yes/no exercise, answered card by card on sliders.
        HorizontalTestPlayActivity play = openPlayer("5");
        ViewPager pager = pager(play);
        assertEquals("صواب أم خطأ", ((TextView) play.findViewById(R.id.title_tv)).getText().toString());
        // The pager holds six pages: one per question for the five answers below, plus the end
        // card reached by the last swipe.
        assertEquals(6, pager.getAdapter().getCount());
        boolean[] yes = {true, false, false, true, false};
        for (int i = 0; i < yes.length; i++) {
            SeekBar bar = slider(play, i);
            // A yes answer drags the slider to 100 and a no drags it to 0. The assertion checks
            // that the thumb really landed there.
            drag(bar, yes[i] ? 100 : 0);
            assertEquals(yes[i] ? 100 : 0, bar.getProgress());
            // Swiping after each answer moves to the next card. The fifth swipe lands on position
            // 5, the end card that holds show_res_btn.
            swipe(pager, i + 1);
        }
        showResult(play);

        // The hint reads the total, a backslash, then the score. Four right out of five gives the
        // donut 4 * 100 / 5 = 80.
        assertEquals("5\\4", text(play, R.id.progress_hint));
        assertEquals(80, ((DonutProgress) play.findViewById(R.id.donut_progress)).getProgress(), 0);
        assertEquals(play.getString(R.string.your_total) + " 4 " + play.getString(R.string.out_of) + " 5 "
                + play.getString(R.string.in_exer) + " صواب أم خطأ", text(play, R.id.answer_hint));
        // The result is read back from storage, not from the screen, so confirming the result
        // dialog must also persist the score.
        Exercise stored = Exercise.findByNum("5");
        assertEquals(4, stored.getResult());
        assertTrue(stored.isDetailAvailable());
        List<AnswerType> saved = new ArrayList<>();
        for (Question q : Question.loadByExam("5"))
            saved.add(q.getUserAnswer());
        // The stored answers come back in card order, joined through AnswerType's own names.
        assertEquals("[yes, no, no, yes, no]", saved.toString());
    }

    /** J11: the feelings result with its advice, the answer tabs, sharing and finishing. */
    @Test
    public void resultDetailsAndSharing() throws Exception {
        HorizontalTestPlayActivity play = openPlayer("13");
        ViewPager pager = pager(play);
        // Option i is tapped on card i, from the strongest to the weakest. That order yields the 5
        // + 4 + 3 + 1 in the comment further down.
        int[] options = {R.id.total_agree, R.id.agree, R.id.moderate, R.id.total_again};
        for (int i = 0; i < options.length; i++) {
            // page() builds the card's view even when it is not the current page, so the option
            // can be tapped before the swipe.
            page(play, i).findViewById(options[i]).performClick();
            swipe(pager, i + 1);
        }
        // The end card's "review the questions" opens the grid above it: a tap on item 2 opens card 2.
        play.findViewById(R.id.show_answers_btn).performClick();
        AppDriver.idle(300);
        // The tap goes through the window's touch dispatch rather than performItemClick, so the
        // grid's own touch handling has to turn it into the item click.
        tapOn(play, ((AbsListView) play.findViewById(R.id.questions_grid)).getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        // All four cards are already answered, so the pager jumps straight from card 2 to the end
        // card.
        swipe(pager, 4);
        showResult(play);

        // 5 + 4 + 3 + 1 of a limit of 100; the advice is the row of the band 10..15.
        assertEquals("100\\13", text(play, R.id.progress_hint));
        // With a limit of 100, the score 13 is also the donut's percentage.
        assertEquals(13, ((DonutProgress) play.findViewById(R.id.donut_progress)).getProgress(), 0);
        assertEquals("ضع لنفسك أهدافاً صغيرة واحتفل بتحقيقها.", text(play, R.id.advice_textview));
        // This exercise shows advice instead of the answer hint used by the yes/no exercise above.
        assertEquals(View.GONE, play.findViewById(R.id.answer_hint).getVisibility());

        play.findViewById(R.id.show_res_details_btn).performClick();
        AppDriver.idle(300);
        ViewPager tabs = (ViewPager) play.findViewById(R.id.details_pager);
        // The details pager has two tabs: the user's answers first, the correct answers second.
        assertEquals(play.getString(R.string.your_answers), tabs.getAdapter().getPageTitle(0));
        assertEquals(play.getString(R.string.correct_answers), tabs.getAdapter().getPageTitle(1));
        // The first child of the pager is taken as the first tab's page. It must list one row per
        // question, four here.
        ListView mine = (ListView) tabs.getChildAt(0).findViewById(R.id.res_details_listview);
        assertTrue(mine.getAdapter() instanceof VerticalReportAdapter);
        assertEquals(4, mine.getCount());
        play.findViewById(R.id.back_to_res).performClick();
        AppDriver.idle(300);
        // Going back to the result removes the details pager from the window altogether, not just
        // hides it.
        assertNull(play.findViewById(R.id.details_pager));

        play.findViewById(R.id.share_butt).performClick();
        // The share button starts a chooser. The actual plain-text send intent is wrapped inside
        // it as EXTRA_INTENT.
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text puts the score before the limit, the reverse of the on-screen hint. It
        // also names the exercise and the stored username. The text is passed as the message so a
        // failure shows it.
        assertTrue(shared, shared.startsWith("(13\\100)") && shared.contains("(مشاعري في العمل)")
                && shared.contains("(" + PowerApp.getPreference(play, "username") + ")")
                && shared.endsWith("http://app.example/download"));

        play.findViewById(R.id.finish_button).performClick();
        // The finish button ends the player activity itself.
        assertTrue(play.isFinishing());
    }

    /** Multiple choice (1) keeps every ticked option; single choice (6) keeps only the last. */
    @Test
    public void choiceCardsKeepTheTickedOptions() throws Exception {
        ExercisesActivity list = signUp();
        HorizontalTestPlayActivity play = play(list, "1");
        ViewPager pager = pager(play);
        // Card 2 ticks option 2 twice, so the second tap clears it again and only option 0 stays:
        // flags 1000.
        int[][] ticks = {{0, 2}, {0, 1}, {0, 2, 2}};
        for (int i = 0; i < ticks.length; i++) {
            for (int option : ticks[i])
                tick(play, i, option);
            swipe(pager, i + 1);
        }
        // The end card's result button exists only once every card has an answer.
        assertNotNull("all answered: the end card", play.findViewById(R.id.show_res_btn));
        // check_i when ticked, else not_check_i: {1,0,1,0} ticks score 4, {1,1,0,0} 2, {1,0,0,0} 3.
        double[] scores = {4, 2, 3};
        String[] flags = {"1010", "1100", "1000"};
        List<Question> saved = Question.loadByExam("1");
        for (int i = 0; i < 3; i++) {
            Question q = saved.get(i);
            // The flags are read one per option and joined into a single string, so the expected
            // patterns are compared whole.
            assertEquals(flags[i], q.getSelectedFlag(0) + q.getSelectedFlag(1) + q.getSelectedFlag(2) + q.getSelectedFlag(3));
            assertEquals(AnswerType.mutlible_choice, q.getUserAnswer());
            assertEquals(scores[i], q.computeScore(), 0);
        }
        // The player is closed but the list activity stays, so the same account can open exercise
        // 6 next.
        play.finish();

        play = play(list, "6");
        pager = pager(play);
        tick(play, 0, 1);
        // On a single-choice card, ticking option 0 after option 1 must clear option 1. The next
        // assertion checks exactly that.
        tick(play, 0, 0);
        assertFalse(checked(option(play, 0, 1)));
        swipe(pager, 1);
        tick(play, 1, 2);
        swipe(pager, 2);
        tick(play, 2, 2);
        swipe(pager, 3);
        showResult(play);
        // Right in situations 1 and 3 ({1,0,0} and {0,0,1}), wrong in 2 ({0,1,0}).
        assertEquals("3\\2", text(play, R.id.progress_hint));
        List<Question> mono = Question.loadByExam("6");
        // The first card keeps only its last tick, option 0: index 0 and flags 100.
        assertEquals(0, mono.get(0).selectedIndex);
        assertEquals("100", mono.get(0).getSelectedFlag(0) + mono.get(0).getSelectedFlag(1) + mono.get(0).getSelectedFlag(2));
    }

    /** Limited choice (7): exactly seven yes answers, counted on the card and in the selection list. */
    @Test
    public void limitedChoiceNeedsTheRequiredCount() throws Exception {
        HorizontalTestPlayActivity play = openPlayer("7");
        ViewPager pager = pager(play);
        // Eight rows are ticked. Rows 8 and 9 have to be laid out, which the tall screen qualifier
        // provides.
        for (int row : new int[]{0, 2, 3, 5, 6, 8, 9, 1})
            tick(play, 0, row);
        // The counter shows the required count, then the ticked count: 7 required, 8 ticked.
        assertTrue(text(page(play, 0), R.id.counter_tv).startsWith("7\\8"));
        // The grid icon opens the selection list in fragment_holder. Its own counter must agree
        // with the card's counter.
        play.findViewById(R.id.grid_icon).performClick();
        AppDriver.idle(300);
        String summary = text(play.findViewById(R.id.fragment_holder), R.id.counter_tv);
        assertTrue(summary, summary.endsWith("7\\8"));
        assertEquals(8, ((AbsListView) play.findViewById(R.id.questions_grid)).getCount());
        // Handed its questions again, the open list keeps its limited-choice rows.
        ((SelectionListFragment) play.getSupportFragmentManager().findFragmentById(R.id.fragment_holder))
                .setQuestions(Question.loadByExam("7"));
        assertTrue(((AbsListView) play.findViewById(R.id.questions_grid)).getAdapter() instanceof LimitedSelectAdapter);
        // Back closes the selection list and returns to the cards.
        play.onBackPressed();
        AppDriver.idle(300);

        swipe(pager, 1);
        // With eight ticks instead of seven, reaching the end raises the unanswered alert and
        // leaves out the result button.
        AlertDialogFragment alert = (AlertDialogFragment) dialog(play, AlertDialogFragment.class);
        assertEquals(play.getString(R.string.didnt_answer_all), text(alert.getDialog().getWindow().getDecorView(), R.id.title_tv));
        assertNull(play.findViewById(R.id.show_res_btn));
        // This alert's finish_button keeps the player open so the answer can be corrected.
        alert.getDialog().findViewById(R.id.finish_button).performClick();
        AppDriver.idle(300);
        assertFalse(play.isFinishing());

        swipe(pager, 0);
        // Tapping row 1 again clears it, which leaves exactly the seven required ticks.
        tick(play, 0, 1);
        swipe(pager, 1);
        showResult(play);
        assertEquals("7\\7", text(play, R.id.progress_hint));
    }

    /** Limited choice with the limit of five (11): a sixth tick is refused. */
    @Test
    public void limitOfFiveRefusesASixthTick() throws Exception {
        HorizontalTestPlayActivity play = openPlayer("11");
        // Rows 0 through 5 are tapped. The sixth tap is refused with a toast naming the limit of
        // 5.
        for (int row = 0; row < 6; row++)
            tick(play, 0, row);
        assertFalse(checked(option(play, 0, 5)));
        assertEquals(play.getString(R.string.cannot_select_more_than) + " 5", ShadowToast.getTextOfLatestToast());
        // Clearing row 4 frees a slot, so ticking row 5 is now accepted. The chosen rows are 0, 1,
        // 2, 3 and 5.
        tick(play, 0, 4);
        tick(play, 0, 5);
        assertTrue(checked(option(play, 0, 5)));
        swipe(pager(play), 1);
        // With exactly five ticks the card counts as answered, so the end card offers the result.
        assertNotNull(play.findViewById(R.id.show_res_btn));
        // A yes answer counts when its check_1 is above 0 (questions 1, 2 and 4 of the chosen 1, 2, 3,
        // 4, 6): for num 11 parsing keeps check_1 instead of taking "check".
        assertEquals(3, Exercise.findByNum("11").score());
        // The limit itself is stored with the exercise and reads back as 5.
        assertEquals(5, Exercise.findByNum("11").getLimit());
    }

    /** Leadership or management (8), agree/against with the star (9), four-way choice (10). */
    @Test
    public void barCardsRecordTheirAnswers() throws Exception {
        ExercisesActivity list = signUp();
        HorizontalTestPlayActivity play = play(list, "8");
        ViewPager pager = pager(play);
        // Management, back to the middle, then leadership: the leadership mark stays shown.
        SeekBar bar = (SeekBar) page(play, 0).findViewById(R.id.manage_or_lead_seek_bar).findViewById(R.id.progress);
        // Each drag starts from the thumb's current position, so the three drags chain from 100 to
        // 50 to 0.
        for (int progress : new int[]{100, 50, 0})
            drag(bar, progress);
        assertEquals(View.VISIBLE, page(play, 0).findViewById(R.id.no_mark).getVisibility());
        // Blue tapped, then purple: the purple answer shows its own mark.
        page(play, 0).findViewById(R.id.blue_button).performClick();
        for (int i = 0; i < 4; i++) {
            // Leadership behaviours (1, 3) on the purple side, management (2, 4) on the blue side.
            page(play, i).findViewById(i % 2 == 0 ? R.id.purble_button : R.id.blue_button).performClick();
            if (i == 0)
                assertEquals(View.VISIBLE, page(play, 0).findViewById(R.id.no_mark).getVisibility());
            swipe(pager, i + 1);
        }
        assertNotNull(play.findViewById(R.id.show_res_btn));
        // All four cards are on the right side, so the score is 4. The purple answer on card 0 is
        // stored as AnswerType.no.
        assertEquals(4, Exercise.findByNum("8").score());
        assertEquals(AnswerType.no, Question.loadByExam("8").get(0).getUserAnswer());
        // The correct answers list the management behaviours (2, 4), then the leadership ones (1, 3).
        showResult(play);
        play.findViewById(R.id.show_res_details_btn).performClick();
        AppDriver.idle(300);
        ListView right = (ListView) ((ViewPager) play.findViewById(R.id.details_pager)).getChildAt(1)
                .findViewById(R.id.res_details_listview);
        String order = "";
        for (int i = 0; i < right.getChildCount(); i++)
            order += text(right.getChildAt(i), R.id.question_tv).substring(0, 4) + "|";
        assertEquals("يضع |يضبط|يلهم|يشجع|", order);
        play.finish();

        play = play(list, "9");
        pager = pager(play);
        for (int i = 0; i < 4; i++) {
            // For i = 0, 1, 2, 3 this gives 0, 100, 100, 0: card 2 is forced to 100 although its
            // index is even.
            drag(slider(play, i), i == 2 ? 100 : (i % 2 == 0 ? 0 : 100));
            if (i == 1)
                page(play, i).findViewById(R.id.is_optimal).performClick();
            swipe(pager, i + 1);
        }
        assertEquals("1", PowerApp.getPreference(play, "OPTINMALINDEX"));
        assertEquals(3, Exercise.findByNum("9").score());
        play.finish();

        play = play(list, "10");
        pager = pager(play);
        // Exercise 10 has one card with several rows, and each row has its own selection buttons.
        ListView rows = (ListView) page(play, 0).findViewById(R.id.multible_choices_listview);
        int[] choices = {R.id.selection2, R.id.selection1, R.id.selection4};
        // Row 0 takes selection2, row 1 takes selection1 and row 2 takes selection4. Three of
        // three rows are now chosen, which completes the card.
        for (int i = 0; i < choices.length; i++)
            rows.getChildAt(i).findViewById(choices[i]).performClick();
        assertTrue(text(page(play, 0), R.id.counter_tv).startsWith("3\\3"));
        swipe(pager, 1);
        assertNotNull(play.findViewById(R.id.show_res_btn));
        assertEquals(2, Exercise.findByNum("10").score());
        // The third row chose selection4 and is stored as index 3, so selection1 corresponds to
        // index 0.
        assertEquals(3, Question.loadByExam("10").get(2).selectedIndex);
    }

    /** A sort card's list floats the row pressed after a scroll; option boxes restore their own ticks. */
    @Test
    public void optionViewsKeepTheirOwnRows() {
        // A plain Activity hosts the two views on their own, with none of the app's screens
        // involved.
        Activity activity = Robolectric.setupActivity(Activity.class);
        TouchInterceptor sort = new TouchInterceptor(activity, null);
        List<String> choices = new ArrayList<>();
        // A hundred rows let the list scroll, so a row's position differs from its child index.
        for (int i = 0; i < 100; i++)
            choices.add("choice " + i);
        sort.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, choices));
        // The listener does nothing. Only the floated row is checked here, never a drop.
        sort.setDropListener(new TouchInterceptor.DropListener() {
            public void onDrop(int from, int to) {
            }
        });
        activity.setContentView(sort);
        // After scrolling to position 10, child 1 is position 11, which is why the dragged row
        // must read choice 11.
        sort.setSelection(10);
        AppDriver.idle(100);
        View row = sort.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // The finger goes down 5 pixels below child 1's top edge, inside that row, at x = 10.
        sort.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
        // dragView is read directly; the class is in the same package, so the field is reachable.
        assertEquals("choice 11", ((TextView) sort.dragView).getText().toString());

        LinearLayout boxes = new LinearLayout(activity);
        RTLCheckBox first = new RTLCheckBox(activity);
        boxes.addView(first);
        boxes.addView(new RTLCheckBox(activity));
        // The tick is saved while set and then cleared. Restoring the saved state must bring it
        // back on the first box only.
        first.setChecked(true);
        SparseArray<Parcelable> state = new SparseArray<>();
        boxes.saveHierarchyState(state);
        first.setChecked(false);
        boxes.restoreHierarchyState(state);
        // checked() looks inside the RTLCheckBox for its CheckBox child.
        assertTrue(checked(first));
    }

    /** The question grid, and the end page reached with cards left unanswered. */
    @Test
    public void gridAndUnansweredEnd() throws Exception {
        HorizontalTestPlayActivity play = openPlayer("5");
        ViewPager pager = pager(play);
        // Only card 0 is answered, leaving cards 1 to 4 open for the end-page check below.
        drag(slider(play, 0), 100);
        play.findViewById(R.id.grid_icon).performClick();
        AppDriver.idle(300);
        AbsListView grid = (AbsListView) play.findViewById(R.id.questions_grid);
        // The grid shows one item per question, five here, not counting the end card.
        assertEquals(5, grid.getCount());
        // Choosing item 3 moves the pager to card 3 and also closes the grid.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        AppDriver.idle(300);
        assertEquals(3, pager.getCurrentItem());
        assertNull(play.findViewById(R.id.questions_grid));

        // Back closes the grid; the grid icon then opens it again.
        play.findViewById(R.id.grid_icon).performClick();
        AppDriver.idle(300);
        // Back closes the open grid without leaving the player.
        play.onBackPressed();
        AppDriver.idle(300);
        assertNull(play.findViewById(R.id.questions_grid));
        play.findViewById(R.id.grid_icon).performClick();
        AppDriver.idle(300);
        assertNotNull(play.findViewById(R.id.questions_grid));
        // Opening and closing the grid does not move the pager.
        assertEquals(3, pager.getCurrentItem());
        play.onBackPressed();
        AppDriver.idle(300);

        // At the end with cards 2..5 open: "back to the exercise" moves to the first of them.
        swipe(pager, 5);
        // The alert's button text is compared directly, so the wording of the strings matters.
        AlertDialogFragment alert = (AlertDialogFragment) dialog(play, AlertDialogFragment.class);
        assertEquals("عودة للتمرين", text(alert.getDialog().getWindow().getDecorView(), R.id.finish_button));
        alert.getDialog().findViewById(R.id.finish_button).performClick();
        AppDriver.idle(300);
        assertFalse(play.isFinishing());
        // The first open card is position 1, since card 0 was answered.
        assertEquals(1, pager.getCurrentItem());
        assertNull(play.findViewById(R.id.show_res_btn));
    }

    /** Leaving mid-exercise by back and by the side menu asks first; the answers stay for later. */
    @Test
    public void leavingMidExerciseAsksAndKeepsTheAnswers() throws Exception {
        ExercisesActivity list = signUp();
        HorizontalTestPlayActivity play = play(list, "5");
        ViewPager pager = pager(play);
        // Card 0 gets yes. After the swipe, card 1 gets no.
        drag(slider(play, 0), 100);
        swipe(pager, 1);
        drag(slider(play, 1), 0);

        // Back in the middle of an exercise asks first. In the finish_play_test alert,
        // finish_button keeps the player open.
        play.onBackPressed();
        AppDriver.idle(200);
        AlertDialogFragment alert = (AlertDialogFragment) dialog(play, AlertDialogFragment.class);
        assertEquals(play.getString(R.string.finish_play_test), text(alert.getDialog().getWindow().getDecorView(), R.id.title_tv));
        alert.getDialog().findViewById(R.id.finish_button).performClick();
        AppDriver.idle(300);
        assertFalse(play.isFinishing());
        assertNull(play.findViewById(R.id.show_res_btn));

        // The side menu list lives in the window's decor view. Its item at position 7 leads to
        // AboutActivity, once the leave is confirmed.
        ListView menu = (ListView) play.getWindow().getDecorView().findViewById(R.id.sidemenu_list);
        menu.performItemClick(null, 7, 7);
        AppDriver.idle(200);
        // Nothing is started until the user answers the alert.
        assertNull(shadowOf(play).peekNextStartedActivity());
        alert = (AlertDialogFragment) dialog(play, AlertDialogFragment.class);
        // back_button confirms leaving, and only then is the about screen started.
        alert.getDialog().findViewById(R.id.back_button).performClick();
        AppDriver.idle(200);
        assertEquals(AboutActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());

        play.onBackPressed();
        AppDriver.idle(200);
        alert = (AlertDialogFragment) dialog(play, AlertDialogFragment.class);
        // The same confirmation after back finishes the player.
        alert.getDialog().findViewById(R.id.back_button).performClick();
        AppDriver.idle(200);
        assertTrue(play.isFinishing());
        // The host pauses a finishing activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(play);

        List<AnswerType> saved = new ArrayList<>();
        for (Question q : Question.loadByExam("5"))
            saved.add(q.getUserAnswer());
        // The two answered cards keep yes and no. The three untouched cards stay none.
        assertEquals("[yes, no, none, none, none]", saved.toString());
        play = play(list, "5");
        // Reopening the exercise puts both sliders back to the stored answers.
        assertEquals(100, slider(play, 0).getProgress());
        assertEquals(0, slider(play, 1).getProgress());
    }

    // ---- helpers -------------------------------------------------------------------------

    /** From the app's start: a new account through registration, to the loaded exercise list. */
    private static ExercisesActivity signUp() throws Exception {
        // System.nanoTime makes every username unique, so each call registers a new account with
        // its own stored answers.
        return AppDriver.signUp("player" + System.nanoTime(), "secret1");
    }

    /** A new account, then the player of exercise num. */
    private static HorizontalTestPlayActivity openPlayer(String num) throws Exception {
        return play(signUp(), num);
    }

    /**
     * From the list to the player of exercise num: its row, the download dialog when its
     * questions are not on the device yet (start, then the tick), the tips' start page.
     */
    private static HorizontalTestPlayActivity play(ExercisesActivity list, String num) throws Exception {
        ListView rows = (ListView) list.findViewById(R.id.exercises_gv);
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            // Every adapter item is scanned and items that are not Exercise are skipped. If
            // several rows match, the last one wins.
            if (item instanceof Exercise && ((Exercise) item).getNum().equals(num))
                position = i;
        }
        // The position starts at -1 when the row is missing, and the check demands it be above 0.
        assertTrue("row of exercise " + num, position > 0);
        // The child index is the adapter position minus the first visible position, so the row
        // must be laid out on screen.
        rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position, 0);
        AppDriver.idle(200);
        final DialogFragment download = dialog(list, DownloadDialogFragment.class);
        // The dialog is absent when the exercise's questions are already on the device, for
        // example on a second play by the same account.
        if (download != null) {
            download.getDialog().findViewById(R.id.download_btn).performClick();
            // The download button is disabled while the download runs. Waiting until it is enabled
            // again means the download finished, and the second click confirms.
            AppDriver.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return download.getDialog().findViewById(R.id.download_btn).isEnabled();
                }
            });
            download.getDialog().findViewById(R.id.download_btn).performClick();
        }
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.top() instanceof ExerciseTipsActivity;
            }
        });
        Activity tips = AppDriver.top();
        // The tips page is skipped to its end, where the start button opens the player.
        tips.findViewById(R.id.skip_tv).performClick();
        AppDriver.idle(300);
        tips.findViewById(R.id.start_button).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.top() instanceof HorizontalTestPlayActivity;
            }
        });
        // A short idle lets the new player lay out its first cards before anything is looked up in
        // it.
        AppDriver.idle(200);
        return (HorizontalTestPlayActivity) AppDriver.top();
    }

    /** On the end page: show result, then confirm in the result dialog. */
    private static void showResult(HorizontalTestPlayActivity play) {
        play.findViewById(R.id.show_res_btn).performClick();
        AppDriver.idle(200);
        // The result dialog must be confirmed before the result screen's views exist.
        dialog(play, ResultDialogFragment.class).getDialog().findViewById(R.id.finish_button).performClick();
        AppDriver.idle(300);
    }

    /** Taps the check box of an option row of a card's list. */
    private static void tick(HorizontalTestPlayActivity play, int card, int row) {
        option(play, card, row).performClick();
        // The short idle lets the adapter react to the tap before the next one.
        AppDriver.idle(50);
    }

    /**
     * Returns the option's cb view, found through the row's child index: the row position minus
     * the first visible position.
     */
    private static View option(HorizontalTestPlayActivity play, int card, int row) {
        ListView rows = (ListView) page(play, card).findViewById(R.id.multible_choices_listview);
        return rows.getChildAt(row - rows.getFirstVisiblePosition()).findViewById(R.id.cb);
    }

    /** Whether the check box of an option row is ticked. */
    private static boolean checked(View row) {
        // Returns the state of the first CheckBox child. A view with no CheckBox child fails the
        // test with an AssertionError.
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++)
            if (((android.view.ViewGroup) row).getChildAt(i) instanceof CheckBox)
                return ((CheckBox) ((android.view.ViewGroup) row).getChildAt(i)).isChecked();
        throw new AssertionError("no check box");
    }

    /** The seek bar inside a card's yes/no slider. */
    private static SeekBar slider(HorizontalTestPlayActivity play, int card) {
        return (SeekBar) page(play, card).findViewById(R.id.testing_seek_bar).findViewById(R.id.progress);
    }

    /** A finger's tap on the middle of the view, sent to the window as the screen sends it. */
    private static void tapOn(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's centre in window coordinates, because the events go to the
        // decor view, which routes them as a real screen touch would.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, so it reads as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle(300);
    }

    /** Drags the seek bar's thumb from where it is to the given progress and lets go. */
    private static void drag(SeekBar bar, int progress) {
        // The track width excludes padding. For example, a bar 332 wide with padding 16 on each
        // side and max 100 has a track of 300, so progress 50 lies at 16 + 150 = 166.
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * bar.getProgress() / (float) bar.getMax();
        float to = bar.getPaddingLeft() + width * progress / (float) bar.getMax();
        // In right-to-left layout the track is mirrored: with the same bar, 166 becomes 332 - 166
        // = 166, and progress 100 becomes 332 - 316 = 16.
        if (bar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            from = bar.getWidth() - from;
            to = bar.getWidth() - to;
        }
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down event lands on the thumb's current position. A move to the midpoint, then to
        // the target, and a release follow, so the bar sees a full drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
        AppDriver.idle(100);
    }

    private static ViewPager pager(HorizontalTestPlayActivity play) {
        return (ViewPager) play.findViewById(R.id.card_swipper);
    }

    /** Moves the card pager to the given page, where a finger's swipe ends. */
    private static void swipe(ViewPager pager, int position) {
        // The idle gives the pager's scroll and the new page's setup time to finish.
        pager.setCurrentItem(position);
        AppDriver.idle(300);
    }

    /** The view of the player's page at position: the current page or one beside it. */
    private static View page(HorizontalTestPlayActivity play, int position) {
        ViewPager pager = pager(play);
        // Wrapping instantiateItem in startUpdate and finishUpdate follows the PagerAdapter
        // contract. It hands back the page's fragment, whose view exists only for pages the pager
        // has built.
        pager.getAdapter().startUpdate(pager);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return f.getView();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
