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
    pdfView = (PDFView)findViewById(R.id.book_view);
    // Pages are swiped vertically.
    pdfView.setSwipeVertical(true);
    findViewById(R.id.leftArrow).setOnClickListener(new BookPrevPageClickListener(this));
    findViewById(R.id.rightArrow).setOnClickListener(new BookNextPageClickListener(this));
    // All settings go onto the configurator before the closing no-argument a() call.
    PDFView.a_2 configurator = pdfView.a("power.pdf");
    configurator.a(0);
    configurator.c(true);
    configurator.b(false);
    configurator.a(true);
    // The null casts pick which overload receives the null.
    configurator.a((com.joanzapata.pdfview.b.a_2)null);
    configurator.a((com.joanzapata.pdfview.b.b_2)null);
    configurator.a(new BookPageChangeListener(this));
    configurator.a();
  }
}
