package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer (not served by any registry): hears that a document could not be
 * opened.
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
