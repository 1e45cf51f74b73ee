/*
 * Adds no behaviour to MyPastRecyclerAdapter: binding, tags and clicks are all inherited, and the
 * constructor passes its arguments through unchanged.
 */
package com.ralsatec.yeweihui.adapter.message;

import android.content.Context;

import com.ralsatec.yeweihui.adapter.my.MyPastRecyclerAdapter;

/**
 * Notice messages: the village's transactions, shown as in the user's own discussion list. Each
 * row's views carry the tag "t_id|t_type" that the click reports.
 */
public class MessageGonggaoRecyclerAdapter extends MyPastRecyclerAdapter {

    public MessageGonggaoRecyclerAdapter(Context context, InterfaceClick interfaceClick) {
        super(context, interfaceClick);
    }

    /**
     * Declares nothing; because it extends the superclass's InterfaceClick, the super constructor
     * accepts any implementation.
     */
    public interface InterfaceClick extends MyPastRecyclerAdapter.InterfaceClick {
    }
}
