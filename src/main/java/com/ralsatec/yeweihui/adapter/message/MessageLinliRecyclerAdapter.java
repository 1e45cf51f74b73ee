/*
 * Only a constructor over MyPastRecyclerAdapter, so rows, tags and click handling are all that
 * class's.
 */
package com.ralsatec.yeweihui.adapter.message;

import android.content.Context;

import com.ralsatec.yeweihui.adapter.my.MyPastRecyclerAdapter;

/**
 * Neighbour messages: the village's transactions, shown as in the user's own discussion list. Each
 * row's views carry the tag "t_id|t_type" that the click reports.
 */
public class MessageLinliRecyclerAdapter extends MyPastRecyclerAdapter {

    public MessageLinliRecyclerAdapter(Context context, InterfaceClick interfaceClick) {
        super(context, interfaceClick);
    }

    /**
     * An empty subtype; an implementation also satisfies MyPastRecyclerAdapter.InterfaceClick,
     * which is what super receives.
     */
    public interface InterfaceClick extends MyPastRecyclerAdapter.InterfaceClick {
    }
}
