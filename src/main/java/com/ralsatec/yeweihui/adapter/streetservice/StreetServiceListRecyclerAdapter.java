/*
 * Feeds a RecyclerView with service entries held as string maps, with an optional header at
 * position 0 and an optional footer after the last row. Item count, view type and the
 * position-to-index shift are all derived from whether mHeaderView and mFooterView are null. Each
 * data row shows a shortened title and content, a Picasso image, a village name and a formatted
 * date. Taps on the title, content or image all reach the callback through the title view, which
 * carries the entry's ss_id as its tag. setData appends, so a reload needs clear first.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetServiceListRecyclerAdapter extends RecyclerView.Adapter<StreetServiceListRecyclerAdapter.ViewHolder> {
    /**
     * View type codes. onCreateViewHolder uses TYPE_HEADER and TYPE_FOOTER to return the stored
     * views rather than inflating a row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;

    ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    private List<Map<String, String>> datalist = new ArrayList<>();

    private View mHeaderView;
    private View mFooterView;

    public StreetServiceListRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Stores the header and reports an insert at 0, swallowing any exception from the notify call.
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
     * The footer follows the last row: position datalist.size(), or size+1 with a header. For
     * example, 4 rows and a header put it at 5.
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
     * Does nothing without a footer. Otherwise it reports the removal at the position
     * setFooterView used.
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
     * Appends to the existing rows. A null list is ignored.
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

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.streetservice_item_layout, parent, false);
        // Keeps the parent's context for the Picasso call in onBindViewHolder.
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
        // Converts the adapter position into a datalist index. With a header, position 1 is index
        // 0.
        int pos = position;
        if (null != mHeaderView) {
            pos = position - 1;
        }
        // This id becomes the title's tag below, so the click receiver can tell which entry was
        // tapped.
        final String id = datalist.get(pos).get("ss_id");
        //内容只显示一定的长度
        if (datalist.get(pos).get("ss_title").length() > 10) {
            viewHolder.ss_title.setText(datalist.get(pos).get("ss_title").substring(0, 10) + "...");
        } else {
            viewHolder.ss_title.setText(datalist.get(pos).get("ss_title"));
        }
        // Image load errors are ignored so the text fields still get bound.
        try {
            Picasso.with(context).load(datalist.get(pos).get("top_pic")).fit().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.top_img);
        } catch (Exception e) {
        }
        //内容只显示一定的长度
        if (datalist.get(pos).get("ss_content").length() > 22) {
            viewHolder.ss_content.setText(datalist.get(pos).get("ss_content").substring(0, 22) + "...");
        } else {
            viewHolder.ss_content.setText(datalist.get(pos).get("ss_content"));
        }
        viewHolder.village_title.setText(datalist.get(pos).get("village_title"));
        String ss_time = datalist.get(pos).get("ss_time");
        // The raw ss_time string is formatted as yyyy-MM-dd by dateUtils.
        viewHolder.ss_time.setText(dateUtils.getDateToString(ss_time, "yyyy-MM-dd"));
        //设置tag标记点击的对象
        viewHolder.ss_title.setTag(id);
        //item点击事件
        viewHolder.ss_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        viewHolder.ss_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the title's listener, so the receiver always gets ss_title with
                // its id tag, whichever part was tapped.
                viewHolder.ss_title.callOnClick();
            }
        });
        viewHolder.top_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.ss_title.callOnClick();
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // With a header, 0 is the header and the footer is at size+1. Without one, the footer is
        // at size. All else is a normal row.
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
        // Data rows plus one each for a header and a footer that are set. For example, 6 rows with
        // both gives 8.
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
        TextView ss_title, ss_content, village_title, ss_time;
        YLCircleImageView top_img;

        /**
         * Header and footer views are wrapped as they are, leaving the fields null. Only inflated
         * rows look up their child views.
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
            ss_title = (TextView) itemView.findViewById(R.id.ss_title);
            ss_content = (TextView) itemView.findViewById(R.id.ss_content);
            top_img = (YLCircleImageView) itemView.findViewById(R.id.top_img);
            village_title = (TextView) itemView.findViewById(R.id.village_title);
            ss_time = (TextView) itemView.findViewById(R.id.ss_time);
        }
    }
}
