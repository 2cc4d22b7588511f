/*
 * Plays one exercise as a deck of swipeable question cards. The "exrtyp" extra chooses the card
 * adapter, and the "exerID" extra names the exercise. onCreate wires the swiper and header buttons
 * to small listener classes that call back into the package-private show methods and recordAnswer.
 * Fragments go into two holders: the question grid into fragment_holder, where gridShown tracks it
 * so that back closes it, and the completion, detail and summary screens into
 * under_fragment_holder, each replacing the last.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.CardsSwipper.SwipeFlingAdapterView;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.BaseCardAdapter;
import com.norsaria.tareq.leadership_principles.adapters.MultipleChoiceAdapter;
import com.norsaria.tareq.leadership_principles.adapters.SortChoiceAdapter;
import com.norsaria.tareq.leadership_principles.adapters.TestCardAdapter;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.fragments.NoMoreQuestionsFragment;
import com.norsaria.tareq.leadership_principles.fragments.PlaceholderFragment;
import com.norsaria.tareq.leadership_principles.fragments.QuestionsGridFragment;
import com.norsaria.tareq.leadership_principles.fragments.ResultFragment;
import com.norsaria.tareq.leadership_principles.fragments.ResultTabsFragment;

import java.util.HashMap;

public class TestPlayActivity extends BaseActivity {
    /**
     * One of three adapter types, picked in onCreate from the "exrtyp" extra.
     */
    BaseCardAdapter adapter;
    SwipeFlingAdapterView cardSwiper;
    QuestionsGridFragment gridFragment;
    /**
     * True from showGridFragment until the next back press, and decides which branch onBackPressed
     * takes.
     */
    boolean gridShown;
    /**
     * Maps question id to score; a later answer to the same question overwrites the earlier one.
     */
    HashMap<String,Double> answers = new HashMap<String, Double>();


    /**
     * Holds the latest completion or detail fragment; the summary fragment is not stored here.
     */
    android.support.v4.app.Fragment currentFragment;

    /**
     * Replaces whatever sits in under_fragment_holder, passing a TestPlayEventListener as the
     * navigator.
     */
    final void showCompletionFragment() {
        currentFragment = new NoMoreQuestionsFragment();
        ((NoMoreQuestionsFragment) currentFragment).setNavigator(new TestPlayEventListener(this));
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom,
                R.anim.abc_slide_out_top);
        transaction.replace(R.id.under_fragment_holder,
                currentFragment);
        transaction.commit();
    }

    /**
     * Hands the fragment every card from the adapter plus the exercise id, and sets a back
     * listener.
     */
    final void showDetailFragment() {
        currentFragment = new ResultTabsFragment();
        ((ResultTabsFragment) currentFragment).setData(adapter.getAllItems(), this.getIntent().getStringExtra("exerID"));
        ((ResultTabsFragment) currentFragment).setListener(
                new TestPlayBackListener(this));
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom,
                R.anim.abc_slide_out_top);
        transaction.replace(R.id.under_fragment_holder,
                currentFragment);
        transaction.commit();
    }

    /**
     * The grid icon switches to the no_mark image and to a different click listener while the grid
     * is open; onBackPressed restores the grid image and sets TestPlayActionClickListener.
     */
    final void showGridFragment() {
        gridFragment = new QuestionsGridFragment();
        gridFragment.setItemClickListener(new TestPlayGridItemClickListener(this));
        gridFragment.setQuestions(adapter.getAllItems());



        ((ImageView)findViewById(R.id.grid_icon)).setImageDrawable(getResources().getDrawable(R.drawable.no_mark));
        findViewById(R.id.grid_icon).setOnClickListener(new TestPlayBackClickListener(this));


        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
        transaction.replace(R.id.fragment_holder, gridFragment);
        transaction.commit();
        gridShown = true;
    }


    /**
     * The fragment receives the exercise id and a message listener, and replaces the content of
     * under_fragment_holder.
     */
    final void showSummaryFragment() {
        ResultFragment fragment = new PlaceholderFragment();
        adapter.getAllItems();
        fragment.setExerciseId(this.getIntent().getStringExtra("exerID"));
        fragment.setListener(new TestPlayMessageListener(this));
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom,
                R.anim.abc_slide_out_top);
        transaction.replace(R.id.under_fragment_holder,
                fragment);
        transaction.commit();
    }

    /**
     * item must be a Question. The score is computed before the question is saved for this
     * exercise, and then recorded in answers; for example id "q3" scoring 0.5 leaves answers
     * holding "q3" mapped to 0.5.
     */
    void recordAnswer(Object item) {
        Question question = (Question) item;
        if (question.getId() == null) return; // the blank card DelayedSwipeRunnable swipes out
        double score = question.computeScore();
        Question.update(question, this.getIntent().getStringExtra("exerID"));
        answers.put(question.getId(), score);
    }

    // Plain back behaviour, without the grid and confirmation handling below.
    void superOnBackPressed() {
        super.onBackPressed();
    }


    /**
     * Cards load first; the refresh runnable is posted on the swiper one second later, so
     * cardSwiper must already be set.
     */
    private void loadCards() {
        adapter.loadCards(this.getIntent().getStringExtra("exerID"));

        cardSwiper.postDelayed(
                new TestPlayRefreshRunnable(this), 1000L);

    }

    /**
     * With the grid open, back removes it without an animation and restores the icon. Otherwise it
     * asks for confirmation, and TestPlayFinishCallback receives the answer.
     */
    @Override
    public void onBackPressed() {
        if (gridShown) {

            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(gridFragment);
            transaction.commit();

            ((ImageView)findViewById(R.id.grid_icon)).setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
            findViewById(R.id.grid_icon).setOnClickListener(new TestPlayActionClickListener(this));

            gridShown = false;
        } else {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setCallback(new TestPlayFinishCallback(this));
            dialog.setTitle(getString(R.string.finish_play_test));
            dialog.setDescription(getString(R.string.finish_play_test_desc));
            dialog.show(getSupportFragmentManager(),
                    System.currentTimeMillis() + "");
        }
    }

    /**
     * setContentView must come before the lookups. The intent must carry "exrtyp", because equals
     * is called on getStringExtra directly and a missing extra throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_play);
        cardSwiper = (SwipeFlingAdapterView) findViewById(R.id.card_swipper);
        if(this.getIntent().getStringExtra("exrtyp").equals("yesorno")) {
            adapter = new TestCardAdapter(this);
        }
        else if(this.getIntent().getStringExtra("exrtyp").equals("srting")) {
            adapter = new SortChoiceAdapter(this);
        }
        else if(this.getIntent().getStringExtra("exrtyp").equals("bultiblechs")) {
            adapter = new MultipleChoiceAdapter(this);
        }
        // The adapter is attached before the listeners are set and before loadCards fills it.
        cardSwiper.setAdapter(adapter);
        cardSwiper
                .setFlingListener(new TestPlaySwipeCallback(this));
        cardSwiper.setOnItemClickListener(new TestPlaySwipeListener(this));
        findViewById(R.id.downArrow).setOnClickListener(
                new TestPlayRetryClickListener(this));
        findViewById(R.id.upArrow).setOnClickListener(
                new TestPlayTopCardClickListener(this));
        findViewById(R.id.grid_icon).setOnClickListener(
                new TestPlayClickListener(this));
        loadCards();

        TextView titleTextView = (TextView) findViewById(R.id.title_tv);
        // The title is the toString of the exercise found by "exerID".
        titleTextView.setText(Exercise.findByNum(this.getIntent().getStringExtra("exerID")).toString());

        }



}
