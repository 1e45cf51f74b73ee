/*
 * Renders a ranked member list in a RecyclerView, optionally framed by a header view before the
 * data and a footer view after it. Position 0 belongs to the header when one exists, and the
 * footer always takes the final slot. Item counting, type lookup and binding all offset their
 * indexes by whether each extra view is present. Header and footer changes notify only their own
 * position, setData appends rows, and clear drops them; both of the latter call
 * notifyDataSetChanged. Holders built around the header or footer keep the supplied view and leave
 * their row fields unset.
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

public class YeweihuiPublicRecyclerAdapter2 extends RecyclerView.Adapter<YeweihuiPublicRecyclerAdapter2.ViewHolder> {

    private List<Map<String, String>> mDataset = new ArrayList<>();
    private Context context;
    private View mHeaderView;
    private View mFooterView;
    /**
     * getItemViewType hands out these values and both holder creation and binding compare against
     * them, so they must not collide.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的

    ViewBtnClickInterface viewBtnClickInterface;

    public YeweihuiPublicRecyclerAdapter2(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitsener(ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // The header is assigned before the notify call, and anything thrown while notifying is
        // swallowed.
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
        // The footer index is the data size, plus one if a header occupies position 0; for
        // example, 2 rows with a header put the footer at position 3.
        this.mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    public void clearFooterView() {
        // With no footer set this is a no-op, so clearing twice in a row notifies only once.
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                // The data size has not changed, so this still points at where the footer used to
                // be even though the field is already null.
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

    /**
     * A null list is ignored; otherwise rows are appended, so a fresh load needs clear beforehand.
     */
    public void setData(List<Map<String, String>> list) {
        if (list != null) {
            this.mDataset.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public YeweihuiPublicRecyclerAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The caller's header or footer view is wrapped as is instead of inflating the row layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new YeweihuiPublicRecyclerAdapter2.ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new YeweihuiPublicRecyclerAdapter2.ViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_yeweihui_online_public_item, parent, false);
        // From here on, Picasso loads with the parent's context rather than the one passed to the
        // constructor.
        context = parent.getContext();
        return new YeweihuiPublicRecyclerAdapter2.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final YeweihuiPublicRecyclerAdapter2.ViewHolder holder, int position) {
        // Row fields are null in header and footer holders, so these early returns keep binding
        // from touching them.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // 有头时数据下标要减一
        int pos = position;
        // The header occupies position 0, so every data row sits one slot later; position 3 maps
        // to data index 2.
        if (mHeaderView != null) {
            pos--;
        }
        Picasso.with(context).load(mDataset.get(pos).get("vm_ico"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(holder.ico_top);
        // The empty string is stored back into the row's map so the label below never contains
        // "null". For example, vm_isuenumber "1" with vm_building "8" reads "楼号:1-8", and a
        // missing vm_isuenumber reads "楼号:-8".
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
        // For 2 rows with a footer only, position 2 is the footer; add a header and the header is
        // 0, rows are 1 and 2, and the footer is 3.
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
        // The total is the data size, plus one for a header and one for a footer when each is set.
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
         * The identity checks against the current header and footer mean such views skip every
         * lookup below and keep their row fields null.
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
