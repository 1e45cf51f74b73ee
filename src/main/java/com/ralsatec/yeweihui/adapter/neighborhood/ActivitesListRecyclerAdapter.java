/*
 * Backs a RecyclerView of activities that grows page by page: each setData call appends rows and
 * announces only the new range. A row shows a picture, either a local mipmap named by "top_pic" or
 * a network image loaded with Picasso, plus the title and a start-to-end date range. Tapping the
 * picture or the detail button hands the view and the bound position to the listener, and both
 * views carry the row's na_id as tag. The list starts empty, since the constructor takes no data.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivitesListRecyclerAdapter extends RecyclerView.Adapter<ActivitesListRecyclerAdapter.ViewHolder> {
    List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    private Context context;
    onItemClickListener mOnItemClickListener;
    public ActivitesListRecyclerAdapter(Context cxt,onItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
        this.context = cxt;
    }
    public interface onItemClickListener{
        void onItemLongClick(View view, int position);
        void onItemClick(View view,int position);
    }
    //追加新数据
    public void setData(List<Map<String,String>> list){
        // first is the index of the first appended row. With 10 rows and 5 new ones, rows 10 to 14
        // are announced as inserted.
        int first = dataList.size();
        this.dataList.addAll(list);
        this.notifyItemRangeInserted(first,list.size());
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's one before any bind, so the resource
        // lookups in onBindViewHolder use the hosting view's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_neighborhood_activites_item_list_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int pos) {
        // top_pic must be non-null. A value without "http" names a mipmap in this package; a name
        // with no match shows no_pic.
        if (dataList.get(pos).get("top_pic").indexOf("http") == -1) {
            int result = context.getResources().getIdentifier(dataList.get(pos).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (result == 0) result = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(result);
            holder.img_btn.setImageDrawable(drawable);
        } else {
            //加载网络图片
            Picasso.with(context).load(dataList.get(pos).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        }
        holder.title_btn.setText(dataList.get(pos).get("na_title"));
        // The text is 活动时间, then the start formatted by dateUtils with pattern yyyy-MM-dd, then 到,
        // then the end in the same pattern.
        holder.time_btn.setText("活动时间"+ dateUtils.getDateToString(dataList.get(pos).get("na_starttime"),"yyyy-MM-dd") +"到"+ dateUtils.getDateToString(dataList.get(pos).get("na_endtime"),"yyyy-MM-dd"));
        // na_id goes on both clickable views, so a listener can read the activity id from the view
        // it is handed.
        holder.img_btn.setTag(dataList.get(pos).get("na_id"));
        holder.detail_btn.setTag(dataList.get(pos).get("na_id"));
        // The click reports the position captured at bind time; since setData only appends at the
        // end, rows already bound keep their index and the captured value still matches.
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,pos);
                }
            }
        });
        holder.detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,pos);
                }
            }
        });
        //操作不显示
        holder.do_linear.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // The count is just the rows appended so far; there is no header or footer offset.
        return dataList.size();
    }

    /**
     * Looks up each child once per inflated row, so binding only sets text, images, tags and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        Button title_btn;
        ImageButton img_btn;
        Button time_btn;
        Button detail_btn;
        Button edit_btn;
        Button delete_btn;
        LinearLayout do_linear;
        public ViewHolder(View itemView) {
            super(itemView);
            title_btn = (Button) itemView.findViewById(R.id.title_btn);
            img_btn = (ImageButton) itemView.findViewById(R.id.img_btn);
            time_btn = (Button) itemView.findViewById(R.id.time_btn);
            detail_btn = (Button) itemView.findViewById(R.id.detail_btn);
            edit_btn = (Button) itemView.findViewById(R.id.edit_btn);
            delete_btn = (Button) itemView.findViewById(R.id.delete_btn);
            do_linear = (LinearLayout) itemView.findViewById(R.id.do_linear);
        }
    }


}
