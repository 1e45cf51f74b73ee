package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer (not served by any registry): hears scrolling, with the page at
 * the top and how far through the document (0 to 1) the view is.
 */
public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
