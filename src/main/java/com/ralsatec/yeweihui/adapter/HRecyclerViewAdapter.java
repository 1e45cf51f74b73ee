/*
 * Binds string-map rows to RecyclerView items that show a mipmap icon and a title, sized from the
 * screen width, and forwards icon taps to a ViewBtnClickInterface. Each row packs its "fragment",
 * "power" and "fragmentopen" values into the button tag. The click receiver gets only the View, so
 * it must split that tag on '|' to learn which row was tapped. setData replaces the list and clear
 * empties it, each with a full refresh.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HRecyclerViewAdapter extends  RecyclerView.Adapter<HRecyclerViewAdapter.ViewHolder>{
    private Context context;
    /**
     * Receives every icon tap and must not be null once rows can be tapped.
     */
    private ViewBtnClickInterface  viewBtnClickInterface;
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    public HRecyclerViewAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.context = context;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }

    public void  clear(){
        mDataset.clear();
        notifyDataSetChanged();
    }
    /*
    * 添加数据集合并更新内容
    * */
    public void setData(List<Map<String, String>> data){
        // A null argument leaves the current rows unchanged, and an empty list clears them.
        if (data!=null){
            mDataset.clear();
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }
    @Override
    public HRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.village_detail_item_list_item_recyclerview_layout, parent, false);
        context=parent.getContext();
        return new HRecyclerViewAdapter.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(HRecyclerViewAdapter.ViewHolder holder, int position) {
        //        图标
        try {
            int resid = context.getResources().getIdentifier(mDataset.get(position).get("ico").toString(), "mipmap", context.getPackageName());
            Drawable myImage = context.getResources().getDrawable(resid);
            holder.btn.setBackground(myImage);
        }catch (Exception e){}
//        标题
        holder.btn_title.setText(mDataset.get(position).get("title").toString());
        //        button及自身大小
        Utils.linerChange(holder.box,context, Utils.widthApp(context)/5,180*Utils.widthApp(context)/Utils.widthDefault);
        // Multiplying before dividing keeps integer precision. With widthApp 1080 and widthDefault
        // 720, 100*1080/720 gives 150, while dividing first would give 1*100 = 100.
        Utils.buttonChange(holder.btn,context,100*Utils.widthApp(context)/Utils.widthDefault,100*Utils.widthApp(context)/Utils.widthDefault);
        // Tag format is fragment|power|fragmentopen, and a missing key contributes the text
        // "null", as in "Home|null|1".
        holder.btn.setTag(mDataset.get(position).get("fragment")+'|'+mDataset.get(position).get("power")+'|'+mDataset.get(position).get("fragmentopen"));

        // A new listener is set on each bind and replaces the one from the holder's previous row.
        // The tag read at click time therefore always belongs to the row now shown.
        holder.btn.setOnClickListener(new View.OnClickListener() {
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

    public class ViewHolder extends RecyclerView.ViewHolder  {
        Button btn,btn_title;
        LinearLayout box;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            btn =  itemLayoutView.findViewById(R.id.btn);
            btn_title=  itemLayoutView.findViewById(R.id.btn_title);
            box=  itemLayoutView.findViewById(R.id.box);

        }
    }
}
