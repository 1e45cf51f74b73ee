/*
 * Shows submitted entries, each row carrying a picture, a type title, a date, a title, a type name
 * and three buttons. setData appends rows. onBindViewHolder finds each row's type title by
 * matching its "pi_table" against the "table" entries of the bundled public_input.json asset, and
 * tags each button with the values the caller needs. Every button click goes to the single
 * MItemView callback with the tapped button, so the callback tells the actions apart by the view
 * and reads the row's data from its tag. deleteRefreshData swaps in a list from ParentBusiness and
 * redraws.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InputListRecyclerAdapter extends RecyclerView.Adapter<InputListRecyclerAdapter.ViewHolder>{
    private Context context;
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    private MItemView mItemView;

    public InputListRecyclerAdapter(Context context,MItemView mItemView) {
        this.context = context;
        this.mItemView=mItemView;
    }

    public void setData(List<Map<String,String>> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_appmy_my_input_list_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Picasso.with(context).load(dataList.get(position).get("pi_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_btn);

        // The asset is read and parsed again on every bind. This code expects it to hold a
        // "result" object containing a "list" array.
        String contents = UtilTools.getAssetsFile(context, "public_input.json");
        JSONObject jsonResult = JSON.parseObject(contents);
        JSONObject result = jsonResult.getJSONObject("result");
        JSONArray list = result.getJSONArray("list");

        // find the type title matching this item's table
        String pi_type="";
        // Starting from the empty string, a row whose table matches no entry shows a blank type
        // instead of a recycled row's old text.
        for (int i = 0, len = list.size(); i < len; i++) {
            JSONObject temp = list.getJSONObject(i);// 循环每个
            String table=temp.getString("table");
            // The first matching entry wins and the loop stops. An entry without "table" gives
            // null here, and calling equals on it throws a NullPointerException.
            if(table.equals(dataList.get(position).get("pi_table"))){
                pi_type=temp.getString("title");
                break;
            }
        }
        holder.type_btn.setText(pi_type);
        holder.time_tv.setText(dateUtils.getDateToString(dataList.get(position).get("pi_time"),"yyyy-MM-dd"));
        // The delete button carries only the entry id, which the caller can later pass to
        // deleteRefreshData.
        holder.delete_btn.setTag(dataList.get(position).get("pi_id"));
        holder.title_btn.setText(dataList.get(position).get("pi_title"));
        holder.type_txt_btn.setText(dataList.get(position).get("pi_typename"));
        // Both buttons carry "table_id|pi_table|village_id", for example "12|notice|3", so the
        // callback can split on "|" to recover the three parts. A missing key appears as "null" in
        // its slot.
        holder.again_btn.setTag(dataList.get(position).get("table_id")+"|"+dataList.get(position).get("pi_table")+"|"+dataList.get(position).get("village_id"));
        holder.view_btn.setTag(dataList.get(position).get("table_id")+"|"+dataList.get(position).get("pi_table")+"|"+dataList.get(position).get("village_id"));
        // Each button passes itself rather than a position, so the callback depends entirely on
        // the tags set above.
        holder.view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemView.onItemClick(view);
            }
        });
        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemView.onItemClick(view);
            }
        });

        holder.again_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemView.onItemClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * The list is replaced by whatever ParentBusiness.refreshListDelete returns for key "pi_id"
     * and this id, and the whole list is redrawn rather than a single removal being notified.
     */
    public void deleteRefreshData(String id){
        dataList= ParentBusiness.refreshListDelete(dataList,"pi_id",id);
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        YLCircleImageView img_btn;
        TextView time_tv,title_btn,type_txt_btn,type_btn;
        ImageView delete_btn;
        Button again_btn,view_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            type_btn=(TextView)itemView.findViewById(R.id.type_btn);
            delete_btn = (ImageView) itemView.findViewById(R.id.delete_btn);
            time_tv=(TextView)itemView.findViewById(R.id.time_tv);
            img_btn=(YLCircleImageView)itemView.findViewById(R.id.img_btn);
            title_btn=(TextView)itemView.findViewById(R.id.title_btn);
            type_txt_btn=(TextView)itemView.findViewById(R.id.type_txt_btn);
            again_btn=(Button)itemView.findViewById(R.id.again_btn);
            view_btn=(Button)itemView.findViewById(R.id.view_btn);
        }
    }
    /**
     * Receives the view, delete and again button clicks through this one method; the argument is
     * the tapped button.
     */
    public interface MItemView {
        void onItemClick(View view);
    }
}
