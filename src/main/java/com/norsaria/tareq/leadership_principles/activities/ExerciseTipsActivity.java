/*
 * Pages through an exercise's tips before the exercise starts. Position 0 is a start page, and
 * each later page shows one Setting listed for the "excid" extra. The pager opens on its last
 * page. Each page selection rewrites the title, the skip label's visibility, and the left arrow's
 * image, padding and click listener: on the start page the left arrow launches the exercise, and
 * on any other page it goes back. The screen orientation is locked to the one the activity was
 * created in.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.DepthPageTransformer;
import com.norsaria.tareq.leadership_principles.fragments.StartExerciseFragment;
import com.norsaria.tareq.leadership_principles.fragments.TipsFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Setting;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ExerciseTipsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
  private ArrayList<Setting> tips;
  private CircleIndicator tipsIndicator;
  ViewPager tipsPager;

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  // page 0 is the start page; the others show one tip each
  @Override
  public void onPageSelected(int position) {
    if (position == 0) {
      ((TextView) findViewById(R.id.title_tv)).setText(Exercise.findByNum(this.getIntent().getStringExtra("excid")).toString());
      findViewById(R.id.skip_tv).setVisibility(View.GONE);
      ((ImageView) findViewById(R.id.leftArrow)).setImageResource(R.drawable.approve);
      findViewById(R.id.leftArrow).setOnClickListener(new ExerciseLaunchClickListener(this));
      // On the start page, the approve icon gets 1.9 times the right arrow's left padding on three
      // sides and 95% of that at the bottom; a left padding of 10px gives 19 on three sides and 18
      // at the bottom.
      int approvePadding = (int) (findViewById(R.id.rightArrow).getPaddingLeft() * 1.9);
      findViewById(R.id.leftArrow).setPadding(approvePadding,
              approvePadding,
              approvePadding,
              (int) (approvePadding * 0.95));
      return;
    }
    ((TextView) findViewById(R.id.title_tv)).setText(tips
                    .get(position - 1)
                    .getTitle()
    );
    ((ImageView) findViewById(R.id.leftArrow)).setImageResource(R.drawable.left_arrow);
    findViewById(R.id.skip_tv).setVisibility(View.VISIBLE);
    int arrowPadding = findViewById(R.id.rightArrow).getPaddingLeft();
    // The left arrow gets no left padding and takes the right arrow's left padding on its other
    // sides, undoing the larger padding used on the start page.
    findViewById(R.id.leftArrow).setPadding(0,
            arrowPadding,
            arrowPadding,
            arrowPadding);
    findViewById(R.id.leftArrow).setOnClickListener(new TipsPreviousButtonClickListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Requesting the orientation already in use keeps the screen from rotating away from it; this
    // happens before super.onCreate.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exercises_tips);
    tips = Setting.listByExercise(this.getIntent().getStringExtra("excid"));
    tipsPager = (ViewPager) findViewById(R.id.tipsPager);
    tipsPager.setAdapter(new TipsPagerAdapter(getSupportFragmentManager()));
    tipsPager.setPageTransformer(true, new DepthPageTransformer());
    tipsIndicator = ((CircleIndicator) findViewById(R.id.tipsIndicator));
    tipsIndicator.setViewPager(tipsPager);
    tipsPager.addOnPageChangeListener(this);
    findViewById(R.id.leftArrow).setOnClickListener(new TipsPrevPageClickListener(this));
    findViewById(R.id.rightArrow).setOnClickListener(new TipsNextPageClickListener(this));
    // An exercise without tips has the start page alone, and its title stays as laid out.
    if (!tips.isEmpty())
      ((TextView) findViewById(R.id.title_tv)).setText(tips.get(tipsPager.getAdapter().getCount() - 2).getTitle());
    tipsPager.setCurrentItem(tipsPager.getAdapter().getCount() - 1);
    if (findViewById(R.id.skip_tv)!= null) {
      findViewById(R.id.skip_tv).setOnClickListener(new TipsFirstPageClickListener(this));
    }
  }

  /**
   * Builds pages on demand: position 0 is a StartExerciseFragment for the "excid" extra, and every
   * later position is a TipsFragment for one tip.
   */
  private class TipsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    @Override
    public int getCount() {
      // The extra page is the start page, so an empty tips list still yields one page.
      return ExerciseTipsActivity.this.tips.size() + 1;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
      if (position == 0) {
        StartExerciseFragment frag = new StartExerciseFragment();
        frag.setExerciseId(ExerciseTipsActivity.this.getIntent().getStringExtra("excid"));
        return frag;
      }
      TipsFragment frag = new TipsFragment();
      // The modulo keeps the index inside the list; for positions 1 to size it equals position -
      // 1.
      frag.setContent(ExerciseTipsActivity.this.tips.get((position - 1) % ExerciseTipsActivity.this.tips.size()));
      return frag;
    }

    public TipsPagerAdapter(android.support.v4.app.FragmentManager fm) {
      super(fm);
    }
  }
}
