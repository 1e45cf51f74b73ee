/*
 * Adds only a constructor, which passes orientation and reverseLayout straight to
 * LinearLayoutManager without changing how it measures.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that lays out every item when its RecyclerView wraps its content, so the
 * list shows whole inside a ScrollView or a refresh layout.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * orientation takes RecyclerView.VERTICAL or RecyclerView.HORIZONTAL; with reverseLayout true,
     * items are laid out from the end.
     */
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // LinearLayoutManager measures automatically: a wrap_content RecyclerView under an
        // unbounded (scroll view) spec lays out all its children instead of only the first screen.
        super(context, orientation, reverseLayout);
    }
}
