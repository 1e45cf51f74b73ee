/*
 * Each chat_msg_item cell holds both a left and a right bubble plus a date line. getView shows one
 * bubble according to msgType, hides the other, and fills the shown one through its Side. The list
 * is the caller's own and is read by position, so the caller must notify the adapter after
 * changing it.
 */
package com.ralsatec.yeweihui.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.model.ChatMsgEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Chat bubbles: other people's messages (msgType true) on the left, the user's own on the right,
 * each with avatar, name, text and time, under the message's date. A tap on a text reports it to
 * the listener with the text as tag.
 */
public class ChatMsgViewAdapter extends BaseAdapter {
    private Context context;
    private List<ChatMsgEntity> dataList;
    private LayoutInflater mInflater;
    private ViewBtnClickInterface viewBtnClickInterface;

    public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_msg_item, null);
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);
            // Index 0 is the left bubble and index 1 the right, matching the lookup by msgType
            // below.
            holder.sides[0] = new Side(convertView, R.id.iv_left, R.id.tv_left_name, R.id.tv_left_content, R.id.tv_left_time);
            holder.sides[1] = new Side(convertView, R.id.iv_right, R.id.tv_right_name, R.id.tv_right_content, R.id.tv_right_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMsgEntity entity = dataList.get(position);
        // The date shows once, above the first message of that date.
        boolean newDate = position == 0 || entity.getDate() == null
                || !entity.getDate().equals(dataList.get(position - 1).getDate());
        // With dates A, A, B, the line shows at positions 0 and 2 only; a message without a date
        // always counts as new, and setText(null) leaves the line blank.
        holder.tv_date.setText(entity.getDate());
        holder.tv_date.setVisibility(newDate ? View.VISIBLE : View.GONE);
        // Both layouts are set on every bind because a recycled cell may have shown the other
        // side; the hidden side keeps its old content.
        holder.ll_left.setVisibility(entity.getMsgType() ? View.VISIBLE : View.GONE);
        holder.ll_right.setVisibility(entity.getMsgType() ? View.GONE : View.VISIBLE);
        Side side = holder.sides[entity.getMsgType() ? 0 : 1];
        try {
            // A load call that throws falls back to no_pic, so the recycled avatar is still
            // replaced.
            Picasso.with(context).load(entity.getImg()).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(side.ico);
        } catch (Exception e) {
            side.ico.setImageResource(R.mipmap.no_pic);
        }
        side.name.setText(entity.getName());
        side.content.setText(entity.getText());
        side.time.setText(entity.getTime());
        // The text itself is the tag, so the callback gets the message text from the tapped view.
        side.content.setTag(entity.getText());
        // A fresh listener on each bind; the callback must be non-null because it is called
        // without a check.
        side.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_date;
        LinearLayout ll_left;
        LinearLayout ll_right;
        Side[] sides = new Side[2];
    }

    /**
     * The views of one side's bubble.
     */
    static class Side {
        CircleImageView ico;
        TextView name;
        TextView content;
        TextView time;

        Side(View root, int icoId, int nameId, int contentId, int timeId) {
            ico = (CircleImageView) root.findViewById(icoId);
            name = (TextView) root.findViewById(nameId);
            content = (TextView) root.findViewById(contentId);
            time = (TextView) root.findViewById(timeId);
        }
    }
}
