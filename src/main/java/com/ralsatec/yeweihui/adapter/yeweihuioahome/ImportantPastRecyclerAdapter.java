/*
 * Backs a RecyclerView list of past important-matter votes, each row a Map of string fields
 * supplied by the caller. setData appends rows and clear empties the list, and each triggers a
 * full refresh. onBindViewHolder fills in the title, the content and a matter-type label, and
 * picks the vote-state icon from cType. It also tags the three text views with the row key, so
 * every tap goes to the single InterfaceClick callback, which must read that tag to know which row
 * was tapped.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioahome;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.TalkAboutHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImportantPastRecyclerAdapter extends RecyclerView.Adapter<ImportantPastRecyclerAdapter.ViewHolder> {
    /**
     * Rows in display order. getItemCount reads its size, so it must only change together with a
     * notify call, as setData and clear do.
     */
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    private InterfaceClick interfaceClick;
    Context context;
    /**
     * Fixed at construction. "0" gives every row the ongoing-vote icon and any other value gives
     * the ended-vote icon. It must not be null, because bind calls equals on it.
     */
    String cType;

    public ImportantPastRecyclerAdapter(Context context,String cType, final InterfaceClick interfaceClick) {
        this.context=context;
        this.cType=cType;
        this.interfaceClick = interfaceClick;
    }

    /**
     * Appends rather than replaces: calling this twice with the same two-row list shows four rows,
     * so a reload needs clear first.
     */
    public void setData(List<Map<String,String>> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ImportantPastRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.important_discuss_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImportantPastRecyclerAdapter.ViewHolder viewHolder, int position) {
        viewHolder.title_btn.setText(dataList.get(position).get("t_title"));
        viewHolder.content_btn.setText(dataList.get(position).get("t_content"));
        // The avatar shows only when the adapter was built with a TalkAboutHomeActivity context.
        // Both branches set visibility, so a recycled holder never keeps the other state.
        if (context instanceof TalkAboutHomeActivity) {
            viewHolder.image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        // Maps t_cate_class codes "1" to "8" to a fixed matter-type label. The key must be
        // present, since a switch on a null String throws NullPointerException, and any other code
        // sets no text here.
        switch (dataList.get(position).get("t_cate_class")) {
            case "1":
                viewHolder.time_btn.setText("议事类型:制定和修改业主大会议事规则");
                break;
            case "2":
                viewHolder.time_btn.setText("议事类型:制定和修改管理规约");
                break;
            case "3":
                viewHolder.time_btn.setText("议事类型:选举业主委员会或者更换业主委员会成员");
                break;
            case "4":
                // Code "4" is split by t_cate_label: "1" labels the row as hiring a property
                // manager and any other value as dismissing one. t_cate_label must be non-null on
                // this path.
                if (dataList.get(position).get("t_cate_label").equals("1")) {
                    viewHolder.time_btn.setText("议事类型:选聘物业服务企业或者其他管理人");
                } else {
                    viewHolder.time_btn.setText("议事类型:解聘物业服务企业或者其他管理人");
                }
                break;
            case "5":
                viewHolder.time_btn.setText("议事类型:使用建筑物及其附属设施的维修资金");
                break;
            case "6":
                viewHolder.time_btn.setText("议事类型:筹集建筑物及其附属设施的维修资金");
                break;
            case "7":
                viewHolder.time_btn.setText("议事类型:改建、重建建筑物及其附属设施");
                break;
            case "8":
                viewHolder.time_btn.setText("议事类型:改变共有部分的用途或者利用共有部分从事经营活动");
                break;
        }
        // The tag is id|label, so t_id "35" with t_cate_label "4" gives "35|4". A missing key
        // becomes the text "null" through string concatenation. All three views get the same tag,
        // so the callback gets the same row key whichever one is tapped.
        viewHolder.content_btn.setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_cate_label"));
        viewHolder.title_btn.setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_cate_label"));
        viewHolder.time_btn.setTag(dataList.get(position).get("t_id")+"|"+dataList.get(position).get("t_cate_label"));
        Log.d("flag", "onBindViewHolder: "+dataList.get(position).get("is_voted"));
        // The icon depends only on the adapter-wide cType, not on any field of the row.
        if (cType.equals("0"))
            viewHolder.ivState.setImageResource(R.mipmap.important_vote_ing);
        else
            viewHolder.ivState.setImageResource(R.mipmap.important_vote_end);

        // Listeners are reattached on every bind, replacing those from the row this holder showed
        // before. They carry no position, only the tapped view.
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
     * Looks up the item layout's views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title_btn;
        private TextView content_btn;
        private TextView time_btn;
        private YLCircleImageView image;
        ImageView ivState;
        public ViewHolder(View view) {
            super(view);
            title_btn = view.findViewById(R.id.title_btn);
            content_btn = view.findViewById(R.id.content_btn);
            time_btn = view.findViewById(R.id.time_btn);
            image = view.findViewById(R.id.image);
            ivState = view.findViewById(R.id.ivState);
        }

    }
}
