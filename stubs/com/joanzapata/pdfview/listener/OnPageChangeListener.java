package com.joanzapata.pdfview.listener;

/**
 * Stand-in for android-pdfview's OnPageChangeListener (a PDF renderer, not served by any
 * registry): told the current page (1-based) and the page count after a load or a jump.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
