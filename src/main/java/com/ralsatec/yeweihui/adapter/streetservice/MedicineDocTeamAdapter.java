/*
 * Fills a ListView-style list from string maps, recycling row views through a holder kept in each
 * view's tag. Each row shows a Picasso image, the position and title text, and two fields that put
 * a fixed dark-grey label before the map's value. The image view is tagged with "j_id", "ju_id"
 * and "gov_id" joined by "|". The constructor keeps the caller's list by reference, and clear and
 * setData change it in place.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedicineDocTeamAdapter extends BaseAdapter {
    List<Map<String, String>> dataList=new ArrayList<Map<String, String>>();
    private LayoutInflater mInflater;

    Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    public MedicineDocTeamAdapter(Context context,List<Map<String,String>> dataList, ViewBtnClickInterface viewBtnClickInterface){
        this.mInflater=LayoutInflater.from(context);
        // The list is not copied, and it must not be null because getCount calls size on it.
        this.dataList=dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context=context;
    }

    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list contents with the given maps. A null list is ignored.
     */
    public void setData(List<Map<String, String>> list){
        if(list != null){
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();

    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so row data must be read
     * from the list by index rather than through these methods.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a row is inflated and its child views
        // are cached in a holder set as the tag. Otherwise the cached holder is taken back from
        // the tag.
        if (view == null) {
            holder = new ViewHolder();
            // The row is inflated with a null parent, so the layout params on the layout's root
            // are not applied.
            view = mInflater.inflate(R.layout.ju_item_layout2, null);
            holder.ico_pic_img =(YLCircleImageView) view.findViewById(R.id.top_img);
            holder.postion_tv=(TextView)view.findViewById(R.id.postion_tv);
            holder.title_tv=(TextView)view.findViewById(R.id.title_tv);
            holder.speciality_tv=(TextView)view.findViewById(R.id.speciality_tv);
            holder.tv_desc=(TextView)view.findViewById(R.id.tv_desc);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Picasso exceptions are printed and not rethrown, so the text fields still get bound.
        try {
            Picasso.with(context).load(dataList.get(i).get("ju_pic")).error(R.mipmap.no_pic).into(holder.ico_pic_img);
        }catch (Exception e){e.printStackTrace();}
        holder.postion_tv.setText(dataList.get(i).get("ju_position"));
          holder.title_tv.setText(dataList.get(i).get("ju_title"));

        // If the key is missing, string concatenation appends the text "null" after the label. The
        // description field below works the same way.
        holder.speciality_tv.setText(Html.fromHtml("<font color='#222222'>主治领域：</font>"+dataList.get(i).get("ju_speciality")));

        holder.tv_desc.setText(Html.fromHtml("<font color='#222222'>医生简介：</font>"+dataList.get(i).get("ju_content")));


        // Example: j_id "3", ju_id "7" and gov_id "1" give the tag "3|7|1". A missing key shows up
        // as "null" in its slot.
        String tag= dataList.get(i).get("j_id")+"|"+
                dataList.get(i).get("ju_id")+"|"+
                dataList.get(i).get("gov_id");
        holder.ico_pic_img.setTag(tag);


        return view;
    }

    /**
     * A plain holder object cached in each row view's tag, so child views are looked up only when
     * a row is first inflated.
     */
    class ViewHolder {
        TextView postion_tv,title_tv,
                speciality_tv,tv_desc;
        YLCircleImageView  ico_pic_img;

    }



}
