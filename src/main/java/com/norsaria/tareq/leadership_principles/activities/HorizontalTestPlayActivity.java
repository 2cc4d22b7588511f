/*
 * Runs one exercise as a swipeable deck of question cards. onCreate picks a card adapter from the
 * "exrtyp" extra, and setupPager loads the cards for the "exerID" extra and binds them to the
 * ViewPager. Each page change scores and saves the card being left. Moving one past the last card
 * shows either the completion fragment or a dialog about unanswered questions. A grid or selection
 * list and result fragments are laid over the pager and tracked in gridShown and detailFragment,
 * which selectPage and onBackPressed undo. Until showExplanation sets exitAllowed, back presses
 * and startActivity calls go through a confirmation dialog; the static helpers give listeners the
 * unguarded paths.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.AgreeAgainstAdapter;
import com.norsaria.tareq.leadership_principles.adapters.BaseCardAdapter;
import com.norsaria.tareq.leadership_principles.adapters.FeelingTestAdapter;
import com.norsaria.tareq.leadership_principles.adapters.LeadershipManagementAdapter;
import com.norsaria.tareq.leadership_principles.adapters.MonoSelectAdapter;
import com.norsaria.tareq.leadership_principles.adapters.MultipleChoiceAdapter;
import com.norsaria.tareq.leadership_principles.adapters.QuestionAdapter;
import com.norsaria.tareq.leadership_principles.adapters.ResultPagerAdapter;
import com.norsaria.tareq.leadership_principles.adapters.SortChoiceAdapter;
import com.norsaria.tareq.leadership_principles.adapters.TestCardAdapter;
import com.norsaria.tareq.leadership_principles.adapters.VerticalSelectionCardAdapter;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.fragments.NoMoreQuestionsFragment;
import com.norsaria.tareq.leadership_principles.fragments.PlaceholderFragment;
import com.norsaria.tareq.leadership_principles.fragments.QuestionsGridFragment;
import com.norsaria.tareq.leadership_principles.fragments.ResultFragment;
import com.norsaria.tareq.leadership_principles.fragments.ResultTabsFragment;
import com.norsaria.tareq.leadership_principles.fragments.SelectionListFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.callbacks.DepthPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public class HorizontalTestPlayActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The pager's adapter is a ResultPagerAdapter wrapping questionAdapter, and its page changes
     * drive onPageSelected.
     */
    ViewPager cardPager;
    /**
     * Last computed mark per question id; recordMark overwrites the entry each time a card is
     * left, so a revisited card keeps only its newest mark.
     */
    HashMap<String, Double> marks = new HashMap<>();
    /**
     * Set once in onCreate from the "exrtyp" extra, which must name one of the listed types,
     * because setupPager calls into it straight away.
     */
    BaseCardAdapter questionAdapter;
    /**
     * detailFragment holds the last completion or result-tabs fragment so selectPage can remove
     * it; gridFragment holds either the questions grid or the limited selection list.
     */
    android.support.v4.app.Fragment detailFragment, gridFragment;
    /**
     * True while gridFragment is on screen; onBackPressed and selectPage check it to decide
     * whether the grid must be removed first.
     */
    boolean gridShown;
    private CircleIndicator pageIndicator;
    /**
     * Index of the card shown; onPageSelected reads it before overwriting it, so at that point it
     * names the card being left.
     */
    private int currentIndex = 0;
    /**
     * Gates startActivity: it stays false until showExplanation runs, so any earlier navigation
     * asks for confirmation first.
     */
    private boolean exitAllowed = false;

    /**
     * Puts a NoMoreQuestionsFragment in the lower holder, replacing whatever is there;
     * onPageSelected calls this once every required answer is given.
     */
    void showCompletionFragment() {
        detailFragment = new NoMoreQuestionsFragment();
        ((NoMoreQuestionsFragment) detailFragment).setNavigator(new HorizontalTestPlayEventListener(this));
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
        fragmentTransaction.replace(R.id.under_fragment_holder, detailFragment);
        fragmentTransaction.commit();
    }

    /**
     * Shows result tabs in the detail holder, handing them every card and the exercise id; the
     * fragment is kept in detailFragment so selectPage can take it down.
     */
    final void showDetailFragment() {
        detailFragment = new ResultTabsFragment();
        ((ResultTabsFragment) detailFragment).setData(questionAdapter.getAllItems(), getIntent().getStringExtra("exerID"));
        ((ResultTabsFragment) detailFragment).setListener(new HorizontalTestPlayListener(this));
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
        fragmentTransaction.replace(R.id.det_fragment_holder, detailFragment);
        fragmentTransaction.commit();
    }

    final void showGrid() {


        // The "exrtyp" extra must be present, since equals is called on it; limited-selection
        // exercises show only their chosen items instead of the full grid.
        if (getIntent().getStringExtra("exrtyp").equals("SELECT_LIMITED")) {
            showLimitedSelection();
        } else {

            gridFragment = new QuestionsGridFragment();
            ((QuestionsGridFragment) gridFragment).setItemClickListener(new HorizontalItemClickListener(this));
            ((QuestionsGridFragment) gridFragment).setQuestions(questionAdapter.getAllItems());
            ((ImageView) findViewById(R.id.grid_icon)).setImageDrawable(getResources().getDrawable(R.drawable.no_mark));
            findViewById(R.id.grid_icon).setOnClickListener(new HorizontalBackClickListener(this));

            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
            fragmentTransaction.replace(R.id.fragment_holder, gridFragment);
            fragmentTransaction.commit();
            gridShown = true;
        }
    }

    /**
     * Lists only the questions answered yes, with a counter of picks set against the required
     * count. Example: with three yes answers, the counter text ends in a backslash followed by 3,
     * between the pale font tag and its closing tag.
     */
    private void showLimitedSelection() {
        gridFragment = new SelectionListFragment();
        ((SelectionListFragment) gridFragment).setItemClickListener(new HorizontalPagerItemClickListener(this));

        ArrayList<Question> questions = questionAdapter.getAllItems();
        ArrayList<Question> selected = new ArrayList<>();

        for (int i = 0; i < questions.size(); ++i) {
            Question q = questions.get(i);
            if (q.getUserAnswer() == AnswerType.yes) {
                selected.add(q);
            }
        }

        ((SelectionListFragment) gridFragment).setQuestions(selected);
        ((SelectionListFragment) gridFragment)
                .setCounterText(Html.fromHtml(getString(R.string.you_selected)
                        + ((QuestionAdapter) questionAdapter).getRequiredCountText()
                        + "<font color=\"#AAFFFFFF\">"
                        + "\\"
                        + selected.size()
                        + getString(R.string.pale_color_close_tag)));

        ((ImageView) findViewById(R.id.grid_icon)).setImageDrawable(getResources().getDrawable(R.drawable.no_mark));
        // Unlike showGrid, this icon gets HorizontalActionClickListener, the same listener
        // onCreate and onBackPressed use.
        findViewById(R.id.grid_icon).setOnClickListener(new HorizontalActionClickListener(this));

        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
        fragmentTransaction.replace(R.id.fragment_holder, gridFragment);
        fragmentTransaction.commit();
        gridShown = true;
    }

    /**
     * Sets exitAllowed so later startActivity calls go straight through, then shows a
     * PlaceholderFragment for this exercise in the lower holder. That fragment is not stored in
     * detailFragment, so selectPage leaves it in place.
     */
    final void showExplanation() {
        exitAllowed = true;
        ResultFragment resultFragment = new PlaceholderFragment();
        questionAdapter.getAllItems();
        resultFragment.setExerciseId(getIntent().getStringExtra("exerID"));
        resultFragment.setListener(new HorizontalTestPlayMessageListener(this));
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
        fragmentTransaction.replace(R.id.under_fragment_holder, resultFragment);
        fragmentTransaction.commit();

    }

    /**
     * Writes every card back under the current exercise id, looping up to getTotalCount; it runs
     * after each page change and on pause, so answers persist when the user leaves mid-exercise.
     */
    private void saveAnswers() {
        for (int i = 0; i < questionAdapter.getTotalCount(); ++i) {
            Question.update((Question) questionAdapter.getItem(i), getIntent().getStringExtra("exerID"));
        }
    }

    /**
     * Scores the given card and stores it. computeScore gives the default, but three adapter types
     * replace it with a figure from the adapter; the checks run in order, so a later matching type
     * overrides an earlier one. The question is then saved and its mark kept in marks under its
     * id.
     */
    void recordMark(Object item) {
        Question q = (Question) item;
        double mark;
        mark = q.computeScore();
        if (questionAdapter instanceof QuestionAdapter) {
            mark = ((QuestionAdapter) questionAdapter).getYesScore();
        }
        if (questionAdapter instanceof VerticalSelectionCardAdapter) {
            mark = ((VerticalSelectionCardAdapter) questionAdapter).totalScore();
        }
        if (questionAdapter instanceof FeelingTestAdapter) {
            mark = ((FeelingTestAdapter) questionAdapter).totalWeight();
        }

        Log.d("RES QUESTION\t", "-------------------------------   + ");
        Log.d("RES MARK\t", "#" + q.getId() + "\t\t\t" + mark);
        Question.update(q, getIntent().getStringExtra("exerID"));
        marks.put(q.getId(), mark);
    }

    // Accessors that let the listener classes reach the superclass implementations.
    static void startActivityWithoutDialog(HorizontalTestPlayActivity activity, Intent intent) {
        activity.superStartActivity(intent);
    }

    static void backWithoutDialog(HorizontalTestPlayActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Jumps to a card after clearing any grid and detail fragment. VerticalSelectionCardAdapter is itself a
     * BaseCardAdapter, so it must be tested first: it scrolls through its own scrollToItem, while
     * every other adapter moves the pager.
     */
    final void selectPage(int position) {
        if (questionAdapter instanceof VerticalSelectionCardAdapter) {
            if (gridShown) {
                android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(gridFragment);
                fragmentTransaction.commit();
                ((ImageView) findViewById(R.id.grid_icon)).setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                // Each branch gives the restored grid icon a different listener class; the rest of
                // the teardown is the same in both.
                findViewById(R.id.grid_icon).setOnClickListener(new HorizontalActionClickListenerB(this));
                gridShown = false;
            }
            if (detailFragment != null) {
                android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
                fragmentTransaction.remove(detailFragment);
                fragmentTransaction.commit();
            }

            ((VerticalSelectionCardAdapter) questionAdapter).scrollToItem(position);
        } else if (questionAdapter instanceof BaseCardAdapter) {
            if (gridShown) {
                android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(gridFragment);
                fragmentTransaction.commit();
                ((ImageView) findViewById(R.id.grid_icon)).setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                findViewById(R.id.grid_icon).setOnClickListener(new HorizontalActionClickListenerC(this));
                gridShown = false;
            }
            if (detailFragment != null) {
                android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
                fragmentTransaction.remove(detailFragment);
                fragmentTransaction.commit();
            }

            // Moving the pager fires onPageSelected, which scores and saves the card being left.
            cardPager.setCurrentItem(position);

        }
    }

    /**
     * loadCards fills the card adapter before it is wrapped and handed to the pager. The runnable
     * is posted to the pager's queue to run one second later, after this setup has finished.
     */
    private void setupPager() {
        questionAdapter.loadCards(getIntent().getStringExtra("exerID"));
        cardPager.postDelayed(new HorizontalEmptyRunnable(this), 1000);
        cardPager.setPageTransformer(true, new DepthPageTransformer());
        // The pager gets a ResultPagerAdapter wrapping the card adapter rather than the card
        // adapter itself, and the indicator is attached only after that adapter is set.
        cardPager.setAdapter(new ResultPagerAdapter(getSupportFragmentManager(), questionAdapter, cardPager));
        pageIndicator = (CircleIndicator) findViewById(R.id.indic);
        pageIndicator.setViewPager(cardPager);
        // Only SKIP equal to "1" resumes at the adapter's first unanswered card. Any other value, or no
        // extras, starts at the first card.
        if (getIntent().getExtras() != null) {
            String skip = getIntent().getStringExtra("SKIP");
            if (skip != null && skip.equals("1"))
            {
                cardPager.setCurrentItem(questionAdapter.getFirstUnansweredIndex());
            }
        }
    }

    /**
     * Left empty; only the single-argument onPageSelected reacts to position changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on every page change. The order matters: the card at currentIndex, the one being left,
     * is refreshed and scored before currentIndex moves on. Example: swiping from card 2 to card 3
     * records the mark of card 2, then sets currentIndex to 3.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("RES split\t", "================================================================================");
        // Sort exercises push the departing card's result to its update listener before it is
        // scored.
        if (questionAdapter instanceof SortChoiceAdapter) {
            ((SortChoiceAdapter) questionAdapter).getItem(currentIndex).getResult().notifyUpdateListener();
        }
        if (questionAdapter instanceof AgreeAgainstAdapter) {
            // Agree-against exercises store the adapter's optimal index as a string preference on
            // every swipe.
            PowerApp.setPreference(this, "OPTINMALINDEX", ((AgreeAgainstAdapter) questionAdapter).getOptimalIndex() + "");
        }

        questionAdapter.notifyDataSetChanged();
        recordMark(questionAdapter.getItem(currentIndex));

        currentIndex = position;
        // A position equal to the adapter count is one past the last card index; only then is
        // completion checked.
        if (position == questionAdapter.getCount()) {
            boolean answeredAll = true;
            // Every type except QuestionAdapter needs all questions answered: the loop stops at
            // the first answer still none, and an empty list counts as complete. QuestionAdapter
            // instead asks whether the required number has been picked.
            if (!(questionAdapter instanceof QuestionAdapter)) {
                // every question must have an answer
                for (Object item : questionAdapter.getAllItems()) {
                    answeredAll = ((Question) item).getUserAnswer() != AnswerType.none;
                    if (!answeredAll) break;
                }
            } else {
                answeredAll = ((QuestionAdapter) questionAdapter).isRequiredCountMet();
            }
            if (answeredAll) {
                showCompletionFragment();
            } else {
                // When questions remain unanswered, a dialog opens whose callback gets both this
                // activity and the dialog; its two button labels are fixed literal text.
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.setTitle(getString(R.string.didnt_answer_all));
                alertDialogFragment.setDescription("- العودة الآن لإتمام الأسئلة المتبقية.\n" +
                        "- الخروج والعودة لاحقاً لإكمال التمرين، (سيتم حفظ إجاباتك الحالية).");
                alertDialogFragment.setCallback(new HorizontalDialogCallback(this, alertDialogFragment));
                alertDialogFragment.setBackText("حفظ وخروج");
                alertDialogFragment.setFinishText("عودة للتمرين");
                // The current time in milliseconds serves as the fragment tag, so each shown
                // dialog gets its own tag.
                alertDialogFragment.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
            }
        }
        // Runs after either branch, so answers are saved even while the dialog is open.
        saveAnswers();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Back first closes an open grid or selection list and restores the grid icon. Only when no
     * grid is open does it ask, through HorizontalFinishCallback, before leaving; the plain back
     * action is reached through backWithoutDialog.
     */
    @Override
    public void onBackPressed() {
        if (gridShown) {
            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(gridFragment);
            fragmentTransaction.commit();
            ((ImageView) findViewById(R.id.grid_icon)).setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
            findViewById(R.id.grid_icon).setOnClickListener(new HorizontalActionClickListener(this));
            gridShown = false;
        } else {
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
            alertDialogFragment.setCallback(new HorizontalFinishCallback(this));
            alertDialogFragment.setBackText("حفظ وخروج");
            alertDialogFragment.setFinishText("عودة للتمرين");
            alertDialogFragment.setTitle(getString(R.string.finish_play_test));
            alertDialogFragment.setDescription(getString(R.string.finish_play_test_desc));
            alertDialogFragment.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
        }
    }

    /**
     * Locks the screen to whatever orientation the activity starts in, before super.onCreate, so
     * turning the device does not switch the layout mid-exercise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizontal_test_play);
        cardPager = (ViewPager) findViewById(R.id.card_swipper);
        // The "exrtyp" extra picks the adapter and the header text; it must match one of the
        // listed values, or questionAdapter stays null.
        if (getIntent().getStringExtra("exrtyp").equals("yesorno")) {
            ((TextView) findViewById(R.id.header_txt)).setText(R.string.rules_list);
            // Only yes-or-no exercises get a touch listener on the pager.
            cardPager.setOnTouchListener(new HorizontalTouchListener(this));
            questionAdapter = new TestCardAdapter(this);
        } else if (getIntent().getStringExtra("exrtyp").equals("srting")) {
            questionAdapter = new SortChoiceAdapter(this);
        } else if (getIntent().getStringExtra("exrtyp").equals("bultiblechs")) {
            questionAdapter = new MultipleChoiceAdapter(this);
            // Only exercise id "2" turns on the multiple-choice intro.
            if (getIntent().getStringExtra("exerID").equals(2 + ""))
                ((MultipleChoiceAdapter) questionAdapter).setShowIntro(true);
        } else if (getIntent().getStringExtra("exrtyp").equals("MONO_SELECT")) {
            questionAdapter = new MonoSelectAdapter(this);
            ((TextView) findViewById(R.id.header_txt)).setText(R.string.select_what_proper_is);
        } else if (getIntent().getStringExtra("exrtyp").equals("SELECT_LIMITED")) {
            // Limited selection needs seven picks when exerID is "7" and five for any other id;
            // the same rule sets the header text and setRequiredCount.
            questionAdapter = new QuestionAdapter(this);
            ((TextView) findViewById(R.id.header_txt))
                    .setText(getString(R.string.do_select) + " "
                            + (getIntent().getStringExtra("exerID").equals("7") ? 7 : 5)
                            + " " + getString(R.string.marks_from_the) + " "
                            + Question.countByExam(getIntent().getStringExtra("exerID"))
                            + " " + getString(R.string.following_marks));

            ((TextView) findViewById(R.id.header_txt)).
                    setText(getIntent().getStringExtra("exerID").equals("7") ? R.string.select_top_seven_adj : R.string.select_top_five_adj);

            ((QuestionAdapter) questionAdapter).setRequiredCount(getIntent().getStringExtra("exerID").equals("7") ? 7 : 5);
        } else if (getIntent().getStringExtra("exrtyp").equals("LEADERSHIP_MANAGEMENT")) {
            ((TextView) findViewById(R.id.header_txt)).setText(R.string.select_what_proper_is);
            questionAdapter = new LeadershipManagementAdapter(this);
        } else if (getIntent().getStringExtra("exrtyp").equals("AGREE_AGAINST")) {
            questionAdapter = new AgreeAgainstAdapter(this);
        } else if (getIntent().getStringExtra("exrtyp").equals("VERTICAL_SELECT")) {
            ((TextView) findViewById(R.id.header_txt)).setText(R.string.select_what_proper_is);
            questionAdapter = new VerticalSelectionCardAdapter(this);
        } else if (getIntent().getStringExtra("exrtyp").equals("FEELINGS")) {
            ((TextView) findViewById(R.id.header_txt)).setText(R.string.select_expression);
            questionAdapter = new FeelingTestAdapter(this);
        }
        cardPager.addOnPageChangeListener(this);
        findViewById(R.id.downArrow).setOnClickListener(new HorizontalPrevClickListener(this));
        findViewById(R.id.upArrow).setOnClickListener(new HorizontalReplayClickListener(this));
        findViewById(R.id.grid_icon).setOnClickListener(new HorizontalActionClickListener(this));

        // findByNum must find the exercise, since it is used right away. When its detail flag is
        // set, its questions are reset once, and the flag is cleared and saved so the next launch
        // keeps the answers.
        Exercise exercise = Exercise.findByNum(getIntent().getStringExtra("exerID"));
        if (exercise.isDetailAvailable()) {
            PowerApp.resetQuestions(exercise.getNum());
            exercise.markDetailUnavailable();
            Exercise.saveExercise(exercise);
        }
        ((TextView) findViewById(R.id.title_tv)).setText(exercise.toString());
        // setupPager runs last because it loads cards into the adapter chosen above.
        setupPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps the answers whichever way the user leaves the screen.
        saveAnswers();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The info icon's listener is attached only after creation completes.
        findViewById(R.id.info_iv).
                setOnClickListener(new ShowInstructionsClickListener(this));
    }

    @Override
    public void startActivity(Intent intent) {
        // Before exitAllowed turns true, each launch opens a confirmation dialog whose callback
        // holds the intent; startActivityWithoutDialog is the path that skips this check.
        if (exitAllowed)
            super.startActivity(intent);
        else {
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
            alertDialogFragment.setCallback(new HorizontalIntentCallback(this, intent));
            alertDialogFragment.setBackText("حفظ وخروج");
            alertDialogFragment.setFinishText("عودة للتمرين");
            alertDialogFragment.setTitle(getString(R.string.finish_play_test));
            alertDialogFragment.setDescription(getString(R.string.finish_play_test_desc));
            alertDialogFragment.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
        }
    }

    /**
     * Goes straight to the superclass, skipping the dialog above; reached through
     * startActivityWithoutDialog.
     */
    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Goes straight to the superclass, skipping the grid and dialog handling; reached through
     * backWithoutDialog.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
