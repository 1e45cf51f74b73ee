/*
 * Shows orders, each a map of strings, one row per order with a picture, title, prices, quantity,
 * total and action buttons. Every clickable part of a row carries the same tag,
 * "po_id|po_table|table_id|po_type|po_publictable|po_publictableid", and sends its own view to
 * MItemView.onItemClick, so the receiver tells the action apart by the view and the order by the
 * tag. Which buttons show depends on po_status. setData appends rows, while refreshData and
 * deleteRefreshData replace the list with what a business helper returns and redraw everything.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListRecyclerAdapter extends RecyclerView.Adapter<OrderListRecyclerAdapter.ViewHolder> {
    private List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;
    private MItemView mItemView;

    /**
     * Single callback for every clickable part of a row; it is given the clicked view, whose tag
     * holds the order fields.
     */
    public interface MItemView {
        void onItemClick(View view);
    }

    public OrderListRecyclerAdapter(Context context, MItemView mItemView) {
        this.context = context;
        this.mItemView = mItemView;
    }

    /**
     * 刷新数据
     */
    public void refreshData(String id) {
        // The list is swapped for whatever YeweihuimemberBusiness returns for this id, then every
        // row is redrawn.
        dataList = YeweihuimemberBusiness.refreshListOk(dataList, id);
        notifyDataSetChanged();

    }

    public void deleteRefreshData(String id) {
        // ParentBusiness is given po_id as the key field and the id to look for; its returned list
        // becomes the adapter's list.
        dataList = ParentBusiness.refreshListDelete(dataList, "po_id", id);
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held instead of replacing them.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderListRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        // Inflating with a null root means the parent does not apply the layout_ settings on the
        // row's root view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_appmy_my_order_list_item_layout, null);

        return new OrderListRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListRecyclerAdapter.ViewHolder holder,
                                 final int position) {

        Picasso.with(context).load(dataList.get(position).get("po_pic")).placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.img_btn);
        holder.title_tv.setText(dataList.get(position).get("po_title"));
        holder.price_tv.setText(dataList.get(position).get("po_price"));
        // The market price gets a "￥:" prefix and is struck through from the first to the last
        // character: "￥:99" is crossed out on all four characters; exclusive bounds keep text
        // added at either edge unstyled.
        String str = "￥:" + dataList.get(position).get("po_maketprice");
        SpannableString spannableString = new SpannableString(str);
        StrikethroughSpan span = new StrikethroughSpan();
        spannableString.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.maket_price_tv.setText(spannableString);
        holder.num_tv.setText(dataList.get(position).get("po_num"));
        // Builds the summary from quantity and amount: po_num 2 and po_amount 30 give "共2件商品
        // 合计：¥30".
        holder.buy_msg.setText(
                "共" + dataList.get(position).get("po_num") + "件商品 合计：¥" +
                        dataList.get(position).get("po_amount"));
        holder.name_btn.setText(dataList.get(position).get("po_classstring"));
        // Fields are joined with "|" in a fixed order, so the receiver must split on "|" and read
        // them in that same order.
        holder.img_btn.setTag(dataList.get(position).get("po_id") + "|" +
                dataList.get(position).get("po_table") + "|" +
                dataList.get(position).get("table_id") + "|" +
                dataList.get(position).get("po_type") + "|" +
                dataList.get(position).get("po_publictable") + "|" +
                dataList.get(position).get("po_publictableid"));

        holder.delete_btn.setTag(dataList.get(position).get("po_id") + "|" +
                dataList.get(position).get("po_table") + "|" +
                dataList.get(position).get("table_id") + "|" +
                dataList.get(position).get("po_type") + "|" +
                dataList.get(position).get("po_publictable") + "|" +
                dataList.get(position).get("po_publictableid"));

        holder.agent_buy_btn.setTag(dataList.get(position).get("po_id") + "|" +
                dataList.get(position).get("po_table") + "|" +
                dataList.get(position).get("table_id") + "|" +
                dataList.get(position).get("po_type") + "|" +
                dataList.get(position).get("po_publictable") + "|" +
                dataList.get(position).get("po_publictableid"));

        holder.ok_btn.setTag(dataList.get(position).get("po_id") + "|" +
                dataList.get(position).get("po_table") + "|" +
                dataList.get(position).get("table_id") + "|" +
                dataList.get(position).get("po_type") + "|" +
                dataList.get(position).get("po_publictable") + "|" +
                dataList.get(position).get("po_publictableid"));


        // Holders are reused, so all three action buttons are hidden first; otherwise a row could
        // keep buttons shown for an earlier order with another status.
        holder.delete_btn.setVisibility(View.GONE);
        holder.agent_buy_btn.setVisibility(View.GONE);
        holder.ok_btn.setVisibility(View.GONE);
        holder.view_btn.setTag(dataList.get(position).get("po_id") + "|" +
                dataList.get(position).get("po_table") + "|" +
                dataList.get(position).get("table_id") + "|" +
                dataList.get(position).get("po_type") + "|" +
                dataList.get(position).get("po_publictable") + "|" +
                dataList.get(position).get("po_publictableid"));
        // po_status "1" shows delete and agent-buy; any other value, including a missing one,
        // shows only the ok button.
        if ("1".equals(dataList.get(position).get("po_status"))) {
            holder.delete_btn.setVisibility(View.VISIBLE);
            holder.agent_buy_btn.setVisibility(View.VISIBLE);

        } else {
            holder.ok_btn.setVisibility(View.VISIBLE);
        }
        // Every listener forwards the view it was set on, so one callback serves all five click
        // targets.
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemView.onItemClick(v);
            }
        });

        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemView.onItemClick(v);
            }
        });
        holder.ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemView.onItemClick(v);
            }
        });
        holder.agent_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemView.onItemClick(v);
            }
        });
        holder.view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemView.onItemClick(v);
            }
        });
        // The status button shows the server-given status_type text rather than one derived from
        // po_status.
        holder.status_btn.setText(dataList.get(position).get("status_type"));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the views of one order row, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_btn;
        Button status_btn;
        YLCircleImageView img_btn;
        TextView title_tv;
        TextView price_tv;
        TextView maket_price_tv;
        TextView num_tv;
        TextView buy_msg;
        Button agent_buy_btn;
        Button ok_btn;
        Button delete_btn;
        Button view_btn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name_btn = itemView.findViewById(R.id.name_btn);
            status_btn = itemView.findViewById(R.id.status_btn);
            img_btn = itemView.findViewById(R.id.img_btn);
            title_tv = itemView.findViewById(R.id.title_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            maket_price_tv = itemView.findViewById(R.id.maket_price_tv);
            num_tv = itemView.findViewById(R.id.num_tv);
            buy_msg = itemView.findViewById(R.id.buy_msg);
            agent_buy_btn = itemView.findViewById(R.id.agent_buy_btn);
            ok_btn = itemView.findViewById(R.id.ok_btn);
            delete_btn = itemView.findViewById(R.id.delete_btn);
            view_btn = itemView.findViewById(R.id.view_btn);
        }
    }
}
