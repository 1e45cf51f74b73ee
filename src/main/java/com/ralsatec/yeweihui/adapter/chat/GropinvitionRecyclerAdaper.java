/*
 * Keeps its own list of row maps, which grows through setData, and binds each row to a
 * chat_list_item with the group's title and an unread count. Clicks are reported only from the
 * line_data view, and only once a listener has been set through setOnItemClickLitsener; until then
 * taps do nothing.
 */
package com.ralsatec.yeweihui.adapter.chat;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The village's member invitation groups (Invitingvillagemember/index: id, title, num), in the rows
 * of the chat room list. A tapped row reports itself with the group's id as tag.
 */
public class GropinvitionRecyclerAdaper extends RecyclerView.Adapter<GropinvitionRecyclerAdaper.ViewHolder> {
    private List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;
    /**
     * Null until set; the click handler checks for that.
     */
    onItemClickListener mOnItemClickListener;

    public GropinvitionRecyclerAdaper(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitsener(onItemClickListener mOnItemClickLitsener) {
        this.mOnItemClickListener = mOnItemClickLitsener;
    }

    /**
     * Appends to the rows already held.
     */
    public void setData(List<Map<String, String>> data) {
        // Rows already held stay, so a reload that passes the same page shows it twice.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Map<String, String> row = dataList.get(position);
        holder.title_tv.setText(row.get("title"));
        // num is wrapped in a red font tag and parsed by Html.fromHtml, so only the count is red;
        // a missing num prints as the text null through string concatenation.
        holder.not_read_tv.setText(Html.fromHtml("你有<font color='red'>" + row.get("num") + "</font>条消息未读"));
        // The tag and the listener sit on line_data, so the view handed to the listener is
        // line_data, carrying the group id.
        holder.line_data.setTag(row.get("id"));
        holder.line_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is fixed at bind time; rows are only appended and each change
                    // rebinds all rows, so it stays right.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout line_data;
        TextView title_tv;
        TextView not_read_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            line_data = itemView.findViewById(R.id.line_data);
            title_tv = itemView.findViewById(R.id.title_tv);
            not_read_tv = itemView.findViewById(R.id.not_read_tv);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
