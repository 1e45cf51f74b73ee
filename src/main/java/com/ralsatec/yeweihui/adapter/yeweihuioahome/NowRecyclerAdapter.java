/*
 * Backs a RecyclerView list of open votes built from string-keyed Maps. setData appends rows and
 * refreshes the whole list. onBindViewHolder writes the title, the content and a deadline line,
 * then tags the title, the content and the avatar with "id|type", so the single InterfaceClick
 * callback can tell rows apart by reading the tapped view's tag. No method here removes rows.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioahome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.TalkAboutHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NowRecyclerAdapter extends RecyclerView.Adapter<NowRecyclerAdapter.ViewHolder> {
    /**
     * Grows only through setData, and its size is the item count.
     */
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    private InterfaceClick interfaceClick;
    Context context;

    public NowRecyclerAdapter(Context context, final InterfaceClick interfaceClick) {
        this.context=context;
        this.interfaceClick = interfaceClick;
    }
    /**
     * Appends rather than replaces: two calls with the same list show every row twice, since
     * nothing in this adapter clears the list.
     */
    public void setData(List<Map<String,String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public NowRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_include_talk_about_home_past_recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NowRecyclerAdapter.ViewHolder viewHolder, int position) {
        viewHolder.title_btn.setText(dataList.get(position).get("t_title"));
        viewHolder.content_btn.setText(dataList.get(position).get("t_content"));
        // Both branches hide the avatar. Only the TalkAboutHomeActivity branch also greys the
        // deadline text, and the context is fixed per adapter, so every row gets the same styling.
        if (context instanceof TalkAboutHomeActivity) {
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.time_btn.setTextColor(context.getResources().getColor(R.color.gray666));

        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        // t_endtime and the pattern are passed to dateUtils.getDateToString, and its result is
        // appended to a fixed deadline prefix.
        viewHolder.time_btn.setText("截止时间:"+ dateUtils.getDateToString(dataList.get(position).get("t_endtime"),"yyyy-MM-dd HH:mm"));
        // For example, t_id "7" with t_type "2" gives the tag "7|2", and a missing key appears as
        // "null" in the tag.
        viewHolder.content_btn .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        viewHolder.title_btn  .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        viewHolder.image  .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        // Listeners are reattached on each bind, replacing those from the holder's earlier row.
        // The callback receives the view, not a position.
        viewHolder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        viewHolder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface InterfaceClick {
        void itemClick(View view);
    }

    /**
     * Keeps the looked-up child views of one inflated row for reuse across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title_btn;
        private TextView content_btn;
        private TextView time_btn;
        private YLCircleImageView image;

        public ViewHolder(View view) {
            super(view);
            title_btn = view.findViewById(R.id.title_btn);
            content_btn = view.findViewById(R.id.content_btn);
            time_btn = view.findViewById(R.id.time_btn);
            image = view.findViewById(R.id.image);
        }
    }
}
