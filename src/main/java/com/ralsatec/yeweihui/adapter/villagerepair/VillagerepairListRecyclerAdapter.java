/*
 * Shows village repair records in a RecyclerView, one string map per row, with the title, the
 * vr_time date formatted as yyyy-MM-dd, and a thumbnail taken from the first picture in the JSON
 * held under piclist2. Rows are added by setData, emptied by clear, and dropped by vr_id through
 * refreshDataDel. Clicking the title or the row container reaches the ViewBtnClickInterface with
 * the title view, whose tag holds the row's vr_id.
 */
package com.ralsatec.yeweihui.adapter.villagerepair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 小区维修列表
 */

public class VillagerepairListRecyclerAdapter extends RecyclerView.Adapter<VillagerepairListRecyclerAdapter.ViewHolder> {
    /**
     * setData appends to this list, while refreshDataDel swaps it for the list that ParentBusiness
     * returns.
     */
    private List<Map<String, String>> datalist = new ArrayList<>();
    private Context context;
	ViewBtnClickInterface viewBtnClickInterface;
	int isManager = 0;
    public VillagerepairListRecyclerAdapter(Context context, ViewBtnClickInterface vbi, int isManager) {
        this.context = context;
		this.viewBtnClickInterface = vbi;
        this.isManager = isManager;
    }

    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }


	public void refreshDataDel(String delId) {
		// The list is replaced by the result for key vr_id and the given id, then the whole list
		// is redrawn, not just one removed item.
		datalist = ParentBusiness.refreshListDelete(datalist,"vr_id",delId);
		notifyDataSetChanged();
	}


	/**
	 * Appends rather than replaces, so clear must come first for a fresh page; a null list is
	 * ignored.
	 */
	public void setData(List<Map<String, String>> src) {
        if(src != null) {
            datalist.addAll(src);
            notifyDataSetChanged();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.villagerepair_item1_layout, parent, false);
        context=parent.getContext();
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //post填充数据
        final String vrId = datalist.get(position).get("vr_id");
        holder.v_title_tv.setText(datalist.get(position).get("vr_title"));

		// The picture strip is hidden on every row, so only the single thumbnail shows.
		holder.listPic_linear.setVisibility(View.GONE);

		// If the date conversion throws, the exception is swallowed and the time text is left
		// unchanged.
		try{
			holder.v_time_tv.setText(dateUtils.getDateToString(datalist.get(position).get("vr_time"), "yyyy-MM-dd"));
		}catch (Exception e){

		}

		// Both views carry vr_id as their tag, so either one identifies the record.
		holder.v_title_tv.setTag(datalist.get(position).get("vr_id"));
		holder.villagerepair_line.setTag(datalist.get(position).get("vr_id"));
		holder.v_title_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewBtnClickInterface.clickResult(view);
			}
		});
		// A click on the row container triggers the title's click, so the callback always receives
		// the title view and its vr_id tag.
		holder.villagerepair_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				holder.v_title_tv.callOnClick();
			}
		});

		// piclist2 must be JSON with a numeric "count" field; a missing or non-numeric count makes
		// Integer.parseInt throw and binding fails.
		String piclist2 = datalist.get(position).get("piclist2");
		JSONObject jsonObj = JSON.parseObject(piclist2);
		int	vrsize = Integer.parseInt(jsonObj.getString("count"));

			// Any pending Picasso load into this image is cancelled first, so a request started
			// for an earlier row in a recycled holder cannot overwrite the no_pic image.
			if(vrsize<=0){
				Picasso.with(context).cancelRequest(holder.top_img);
				holder.top_img.setImageResource(R.mipmap.no_pic);
			}
			// Only the first entry's top_pic from the JSON "list" array is shown. If the list is
			// empty, the exception from get(0) is caught and printed, and the image keeps its
			// previous content.
			if(vrsize>0){
				List<Map<String, String>> vrparadatalist = new ArrayList<>();
				vrparadatalist = ParentBusiness.dataMakeJsonToArray(piclist2,"list");
				try {
					Picasso.with(context)
							.load(vrparadatalist.get(0).get("top_pic"))
							.placeholder(R.mipmap.no_pic)
							.error(R.mipmap.no_pic)
							.into(holder.top_img);
				} catch (Exception ex) {
					ex.printStackTrace();
				}


			}


    }

    // 创建ViewHolder，快速查找显示控件
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView v_title_tv;
        TextView v_time_tv;
		MyGridView picGv;
		LinearLayout listPic_linear;
		LinearLayout villagerepair_line;
		YLCircleImageView top_img;
        public ViewHolder(View itemView) {
            super(itemView);
            v_title_tv = (TextView) itemView.findViewById(R.id.v_title_tv);
			v_time_tv = (TextView) itemView.findViewById(R.id.v_time_tv);
			picGv = (MyGridView) itemView.findViewById(R.id.picGv);
			listPic_linear = (LinearLayout) itemView.findViewById(R.id.listPic_linear);
			villagerepair_line = (LinearLayout) itemView.findViewById(R.id.villagerepair_line);
			top_img = (YLCircleImageView)itemView.findViewById(R.id.top_img);
        }

    }
    //获取数据的数量
    @Override
    public int getItemCount() {
        // One item per record, with no header or footer positions.
        return datalist.size();
    }

}
