/*
 * Shows a RecyclerView of round talent-show images, one per map in its data, reading only each
 * map's top_pic value. setData replaces the whole list and refreshes. The context is taken from
 * the parent when holders are created, and each bind shows either a bundled mipmap or a Picasso
 * load.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalentShowRecyclerAdapter extends RecyclerView.Adapter<TalentShowRecyclerAdapter.ViewHolder> {

    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    private Context context;
    public interface onItemClickListener{
        void onItemClick(View view , int position);
        void onItemLongClick(View view,int position);
    }
    /**
     * getItemViewType is not overridden here, so every row uses the same layout whatever these
     * constants say.
     */
    public static final int TYPE_HEADER = 0;//标题头部，暂时不用

    public static final int TYPE_NORMAL = 2;//普通item

    private View mHeaderView;

    onItemClickListener mOnItemClickListener;

    public TalentShowRecyclerAdapter(Context context, onItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
        this.context=context;
    }

    /**
     * Clears before adding, so the rows always mirror the last list given; a null list throws from
     * addAll after the clear.
     */
    public void setData(List<Map<String, String>> datas){
        dataList.clear();
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talent_show_item,parent,false);
        // The parent's context replaces the constructor's and is what bind uses for resources and
        // Picasso.
        context=parent.getContext();
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_btn;

        public ViewHolder(View view) {
            super(view);
            img_btn=(CircleImageView) view.findViewById(R.id.img_btn);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)//绑定数据到Adapter中
    {
        // Only top_pic is read. A value with no "http" names a mipmap in this package (no_pic when
        // none matches); any other value is loaded by Picasso with no_pic shown while loading and
        // on failure.
        if(dataList.get(position).get("top_pic").indexOf("http") == -1) {
            int resID = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            if (resID == 0) resID = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resID);
            holder.img_btn.setImageDrawable(drawable);
        }else {
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);
        }
    }
}
