/*
 * Shows unpaid property fees in a RecyclerView as a table whose first position is always drawn as
 * a gray header row with fixed column titles. The remaining positions show each entry's building,
 * room, area, amount and months owed, tagged with its pyc_id. setData replaces the list, and
 * deleteRefreshData removes one entry by pyc_id through ParentBusiness. When doManager is 1, each
 * data row shows an edit-and-delete area whose buttons report clicks to the listener.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LackPublicRecyclerAdapter extends RecyclerView.Adapter<LackPublicRecyclerAdapter.ViewHolder>{
	private Context context;
	/**
	 * The first map in this list is never displayed, because position 0 is always overwritten with
	 * the column titles.
	 */
	public List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
	onItemClickListener mOnItemClickListener;
	int doManager;
	public interface onItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
	
	public LackPublicRecyclerAdapter(Context context, onItemClickListener mOnItemClickListener,int doManager){
		this.mOnItemClickListener = mOnItemClickListener;
		this.context = context;
		this.doManager=doManager;
	}
	
	/**
	 * Clears and then copies, so every call replaces the table. The new list has to start with an
	 * entry for the header position.
	 */
	public void setData(List<Map<String,String>> data){
		dataList.clear();
		dataList.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Points dataList at the list returned without the pyc_id entry and redraws every row, header
	 * included.
	 */
	public void deleteRefreshData(String pyc_id){
		dataList = ParentBusiness.refreshListDelete(dataList, "pyc_id", pyc_id);
		this.notifyDataSetChanged();
		
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.propery_lack_public_gridview_item_layout, parent, false);
		context = parent.getContext();
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// Filled for every position, including 0, where the header branch below overwrites these
		// texts.
		holder.building_no.setText(dataList.get(position).get("pyc_buildingno"));
		holder.house_no.setText(dataList.get(position).get("pyc_roomno"));
		holder.area.setText(dataList.get(position).get("pyc_area"));
		holder.owe_amount.setText(dataList.get(position).get("pyc_amount"));
		// the first row is shown as the column header
		if(position==0){
			// The gray text color is set only in this header branch.
			holder.building_no.setTextColor(context.getResources().getColor(R.color.gray));
			holder.house_no.setTextColor(context.getResources().getColor(R.color.gray));
			holder.area.setTextColor(context.getResources().getColor(R.color.gray));
			holder.owe_amount.setTextColor(context.getResources().getColor(R.color.gray));
			holder.owe_month.setTextColor(context.getResources().getColor(R.color.gray));
			holder.building_no.setText("楼号单元");
			holder.house_no.setText("房号");
			holder.area.setText("");
			holder.owe_amount.setText("欠费金额");
			holder.owe_month.setText("欠费月数");
			// the header row has no notice to edit or delete
			holder.linear_manager.setVisibility(View.GONE);
		}else{
			// The data row's buttons and row area carry the pyc_id, so the listener can tell which
			// record was chosen.
			holder.edit_btn.setTag(dataList.get(position).get("pyc_id"));
			holder.del_btn.setTag(dataList.get(position).get("pyc_id"));
			holder.line_click.setTag(dataList.get(position).get("pyc_id"));
			holder.owe_month.setText(dataList.get(position).get("pyc_month")+"个月");
			
			// doManager 1 makes the row clickable and shows the edit-and-delete area; any other
			// value hides that area.
			if(doManager==1){
				holder.line_click.setClickable(true);
				holder.linear_manager.setVisibility(View.VISIBLE);
			}else{
				holder.line_click.setClickable(false);
				holder.linear_manager.setVisibility(View.GONE);
			}
			
			
			
			// Tapping the row runs an empty handler, so only the edit and delete buttons reach the
			// listener.
			holder.line_click.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

				}
			});
			
			// Edit and delete both call onItemClick with the position captured at bind time, and
			// the listener tells them apart by the view it receives.
			holder.edit_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
						mOnItemClickListener.onItemClick(arg0,position);
				}
			});
			
			holder.del_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
						mOnItemClickListener.onItemClick(arg0,position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}
	
	/**
	 * Holds the five text columns, the manager-only area with its two buttons, and the row
	 * container.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{
		public TextView building_no,house_no,area,owe_amount,owe_month;
		public LinearLayout linear_manager;
		public Button edit_btn,del_btn;
		public LinearLayout line_click;
		public ViewHolder(View view){
			super(view);
			
			building_no = (TextView) view.findViewById(R.id.building_no);
			house_no = (TextView)view.findViewById(R.id.house_no);
			area = (TextView) view.findViewById(R.id.area);
			owe_amount = (TextView) view.findViewById(R.id.owe_amount);
			owe_month = (TextView)view.findViewById(R.id.owe_month);
			linear_manager = (LinearLayout)view.findViewById(R.id.linear_manager);
			edit_btn = (Button)view.findViewById(R.id.edit_btn);
			del_btn = (Button)view.findViewById(R.id.del_btn);
			line_click = (LinearLayout)view.findViewById(R.id.line_click);
		}
	}
}
