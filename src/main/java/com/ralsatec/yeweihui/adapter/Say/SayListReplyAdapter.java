/*
 * RecyclerView adapter that shows a list of posts, each a map of string fields, with an optional
 * header view before the data and an optional footer view after it. Every position-based method
 * shifts by one when a header is present, so data index = adapter position - 1 in that case.
 * Binding fills avatar, name, times, text and like count, and builds a nested comment list from
 * the post's JSON "comment" field. Clicks on the avatar, name, text, like and reply views, and
 * inside the comment list, all go to the single ViewBtnClickInterface set through setViewBtn;
 * views carry ids in their tags so the receiver can tell posts apart. refreshData and
 * refreshDataShare change fields in place by post id and redraw every row.
 */
package com.ralsatec.yeweihui.adapter.Say;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Positions run: header (if any), then one row per map in mDataset, then footer (if any);
 * getItemCount, getItemViewType and the notify calls must all agree on this layout.
 */
public class SayListReplyAdapter extends RecyclerView.Adapter<SayListReplyAdapter.ViewHolder> {

    /**
     * Replaced by the parent's context on each inflation in onCreateViewHolder; Picasso and the
     * nested comment adapter use it.
     */
    private Context context;
    /**
     * Receives every click from the rows and from nested comment lists; it must be set through
     * setViewBtn before any row is clicked, because the listeners call it without a null check.
     */
    ViewBtnClickInterface viewBtnClickInterface;
    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_FOOTER = 3; //说明是带有Footer的
    public static final int TYPE_NORMAL = 2; //说明是不带有header和footer的
    private List<Map<String, String>> mDataset = new ArrayList<>();
    /**
     * When non-null, this view takes position 0 and pushes every data row down by one.
     */
    private View mHeaderView;
    private View mFooterView;

    public SayListReplyAdapter(Context context) {
        this.context = context;
    }

