/*
 * Reuses OaMainMemberAdapter unchanged: the constructor takes callback, context, list and
 * isManage, and passes only the first three on, in the superclass's order of context, list and
 * callback. Rows, tags and clicks therefore behave exactly as in that grid.
 */
package com.ralsatec.yeweihui.adapter.chat;

import android.content.Context;

import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMainMemberAdapter;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

/**
 * Grid of the chat room's members: each avatar (top_pic) carries its vm_id as tag and reports
 * clicks to the listener, as in the committee member grid.
 */
public class ChatMemberAdapter extends OaMainMemberAdapter {
    public ChatMemberAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context,
                             List<Map<String, String>> dataList, int isManage) {
        // isManage is 1 when the user manages the room; the grid shows the same avatars either way.
        super(context, dataList, viewBtnClickInterface);
    }
}
