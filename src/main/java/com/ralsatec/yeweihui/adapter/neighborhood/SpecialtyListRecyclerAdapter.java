/*
 * Backs a RecyclerView list of specialty products, each row a map of string fields, showing the
 * image, title, price, counts and a countdown to np_endtime. Callers register a listener with
 * setOnItemClickLitsener, add rows with setData, and empty the list with clear. Each bind reads
 * one map by position, picks a mipmap or a Picasso load for top_pic, and computes the time left.
 * It also wires the buy button and the image to report the row position to the listener. The
 * countdown strings are adapter fields that every bind overwrites.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecialtyListRecyclerAdapter extends RecyclerView.Adapter<SpecialtyListRecyclerAdapter.ViewHolder> {

    /**
     * Must be set before any buy or image tap, because the click handlers call it without a null
     * check.
     */
    onItemClickListener mOnItemClickListener;
    /**
     * getItemViewType returns TYPE_HEADER for position 0 and TYPE_NORMAL for every other position,
     * but onCreateViewHolder inflates the same row layout for both.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    /**
     * Held only for getHeaderView; getItemCount counts mDataset entries alone.
     */
    private View mHeaderView;
    /**
     * Scratch values rewritten by each onBindViewHolder call, so they hold only the countdown of
     * the row bound last.
     */
    String date = "";
    String minutes = "";
    String hour = "";
    Long timeEnd;
    Long doTime;
    /**
     * The context argument is not kept; the context used for resources and Picasso is taken from
     * the parent in onCreateViewHolder.
     */
    public SpecialtyListRecyclerAdapter(Context context) {

    }

    public void setOnItemClickLitsener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces an insert at position 0 so the RecyclerView refreshes from the top.
        notifyItemInserted(0);
    }

    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each row twice; a null
     * list is ignored and no refresh happens.
     */
    public void setData(List<Map<String, String>> datas) {
        if (datas != null) {

            mDataset.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_btn;
        Button title_btn;
        Button price_btn;
        Button buy_btn;
        Button nations_btn;
        Button num_btn;
        Button do_num_buy_btn;
        Button date_btn;//剩余天数
        Button hour_btn;//剩余时
        Button minutes_btn;//剩余分

        public ViewHolder(View view) {
            super(view);
            img_btn = (ImageView) view.findViewById(R.id.img_btn);
            date_btn = (Button) view.findViewById(R.id.date_btn);
            hour_btn = (Button) view.findViewById(R.id.hour_btn);
            minutes_btn = (Button) view.findViewById(R.id.minutes_btn);
            price_btn = (Button) view.findViewById(R.id.price_btn);
            title_btn = (Button) view.findViewById(R.id.title_btn);
            num_btn = (Button) view.findViewById(R.id.num_btn);
            do_num_buy_btn = (Button) view.findViewById(R.id.do_num_buy_btn);
            buy_btn = (Button) view.findViewById(R.id.buy_btn);
            nations_btn = (Button) view.findViewById(R.id.nations_btn);
        }
    }
    /**
     * Set in onCreateViewHolder; binding depends on it, which works because a holder is created
     * before it is ever bound.
     */
    private Context context;
    @Override
    public SpecialtyListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        // Inflated with no parent, so the layout params on the item's XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_neighborhood_specialty_list_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpecialtyListRecyclerAdapter.ViewHolder holder, final int position)//绑定数据到Adapter中
    {

            // A top_pic without "http" is looked up as a mipmap name in this package, falling back
            // to no_pic when getIdentifier returns 0. Any other value is loaded by Picasso as a
            // URL, with no_pic shown while loading and on error.
            if(mDataset.get(position).get("top_pic").indexOf("http") == -1) {
                int resID = context.getResources().getIdentifier(mDataset.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
                if (resID == 0) resID = R.mipmap.no_pic;
                Drawable drawable = context.getResources().getDrawable(resID);
                holder.img_btn.setImageDrawable(drawable);
            }else {
                Picasso.with(context).load(mDataset.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);

            }
        // np_endtime must parse as a long, or Long.parseLong throws NumberFormatException; doTime
        // is its distance from dateUtils.getCurTimeLong(), so both must use the same time unit for
        // the difference to mean time left.
        timeEnd =Long.parseLong(mDataset.get(position).get("np_endtime"));
        doTime= timeEnd-dateUtils.getCurTimeLong();
        // The difference is turned into text and formatted three times, with the patterns dd, mm
        // and hh, to give the day, minute and hour parts shown below.
        date=dateUtils.getDateToString(doTime+"","dd")+"";
        minutes=dateUtils.getDateToString(doTime+"","mm")+"";
        hour=dateUtils.getDateToString(doTime+"","hh")+"";




        holder.date_btn.setText(date + "天");
        holder.minutes_btn.setText(minutes + "分");
        holder.hour_btn.setText(hour + "时");
        // The image and the buy button both carry np_id as their tag, so a click handler can read
        // the product id from the clicked view.
        holder.img_btn.setTag(mDataset.get(position).get("np_id"));
        holder.price_btn.setText("" + mDataset.get(position).get("np_price"));
        holder.num_btn.setText(mDataset.get(position).get("np_num"));
        holder.do_num_buy_btn.setText(mDataset.get(position).get("num_buy"));
        holder.buy_btn.setTag(mDataset.get(position).get("np_id"));
        holder.nations_btn.setText(mDataset.get(position).get("np_amount"));
        // The listener receives the position captured at bind time, not the holder's current
        // adapter position.
        holder.buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });


        holder.title_btn.setText(mDataset.get(position).get("np_title"));

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    /**
     * Implemented by the host; this adapter routes both buy and image taps to onItemClick.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
