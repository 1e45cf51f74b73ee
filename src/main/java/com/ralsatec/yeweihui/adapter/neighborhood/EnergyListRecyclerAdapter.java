/*
 * Shows a list of string maps in a RecyclerView, with an optional header view before the rows and
 * an optional footer view after them. getItemCount and getItemViewType agree on one layout: with a
 * header, data row n sits at adapter position n+1, and a footer, when set, takes the last
 * position. onCreateViewHolder hands back the stored header or footer view for those types and
 * inflates the item layout otherwise. onBindViewHolder skips the header and footer, fills the
 * row's image and four buttons from the map, and sends clicks on three of them to the listener
 * with the data index.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnergyListRecyclerAdapter extends RecyclerView.Adapter<EnergyListRecyclerAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; only the fact
     * that they differ matters, not their values.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 3;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    /**
     * Rows shown between header and footer; each map is read by the keys top_pic, vm_name,
     * vm_building, vm_no, ne_title and ne_id.
     */
    List<Map<String, String>> dataList =  new ArrayList<Map<String, String>>();
    onItemClickListener mOnItemClickListener;
    private Context context;
    private View mHeaderView;
    private View mFooterView;

    public EnergyListRecyclerAdapter(Context context, onItemClickListener listener) {
        super();
        mOnItemClickListener = listener;
        this.context = context;
    }

    /**
     * Appends to the rows already held instead of replacing them, so repeated calls grow the list
     * until clear() empties it; the whole list is then rebound.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll( dataList);

        notifyDataSetChanged();
    }

    //获取HeaderView
    public View getHeaderView() {
        return mHeaderView;
    }

    //设置HeaderView
    public void setHeaderView(View headerView) {
        // getItemViewType places the header at position 0, so the insert is reported there and the
        // existing rows shift down by one.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    //获取FooterView
    public View getFooterView() {
        return mFooterView;
    }

    //设置FooterView
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer's position is the row count, plus one when a header holds position 0; e.g. 5
        // rows and a header put the footer at 6.
        if (mHeaderView == null) {
            notifyItemInserted(dataList.size());
        } else {
            notifyItemInserted(dataList.size() + 1);
        }
    }

    //清除FooterView
    public void clearFooterView() {
        // Does nothing when no footer is set, so no removal is announced for a position that never
        // held one.
        if (mFooterView != null) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(dataList.size());
            } else {
                notifyItemRemoved(dataList.size() + 1);
            }
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public EnergyListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果有HeaderView或者FooterView，对应的ViewType返回TYPE_HEADER或TYPE_FOOTER
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // Header and footer are single views held by the adapter, so their holders wrap that
            // same stored view; findViewById finds none of the item buttons there, which is why
            // onBindViewHolder returns early for these types.
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        //Item布局的加载
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.energy_list_item_layout, parent, false);
        // Keeps the context of the item views for the mipmap lookup and Picasso in
        // onBindViewHolder.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EnergyListRecyclerAdapter.ViewHolder holder, final int position) {
        if (getItemViewType( position ) == TYPE_HEADER) {

            return;
        }
        if (getItemViewType( position ) ==TYPE_FOOTER) {
            return;
        }

        // Turns the adapter position into a data index by dropping the header slot; with a header,
        // position 1 is row 0.
        int pos = (mHeaderView == null) ? position :position-1;
        // A top_pic without "http" is taken as a mipmap resource name and looked up by name. A
        // name with no match falls back to no_pic. A null top_pic goes to Picasso, which shows
        // the placeholder.
        String topPic = dataList.get( pos ).get( "top_pic"  );
        if(topPic != null && topPic.indexOf( "http" )  == -1) {
            // getIdentifier returns 0 when no mipmap of that name exists in this package, which
            // selects the fallback below.
            int i = context.getResources().getIdentifier(topPic, "mipmap", context.getPackageName());
            if (i == 0) {
                i = R.mipmap.no_pic;
            }
            Drawable d = context.getResources().getDrawable(i);
            holder.img_btn.setImageDrawable(d);
        }else {
            Picasso.with( context ).load( dataList.get( pos ).get( "top_pic" ))
                    .placeholder( R.mipmap.no_pic ).error( R.mipmap.no_pic ).into( holder.img_btn );
        }

        holder.name_btn.setText(dataList.get( pos ).get( "vm_name" ));
        holder.building_btn.setText(dataList.get( pos ).get( "vm_building" ));
        holder.house_btn.setText(dataList.get( pos ).get( "vm_no" ));
        holder.type_btn.setText(dataList.get( pos ).get( "ne_title" ));

        // The ne_id tag lets a click handler tell which entry was tapped from the view passed to
        // it.
        holder.img_btn.setTag( dataList.get( pos ).get( "ne_id" ));
        holder.name_btn.setTag( dataList.get( pos ).get( "ne_id" ));
        holder.building_btn.setTag( dataList.get( pos ).get( "ne_id" ));

        // The listener gets pos, the data index captured at bind time, not the adapter position;
        // the type and house buttons get no click handler.
        holder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick( v, pos );
                }
            }
        });
        holder.building_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick( v, pos );
                }
            }
        });
        holder.name_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick( v, pos );
                }
            }
        });
    }

    //RecyclerView的两个Item类型，非HeaderView类型与非FooterView类型，默认都是TYPE_NORMAL类型
    @Override
    public int getItemViewType(int position) {
        // Without a header, a footer sits at position dataList.size(); e.g. 4 rows put the footer
        // at 4 and the rows at 0 to 3.
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            //没有header时，footer位于最后一项
            if (position == dataList.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //说明是带有Header的
            return TYPE_HEADER;
        }
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With a header, rows fill positions 1 to size, so the footer is at size + 1; e.g. 4 rows
        // put it at 5.
        if (position == ( dataList.size() + 1 )) {
            //说明是带有Footer的
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Each header or footer that is set adds one slot to the row count, so with both set 4 rows
     * give 6 items.
     */
    @Override
    public int getItemCount() {
        // 先判断是否有headerView
        if (mHeaderView == null) {
            //再判断是否有footerView
            if (mFooterView == null) {
                return dataList.size();
            } else {
                //有footerView
                return dataList.size() + 1;
            }
        } else {
            //有headerView
            if (mFooterView == null) {
                return dataList.size() + 1;
            } else {
                //有footerView
                return dataList.size() + 2;
            }
        }
    }

    /**
     * Finds the row's image and four buttons once per holder, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Button name_btn;
        Button building_btn;
        Button type_btn;
        CircleImageView img_btn;
        Button house_btn;

        public ViewHolder(View itemView) {
            super( itemView );
           img_btn = (CircleImageView) itemView.findViewById(R.id.img_btn);
           name_btn = (Button) itemView.findViewById(R.id.name_btn);
           building_btn = (Button) itemView.findViewById(R.id.building_btn);
           house_btn = (Button) itemView.findViewById(R.id.house_btn);
           type_btn = (Button) itemView.findViewById(R.id.type_btn);
        }
    }

}
