/*
 * Shows convenience-service shops as rows with a picture, title, phone and address, built from
 * maps keyed by pfvs_* and top_pic. setData appends to the current rows, and deleteRefreshData
 * removes a shop by pfvs_id through ParentBusiness. When top_pic contains "http" it is loaded with
 * Picasso; otherwise it is taken as the name of a mipmap resource in the app package. Tapping
 * either the row area or the picture calls the listener with the view and its position.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConvenienceServiceRecyclerAdapter extends RecyclerView.Adapter<ConvenienceServiceRecyclerAdapter.ViewHolder>{
	private Context context;
	List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
	onItemClickListener mOnItemClickListener;
	public interface onItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
	
	public ConvenienceServiceRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener){
		this.mOnItemClickListener = mOnItemClickListener;
		this.context = context;
	}
	
	/**
	 * Appends without clearing, so each call adds to the rows already shown. For example, passing
	 * the same three entries twice shows six rows.
	 */
	public void setData(List<Map<String,String>> data){
		dataList.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Points dataList at the list ParentBusiness returns with the pfvs_id entry removed, then
	 * redraws all rows.
	 */
	public void deleteRefreshData(String pfvs_id){
		dataList = ParentBusiness.refreshListDelete(dataList, "pfvs_id", pfvs_id);
		this.notifyDataSetChanged();
		
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.propery_convenience_service_item_layout2, parent, false);
		context = parent.getContext();
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// a non-URL picture is the name of a local mipmap resource
		if(dataList.get(position).get("top_pic").indexOf("http")==-1){
			// getIdentifier returns 0 when no mipmap has that name, so an unknown name such as
			// "shop_x" falls back to no_pic. Every row needs a top_pic value, because indexOf is
			// called on it directly.
			int pic = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
			if(pic==0){
				pic = R.mipmap.no_pic;
			}
			Drawable right = context.getResources().getDrawable(pic);
			holder.img.setImageDrawable(right);
		}else{
			// Any value that contains "http" anywhere goes through this branch. Picasso shows
			// no_pic while the picture loads and also when the load fails.
			Picasso.with(context).load(dataList.get(position).get("top_pic"))
			.placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img);
		}
		
		holder.title.setText(dataList.get(position).get("pfvs_title"));
		holder.tel.setText("店铺电话："+dataList.get(position).get("pfvs_tel"));
		holder.address.setText("地址："+dataList.get(position).get("pfvs_address"));
		// The row and the picture both carry the pfvs_id, so a click handler can read the shop's
		// id from either view.
		holder.line_click.setTag(dataList.get(position).get("pfvs_id"));
		holder.img.setTag(dataList.get(position).get("pfvs_id"));	
		holder.line_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					mOnItemClickListener.onItemClick(arg0,position);
			}
		});
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					mOnItemClickListener.onItemClick(arg0,position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}
	
	/**
	 * An inner class, so each holder keeps a reference to its adapter. It looks up the picture,
	 * texts and row area once per inflated view.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{
		public TextView title,tel,address;
		public YLCircleImageView img;
		public RelativeLayout line_click;
		public ViewHolder(View view){
			super(view);
			title = (TextView) view.findViewById(R.id.title);
			img = (YLCircleImageView) view.findViewById(R.id.img);
			tel = (TextView) view.findViewById(R.id.tel);
			address =(TextView) view.findViewById(R.id.address);
			line_click = (RelativeLayout)view.findViewById(R.id.line_click);
		}
	}
}
