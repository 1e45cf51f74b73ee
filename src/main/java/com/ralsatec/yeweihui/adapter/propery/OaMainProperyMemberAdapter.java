/*
 * Shows member pictures as circular images in a ListView or GridView, one per map holding pm_id
 * and top_pic. An entry with pm_id "0" takes top_pic as the name of a mipmap resource, and any
 * other entry loads top_pic with Picasso. Each image is tagged with its pm_id, and a tap passes
 * the image view to ViewBtnClickInterface.clickResult, which identifies the member from that tag.
 */
package com.ralsatec.yeweihui.adapter.propery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class OaMainProperyMemberAdapter extends BaseAdapter{
	private Context context;
	public List<Map<String, String>> dataList;
	/**
	 * Keeps the caller's list and click interface, and creates the inflater once so getView does
	 * not look it up again.
	 */
	public  OaMainProperyMemberAdapter(Context context,List<Map<String, String>> dataList,  ViewBtnClickInterface viewBtnClickInterface){
		this.dataList=dataList;			
		this.context=context;
		this.viewBtnClickInterface=viewBtnClickInterface;
		mInflater =LayoutInflater.from(context);
	}
	public ViewBtnClickInterface viewBtnClickInterface;
	class ViewHolder{
		 CircleImageView img_circle;
	}
	private LayoutInflater mInflater;	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		 // Inflates only when no view is offered for reuse, and stores the holder in the tag so a
		 // recycled view skips findViewById.
		 if (convertView == null) 
		 {
			convertView = mInflater.inflate(R.layout.include_yeweihui_oa_manage_main_member_item,null);
		 	holder = new ViewHolder();
			holder.img_circle=(CircleImageView) convertView.findViewById(R.id.img_circle);
			convertView.setTag(holder);
		 }else 
		 {
			 holder = (ViewHolder) convertView.getTag();
		 }
		
		    // pm_id "0" marks an entry whose picture is a local mipmap resource
		    if ("0".equals(dataList.get(position).get("pm_id")))
		    {	
		    	 // In this branch top_pic names a mipmap. A name that is not found shows no_pic.
		    	 int pic = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
		    	 // getIdentifier returns 0 for an unknown name, and that case falls back to
		    	 // no_pic.
		    	 if(pic==0) pic = R.mipmap.no_pic;
				 Drawable right = context.getResources().getDrawable(pic);
				 holder.img_circle.setImageDrawable(right);
				 holder.img_circle.setTag(dataList.get(position).get("pm_id"));
		    }
		     else{
		    	 // no_pic is shown while the picture loads and also if the load fails.
		    	 Picasso.with(context).load(dataList.get(position).get("top_pic"))
			     .placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_circle); 
		     }
		    // Both branches end up tagging the image with pm_id. clickResult receives only the
		    // view, so this tag is how it knows which member was tapped, "0" included.
		    holder.img_circle.setTag(dataList.get(position).get("pm_id"));
			// A new listener is set on every call, replacing any listener left on a recycled view.
			holder.img_circle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					viewBtnClickInterface.clickResult(arg0);
				}
			});
		  
		return convertView;
	}
}
