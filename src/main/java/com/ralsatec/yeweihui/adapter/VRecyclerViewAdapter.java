/*
 * Shows a vertical list of sections, each with a title button, a "more" button and a nested
 * horizontal list built from that section's own item list. setData copies the given maps into the
 * adapter's own list, and onBindViewHolder reads the title, list, fragment, power and fragmentopen
 * keys of each map. Clicks from the nested list and from the more button both go to the single
 * ViewBtnClickInterface given to the constructor, passing the clicked view.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.CustomHRecyclerView;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VRecyclerViewAdapter extends RecyclerView.Adapter<VRecyclerViewAdapter.ViewHolder> {
	private Context context;
    /**
     * This list is owned by the adapter. setData and clear replace its contents but keep the same
     * list object.
     */
    private List<Map<String, Object>> mDataset = new ArrayList<Map<String,Object>>();
	ViewBtnClickInterface viewBtnClickInterface;
	public VRecyclerViewAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {
		this.context = context;
		this.viewBtnClickInterface = viewBtnClickInterface;
	}

	public void clear() {
		mDataset.clear();
		notifyDataSetChanged();
	}

	/**
	 * A null argument is ignored, and the current sections stay on screen.
	 */
	public void setData(List<Map<String, Object>> data) {
		if(data != null) {
			mDataset.clear();
			mDataset.addAll(data);
			notifyDataSetChanged();
		}
	}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.village_detail_item_list_item_layout, parent, false);
        // The context is taken from the parent here, so the layout managers and nested adapters
        // built during binding use the RecyclerView's context.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.btn.setText(mDataset.get(position).get("title").toString());
		holder.hRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		// A fresh nested adapter and layout manager are made on every bind, so a recycled row
		// never shows another section's items.
		HRecyclerViewAdapter mainClassBodyList = new HRecyclerViewAdapter(context,new ViewBtnClickInterface(){
			@Override
			public void clickResult(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
		// The list entry is cast without a check, so each section map must hold a List of String
		// maps under that key.
		mainClassBodyList.setData((List<Map<String, String>>) mDataset.get(position).get("list"));
		holder.hRecyclerView.setAdapter(mainClassBodyList);

		// Each size is a design value scaled by widthApp over widthDefault, with the
		// multiplication done first. For example, if widthApp is twice widthDefault, 80 becomes
		// 160.
		Utils.linerChange(holder.bar, context,  0, 80*Utils.widthApp(context)/Utils.widthDefault);
		Utils.linerChange(holder.lineRecycler, context,  0, 190*Utils.widthApp(context)/Utils.widthDefault);
		Utils.linerChange(holder.boxRectangle, context,  0, 270*Utils.widthApp(context)/Utils.widthDefault);

		// The tag joins the three values with '|' in a fixed order so a click handler can split
		// them apart again. A missing key is joined as the text null.
		holder.btn_more.setTag(mDataset.get(position).get("fragment")+"|"+mDataset.get(position).get("power")+"|"+mDataset.get(position).get("fragmentopen"));
		holder.btn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBtnClickInterface.clickResult(v);
			}
		});
	}



	@Override
	public int getItemCount() {
		return mDataset.size();
	}
	public class ViewHolder extends RecyclerView.ViewHolder {
        Button btn_more;
		Button btn;
		CustomHRecyclerView hRecyclerView;
		LinearLayout boxRectangle;
		LinearLayout bar;
		LinearLayout lineRecycler;
        public ViewHolder(View view) {
            super(view);
			btn=(Button)view.findViewById(R.id.title);
			btn_more=(Button)view.findViewById(R.id.more);
			hRecyclerView = (CustomHRecyclerView)view.findViewById(R.id.horizontal_recyclerview);
			boxRectangle=(LinearLayout)view.findViewById(R.id.boxRectangle);
			bar=(LinearLayout)view.findViewById(R.id.bar);
			lineRecycler=(LinearLayout)view.findViewById(R.id.lineRecycler);
        }
    }


}
