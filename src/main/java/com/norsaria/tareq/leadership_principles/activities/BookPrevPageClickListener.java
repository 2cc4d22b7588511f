/*
 * Moves the book screen's PDF viewer back one page on click, unless it shows the first page.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * منفذ نقر زر إلى الصفحة السابقة
 */
class BookPrevPageClickListener implements View.OnClickListener {
    final BookViewActivity activity;

    BookPrevPageClickListener(BookViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pdfView.getCurrentPage() >= 1) {
            // The 0-based current index passed to the 1-based jumpTo is the previous page: index 3
            // (page 4) gives page 3.
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage());
        }

    }
}
