/*
 * Drives whole screens under Robolectric after logging in or starting the app through AppDriver,
 * and checks what the user sees and what gets stored. Help images are identified by reading the
 * private uri field of SubsamplingScaleImageView, and AppDriver.waitFor then confirms the image
 * was decoded. Touches are simulated by drag, which sends a down, ten moves and an up to the root
 * view so the views' own touch handling takes them. Screens that play an exercise need
 * loginAndDownloadAll first, since they read questions from storage. dialog idles briefly before
 * looking up a DialogFragment, because showing one commits a fragment transaction that runs later.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsaria.tareq.leadership_principles.CardsSwipper.SwipeFlingAdapterView;
import com.norsaria.tareq.leadership_principles.activities.BookViewActivity;
import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;
import com.norsaria.tareq.leadership_principles.activities.HorizontalTestPlayActivity;
import com.norsaria.tareq.leadership_principles.activities.OurProductsSimple;
import com.norsaria.tareq.leadership_principles.activities.TestPlayActivity;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;
import com.norsaria.tareq.leadership_principles.dialog.TipsDialog;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Screens nothing in the app opens, started by the host by explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final TestRule settle = AppDriver.settleAfterEach();

    @Test
    public void helpImagesFromTheInfoIconAndACardsQuestionMark() throws Exception {
        ExercisesActivity list = loginAndDownloadAll();
        list.findViewById(R.id.info_iv).performClick();
        // The info icon opens TipsDialog, whose image must be the how_to asset.
        DialogFragment tips = dialog(list, TipsDialog.class);
        final SubsamplingScaleImageView howTo = (SubsamplingScaleImageView) tips.getDialog().findViewById(R.id.how_to_iv);
        assertEquals("file:///android_asset/how_to.png", imageUri(howTo));
        // A source width above 0 shows the image was actually decoded, not just given a uri.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return howTo.getSWidth() > 0;
            }
        });
        tips.getDialog().findViewById(R.id.close_button).performClick();
        // Idling lets the dismissal's fragment removal run before isAdded is checked.
        AppDriver.idle(100);
        assertFalse(tips.isAdded());

        Intent intent = new Intent(list, HorizontalTestPlayActivity.class);
        intent.putExtra("exerID", "1");
        // exrtyp names the question type of exercise 1, so its question mark shows the
        // multiple-choice instructions.
        intent.putExtra("exrtyp", PowerApp.questionTypeName("1"));
        HorizontalTestPlayActivity play = Robolectric.buildActivity(HorizontalTestPlayActivity.class, intent).setup().get();
        AppDriver.idle(100);
        play.findViewById(R.id.question_mark_button).performClick();
        DialogFragment help = dialog(play, ImageDialog.class);
        assertEquals("file:///android_asset/multi_choice_instructions.png",
                imageUri(help.getDialog().findViewById(R.id.how_to_iv)));
    }

    @Test
    public void bookViewPagesThroughThePdf() throws Exception {
        AppDriver.startApp();
        Application app = RuntimeEnvironment.getApplication();
        BookViewActivity book = Robolectric.buildActivity(BookViewActivity.class,
                new Intent(app, BookViewActivity.class)).setup().get();
        com.joanzapata.pdfview.PDFView pdf = (com.joanzapata.pdfview.PDFView) book.findViewById(R.id.book_view);
        int pages = pdf.getPageCount();
        // The book needs more than one page so that both arrows can be checked.
        assertTrue(pages > 1);
        View prev = book.findViewById(R.id.leftArrow);
        View next = book.findViewById(R.id.rightArrow);
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
        // On the first page prev is disabled, and a click on it leaves the page at 0.
        prev.performClick();
        assertEquals(0, pdf.getCurrentPage());
        next.performClick();
        assertEquals(1, pdf.getCurrentPage());
        assertTrue(prev.isEnabled());
        // From page 1, only pages - 2 clicks reach the last page; the extra clicks check that next
        // stops there.
        for (int i = 1; i < pages + 1; i++) next.performClick();
        assertEquals(pages - 1, pdf.getCurrentPage());
        assertFalse(next.isEnabled());
        prev.performClick();
        assertEquals(pages - 2, pdf.getCurrentPage());
        assertTrue(next.isEnabled());
    }

    @Test
    public void ourProductsShowsTheProductImage() throws Exception {
        AppDriver.startApp();
        Application app = RuntimeEnvironment.getApplication();
        OurProductsSimple products = Robolectric.buildActivity(OurProductsSimple.class,
                new Intent(app, OurProductsSimple.class)).setup().get();
        assertEquals(app.getString(R.string.our_products),
                ((TextView) products.findViewById(R.id.title_tv)).getText().toString());
        final SubsamplingScaleImageView image = (SubsamplingScaleImageView) products.findViewById(R.id.how_to_iv);
        assertEquals("file:///android_asset/our_prod_lst.png", imageUri(image));
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return image.getSWidth() > 0;
            }
        });
        // The footer closes the screen.
        products.findViewById(R.id.footer).performClick();
        assertTrue(products.isFinishing());
    }

    @Test
    public void testPlayActivityAnswersAndSwipesCards() throws Exception {
        ExercisesActivity list = loginAndDownloadAll();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TestPlayActivity.class);
        intent.putExtra("exerID", "5");
        intent.putExtra("exrtyp", PowerApp.questionTypeName("5"));
        TestPlayActivity play = Robolectric.buildActivity(TestPlayActivity.class, intent).setup().get();
        AppDriver.idle(100);
        // The title shows Exercise.toString of exercise 5.
        assertEquals(Exercise.findByNum("5").toString(), ((TextView) play.findViewById(R.id.title_tv)).getText().toString());
        SwipeFlingAdapterView cards = (SwipeFlingAdapterView) play.findViewById(R.id.card_swipper);
        View top = cards.getSelectedView();
        assertEquals(question(0), cardText(cards));

        // The slider answers "yes" on the card, then a right swipe records it and shows the next card.
        drag(top.findViewById(R.id.testing_seek_bar), 0.5f, 1.0f);
        drag(top.findViewById(R.id.counter_tv), 0.5f, 1.0f);
        AppDriver.idle(500);
        // The answer is checked in storage, not on the view.
        assertEquals(AnswerType.yes, Question.loadByExam("5").get(0).getUserAnswer());
        assertEquals(question(1), cardText(cards));

        // The down arrow brings the answered card back through a blank card swiped out on top of it.
        play.findViewById(R.id.downArrow).performClick();
        AppDriver.idle(500);
        assertEquals(question(0), cardText(cards));
        assertEquals(5, cards.getAdapter().getCount());

        // Swiping every card leaves four unanswered; the dialog's button resumes the exercise in
        // the paged player at the first unanswered card.
        for (int i = 0; i < 5; i++) {
            // Only the counter is dragged here, never the seek bar, so these swipes record no
            // answer and card 0 keeps its yes.
            drag(cards.getSelectedView().findViewById(R.id.counter_tv), 0.5f, 1.0f);
            AppDriver.idle(500);
        }
        // The alert dialog appears after the last card; its finish button starts the paged player.
        dialog(play, com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment.class)
                .getDialog().findViewById(R.id.finish_button).performClick();
        Activity resumed = AppDriver.follow();
        assertTrue(resumed instanceof HorizontalTestPlayActivity);
        // Page 1 is the first card without an answer, since only card 0 was answered.
        assertEquals(1, ((android.support.v4.view.ViewPager) resumed.findViewById(R.id.card_swipper)).getCurrentItem());
    }

    private static String question(int index) {
        return Question.loadByExam("5").get(index).toString();
    }

    private static String cardText(SwipeFlingAdapterView cards) {
        return ((TextView) cards.getSelectedView().findViewById(R.id.test_text)).getText().toString();
    }

    private static void drag(View view, float from, float to) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The drag runs along the view's vertical middle, with x given as fractions of its width.
        float y = at[1] + view.getHeight() / 2f;
        float x0 = at[0] + view.getWidth() * from;
        // One pixel is taken off the end so that a fraction of 1.0 still lands inside the view,
        // whose last pixel is at width - 1.
        float x1 = at[0] + view.getWidth() * to - 1;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Events go to the root view at the view's screen position, so touch dispatch picks the
        // target view as it would for a real finger.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Ten moves 10 ms apart spread the motion evenly, and the up follows 20 ms after the last
        // move.
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /** Logs in as the backend's demo user and downloads every open exercise through the side menu. */
    private static ExercisesActivity loginAndDownloadAll() throws Exception {
        ExercisesActivity list = AppDriver.logIn("demo", "demo123");
        list.findViewById(R.id.sidemenu_icon).performClick();
        // The side menu list is looked up from the window's decor view, the root above the content
        // layout.
        ListView menu = (ListView) list.getWindow().getDecorView().findViewById(R.id.sidemenu_list);
        // performItemClick needs a row view, built here from the adapter for position 1.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until questions of exercise 13 are stored, before any screen reads them.
                return Question.countByExam("13") > 0;
            }
        });
        return list;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        AppDriver.idle(100);
        T found = AppDriver.dialog(activity, type);
        if (found == null)
            throw new AssertionError(type.getSimpleName() + " not shown");
        return found;
    }

    private static String imageUri(View image) throws Exception {
        java.lang.reflect.Field uri = SubsamplingScaleImageView.class.getDeclaredField("uri");
        uri.setAccessible(true);
        // String.valueOf turns an unset uri into "null", so a missing image fails the comparison
        // instead of throwing.
        return String.valueOf(uri.get(image));
    }
}
