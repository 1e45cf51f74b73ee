/*
 * Binds complaint maps to rows through BaseQuickAdapter, filling in a title and a time with
 * seconds. The first picture from the piclist2 JSON is shown in a resized image view. The image is
 * hidden when there are no pictures or when parsing throws.
 */
package com.ralsatec.yeweihui.adapter.sue;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SueListAdapter2 extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {
    private Context context;
    public SueListAdapter2(Context context, int layoutResId, List<Map<String, String>> datalist) {
        super(layoutResId, datalist);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        helper.setText(R.id.sue_title_tv,item.get("ps_title"));
        helper.setText(R.id.sue_time_tv,dateUtils.getDateToString(item.get("ps_time"),"yyyy-MM-dd HH:mm:ss"));

        try {
            String piclist = item.get("piclist2");
            // The parsed object is not used again, but a malformed piclist2 makes parseObject
            // throw, which sends the row to the catch that hides the image.
            JSONObject objType3 = JSON.parseObject(piclist);

            List<Map<String,String>> pics = new ArrayList<>();
            pics = ParentBusiness.dataMakeJsonToArray(piclist,"list");
            //动态重新设置图片宽高开始
            if (pics!= null && pics.size() > 0){
                helper.getView(R.id.top_img).setVisibility(View.VISIBLE);
                // Size is a third by a fifth of the screen less 50dp, e.g. 1080px with 50dp =
                // 150px gives 310 by 186 pixels; Picasso shows the no_pic image if loading fails.
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,50))/3,(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,50))/5);
                helper.getView(R.id.top_img).setLayoutParams(linearParams);
                Picasso.with(context).load(pics.get(0).get("top_pic")).error(R.mipmap.no_pic).into((YLCircleImageView)helper.getView(R.id.top_img));
            }else {
                helper.getView(R.id.top_img).setVisibility(View.GONE);
            }
        }catch (Exception e){
            helper.getView(R.id.top_img).setVisibility(View.GONE);
        }
    }
}