    public void setViewBtn(ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        try{
            mHeaderView = headerView;
            notifyItemInserted(0);
        }catch (Exception e){}
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer goes after the last data row, e.g. 5 posts with a header put it at position 6,
     * and 5 posts without a header put it at position 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }

    }

    /**
     * Does nothing when there is no footer; otherwise it reports removal at the same index that
     * setFooterView reported for the insert.
     */
    public void clearFooterView(){
        if (mFooterView != null ) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }
    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held rather than replacing them, so callers use clear() first
     * for a fresh list; a null list is ignored.
     */
    public void setData(List<Map<String, String>> data) {
        if (null != data) {
            int size = mDataset.size();
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Every row whose "sy_id" matches gets the new like count, so duplicates are all updated;
     * sy_id must be non-null because equals is called on it.
     */
    public void refreshData(String sy_id,String sy_up){
        for (int i = 0; i < mDataset.size(); i++) {
            if (sy_id.equals(mDataset.get(i).get("sy_id"))) {
                mDataset.get(i).put("sy_up", sy_up);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Same in-place update as refreshData, but it writes the share value under "sy_share".
     */
    public void refreshDataShare(String sy_id, String share) {
        for (int i = 0; i < mDataset.size(); i++) {
            if (sy_id.equals(mDataset.get(i).get("sy_id"))) {
                mDataset.get(i).put("sy_share", share);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's views as they are; only data rows inflate
        // the post layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.say_relayitem_viewlayout, parent, false);
        context = parent.getContext();
        return new ViewHolder(layout);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position3) {

        if (getItemViewType(position3) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position3) == TYPE_FOOTER) {
            return;
        }
        // Converts the adapter position to a data index, e.g. with a header, position 1 reads
        // mDataset.get(0).
        int position = mHeaderView == null ? position3 : position3 - 1;
        try {
            Picasso.with(context).load(mDataset.get(position).get("users_ico"))
                         .placeholder(R.mipmap.no_pic)
                         .error(R.mipmap.no_pic).into(holder.img_imgview);
        }catch (Exception e){}
        // The user id goes on both the avatar and the name, so a click on either tells the
        // listener whose profile was tapped.
        holder.img_imgview.setTag(mDataset.get(position).get("users_id"));
        holder.users_name.setText(mDataset.get(position).get("sy_name"));
        holder.users_name.setTag(mDataset.get(position).get("users_id"));
        try{
                holder.say_time.setText(dateUtils.getDateToString(mDataset.get(position).get("sy_time"),"MM-dd HH:mm"));
        }catch (Exception e) {}
        try {
            // c_time is subtracted from the current time and treated as seconds; e.g. a 1500
            // difference gives hour 0 and minute 25, so the label reads "25分钟前". At 72 hours or
            // more it falls back to the full sy_time date. Any parse failure leaves the label as
            // it was.
            Long cPulish = Long.valueOf(mDataset.get(position).get("c_time"));
            Long n  = Long.valueOf(dateUtils.getCurTimeLong())-cPulish;
            int hour = (int)(n/60/60);
            int minute = (int)(n/60);
            if(hour<1){
                holder.time_say_btn.setText(minute+"分钟前");
            }else if(hour<2){
                holder.time_say_btn.setText("1小时前");
            }else if(hour<3){
                holder.time_say_btn.setText("3小时前");
            }else if(hour<5){
                holder.time_say_btn.setText("5小时前");
            }else if(hour<24){
                holder.time_say_btn.setText("一天前");
            }else if(hour<48){
                holder.time_say_btn.setText("两天前");
            }else if(hour<72){
                holder.time_say_btn.setText("三天前");
            }else{
                holder.time_say_btn.setText(dateUtils.getDateToString(mDataset.get(position).get("sy_time"),"yyyy-MM-dd HH:mm"));
            }
        }catch (Exception e){}
        holder.say_content.setText(mDataset.get(position).get("sy_content"));
        // The post id is put in the tag of the content, like and reply views, so each click can be
        // matched to its post.
        holder.say_content.setTag(mDataset.get(position).get("sy_id"));
        holder.up_say_btn.setText(mDataset.get(position).get("sy_up"));
        holder.up_say_btn.setTag(mDataset.get(position).get("sy_id"));
        // The comment value is a JSON object: "count" says whether to show comments and "list"
        // holds the comment entries.
        String comment = mDataset.get(position).get("comment");

        int comment_count = Integer.parseInt(JSON.parseObject(comment).getString("count"));
        if(comment_count>0){
            List<Map<String, String>> mydata = new ArrayList<>();

            mydata = ParentBusiness.dataMakeJsonToArray(comment, "list");

            // A new comment adapter is built on every bind, and its clicks are passed to this
            // adapter's listener.
            SayCommentAdapter adapter = new SayCommentAdapter(context,mydata, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    viewBtnClickInterface.clickResult(view);
                }
            });
            holder.say_lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            Utils.changeList(holder.say_lv, adapter);
            holder.say_lv.setVisibility(View.VISIBLE);

        }else{
            // Hiding is needed because holders are reused, and a reused row would otherwise keep
            // the previous post's comment list on screen.
            holder.say_lv.setVisibility(View.GONE);
        }

        try {
            holder.rely_btn.setText( mDataset.get(position).get("sy_num")+"回复");
            holder.rely_btn.setTag(mDataset.get(position).get("sy_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All five listeners pass the clicked view straight through; the receiver tells them apart
        // by the view and its tag.
        holder.say_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.rely_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.up_say_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.users_name.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        holder.img_imgview.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
    }

    /**
     * Example with a header, 3 posts and a footer: 0 is the header, 1 to 3 are normal, and 4 is
     * the footer. Without a header, the footer sits at index size.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == mDataset.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == mDataset.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }




    /**
     * Data rows plus one for each of the header and footer that is present.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return mDataset.size();
            } else {
                return mDataset.size() + 1;
            }
        } else {
            if (mFooterView == null) {
                return mDataset.size() + 1;
            } else {
                return mDataset.size() + 2;
            }
        }
    }

    /**
     * For header and footer views the lookups are skipped and the fields stay null; this works
     * because onBindViewHolder returns before touching them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView img_imgview;
        public Button users_name;
        public Button say_time;
        public TextView say_content;
        public ListView say_lv;
        public Button rely_btn;
        public Button up_say_btn;
        public Button time_say_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            if(itemView == mHeaderView) {
                return;
            }
            if(itemView == mFooterView) {
                return;
            }
            img_imgview = (CircleImageView) itemView.findViewById(R.id.img_imgview);
            users_name = (Button) itemView.findViewById(R.id.users_name);
            say_time = (Button) itemView.findViewById(R.id.say_time);
            say_content = (TextView) itemView.findViewById(R.id.say_content);
            say_lv = (ListView) itemView.findViewById(R.id.say_lv);
            rely_btn = (Button) itemView.findViewById(R.id.rely_v_btn);
            up_say_btn = (Button) itemView.findViewById(R.id.up_say_btn);
            time_say_btn = (Button) itemView.findViewById(R.id.time_say_btn);
        }
    }
}
