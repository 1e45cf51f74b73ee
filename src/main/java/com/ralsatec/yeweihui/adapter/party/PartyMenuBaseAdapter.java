/*
 * Fills a list-style view with menu entries, each a map holding an icon name, a title and a value
 * under the key "fragment". getView reuses row views through a ViewHolder kept in each view's tag
 * and looks the icon up by name among the app's mipmap resources. Taps on either the icon or the
 * title are forwarded as the tapped view to the ViewBtnClickInterface given to the constructor.
 * Both views carry the entry's "fragment" value as their tag, so the receiver can tell which entry
 * was chosen.
 */
package com.ralsatec.yeweihui.adapter.party;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartyMenuBaseAdapter extends BaseAdapter {

	List<Map<String,String>> dataList=new ArrayList<>();
	LayoutInflater layoutInflater;
	Context context;
	ViewBtnClickInterface viewBtnClickInterface;
	
	/**
	 * Keeps a reference to the caller's list, so the count follows any later changes to that list.
	 */
	public PartyMenuBaseAdapter(List<Map<String,String>> dataList,Context context,ViewBtnClickInterface viewBtnClickInterface)
	{
		this.dataList=dataList;
		this.context=context;
		this.viewBtnClickInterface=viewBtnClickInterface;
		layoutInflater=LayoutInflater.from(context);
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
		ViewHolder viewHolder;  
		// convertView is a recycled row. Inflating only when it is null avoids repeating the
		// findViewById lookups, and the holder stored in the tag is read back when the row is
		// reused.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.party_menu_item_layout, null,false);
			viewHolder.img_menu_party=(ImageView)convertView.findViewById(R.id.img_menu_party);
			viewHolder.menu_party_title=(TextView)convertView.findViewById(R.id.menu_party_title);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();// 得到加载好了的布局
		}



		// getIdentifier returns 0 when no mipmap has the name given under "ico", and getDrawable
		// then throws, so every entry's "ico" must name an existing mipmap.
		int icoID=context.getResources().getIdentifier(dataList.get(position).get("ico"),"mipmap",context.getPackageName());//注意名字是不能改变的 否则会报错
		Drawable drawable = context.getResources().getDrawable(icoID);
		viewHolder.img_menu_party.setBackground(drawable);
		viewHolder.menu_party_title.setText(dataList.get(position).get("title"));
		// The same "fragment" value goes on both views, so a tap on either one gives the receiver
		// the same tag.
		viewHolder.img_menu_party.setTag(dataList.get(position).get("fragment"));
		viewHolder.menu_party_title.setTag(dataList.get(position).get("fragment"));
		viewHolder.img_menu_party.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				viewBtnClickInterface.clickResult(v);
			}
		});
		
		viewHolder.menu_party_title.setOnClickListener(new View.OnClickListener()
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
		ImageView img_menu_party;
		TextView menu_party_title;

	}


}
