/*
 * Shows a RecyclerView of discussion topics from appended string maps, with title, content, an
 * end-time line and a status label in each row. The status comes from t_status and, for approved
 * topics, from comparing t_starttime and t_endtime with the current time from dateUtils. Taps on
 * the title, content or time text go to the nested InterfaceClick, and the tapped view's tag holds
 * the topic id and type. The icon shows only when the adapter was built with a
 * TalkAboutHomeActivity context.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.TalkAboutHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPastRecyclerAdapter extends RecyclerView.Adapter<MyPastRecyclerAdapter.ViewHolder> {
    private InterfaceClick interfaceClick;

    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    Context context;

    public MyPastRecyclerAdapter(Context context, InterfaceClick interfaceClick) {
        this.context = context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * Appends to the current rows; call clear() first to replace the list.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row root's layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_talk_about_item2, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //设置每一项的内容
        holder.title_btn.setText(dataList.get(position).get("t_title"));
        holder.content_btn.setText(dataList.get(position).get("t_content"));
        // Checked against the context given to the constructor, so the same adapter hides the icon
        // when hosted by any other activity.
        if (context instanceof TalkAboutHomeActivity) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // t_endtime is handed to dateUtils with the pattern string to build the displayed end
        // time.
        holder.time_btn.setText("截止时间:" + dateUtils.getDateToString(dataList.get(position).get("t_endtime"), "yyyy-MM-dd HH:mm:ss"));


        //设置item中的设置控件tag属性
        holder.content_btn.setTag(dataList.get(position).get("t_id") + "|" + dataList.get(position).get("t_type"));
        holder.title_btn.setTag(dataList.get(position).get("t_id") + "|" + dataList.get(position).get("t_type"));
        holder.time_btn.setTag(dataList.get(position).get("t_id") + "|" + dataList.get(position).get("t_type"));

        // Any status other than "0" shows the under-review label whatever the dates are; only
        // approved topics reach the time checks.
        if (!"0".equals(dataList.get(position).get("t_status"))) {                  //审核状态 0 为已通过
            holder.tv_state.setText("审核中");
        } else {
            // Start, end and now are compared as integers: end before now means ended, start after
            // now means approved but not begun, and start before now before end means in
            // discussion. With start 100, end 200 and now 150 the third branch sets the
            // in-discussion label.
            if (Integer.parseInt(dataList.get(position).get("t_endtime")) < Integer.parseInt("" + dateUtils.getCurTimeLong())) {
                holder.tv_state.setText("已结束");
            } else if (Integer.parseInt(dataList.get(position).get("t_starttime")) > Integer.parseInt("" + dateUtils.getCurTimeLong())) {

                holder.tv_state.setText("审核通过");
            } else if (Integer.parseInt(dataList.get(position).get("t_starttime")) < Integer.parseInt("" + dateUtils.getCurTimeLong())
                    && Integer.parseInt("" + dateUtils.getCurTimeLong()) < Integer.parseInt(dataList.get(position).get("t_endtime"))) {

                holder.tv_state.setText("议事中");
            }
        }

        //接口回调
        holder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        holder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        holder.time_btn.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title_btn;
        private TextView content_btn;
        private TextView time_btn;
        private YLCircleImageView image;
        private TextView tv_state;
        private RelativeLayout rl_01;

        public ViewHolder(View view) {
            super(view);
            title_btn = (TextView) view.findViewById(R.id.title_btn);
            content_btn = (TextView) view.findViewById(R.id.content_btn);
            time_btn = (TextView) view.findViewById(R.id.time_btn);
            image = (YLCircleImageView) view.findViewById(R.id.image);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            rl_01 = (RelativeLayout) view.findViewById(R.id.rl_01);
        }
    }


    /**
     * 点击条目方法接口
     */
    public interface InterfaceClick {
        /**
         * Receives the tapped text view, whose tag holds "t_id|t_type".
         */
        void itemClick(View v);
    }

}
