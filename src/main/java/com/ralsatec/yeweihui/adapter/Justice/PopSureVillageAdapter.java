/*
 * Supplies an AdapterView with village rows built from LawyerVillageBean objects, each showing a
 * picture, the village title, a province-city-street address and a delete icon. getView creates a
 * row's ViewHolder once and stores it in the view's tag, so recycled views skip the findViewById
 * calls. The list given to the constructor is kept as the backing list, and delete-icon taps go to
 * the supplied ViewBtnClickInterface with a "position|village_id" tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.LawyerVillageBean;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;

public class PopSureVillageAdapter extends BaseAdapter {

    List<LawyerVillageBean> dataList = new ArrayList<LawyerVillageBean>();
    private LayoutInflater mInflater;
    Context context;

    ViewBtnClickInterface viewBtnClickInterface;

    public PopSureVillageAdapter(Context context, List<LawyerVillageBean> dataList, ViewBtnClickInterface viewBtnClickInterface)  {
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends to the backing list, which is the constructor's list itself, so the caller's list
     * grows too; null is ignored.
     */
    public void setData(List<LawyerVillageBean> dataList){
        if (dataList != null) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sure_village_item, null);
            viewHolder.img_url = (YLCircleImageView)convertView.findViewById(R.id.img_url);
            viewHolder.home_name = (TextView)convertView.findViewById(R.id.home_name);
            viewHolder.address = (TextView)convertView.findViewById(R.id.address);
            viewHolder.iv_delete=(ImageView)convertView.findViewById(R.id.iv_delete);
            // The tag holds the ViewHolder so a recycled convertView reuses its looked-up
            // children.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Picasso shows no_pic while loading and on error; exceptions from the call are printed
        // and the row still binds.
        try { Picasso.with(context).load(dataList.get(position).getTop_pic()).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.img_url); } catch (Exception e){e.printStackTrace();}

        viewHolder.home_name.setText(dataList.get(position).getVillage_title());
        // Province and city names are trimmed and joined to the street address with no separators.
        viewHolder.address.setText(dataList.get(position).getProvince_name().trim()+dataList.get(position).getCity_name().trim()+dataList.get(position).getVillage_address());
        // Packs the list position and village id for the handler to split; e.g. row 2 with id 17
        // gives "2|17".
        viewHolder.iv_delete.setTag(position+"|"+dataList.get(position).getVillage_id());
        // The listener reads the tag at click time, so a recycled icon reports the row it was last
        // bound to.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });



        return convertView;
    }


    class ViewHolder {
        YLCircleImageView img_url;
        TextView home_name;
        TextView address;
        ImageView iv_delete;
    }



}
