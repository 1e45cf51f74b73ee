/*
 * Shows members in a list-style view, one row per map holding a picture URL, a title, a name and
 * an id. getView inflates a row only when no recycled view is supplied; otherwise it reads the
 * ViewHolder back from the view's tag. It then fills in the texts, loads the picture with Picasso
 * and tags the picture with pm_id. Taps on the picture are passed as the view to the
 * ViewBtnClickInterface given to the constructor, so the receiver can read the id from the view's
 * tag.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PmAdapter extends BaseAdapter {

	List<Map<String,String>> dataList=new ArrayList<>();
	Context context;
	LayoutInflater inflater;
	ViewBtnClickInterface viewBtnClickInterface;
	
	/**
	 * Stores the caller's list itself, so the count reflects later changes made to it.
	 */
	public PmAdapter(List<Map<String,String>> dataList,Context context,ViewBtnClickInterface viewBtnClickInterface)
	{
		this.dataList=dataList;
		this.context=context;
		this.viewBtnClickInterface=viewBtnClickInterface;
		this.inflater = LayoutInflater.from(this.context);
	}


	@Override
	public int getCount() 
	{
		return dataList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		PmAdapter.ViewHolder viewHolder;  
		// Inflates and looks up the views only for a new row; a recycled row already carries its
		// holder in its tag.
		if (convertView == null) 
		{
			viewHolder = new PmAdapter.ViewHolder(); 
			convertView = inflater.inflate(R.layout.party_memberitem_layout, null);
			viewHolder.imgView = (CircleImageView)convertView.findViewById(R.id.imgView);
			viewHolder.pmTitle = (TextView)convertView.findViewById(R.id.pm_title_tv);
			viewHolder.pmName = (TextView)convertView.findViewById(R.id.pm_name_tv);
			convertView.setTag(viewHolder); 
		}else
		{
			viewHolder = (PmAdapter.ViewHolder) convertView.getTag();// 得到加载好了的布局

		}

		// Wrapped so that any exception from the load is printed instead of escaping getView.
		// no_pic is shown while loading and when the load fails.
		try {
			Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.imgView);
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		viewHolder.pmTitle.setText(dataList.get(position).get("pm_title"));

		viewHolder.pmName.setText(dataList.get(position).get("pm_name"));
		// Only the picture carries pm_id and a click listener; the title and name texts have
		// neither.
		viewHolder.imgView.setTag(dataList.get(position).get("pm_id"));
		
		viewHolder.imgView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				viewBtnClickInterface.clickResult(v);
			}
		});
		
		
		return convertView;
	}


	class ViewHolder // 提高效率
	{
		TextView pmTitle;
		TextView pmName;
		CircleImageView imgView;

	}


}
