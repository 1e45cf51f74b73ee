/*
 * Shows a ranked member list in a RecyclerView, with optional header and footer views placed
 * around the data rows. When set, the header takes adapter position 0 and the footer the last
 * position. getItemCount, getItemViewType and onBindViewHolder therefore shift indexes according
 * to which extra views exist. setHeaderView, setFooterView and clearFooterView notify only the one
 * affected position, while setData and clear trigger a full refresh. Header and footer holders
 * wrap the supplied views directly and skip the row lookups.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YeweihuiPublicRecyclerAdapter extends RecyclerView.Adapter<YeweihuiPublicRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> mDataset = new ArrayList<>();
    private Context context;
    private View mHeaderView;
    private View mFooterView;
    /**
     * The three type values must stay distinct, since getItemViewType returns them and both
     * onCreateViewHolder and onBindViewHolder branch on them.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的

    ViewBtnClickInterface viewBtnClickInterface;

    public YeweihuiPublicRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitsener(ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // Any exception raised while notifying the insertion is caught and dropped, and the header
        // view is already stored by then.
        try {
            mHeaderView = headerView;
            notifyItemInserted(0);
        } catch (Exception ex) {
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        // The footer sits right after the data, at index size without a header and size plus one
        // with a header; with 4 rows and a header, it is inserted at position 5.
        this.mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    public void clearFooterView() {
        // Does nothing when no footer is set, so a second call in a row sends no removal.
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                // The index is computed after the field is cleared, but it still matches the
                // footer's old position because the data size is unchanged.
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }

    public void clear() {
        this.mDataset.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Map<String, String>> list) {
        if (list != null) {
            this.mDataset.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public YeweihuiPublicRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored header or footer view becomes the holder's item view, so it is shown as
        // supplied instead of an inflated row layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_yeweihui_online_public_item, parent, false);
        // Replaces the constructor's context with the parent's; Picasso then uses it for image
        // loading.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header and footer holders have null row fields, so binding must stop here before
        // touching them.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // 有头时数据下标要减一
        int pos = position;
        // With a header, position 1 reads data index 0.
        if (mHeaderView != null) {
            pos--;
        }
        Picasso.with(context).load(mDataset.get(pos).get("vm_ico"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.ico_top);
        // Writes an empty string back into the stored map so the building label never shows
        // "null". For example, vm_isuenumber "2" with vm_building "5" gives "楼号:2-5", and a
        // missing vm_isuenumber gives "楼号:-5".
        if (mDataset.get(pos).get("vm_isuenumber") == null) {
            mDataset.get(pos).put("vm_isuenumber", "");
        }
        holder.rank.setText(mDataset.get(pos).get("num"));
        holder.uname.setText(mDataset.get(pos).get("vm_name"));
        holder.building.setText("楼号:" + mDataset.get(pos).get("vm_isuenumber") + "-" + mDataset.get(pos).get("vm_building"));
        holder.room.setText(mDataset.get(pos).get("vm_no"));
        holder.pname.setText(mDataset.get(pos).get("position_name"));
        holder.ico_top.setTag(mDataset.get(pos).get("vm_id"));
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 rows, a header and a footer: position 0 is the header, 1 to 3 are normal, and 4
        // is the footer; without the header, the footer is position 3.
        if (mHeaderView == null) {
            //没有头 看有没有尾
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == mDataset.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        } else {
            //有头
            if (position == 0) {
                //第一个位置是头
                return TYPE_HEADER;
            }
            if (mFooterView == null) {
                //不是头也可能是正常布局 也可能是尾
                return TYPE_NORMAL;
            }
            if (position == mDataset.size() + 1) {
                //大小大一个
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the data rows plus one for each header or footer that is set.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return mDataset.size();
            } else {
                return mDataset.size() + 1;
            }
        } else {
            //有头
            if (mFooterView == null) {
                return mDataset.size() + 1;
            } else {
                //正常布局  头  尾
                return mDataset.size() + 2;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ico_top;
        TextView rank;
        TextView uname;
        TextView building;
        TextView room;
        TextView pname;
        ImageButton ico_t;
        RelativeLayout rl_click;

        /**
         * Compares by identity with the current header and footer, so a view supplied as either
         * skips the lookups below and its row fields stay null.
         */
        public ViewHolder(View view) {
            super(view);
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
            ico_top = (CircleImageView) view.findViewById(R.id.ico_top);
            rank = (TextView) view.findViewById(R.id.rank);
            uname = (TextView) view.findViewById(R.id.uname);
            building = (TextView) view.findViewById(R.id.building);
            room = (TextView) view.findViewById(R.id.room);
            pname = (TextView) view.findViewById(R.id.pname);
            ico_t = (ImageButton) view.findViewById(R.id.ico_t);
            rl_click = (RelativeLayout) view.findViewById(R.id.rl_click);
        }
    }
}
