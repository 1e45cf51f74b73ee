/*
 * Fills a list with one radio button per string map. Each button shows the map's title cut to at
 * most 16 characters plus a dot, is checked only when "s" is "1", and is tagged with the map's id
 * and its list position. Clicks are forwarded to the ViewBtnClickInterface with the button view.
 */
package com.ralsatec.yeweihui.adapter.villagerepair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassBtnAdapter extends BaseAdapter {
	/**
	 * This initial empty list is replaced by the one passed to the constructor, which is held by
	 * reference.
	 */
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private LayoutInflater mInflater;

	ViewBtnClickInterface viewBtnClickInterface;

    public  ClassBtnAdapter(Context context, List<Map<String, String>> dataList,ViewBtnClickInterface vbci){
      mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.viewBtnClickInterface = vbci;
    }
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		// A row is inflated only when there is no view to recycle; otherwise the holder cached in
		// the tag is reused.
		if(null == convertView){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.class_item_layout, null);
			holder.c_title =(RadioButton)convertView.findViewById(R.id.c_title);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A title must be present, since its length is read. A 20-character title shows as its
		// first 16 characters followed by ".", 17 characters in all.
		if(dataList.get(position).get("title").length()>16){
			holder.c_title.setText(dataList.get(position).get("title").substring(0,16)+".");
		}else{
			holder.c_title.setText(dataList.get(position).get("title"));
		}

		// The checked state is set both ways on every bind, because a recycled button would
		// otherwise keep the state of the row it showed before.
		if("1".equals(dataList.get(position).get("s"))){
			holder.c_title.setChecked(true);
		}else{
			holder.c_title.setChecked(false);
		}
		// The tag joins id and position with "|"; for example id "7" at position 2 gives "7|2".
		holder.c_title.setTag(dataList.get(position).get("id")+"|"+position);
		holder.c_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewBtnClickInterface.clickResult(view);
			}
		});
		return convertView;
	}
    class ViewHolder {
		RadioButton c_title;
    }
}
