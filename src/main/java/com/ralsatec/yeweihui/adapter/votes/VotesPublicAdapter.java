/*
 * Fills a BaseAdapter list with candidate rows, each a map of strings, showing avatar, rank, name,
 * building, room and vote count. getView recycles row views through a ViewHolder stored in the
 * view's tag, then binds the fields of the row at that position. Row taps go to the
 * ViewBtnClickInterface given in the constructor, with the candidate's vm_id on the tapped view's
 * tag. The list is held by reference, so the caller changes it and calls notifyDataSetChanged to
 * refresh the rows.
 */
package com.ralsatec.yeweihui.adapter.votes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class VotesPublicAdapter extends BaseAdapter {

    /**
     * Public and shared with the caller; getCount and getView read it directly.
     */
    public List<Map<String, String>> dataList;
    public Context context;
    private LayoutInflater mInflater;
    public ViewBtnClickInterface viewBtnClickInterface;

    public VotesPublicAdapter(Context context,List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        this.context=context;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.dataList = dataList;
        mInflater =  LayoutInflater.from(context);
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
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag, so recycled rows
        // skip findViewById.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.fragment_yeweihui_online_public_item, null);
            holder=new ViewHolder();

            holder.ico_top=(CircleImageView)convertView.findViewById(R.id.ico_top);
            holder.rank=(TextView) convertView.findViewById(R.id.rank);
            holder.uname=(TextView) convertView.findViewById(R.id.uname);
            holder.building=(TextView) convertView.findViewById(R.id.building);
            holder.room=(TextView) convertView.findViewById(R.id.room);
            holder.pname=(TextView) convertView.findViewById(R.id.pname);
            holder.ico_t=(ImageButton) convertView.findViewById(R.id.ico_t);
            holder.rl_click=(RelativeLayout) convertView.findViewById(R.id.rl_click);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // no_pic is shown while vm_ico loads and if the load fails.
        Picasso.with(context).load(dataList.get(position).get("vm_ico")).
                placeholder(R.mipmap.no_pic).
                error(R.mipmap.no_pic).
                into(holder.ico_top);
        holder.rank.setText(dataList.get(position).get("num"));
        holder.uname.setText(dataList.get(position).get("vm_name"));
        // vm_isuenumber "2" with vm_building "5" gives "楼号:2-5"; an empty vm_isuenumber gives
        // "楼号:5".
        if(TextUtils.isEmpty(dataList.get(position).get("vm_isuenumber") )){
            holder.building.setText("楼号:" + dataList.get(position).get("vm_building"));
        }else {
            holder.building.setText("楼号:"+dataList.get(position).get("vm_isuenumber")+"-"+dataList.get(position).get("vm_building"));
        }

        holder.room.setText(dataList.get(position).get("vm_no"));
        // A recycled row would keep the previous vote text, so the empty case clears it; a count
        // of "12" becomes "12票".
        if(!TextUtils.isEmpty(dataList.get(position).get("vm_votescount"))) {
            holder.pname.setText(dataList.get(position).get("vm_votescount") + "票");
        }else{
            holder.pname.setText("");
        }
            // The handler passes on only the view, so the vm_id tag is how the receiver knows
            // which candidate was tapped. Each bind replaces the listener with a new one.
            holder.rl_click.setTag(dataList.get(position).get("vm_id"));
        holder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });



        return convertView;
    }

    class ViewHolder{
        CircleImageView ico_top;
        TextView rank;  TextView uname;
        TextView building; TextView room;TextView pname;
        ImageButton ico_t;
        RelativeLayout rl_click;
    }
}
