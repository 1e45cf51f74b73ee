/*
 * Feeds a RecyclerView of past votes from string-keyed Maps, using a second item layout. setData
 * appends and clear empties, each followed by a full refresh. onBindViewHolder sets the title, the
 * content and a deadline line, shows the avatar only inside TalkAboutHomeActivity, and tags the
 * title, the content and the time views with "id|type". A tap on any of them reaches the single
 * InterfaceClick callback with that view.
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

public class PastRecyclerAdapter2 extends RecyclerView.Adapter<PastRecyclerAdapter2.ViewHolder> {
    /**
     * Display-ordered rows whose size is the item count. It changes only through setData and
     * clear.
     */
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    private InterfaceClick interfaceClick;
    Context context;
    public PastRecyclerAdapter2(Context context, final InterfaceClick interfaceClick) {
        this.context=context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * Appends the given rows to the existing ones. Call clear beforehand to replace the list
     * instead of extending it.
     */
    public void setData(List<Map<String,String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes, leaving zero items until the next setData.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public PastRecyclerAdapter2.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_include_talk_about_home_past_recycler_item2, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PastRecyclerAdapter2.ViewHolder viewHolder, int position) {
        viewHolder.title_btn.setText(dataList.get(position).get("t_title"));
        viewHolder.content_btn.setText(dataList.get(position).get("t_content"));
        // The avatar is visible only for a TalkAboutHomeActivity context. Setting it in both
        // branches keeps a recycled holder from carrying over the other state.
        if (context instanceof TalkAboutHomeActivity) {
            viewHolder.image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        // t_endtime and the "yyyy-MM-dd HH:mm" pattern go to dateUtils.getDateToString, and the
        // result follows a fixed deadline prefix.
        viewHolder.time_btn.setText("截止时间:"+ dateUtils.getDateToString(dataList.get(position).get("t_endtime"),"yyyy-MM-dd HH:mm"));
        // With t_id "9" and t_type "3" every tagged view holds "9|3". A missing key gives "null"
        // in that part of the tag.
        viewHolder.content_btn .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        viewHolder.title_btn  .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        viewHolder.time_btn  .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        // Listeners are rebound on each bind and replace the previous row's. The callback learns
        // the row only from the tag on the view it receives.
        viewHolder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        viewHolder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        viewHolder.time_btn.setOnClickListener(new View.OnClickListener() {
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
     * Caches the views of one inflated row so that each bind reuses them.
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
