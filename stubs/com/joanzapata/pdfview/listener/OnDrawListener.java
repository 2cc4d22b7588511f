package com.joanzapata.pdfview.listener;

/**
 * Stand-in for android-pdfview's OnDrawListener (a PDF renderer, not served by any registry):
 * a type only; the stand-in view never calls it.
 */
public interface OnDrawListener {
}
