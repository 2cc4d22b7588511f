/*
 * Moves the book screen's PDF viewer forward one page on click, unless it already shows the last
 * page.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * منفذ نقر زر إلى الصفحة التالية
 */
class BookNextPageClickListener implements View.OnClickListener {
    final BookViewActivity activity;

    BookNextPageClickListener(BookViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pdfView.getCurrentPage() < activity.pdfView.getPageCount() - 1) {
            // getCurrentPage counts from 0 and jumpTo counts from 1, so +2 is the next page: index
            // 2 (page 3) gives jumpTo(4).
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() + 2);
        }

    }
}
