/*
 * Binds a list of string maps to RecyclerView rows, each showing a mipmap icon named by the "ico"
 * key as a button background and the "title" key as the button text. setData replaces the whole
 * list and clear empties it, and each is followed by a full refresh.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HRecyclerView5Adapter extends  RecyclerView.Adapter<HRecyclerView5Adapter.ViewHolder>{
    private Context context;
    /**
     * The adapter's own list: setData copies entries into it, so later edits to the caller's list
     * show only after setData is called again.
     */
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();

    public HRecyclerView5Adapter(Context context) {
        this.context = context;
    }

    public void  clear(){
        mDataset.clear();
        notifyDataSetChanged();
    }
    /*
    * 添加数据集合并更新内容
    * */
    public void setData(List<Map<String, String>> data){
        // A null argument is ignored and leaves the current rows in place, while an empty list
        // clears them.
        if (data!=null){
            mDataset.clear();
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }
    @Override
    public HRecyclerView5Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.village_detail_fragment_5_hrecyclerview_item, parent, false);
        // Replaces the constructor's context with the parent's, which onBindViewHolder then uses
        // for resource lookups.
        context=parent.getContext();
        return new HRecyclerView5Adapter.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(HRecyclerView5Adapter.ViewHolder holder, int position) {
        //        图标
        try {
            // The "ico" value is a resource name looked up in this package's mipmaps. A missing
            // name or drawable throws and is caught, so a recycled button keeps its previous
            // background.
            int resid = context.getResources().getIdentifier(mDataset.get(position).get("ico").toString(), "mipmap", context.getPackageName());
            Drawable myImage = context.getResources().getDrawable(resid);
            holder.btn.setBackground(myImage);
        }catch (Exception e){}
//        标题
        holder.btn_title.setText(mDataset.get(position).get("title").toString());
        // Fixed 100 by 100 values on every bind, unlike the width-scaled values in
        // HRecyclerViewAdapter.
        Utils.buttonChange(holder.btn,context,100,100);
    }
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
