/*
 * Supplies list rows, each showing an image and a title from one string map, and reuses row views
 * through a holder stored in the view tag. Every time a row is bound, both the image and the title
 * are tagged with the row's table_id and pi_table joined by "|". Clicks on either view are then
 * handed to the ViewBtnClickInterface together with the clicked view.
 */
package com.ralsatec.yeweihui.adapter.village;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

public class ViewPubliciputListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so the caller's later changes show up once the adapter
     * is notified.
     */
    public List<Map<String, String>> dataList;

	    private LayoutInflater mInflater;
	    private Context context;
		public ViewBtnClickInterface viewBtnClickInterface;

	    public  ViewPubliciputListAdapter(Context context, List<Map<String, String>> dataList, ViewBtnClickInterface vci){
	       this.dataList = dataList;
	        this.context = context;
			this.viewBtnClickInterface = vci;
	        mInflater = LayoutInflater.from(context);
	    }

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
			ViewHolder holder;
	        // A new row is inflated and its holder cached in the tag only when there is no view to
	        // recycle; otherwise the cached holder is reused.
	        if(convertView == null){
	            convertView = mInflater.inflate(R.layout.p_item_layout, null);
				holder = new ViewHolder();
				holder.imageView = (YLCircleImageView)convertView.findViewById(R.id.img_pic);
				holder.title_tv = (TextView)convertView.findViewById(R.id.title_tv);
				convertView.setTag(holder);
			}else{
				holder =  (ViewHolder) convertView.getTag();
			}
			// If the top_pic image fails to load, the no_pic image is shown.
			Picasso.with(context)
					.load(dataList.get(position).get("top_pic"))
					.error(R.mipmap.no_pic)
					.into(holder.imageView);
			holder.title_tv.setText(dataList.get(position).get("type_title"));
			// The tag joins the two keys with "|", so table_id "12" and pi_table "t" give "12|t";
			// a missing key appears as "null" in the string.
			holder.imageView.setTag(dataList.get(position).get("table_id")+"|"+dataList.get(position).get("pi_table"));
			holder.title_tv.setTag(dataList.get(position).get("table_id")+"|"+dataList.get(position).get("pi_table"));
			// Listeners are set again on every bind; both views send the same callback, which
			// tells them apart only by the view passed in.
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					viewBtnClickInterface.clickResult(v);
				}
			});
			holder.title_tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					viewBtnClickInterface.clickResult(v);
				}
			});
			return convertView;
		}
	    
        class ViewHolder {

			YLCircleImageView imageView;
			TextView title_tv;

	    }
}
