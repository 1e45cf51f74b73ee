/*
 * Shows culture articles in a RecyclerView, with an optional header view at position 0. setData
 * appends maps to the list. setHeaderView stores the header; after that, getItemCount adds one and
 * onBindViewHolder shifts each position back by one to index the list. Each bound row gets a
 * Picasso-loaded picture, a shortened title and content, an up count and a date. Its picture,
 * title and content views report clicks to the listener with the list index rather than the
 * adapter position.
 */
package com.ralsatec.yeweihui.adapter.culture;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CultureRecyclerAdapter extends RecyclerView.Adapter<CultureRecyclerAdapter.ViewHolder> {
    List<Map<String,String>> dataList = new ArrayList<>();
    onItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * getItemViewType returns 0 for the header slot and 2 for ordinary rows.
     */
    public static final int TYPE_HEADER = 0;//说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;//加头部

    public CultureRecyclerAdapter(Context context, onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context = context;
    }

    public void setData(List<Map<String,String>> dataList) {
        // There is no clear here, so each call adds to what is already shown. Passing the next
        // page grows the list; passing the same list twice shows each item twice.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Signals one insert at position 0, matching the extra count getItemCount adds once the
        // header is non-null.
        notifyItemInserted(0);
    }

    @Override
    public CultureRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a header set, type 0 reuses the header view itself as the holder's item; without
        // one, position 0 falls through and gets a normal inflated row.
        if (mHeaderView != null && viewType == TYPE_HEADER){
            return new CultureRecyclerAdapter.ViewHolder(mHeaderView);
        }
        View v = LayoutInflater.from(context = parent.getContext())
                .inflate(R.layout.fragment_culture_home_item_layout, parent, false);
        return new CultureRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CultureRecyclerAdapter.ViewHolder holder, final int position) {
        // Header holders are left untouched, so none of the row fields below are used for them.
        if(mHeaderView != null && getItemViewType(position) == TYPE_HEADER) return;
        // Maps adapter position to list index: with a header, position 3 binds dataList.get(2);
        // without one, it binds dataList.get(3).
        final int finalPosition = mHeaderView ==null ? position : position-1;
        // Any exception from the load is ignored, leaving the image view as the recycled holder
        // had it; no_pic is shown both while loading and on error.
        try {
            //缓存图片
            Picasso.with(context).load(dataList.get(finalPosition).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.culture_imgbtn);
        }catch (Exception e){
        }
        // An empty or missing "top_pic" hides the whole picture container.
        if (TextUtils.isEmpty(dataList.get(finalPosition).get("top_pic"))) {
            //无图片
            holder.liner_tu.setVisibility(View.GONE);
        } else {
            //有图片
            holder.liner_tu.setVisibility(View.VISIBLE);
        }
        // Titles longer than 15 characters are cut to 15 and end with one dot, so a 20-character
        // title shows 16 characters. Both "article_title" and "article_content" must be present,
        // because length() is called on them.
        if (dataList.get(finalPosition).get("article_title").length() > 15) {
            holder.title_btn.setText(dataList.get(finalPosition).get("article_title").substring(0, 15) + ".");
        } else {
            holder.title_btn.setText(dataList.get(finalPosition).get("article_title"));
        }
        // Only content over 30 characters goes through Tools.htmlremove. The result is cut to 30
        // if still longer and always gets "...", so 40 raw characters reduced to 25 show as those
        // 25 plus "...". Shorter content is shown raw, without that processing.
        if (dataList.get(finalPosition).get("article_content").length() > 30) {
            String content = Tools.htmlremove(dataList.get(finalPosition).get("article_content"));
            holder.content_btn.setText((content.length() > 30 ? content.substring(0, 30) : content) + "...");//截取详情

        } else {
            holder.content_btn.setText(dataList.get(finalPosition).get("article_content"));
        }

        holder.up_btn.setText(dataList.get(finalPosition).get("article_up"));

        // All three clickable views carry "article_id" as their tag, so the listener can read the
        // id from the view it receives.
        holder.culture_imgbtn.setTag(dataList.get(finalPosition).get("article_id"));
        holder.title_btn.setTag(dataList.get(finalPosition).get("article_id"));
        holder.content_btn.setTag(dataList.get(finalPosition).get("article_id"));

        try {
            holder.time_btn.setText(dataList.get(finalPosition).get("article_date"));

        } catch (Exception e) {

        }

        // Each handler passes finalPosition, the list index fixed when this row was bound, not the
        // adapter position.
        holder.culture_imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,finalPosition);
            }
        });

        holder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,finalPosition);
            }
        });
        holder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, finalPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the header only when a header view is set.
        return mHeaderView == null ? dataList.size() : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is reported as header type even with no header view. Because
        // onCreateViewHolder and onBindViewHolder both also check mHeaderView, that case is
        // treated as a normal row.
        if (position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * 创建一个ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView culture_imgbtn;
        Button title_btn;
        Button content_btn;
        Button up_btn;
        Button time_btn;
        LinearLayout liner_tu;

        public ViewHolder(View itemView) {
            super(itemView);
            culture_imgbtn = itemView.findViewById(R.id.culture_imgbtn);
            title_btn = itemView.findViewById(R.id.title_btn);
            content_btn = itemView.findViewById(R.id.content_btn);
            up_btn = itemView.findViewById(R.id.up_btn);
            time_btn = itemView.findViewById(R.id.time_btn);
            liner_tu = itemView.findViewById(R.id.liner_tu);

        }
    }

    /**
     * 外部调用接口
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
