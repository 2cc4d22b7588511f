/*
 * Shows the about screen: the design credit text is rendered from an HTML string resource with
 * link handling, and tapping it opens a fixed web address through an ACTION_VIEW intent. The three
 * about items and the footer each get their own click listener object that holds this activity.
 * The title is set in onPostCreate, after the base class has done its own post-create work.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener
{
  private TextView designTextView;

  /**
   * Index 7 is what this screen reports to the base class as its selected menu entry.
   */
  @Override protected int getSelectedMenuIndex()
  {
    return 7;
  }

  @Override public void onClick(View view)
  {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/designer_example?s=09")));
  }

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    designTextView = (TextView)findViewById(R.id.design_tv);
    designTextView.setText(Html.fromHtml(getString(R.string.muhan_yus)));
    designTextView.setMovementMethod(LinkMovementMethod.getInstance());
    designTextView.setClickable(true);
    designTextView.setOnClickListener(this);
    findViewById(R.id.about_1).setOnClickListener(new AboutItemOneListener(this));
    findViewById(R.id.about_2).setOnClickListener(new AboutItemTwoListener(this));
    findViewById(R.id.about_3).setOnClickListener(new AboutItemThreeListener(this));
    findViewById(R.id.footer).setOnClickListener(new AboutCloseClickListener(this));
  }

  @Override protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);

    ((TextView)findViewById(R.id.title_tv)).setText(getString(R.string.about_us));
  }
}
