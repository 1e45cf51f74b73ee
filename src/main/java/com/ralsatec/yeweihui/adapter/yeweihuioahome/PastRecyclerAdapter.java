/*
 * Supplies the rows of a RecyclerView listing past votes, taken from Maps of string fields.
 * setData adds rows to the end and refreshes everything. onBindViewHolder fills in the title, the
 * content and the deadline text, and stamps the title, the content and the avatar with an
 * "id|type" tag, so the one InterfaceClick callback can work out which row a tapped view belongs
 * to.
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

public class PastRecyclerAdapter extends RecyclerView.Adapter<PastRecyclerAdapter.ViewHolder> {
    /**
     * The only row store. Nothing here removes entries, so it keeps growing for the adapter's
     * lifetime.
     */
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    private InterfaceClick interfaceClick;
    Context context;
    public PastRecyclerAdapter(Context context, final InterfaceClick interfaceClick) {
        this.context=context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * Adds to the rows already held, then notifies a full change. Passing the same page twice
     * duplicates its rows.
     */
    public void setData(List<Map<String,String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public PastRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_include_talk_about_home_past_recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PastRecyclerAdapter.ViewHolder viewHolder, int position) {
        viewHolder.title_btn.setText(dataList.get(position).get("t_title"));
        viewHolder.content_btn.setText(dataList.get(position).get("t_content"));
        // The avatar is hidden either way. Inside TalkAboutHomeActivity the deadline text is also
        // set to gray666, and because the context never changes for an adapter, rows never mix
        // styles.
        if (context instanceof TalkAboutHomeActivity) {
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.time_btn.setTextColor(context.getResources().getColor(R.color.gray666));

        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        // The deadline comes from dateUtils.getDateToString applied to t_endtime with the pattern
        // "yyyy-MM-dd HH:mm", shown after a fixed prefix.
        viewHolder.time_btn.setText("截止时间:"+ dateUtils.getDateToString(dataList.get(position).get("t_endtime"),"yyyy-MM-dd HH:mm"));
        // For example, t_id "20" with t_type "1" yields "20|1". The same key goes on three views,
        // and an absent field shows up as "null".
        viewHolder.content_btn .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        viewHolder.title_btn  .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        viewHolder.image  .setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_type"));
        // Each bind sets fresh listeners, overwriting the ones left from the row this holder
        // displayed before.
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
     * Holds one row's child views, found once when the row is inflated.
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
