/*
 * Backs a workflow list in a RecyclerView whose item count equals the size of an internal list of
 * maps. setData appends to that list. refreshData and deleteRefreshData replace it with the lists
 * returned by YeweihuimemberBusiness.refreshListOk and refreshListDelete2. clear empties it. Each
 * change is followed by notifyDataSetChanged. Rows are inflated from workflow_item_layout, and
 * their views are looked up once in the ViewHolder.
 */
package com.ralsatec.yeweihui.adapter.yeweihuiconstitute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuimemberBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工作流程列表
 * 
 */
public class WorkFlowRecyclerAdapter extends RecyclerView.Adapter<WorkFlowRecyclerAdapter.ViewHolder> {

	private List<Map<String, String>> dataList = new ArrayList<>();
	private ViewBtnClickInterface viewBtnClickInterface;

	private Context context;
	public WorkFlowRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface,Context context) {
		this.viewBtnClickInterface = viewBtnClickInterface;
		this.context = context;
	}
	/**
	 * Appends without clearing, so a full reload needs clear first.
	 */
	public void setData(List<Map<String, String>> mylivedatas) {
		dataList.addAll(mylivedatas);
		notifyDataSetChanged();
	}
	/**
	 * Adopts the list returned by refreshListOk, so later setData and clear calls act on that
	 * returned list.
	 */
	public void refreshData(String vm_id){
		dataList =  YeweihuimemberBusiness.refreshListOk(dataList,vm_id);
		notifyDataSetChanged();
	}
	public void clear(){
		dataList.clear();
		notifyDataSetChanged();
	}
	public void deleteRefreshData(String vm_id) {
		// Uses refreshListDelete2 rather than the refreshListDelete used by the member adapters,
		// and adopts its returned list.
		this.dataList =  YeweihuimemberBusiness.refreshListDelete2(dataList,vm_id);
		notifyDataSetChanged();
	}
	public WorkFlowRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		
		// Inflating with a null parent means the item root's layout_width and layout_height from
		// XML are not applied.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.workflow_item_layout, null);
		WorkFlowRecyclerAdapter.ViewHolder vh = new WorkFlowRecyclerAdapter.ViewHolder(v);
		
		return vh;
		
	}
	
	public void onBindViewHolder(WorkFlowRecyclerAdapter.ViewHolder holder, int position) {

	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Caches the avatar, name, two description texts and the divider line so binding needs no
	 * repeated findViewById calls.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		ImageView my_ico;
		TextView name_tv;
		TextView tv_desc1;
		TextView tv_desc2;
		View v_line;

		public ViewHolder(View itemView) {
			super(itemView);
			my_ico = itemView.findViewById(R.id.img_circle);
			name_tv = itemView.findViewById(R.id.name_tv);
			tv_desc1 = itemView.findViewById(R.id.tv_desc1);
			tv_desc2 = itemView.findViewById(R.id.tv_desc2);
			v_line = itemView.findViewById(R.id.v_line);
		}

	}

}
