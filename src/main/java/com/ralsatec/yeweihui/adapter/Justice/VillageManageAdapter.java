/*
 * Lists villages in a RecyclerView from string maps, showing title, address and a picture whose
 * stored path is turned into a full image address. Rows are appended by setData and dropped by
 * clear, each followed by a full refresh. A tap anywhere on a row's outer layout goes to the
 * InterfaceClick callback with a "village_id|village_title" tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageManageAdapter extends RecyclerView.Adapter<VillageManageAdapter.ViewHolder> {

    private List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    Context context;

    private InterfaceClick interfaceClick;

    public VillageManageAdapter(Context context,InterfaceClick interfaceClick){

        this.context = context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * Appends rather than replaces, so a reload calls clear first; expects a non-null list.
     */
    public void setData(List<Map<String,String>> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    //清除数据
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public VillageManageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.village_manage_item, viewGroup, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(VillageManageAdapter.ViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(dataList.get(position).get("village_title"));
        viewHolder.tv_address.setText(dataList.get(position).get("village_address"));
        String morepic_pathname = dataList.get(position).get("morepic_pathname");
        if(!TextUtils.isEmpty(morepic_pathname)){
            // Paths already naming the Public folder lose a leading ./ and go under the image
            // host; e.g. ./Public/up/a.jpg becomes host/Public/up/a.jpg.
            if(morepic_pathname.contains("Public")){
                morepic_pathname = "http://img.media.example/"+morepic_pathname.replace("./Public","Public");
            }else {
                // Other paths are taken as relative to Public; e.g. up/a.jpg becomes
                // host/Public/up/a.jpg.
                morepic_pathname = "http://img.media.example/Public/"+morepic_pathname;
            }
        }else {
            // an empty path makes Picasso throw; null shows the placeholder
            morepic_pathname = null;
        }
        Picasso.with(context).load(morepic_pathname).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.img_url);

        // Joins id and title with a bar for the handler to split; e.g. id 12 titled East Court
        // gives "12|East Court".
        viewHolder.ll_item.setTag(dataList.get(position).get("village_id")+"|"+dataList.get(position).get("village_title"));
        // The listener sits on the outer layout, so a tap anywhere in the row counts, and reads
        // the tag at click time.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_address;
        private YLCircleImageView img_url;
        private LinearLayout ll_item;
        /**
         * Looks up the child views once per holder so each bind only sets values.
         */
        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView)view.findViewById(R.id.tv_name);
            tv_address = (TextView)view.findViewById(R.id.tv_address);
            img_url = (YLCircleImageView) view.findViewById(R.id.img_url);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    /**
     * Implemented by the owner; receives the row layout whose tag identifies the village.
     */
    public interface InterfaceClick{
        void itemClick(View v);
    }
}
