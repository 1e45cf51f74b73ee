/*
 * Binds each string map to one row of a BaseQuickAdapter list: the ps_title text, the ps_time
 * value formatted as yyyy-MM-dd HH:mm by dateUtils, and an optional image. The image comes from
 * the first entry of the piclist2 JSON, parsed by ParentBusiness.dataMakeJsonToArray under the key
 * "list". If that gives no entries, the row's own top_pic is used, and if that is empty too, the
 * image container rl_img is hidden. Any exception along that path falls back to the top_pic rule
 * alone.
 */
package com.ralsatec.yeweihui.adapter.sue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SueListmainAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {
     /**
      * Kept only so Picasso can be started for each row's image.
      */
     private Context context;

     public SueListmainAdapter(Context context, int layoutResId, List<Map<String, String>> data) {
          super(layoutResId, data);
          this.context = context;
     }

     @Override
     protected void convert(BaseViewHolder mHelper, Map<String, String> item) {
          mHelper.setText(R.id.sue_title_tv,item.get("ps_title"));
          mHelper.setText(R.id.sue_time_tv,dateUtils.getDateToString(item.get("ps_time"),"yyyy-MM-dd HH:mm"));
          String url=item.get("top_pic");
          try {
               String piclist=item.get("piclist2");
               List<Map<String, String>> mWineInfo=new ArrayList<>();
               if(!TextUtils.isEmpty(piclist)){
                    // An empty or missing piclist2 skips parsing and keeps the empty list, which
                    // leads to the top_pic branches below.
                    mWineInfo=ParentBusiness.dataMakeJsonToArray(piclist,"list");
               }
               if(mWineInfo.size()>0 && mWineInfo!=null){//加载多图
                    mHelper.getView(R.id.rl_img).setVisibility(View.VISIBLE);
                    // The first parsed entry's top_pic wins over the item's own top_pic, and a
                    // failed load shows no_pic.
                    Picasso.with(context)
                            .load(mWineInfo.get(0).get("top_pic"))
                            .error(R.mipmap.no_pic)
                            .into((YLCircleImageView )mHelper.getView(R.id.top_img));
               }else if(TextUtils.isEmpty(url)){//为空
                    mHelper.getView(R.id.rl_img).setVisibility(View.GONE);
               }else{
                    mHelper.getView(R.id.rl_img).setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(url)
                            .error(R.mipmap.no_pic)
                            .into((YLCircleImageView )mHelper.getView(R.id.top_img));
               }
          }catch (Exception e){
               // Same rule as when piclist2 yields nothing, so an error while parsing it still
               // shows top_pic or hides the container.
               if(TextUtils.isEmpty(url)){//为空
                    mHelper.getView(R.id.rl_img).setVisibility(View.GONE);
               }else{
                    mHelper.getView(R.id.rl_img).setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(url)
                            .error(R.mipmap.no_pic)
                            .into((YLCircleImageView )mHelper.getView(R.id.top_img));
               }

          }

     }
}
