/*
 * Shows the bundled PDF asset with vertical swiping, starting at page 0 without a minimap. The
 * left and right arrows get page-turn listeners, and page changes go to a listener that holds this
 * activity.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.os.Bundle;

import com.joanzapata.pdfview.PDFView;
import com.norsaria.tareq.leadership_principles.R;

public class BookViewActivity extends BaseActivity
{
  PDFView pdfView;

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_book_view);
    // Vertical swiping is set on the view here and again on the configurator below.
    pdfView = (PDFView)findViewById(R.id.book_view);
    pdfView.setSwipeVertical(true);
    findViewById(R.id.leftArrow).setOnClickListener(new BookPrevPageClickListener(this));
    findViewById(R.id.rightArrow).setOnClickListener(new BookNextPageClickListener(this));
    // All settings go onto the configurator before the closing no-argument load() call.
    PDFView.Configurator configurator = pdfView.fromAsset("power.pdf");
    configurator.defaultPage(0);
    configurator.swipeVertical(true);
    configurator.showMinimap(false);
    configurator.enableSwipe(true);
    configurator.onDraw(null);
    configurator.onLoad(null);
    configurator.onPageChange(new BookPageChangeListener(this));
    configurator.load();
  }
}
