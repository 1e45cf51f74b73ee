/*
 * Binds complaint maps to rows through BaseQuickAdapter, using the list passed to the constructor,
 * and fills in a title, a time to the minute and one thumbnail. The thumbnail comes from the first
 * picture in piclist2 if there is one, otherwise from the top_pic URL, otherwise from a built-in
 * icon chosen by ps_class. For class "1", the choice also depends on the value stored under "ye"
 * in shared preferences.
 */
package com.ralsatec.yeweihui.adapter.sue;

import android.content.Context;
import android.text.TextUtils;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SueListAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {

    private List<Map<String,String>> datalist = new ArrayList<>();
    private Context context;

    public SueListAdapter(Context context,int layoutResId,  List<Map<String,String>> list){
        super(layoutResId, list);
        this.context = context;
    }

    public void clear(){
        datalist.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Map<String,String>> data){
        if (data != null){
            this.datalist.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.sue_title_tv,item.get("ps_title"));
        helper.setText(R.id.sue_time_tv, dateUtils.getDateToString(item.get("ps_time"), "yyyy-MM-dd HH:mm"));

        String top_pic = item.get("top_pic");
        String ps_class = item.get("ps_class");
        // Read on every bind with an empty default, so when nothing is stored under "ye", class
        // "1" rows use the fallback icon.
        String ye = SharedPreferences.getInstance().getString("ye","");
        try {
            String piclist = item.get("piclist2");
            List<Map<String,String>> pics = new ArrayList<>();
            // An empty or missing piclist2 leaves pics as an empty list, so the code falls through
            // to top_pic or the class icon.
            if (!TextUtils.isEmpty(piclist)){
                pics = ParentBusiness.dataMakeJsonToArray(piclist,"list");
            }
            if (pics!= null && pics.size() > 0){
                Picasso.with(context).load(pics.get(0).get("top_pic")).error(R.mipmap.no_pic).into((YLCircleImageView)helper.getView(R.id.top_img));

            }else {
                if (TextUtils.isEmpty(top_pic)){
                    toImage((YLCircleImageView)helper.getView(R.id.top_img),ps_class,ye);
                }else {
                    Picasso.with(context).load(top_pic).error(R.mipmap.no_pic).into((YLCircleImageView)helper.getView(R.id.top_img));
                }
            }
        }catch (Exception e){
            if (TextUtils.isEmpty(top_pic)){
                toImage((YLCircleImageView)helper.getView(R.id.top_img),ps_class,ye);
            }else {
                Picasso.with(context).load(top_pic).error(R.mipmap.no_pic).into((YLCircleImageView)helper.getView(R.id.top_img));
            }
        }
    }

    /**
     * Maps ps_class "0" to "3" onto fixed icons; any other value sets no image, so the view keeps
     * whatever it last showed.
     */
    private void toImage(YLCircleImageView imageView,String ps_class,String ye){
        if ("0".equals(ps_class)){
            imageView.setImageResource(R.mipmap.gg_wy);
        }else if ("1".equals(ps_class)){
            // Under class "1", a ye of "1" picks one icon, while "2" and every other value share
            // the second one.
            if ("1".equals(ye)){
                imageView.setImageResource(R.mipmap.gg_xq);
            }else if ("2".equals(ye)){
                imageView.setImageResource(R.mipmap.gg_yw);
            }else {
                imageView.setImageResource(R.mipmap.gg_yw);
            }
        }else if ("2".equals(ps_class)){
            imageView.setImageResource(R.mipmap.gg_jd);
        }else if ("3".equals(ps_class)){
            imageView.setImageResource(R.mipmap.gg_jw);
        }else if ("3".equals(ps_class)){
            imageView.setImageResource(R.mipmap.gg_jw);
        }
    }

}
