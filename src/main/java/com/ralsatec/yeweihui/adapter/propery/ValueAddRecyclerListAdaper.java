/*
 * Shows value-added services in a list that can start with a single header view supplied by the
 * host. After setHeaderView, getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder all shift by one: adapter position 0 is the header and position p reads
 * dataList index p-1. Each data row shows an image, a title, a price and a phone number. A tap on
 * the row container reports the dataList index, not the adapter position, to the constructor's
 * listener.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ValueAddRecyclerListAdaper extends RecyclerView.Adapter<ValueAddRecyclerListAdaper.ViewHolder> {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    /**
     * View type for data rows; it only has to differ from TYPE_HEADER.
     */
    public static final int TYPE_NORMAL = 2;
    onItemClickListener mOnItemClickListener;
    List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;
    /**
     * Optional header; while it is null the adapter acts as a plain list with no position offset.
     */
    private View mHeaderView;
    int isManager = 0;

    public ValueAddRecyclerListAdaper(Context context, onItemClickListener mOnItemClickListener, int isManager) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.context = context;
        this.isManager = isManager;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports one item inserted at position 0, which matches the extra count getItemCount adds
     * once the header is non-null.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void setData(List<Map<String, String>> data1) {
        dataList.addAll(data1);
        notifyDataSetChanged();
    }

    /**
     * Replaces dataList with what ParentBusiness.refreshListDelete returns for key pva_id and this
     * id, then redraws every row.
     */
    public void refreshDataDel(String id) {
        dataList = ParentBusiness.refreshListDelete(dataList, "pva_id", id);
        notifyDataSetChanged();
    }
    @Override
    public ValueAddRecyclerListAdaper.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The header reuses the host's view instead of inflating one. Its ViewHolder lookups
        // return null for ids the header lacks, and onBindViewHolder never binds it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ValueAddRecyclerListAdaper.ViewHolder(mHeaderView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_propery_value_add_service_list_item_layout, parent, false);
        this.context = parent.getContext();
        return new ValueAddRecyclerListAdaper.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ValueAddRecyclerListAdaper.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header and three rows, getItemCount is 4 and adapter position 2 reads
        // dataList index 1; without a header the position is used as is.
        int REAL_POSITION = mHeaderView == null ? position : position - 1;
        final int finalPosition1 = REAL_POSITION;


        // There is no try here, so a missing top_pic throws during binding. A non-URL value that
        // names no mipmap shows no_pic.
        if (dataList.get(finalPosition1).get("top_pic").indexOf("http") == -1) {
            int resId = context.getResources().getIdentifier(dataList.get(finalPosition1).get("top_pic").toString(),
                    "mipmap", context.getPackageName());
            if (resId == 0) resId = R.mipmap.no_pic;
            Drawable drawable = context.getResources().getDrawable(resId);
            holder.img_btn.setImageDrawable(drawable);
        } else {
            // Picasso shows no_pic while the URL loads and keeps it if the download fails.
            Picasso.with(context).load(dataList.get(finalPosition1).get("top_pic"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic)
                    .into(holder.img_btn);

        }

        holder.ll_all.setTag(dataList.get(finalPosition1).get("pva_id"));


        holder.title_tv.setText(dataList.get(finalPosition1).get("pva_title"));
        // The price gets a yuan sign prefix and the phone a fixed label; a missing field shows as
        // the text null after string concatenation.
        holder.price_tv.setText("￥" + dataList.get(finalPosition1).get("pva_price"));
        holder.tel_tv.setText("联系电话：" + dataList.get(finalPosition1).get("pva_tel"));


        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the header-adjusted dataList index, so the host can index the rows
                // directly without subtracting one.
                mOnItemClickListener.onItemClick(view, finalPosition1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One extra item stands for the header while it is set.
        if (mHeaderView == null) {
            return dataList.size();
        } else {
            return dataList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 becomes the header, and only while a header view is set.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Caches the child views of each holder, for both inflated data rows and the header view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public YLCircleImageView img_btn;
        public TextView title_tv,price_tv,tel_tv,address_tv;
        LinearLayout ll_all;

        public ViewHolder(View v) {
            super(v);

            img_btn = v.findViewById(R.id.img_btn);
            title_tv = v.findViewById(R.id.title_tv);
            price_tv = v.findViewById(R.id.price_tv);
            tel_tv = v.findViewById(R.id.tel_tv);
            address_tv = v.findViewById(R.id.address_tv);
            ll_all = v.findViewById(R.id.ll_all);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
