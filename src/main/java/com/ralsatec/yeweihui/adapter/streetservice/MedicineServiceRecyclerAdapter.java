/*
 * Feeds a RecyclerView with a list of string maps, with an optional header view at position 0 and
 * an optional footer view after the last data row. getItemCount and getItemViewType both work out
 * the layout from whether mHeaderView and mFooterView are null. onBindViewHolder shifts the
 * adapter position back by one when a header exists, so that it indexes datalist. Data rows are
 * inflated from a layout and show a Picasso-loaded picture plus text from the map, and taps on a
 * row go to the ViewBtnClickInterface given to the constructor. setData appends rather than
 * replaces, so a reload needs clear first.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedicineServiceRecyclerAdapter extends RecyclerView.Adapter<MedicineServiceRecyclerAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder checks TYPE_HEADER and
     * TYPE_FOOTER to hand back the stored header or footer view instead of inflating a row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;

    ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    /**
     * The rows shown between header and footer. Only setData and clear change it, and the footer
     * position is computed from its size.
     */
    private List<Map<String, String>> datalist = new ArrayList<>();

    private View mHeaderView;
    private View mFooterView;

    public MedicineServiceRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Stores the header and reports an insert at position 0. Any exception from the notify call is
     * swallowed. Replacing an existing header still reports a fresh insert.
     */
    public void setHeaderView(View headerView) {
        try {
            mHeaderView = headerView;
            notifyItemInserted(0);
        } catch (Exception e) {
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer sits right after the last data row, so its position is datalist.size(), plus one
     * when a header takes position 0. For example, 5 rows with a header puts the footer at 6.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(datalist.size());
        } else {
            notifyItemInserted(datalist.size() + 1);
        }

    }

    /**
     * Does nothing when no footer is set. Otherwise it reports the removal at the same position
     * setFooterView used for the insert.
     */
    public void clearFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(datalist.size());
            } else {
                notifyItemRemoved(datalist.size() + 1);
            }
        }
    }

    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held. A null list is ignored and does not clear anything.
     */
    public void setData(List<Map<String, String>> list) {
        if (null != list) {
            datalist.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicineservice, parent, false);
        // Replaces the constructor's context with the parent's, so Picasso loads with the
        // RecyclerView's context.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    /**
     * 异步加载图片
     *
     * @param viewHolder 资源
     * @param position   位置
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Converts the adapter position into a datalist index. With a header, position 1 maps to
        // index 0.
        int pos = position;
        if (null != mHeaderView) {
            pos = position - 1;
        }

        // Any exception thrown while starting the image load is ignored, so the row still gets its
        // text.
        try {
            Picasso.with(context).load(datalist.get(pos).get("top_pic")).fit().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.top_img);
        } catch (Exception e) {
        }
        viewHolder.title_tv.setText(datalist.get(pos).get("village_title"));
        viewHolder.tv_distance.setText(datalist.get(pos).get("village_title"));
        //item点击事件
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped row view is passed on; no tag or position is attached to it
                // here.
                viewBtnClickInterface.clickResult(v);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and the footer is at size+1. Without a header,
        // the footer is at size. Every other position is a normal row.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == datalist.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                if (mFooterView == null) {
                    return TYPE_NORMAL;
                } else {
                    if (position == datalist.size() + 1) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_NORMAL;
                    }
                }
            }
        }

    }

    /**
     * 数据个数
     *
     * @return 个数
     */
    @Override
    public int getItemCount() {
        // The count is the data rows plus one for each of header and footer that is set. For
        // example, 3 rows with both set gives 5.
        if (null == mHeaderView) {
            if (mFooterView == null) {
                return datalist.size();
            } else {
                return datalist.size() + 1;
            }
        } else {
            if (null == mFooterView) {
                return datalist.size() + 1;
            } else {
                return datalist.size() + 2;
            }
        }

    }

    /**
     * ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, tv_distance, tv_address, tv_div1, tv_div2, tv_div3;
        YLCircleImageView top_img;
        RelativeLayout rl_item;

        /**
         * Header and footer views are wrapped as they are, so their holder fields stay null. Only
         * inflated rows look up child views. The check compares identity with the views currently
         * stored.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            //添加item有用
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            top_img = (YLCircleImageView) itemView.findViewById(R.id.top_img);
            tv_div1 = (TextView) itemView.findViewById(R.id.tv_div1);
            tv_div2 = (TextView) itemView.findViewById(R.id.tv_div2);
            tv_div3 = (TextView) itemView.findViewById(R.id.tv_div3);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
