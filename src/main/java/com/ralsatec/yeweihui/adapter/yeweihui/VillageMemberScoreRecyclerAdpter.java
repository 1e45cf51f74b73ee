/*
 * Lists village members and their scores in a RecyclerView, with an optional header before the
 * data rows and an optional footer after them. getItemViewType, getItemCount and onBindViewHolder
 * share one position rule: a set header takes position 0 and shifts each data row down by one, and
 * a set footer takes the slot after the last data row. Each data row shows an avatar, name,
 * building, house number and phone. Its button shows the member's vm_score with a points suffix,
 * carries vm_id as its tag and forwards taps, with the data index, to the onItemClickListener.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageMemberScoreRecyclerAdpter extends RecyclerView.Adapter<VillageMemberScoreRecyclerAdpter.ViewHolder> {
    private Context context;


    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. Only
     * their distinctness matters.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private View mHeaderView;
    private View mFooterView;
    /**
     * Must be set through setOnItemClickLitsener before a score button is tapped, because onClick
     * calls it directly.
     */
    onItemClickListener mOnItemClickListener;

    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    public VillageMemberScoreRecyclerAdpter(Context context) {
        this.context = context;

    }

    public void setOnItemClickLitsener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 获得Header视图
     *
     * @return 返回headerView
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * @param headerView 绑定Header视图
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always occupies position 0, so it is announced there.
        notifyItemInserted(0);
    }

    /**
     * 获取FooterView
     *
     * @return 返回FooterView
     */
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * @param footerView 绑定FooterView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // With 8 members the footer is announced at position 8, or at 9 when a header holds
        // position 0.
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }


    /**
     * 清除FooterView
     */
    public void clearFooterView() {
        // Only a footer that is actually set is removed and announced, which keeps the
        // notification in step with getItemCount.
        if (null != mFooterView) {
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
     * Ignores a null list. Otherwise it appends, and clear is the only way shown to empty the
     * rows.
     */
    public void setData(List<Map<String, String>> listData) {
        if (listData != null) {
            mDataset.addAll(listData);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //判断当前加载的view类型
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header and footer holders reuse the views passed to setHeaderView and
            // setFooterView.
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.villagememberscore_list_item_layout, parent, false);
        // Picasso in onBindViewHolder uses this parent context once the first data row is created.
        this.context = parent.getContext();

        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //判断是不是header
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        //这里需要注意的是getItemViewType(position)获取到的position和在onBindViewHolder里面拿到的position是不一样的
        int realPosition = position;
        // With a header, adapter position 1 is the first member, at index 0. Without one, the
        // positions match the indices directly.
        if (mHeaderView != null) {
            realPosition = position - 1;
        }
        //对应地去处理数据
        final int finalPosition = realPosition;
        Picasso.with(context)
                .load(mDataset.get(realPosition).get("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(holder.ico_top);

        holder.uname.setText(mDataset.get(realPosition).get("vm_name"));
        holder.building.setText(mDataset.get(realPosition).get("vm_building"));
        holder.house_no.setText(mDataset.get(realPosition).get("vm_no"));
        holder.tel.setText(mDataset.get(realPosition).get("vm_tel"));

        //save
        holder.do_btn.setTag(mDataset.get(realPosition).get("vm_id"));
        String vm_start=mDataset.get(realPosition).get("vm_start");
        if ("1".equals(vm_start)){
        }
        // The label is the score followed by the points suffix, so a vm_score of 120 reads as
        // 120积分, and a missing score reads as null.
        holder.do_btn.setText(mDataset.get(realPosition).get("vm_score") + "积分");


        holder.do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the data index so the listener can read mDataset entries without
                // accounting for the header.
                mOnItemClickListener.onItemClick(view, finalPosition);

            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // With no header, a footer and 3 members, positions 0 to 2 are normal and position 3 is
        // the footer.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == mDataset.size()) {
                //最后一个,应该加载Footer
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == mDataset.size() + 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The data count plus one for each extra view that is set: 10 members with only a header
        // give 11.
        if (mHeaderView == null && mFooterView == null) {
            return mDataset.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataset.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataset.size() + 1;
        } else {
            return mDataset.size() + 2;
        }
    }

    /**
     * Lookups for ids missing from a header or footer view return null. onBindViewHolder returns
     * for those types before using the fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;
        TextView uname;
        TextView building;
        TextView house_no;
        TextView tel;
        Button do_btn;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
            uname = (TextView) itemView.findViewById(R.id.uname);
            building = (TextView) itemView.findViewById(R.id.building);
            house_no = (TextView) itemView.findViewById(R.id.house_no);
            tel = (TextView) itemView.findViewById(R.id.tel);
            do_btn = (Button) itemView.findViewById(R.id.do_btn);
            tv_title=(TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    //条目点击回调接口
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
