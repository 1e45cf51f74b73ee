/*
 * Shows a RecyclerView of Home items, with an optional header view before them and an optional
 * footer view after them. getItemViewType and getItemCount map adapter positions onto the header,
 * footer and data slots, and onBindViewHolder subtracts one when a header exists to reach the data
 * index. Each data row shows a picture, title, address and a pay-state icon. Clicks on four of its
 * views go to the registered onItemClickListener along with the layout position.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.model.Home;

import java.util.ArrayList;
import java.util.List;

public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.ViewHolder> {
	//Header的类型标识
	public static final int TYPE_HEADER = 0;
	public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
	/**
	 * This is set in onCreateViewHolder and used by Picasso when binding.
	 */
	private Context context;
	//定义Header变量
	private View mHeaderView;
	private View mFooterView;
    /**
     * The constructor replaces this with the caller's list, so clear, setData and refreshData
     * change that list too.
     */
    private List<Home> mDataset = new ArrayList<>();

    public VillageAdapter(Context context, List<Home> dataSet) {
        mDataset = dataSet;
    }
    
    /**
     * Listener for row clicks. Only onItemClick is called in this adapter.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    //声明成员变量
    onItemClickListener mOnItemClickListener;
    public void setOnItemClickLitsener(onItemClickListener onItemClickLitsener){
        this.mOnItemClickListener =onItemClickLitsener;
    }
	
	public View getHeaderView() {
		return mHeaderView;
	}
	
	public void setHeaderView(View headView) {
		try {
		    mHeaderView = headView;
		    // The header always takes position 0, so its insert is announced there.
		    notifyItemInserted(0);  
	     } catch (Exception e) {
		}
	}
	
	public View getFooterView() {
		return mFooterView;
	}

	/**
	 * The footer slot comes right after the data and moves down by one when a header exists. With
	 * 3 items and a header, it is inserted at 4.
	 */
	public void setFooterView(View footerView) {
		mFooterView = footerView;
		if(mHeaderView == null) {
			notifyItemInserted(mDataset.size());
		} else {
			notifyItemInserted(mDataset.size()+1);
		}
	}
	
	/**
	 * A removal is announced only when a footer was set, at the same slot setFooterView used.
	 */
	public void clearFooterView() {
		if (mFooterView!= null) {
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
	 * Null input is ignored. Otherwise the rows are replaced and the whole list is redrawn.
	 */
	public void setData(List<Home> data) {
		if(data != null) {
			mDataset.clear();
			int size = mDataset.size();
			mDataset.addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * Sets payto on every item whose village id matches, which changes the icon chosen at bind
	 * time. village_id must not be null.
	 */
	public void refreshData(String village_id,String payto){
		for (int i=0;i<mDataset.size();i++) {
			if (village_id.equals(mDataset.get(i).getVillage_id())) {
				mDataset.get(i).setPayto(payto);
			}
		}
		notifyDataSetChanged();
	}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Header and footer holders wrap the stored views directly instead of inflating a row.
		if(mHeaderView != null && viewType == TYPE_HEADER) {
			return new ViewHolder(mHeaderView);
		};
        
        if(mFooterView != null && viewType == TYPE_FOOTER) {
			return new ViewHolder(mFooterView);
        }

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_fragment_listdataview_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
    	// Header and footer views carry no data, so nothing is bound for them.
    	if(getItemViewType(position) == TYPE_HEADER){
			return;
		}
        
        if(getItemViewType(position) == TYPE_FOOTER){
			return;
        }
        //处理加了Header 和 Footer 之后的索引问题
        if(mHeaderView != null) {
        	// With a header, adapter position 1 is data index 0.
        	position=position-1;
            
		}
		// A Picasso exception here is caught, so the rest of the row still binds.
		try {
			Picasso.with(context).load(mDataset.get(position).getTop_pic()).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_url);
		} catch (Exception e) {
		}
        holder.home_name.setText(mDataset.get(position).getVillage_title());
		// Province and city names are trimmed before being joined to the address. A null in either
		// name throws here.
		holder.address.setText(mDataset.get(position).getProvince_name().trim()+mDataset.get(position).getCity_name().trim()+mDataset.get(position).getVillage_address());
		// Every clickable view carries the village id as its tag.
		holder.btnGoPay.setTag(mDataset.get(position).getVillage_id());
		holder.home_name.setTag(mDataset.get(position).getVillage_id());
		holder.address.setTag(mDataset.get(position).getVillage_id());
		holder.img_url.setTag(mDataset.get(position).getVillage_id());
		holder.rl_content.setTag(mDataset.get(position).getVillage_id());
		// When payto is "1", vm_ok chooses between the certified icon and the unpaid icon. Any
		// other payto value shows the pay icon.
		if("1".equals(mDataset.get(position).getPayto())){
			if("1".equals(mDataset.get(position).getVm_ok())){
				holder.btnGoPay.setImageResource(R.mipmap.main_renzheng);
			}else{
				holder.btnGoPay.setImageResource(R.mipmap.main_unpayto);
			}

		}else{
			holder.btnGoPay.setImageResource(R.mipmap.main_payto);
		}
		holder.btnGoPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					// getLayoutPosition counts the header slot, so with a header the listener
					// receives the data index plus one.
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.btnGoPay, pos);
				}
			}
		});

		holder.img_url.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.img_url, pos);
				}
			}
		});


		holder.home_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.home_name, pos);
				}
			}
		});
		holder.address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.home_name, pos);
				}
			}
		});
    }

	/**
	 * Example with 3 items, a header and a footer: position 0 is the header, positions 1 to 3 are
	 * normal rows and position 4 is the footer.
	 */
	@Override
	public int getItemViewType(int position) {
		if(mHeaderView == null) {
            if(mFooterView == null) {
                return TYPE_NORMAL;
            } else {
                if(position == mDataset.size())
                    return TYPE_FOOTER;
                else
                    return TYPE_NORMAL;
            }
		}
		
		if(position == 0)
			return TYPE_HEADER;
        
        if(mFooterView == null) {
            return TYPE_NORMAL;
        } else {
            if(position == mDataset.size()+1)
                return TYPE_FOOTER;
            else
                return TYPE_NORMAL;
        }
	}

	@Override
	public int getItemCount() {
        // The header and footer each add one slot, so 3 items with both give a count of 5.
        if(mHeaderView == null) {
            if(mFooterView == null) {
                return mDataset.size();
            }else {
                return  mDataset.size() + 1;
            }
        } else {
            if(mFooterView == null) {
                return mDataset.size() + 1;
            } else {
                return mDataset.size() + 2;
            }
        }
	}

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView home_name;
        public YLCircleImageView img_url;
        public TextView address;
        public ImageView btnGoPay;
		public RelativeLayout rl_content;
        public ViewHolder(View itemView) {
            super(itemView);
            // Header and footer holders skip the view lookups, which leaves the row fields null.
            // onBindViewHolder returns before it reaches those fields.
            if(itemView == mHeaderView)  return ;
            if(itemView == mFooterView)  return ;
			home_name = (TextView) itemView.findViewById(R.id.home_name);
            img_url = (YLCircleImageView) itemView.findViewById(R.id.img_url);
            address = (TextView) itemView.findViewById(R.id.address);
            btnGoPay=(ImageView)itemView.findViewById(R.id.btnGoPay);
			rl_content=(RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }
}
