/*
 * Keeps the book screen's arrow buttons in step with the PDF viewer on each page change: the left
 * arrow is disabled on the first page, the right arrow on the last, and both are enabled
 * elsewhere.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.R;

/**
 * مستمع تغيير الصفحة. يُستدعى هذا المستمع عند تغيير الصفحة الحالية
 */
class BookPageChangeListener implements com.joanzapata.pdfview.listener.OnPageChangeListener {
    final BookViewActivity activity;

    BookPageChangeListener(BookViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        // page counts from 1 here, so 1 is the first page and pageCount is the last.
        if (page == 1) {
            activity.findViewById(R.id.leftArrow).setEnabled(false);
        } else {
            activity.findViewById(R.id.leftArrow).setEnabled(true);
        }

        if (page == pageCount) {
            activity.findViewById(R.id.rightArrow).setEnabled(false);
        } else {
            activity.findViewById(R.id.rightArrow).setEnabled(true);
        }
    }
}
