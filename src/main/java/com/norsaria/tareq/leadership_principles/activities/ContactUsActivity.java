/*
 * Contact form screen: the contact-reason field opens a context menu inflated from the popup menu
 * resource, and the chosen item's title is written back into that field. The message views get
 * 20dp of padding converted to pixels. The footer submits through its own listener, and an icon
 * menu factory is installed on the layout inflater once the layout is set.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;

public class ContactUsActivity extends BaseActivity {

  @Override
  public LayoutInflater getLayoutInflater() {
    return super.getLayoutInflater();
  }

  /**
   * Index 5 is this screen's selected menu entry for the base class.
   */
  @Override protected int getSelectedMenuIndex() {
    return 5;
  }

  /**
   * Installs IconMenuInflaterFactory, and only when the inflater has no factory yet (a second one
   * can't be set).
   */
  protected void installIconMenuFactory() {
    if (getLayoutInflater().getFactory() == null) {
      getLayoutInflater().setFactory(new IconMenuInflaterFactory(this));
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The item's title, not its id, goes into the reason field, so the menu resource's titles are
    // the values shown.
    CharSequence selectedItem = item.getTitle();
    ((TextView)findViewById(R.id.contact_reason)).setText(selectedItem);
    return super.onContextItemSelected(item);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_us);
    // applyDimension turns 20dp into pixels using the display metrics; at a density of 2.0 this
    // gives 40, and the cast drops any fraction.
    int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    int rightPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    findViewById(R.id.message_field).setPadding(padding, padding, rightPadding, 0);
    findViewById(R.id.message_title_et).setPadding(padding, 0, rightPadding, 0);
    // Registering makes a long press on the reason field open the context menu; a plain click goes
    // to the separate listener set on the next line.
    registerForContextMenu(findViewById(R.id.contact_reason));
    findViewById(R.id.contact_reason).setOnClickListener(new ContactReasonPopupClickListener(this));
    findViewById(R.id.footer).setOnClickListener(new ContactSubmitClickListener(this));
    installIconMenuFactory();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    getMenuInflater().inflate(R.menu.popup_menu, menu);
    super.onCreateContextMenu(menu,v,menuInfo);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    ((TextView)findViewById(R.id.title_tv)).setText(getString(R.string.contact_us));
  }
}
