/*
 * Shows second-hand item cards with image, title, shortened description, current price,
 * struck-through original price, donation count and click count. A header view can be placed above
 * the data rows. getItemViewType and getItemCount both reserve one extra position for the header
 * and one for the footer when each is set. Because of that offset, onBindViewHolder converts each
 * adapter position to a data index before reading dataList. Taps on the image, title or
 * description are passed to the listener given in the constructor.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodunusedRecyclerAdaper extends RecyclerView.Adapter<NeighborhoodunusedRecyclerAdaper.ViewHolder> {

    /**
     * Callers implement both methods, but this adapter only ever calls onItemClick.
     */
    public interface onItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
    public List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
     onItemClickListener mOnItemClickListener;
    private Context context;

    public NeighborhoodunusedRecyclerAdaper(Context context,onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
    }


    /**
     * TYPE_NORMAL is 2, not 1. Callers that compare view types must use these constants.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的

    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports an insertion at position 0, so existing data rows shift down by one and get bound
     * again with the offset index.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void clear() {
        dataList.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Replaces the whole list. Passing null makes addAll throw a NullPointerException after the
     * list has already been cleared.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.clear();
        dataList.addAll(data);
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header holder wraps the view the caller supplied. Its findViewById lookups may
        // return null, which does no harm because binding returns early for the header. Footer
        // positions fall through and inflate the normal item layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_neighborhood_unused_home_recycler_item_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_HEADER) return;
        // When a header is set, adapter position 3 maps to data index 2. With no header, the index
        // equals the position.
        final int finalPosition = mHeaderView == null ? position : position - 1;
        try { //防止图片加载错误，导致异常奔溃
            //设置图片
            if (dataList.get(finalPosition).get("top_pic").indexOf("http") == -1) {
                int resID = context.getResources().getIdentifier(dataList.get(finalPosition).get("top_pic").toString(), "mipmap", context.getPackageName());
                Drawable drawable = context.getResources().getDrawable(resID);
                holder.img_btn.setImageDrawable(drawable);
            } else {
                Picasso.with(context).load(dataList.get(finalPosition).get("top_pic")).
                        placeholder(R.mipmap.no_pic).
                        error(R.mipmap.no_pic).into(holder.img_btn);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The image, title and description all carry nui_id as their tag, so a click receiver can
        // identify the item from the clicked view.
        holder.img_btn.setTag(dataList.get(finalPosition).get("nui_id"));

        holder.content_btn.setTag(dataList.get(finalPosition).get("nui_id"));
        //设置文本--标题
        holder.title_btn.setText(dataList.get(finalPosition).get("nui_title"));

        holder.title_btn.setTag(dataList.get(finalPosition).get("nui_id"));
        //设置文本--内容
        if(dataList.get(finalPosition).get("nui_content").length() > 30){
            holder.content_btn.setText((dataList.get(finalPosition).get("nui_content")).substring(0,30)+"...");
        }else{
            holder.content_btn.setText(dataList.get(finalPosition).get("nui_content"));
        }
        //设置文本--最终价格
        holder.price_btn.setText(dataList.get(finalPosition).get("nui_presentprice"));
        //市场原价
        String originalprice =  dataList.get(finalPosition).get("nui_originalprice");
        SpannableString spannableString = new SpannableString(originalprice);
        //设置中划线
        spannableString.setSpan(new StrikethroughSpan(), 0, originalprice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.market_price_btn.setText(spannableString);
        //设置文本--捐赠人数
        holder.donations_btn.setText(dataList.get(finalPosition).get("nui_amount"));
        //设置文本--点击数值
        holder.click_btn.setText(dataList.get(finalPosition).get("nui_click"));

        //设置图片的点击事件
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    holder.getLayoutPosition();
                    // The position passed is finalPosition, the data index captured at bind time,
                    // not the current layout position.
                    mOnItemClickListener.onItemClick(view,finalPosition);
                }
            }
        });
        //设置文本的点击事件

        holder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(view,finalPosition);
                }
            }
        });

        holder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(view,finalPosition);
                }
            }
        });



    }


    /**
     * With both a header and a footer set and 5 data items, position 0 is the header, positions 1
     * to 5 are normal rows and position 6 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            } else {
                if (position == dataList.size()) {
                    //最后一个,应该加载Footer
                    return TYPE_FOOTER;
                }
                return TYPE_NORMAL;
            }

        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == dataList.size() + 1) {
            return TYPE_FOOTER;

        }
        return TYPE_NORMAL;
    }

    /**
     * The count is the number of data items plus one for each of the header and footer views that
     * are set.
     */
    @Override
    public int getItemCount() {

        if (mHeaderView == null) {
            if (mFooterView == null) {
                return dataList.size();
            } else {
                return dataList.size() + 1;
            }
        } else {
            if (mFooterView == null) {
                return dataList.size() + 1;
            } else {
                return dataList.size() + 2;
            }
        }


    }


    class ViewHolder extends RecyclerView.ViewHolder{
        ImageButton img_btn;
        Button title_btn, content_btn, price_btn, market_price_btn, donations_btn, click_btn;
        TextView label_tv;
        public ViewHolder(View v) {
            super(v);
            img_btn = (ImageButton) v.findViewById(R.id.img_btn);
            title_btn = (Button) v.findViewById(R.id.title_btn);
            content_btn = (Button) v.findViewById(R.id.content_btn);
            price_btn = (Button) v.findViewById(R.id.price_btn);
            market_price_btn = (Button) v.findViewById(R.id.market_price_btn);
            label_tv = (TextView)v. findViewById(R.id.label_tv);
            donations_btn = (Button) v.findViewById(R.id.donations_btn);
            click_btn = (Button) v.findViewById(R.id.click_btn);
        }
    }
}
