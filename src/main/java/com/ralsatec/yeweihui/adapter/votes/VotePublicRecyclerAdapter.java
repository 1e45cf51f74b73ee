/*
 * Shows a ranked list of candidates in a RecyclerView, one row per map of string fields, with an
 * optional header view at the top and an optional footer view at the bottom. getItemCount and
 * getItemViewType both work out the layout from whether mHeaderView and mFooterView are set. When
 * a header exists, onBindViewHolder shifts the adapter position back by one so that it indexes
 * mDataset correctly. Header and footer rows show the caller's views unchanged, and only normal
 * rows are filled from the map. A tap on a row hands the tapped view, tagged with the row's vm_id,
 * to the registered ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.votes;

import android.content.Context;
import android.text.TextUtils;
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

public class VotePublicRecyclerAdapter extends RecyclerView.Adapter<VotePublicRecyclerAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Set through setOnItemClickLitsener; the click handler of every normal row forwards the
     * tapped view here.
     */
    ViewBtnClickInterface viewBtnClickInterface;
    public void setOnItemClickLitsener(ViewBtnClickInterface viewBtnClickInterface){
        this.viewBtnClickInterface=viewBtnClickInterface;
    }
    private Context context;
    private List<Map<String, String>> mDataset = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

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
     * The footer follows every data row, so it is inserted at the data size, plus one when a
     * header holds position 0; for example, 4 rows with a header put the footer at 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }

    }

    /**
     * Acts only when a footer exists, and uses the same position rule as setFooterView so that the
     * removed slot matches the inserted one.
     */
    public void clearFooterView() {
        if (mFooterView != null) {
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
     * Appends to the rows already held rather than replacing them, so call clear first to start
     * over. Null input is ignored and triggers no refresh.
     */
    public void setData(List<Map<String, String>> data) {
        if (data != null) {
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }

    public VotePublicRecyclerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_yeweihui_online_public_item, parent, false);
        // Refreshed from the parent so that Picasso loads images with the RecyclerView's context.
        context = parent.getContext();
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer holders have no child views looked up, so binding stops here for them.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }

        // skip the header row when indexing the data
        if (mHeaderView != null) {
            position--;
        }

        Picasso.with(context).load(mDataset.get(position).get("vm_ico")).
                placeholder(R.mipmap.no_pic).
                error(R.mipmap.no_pic).
                into(holder.ico_top);
        holder.rank.setText(mDataset.get(position).get("num"));
        holder.uname.setText(mDataset.get(position).get("vm_name"));
        // vm_isuenumber "2" with vm_building "5" gives "楼号:2-5"; an empty vm_isuenumber with the
        // same building gives "楼号:5".
        if(TextUtils.isEmpty(mDataset.get(position).get("vm_isuenumber") )){
            holder.building.setText("楼号:" + mDataset.get(position).get("vm_building"));
        }else {
            holder.building.setText("楼号:"+mDataset.get(position).get("vm_isuenumber")+"-"+mDataset.get(position).get("vm_building"));
        }

        holder.room.setText(mDataset.get(position).get("vm_no"));
        // Recycled holders keep their old text, so the empty case clears pname explicitly; a count
        // of "12" becomes "12票".
        if (!TextUtils.isEmpty(mDataset.get(position).get("vm_votescount"))) {
            holder.pname.setText(mDataset.get(position).get("vm_votescount") + "票");
        } else {
            holder.pname.setText("");
        }

            // The handler passes on only the view, so the vm_id tag is what identifies the tapped
            // candidate.
            holder.rl_click.setTag(mDataset.get(position).get("vm_id"));

        holder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

    }

    /**
     * With a header, a footer and 3 rows, position 0 is TYPE_HEADER, positions 1 to 3 are
     * TYPE_NORMAL and position 4 (size + 1) is TYPE_FOOTER. Without a header, the footer sits at
     * position size.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {

            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == mDataset.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }

        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == mDataset.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }

    }

    /**
     * Counts the data rows plus one for each of the header and footer that is set, matching the
     * positions that getItemViewType hands out.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null) {

            if (mFooterView == null) {
                return mDataset.size();
            }

            return mDataset.size() + 1;

        }

        if (mFooterView == null) {

            return mDataset.size() + 1;
        }

        return mDataset.size() + 2;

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
         * Holders that wrap the header or footer view return before any lookup, so all of their
         * fields stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            if(itemView==mHeaderView){
                return;
            }
            if(itemView==mFooterView) {

                return;
            }
            ico_top = (CircleImageView) itemView.findViewById(R.id.ico_top);
            rank = (TextView) itemView.findViewById(R.id.rank);
            uname = (TextView) itemView.findViewById(R.id.uname);
            building = (TextView) itemView.findViewById(R.id.building);
            room = (TextView) itemView.findViewById(R.id.room);
            pname = (TextView) itemView.findViewById(R.id.pname);
            ico_t = (ImageButton) itemView.findViewById(R.id.ico_t);
            rl_click = (RelativeLayout) itemView.findViewById(R.id.rl_click);

        }
    }
}
