/*
 * Builds an article card from a JSON string. After inflating and wiring the views, it passes four
 * of them to Utils with number pairs. It then fills the title, a plain-text excerpt, the date and
 * the picture from the "vo" object. The article id is stored as the excerpt's tag, where the
 * shared click listener can read it. Any failure, including a picture name that cannot be
 * resolved, skips the remaining steps, so no click listener is attached.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

public class Village_detail_6 extends LinearLayout {

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.content_detail_6)
    LinearLayout contentDetail6;
    Button more;
    LinearLayout villageDetail6;
    TextView title_tv;
    TextView content_tv;
    TextView time_tv;
    ImageButton img;
    LinearLayout bar;
    public Village_detail_6
            (
                    Context context,
                    String str,
                    ViewClickInterface listener
            ){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.village_detail_fragment_6_layout,null);
        this.addView(view);
        // Only title and contentDetail6 are bound. Every other field comes from the findViewById
        // calls that follow, which return null for absent ids instead of throwing.
        ButterKnife.bind(this,view);
        more = view.findViewById(R.id.more);
        title_tv = view.findViewById(R.id.title_tv);
        content_tv = view.findViewById(R.id.content_tv);
        time_tv = view.findViewById(R.id.time_tv);
        img = view.findViewById(R.id.img);
        bar = view.findViewById(R.id.bar);

        villageDetail6 = view.findViewById(R.id.village_detail_6);

        // These calls use the views found above, so they must stay after the lookups.
        Utils.linerChange(villageDetail6,context,0,400);
        Utils.textChange(content_tv,context,0,170);
        Utils.textChange(time_tv,context,0,40);
        Utils.linerChangeD(bar,context,0,50);

        if(!TextUtils.isEmpty(str)){
            try {
                JSONObject jb = JSON.parseObject(str);
                JSONObject jo = jb.getJSONObject("vo");
                // The title is shown in full, unlike the excerpt.
                title_tv.setText(jo.getString("article_title"));
                // Content longer than 150 characters keeps its first 150 plus "...". It is set as
                // a plain String, so any markup appears literally.
                if(jo.getString("article_content").length()>150){
                    content_tv.setText(jo.getString("article_content").substring(0,150)+"...");
                }else {
                    content_tv.setText(jo.getString("article_content"));
                }
                // The date string is shown as received, without formatting.
                time_tv.setText(jo.getString("article_date"));
                content_tv.setTag(jo.getString("article_id"));
                // Here both the id and pic come from vo. An id of "-1" treats pic as a mipmap name
                // in this package. Any other id makes pic a Picasso source, with no_pic as both
                // placeholder and error image.
                if("-1".equals(jo.getString("article_id"))){
                    int resId = context.getResources().
                            getIdentifier(jo.getString("pic"), "mipmap", context.getPackageName());
                    Drawable drawable = context.getResources().getDrawable(resId);
                    img.setImageDrawable(drawable);
                }else {
                    Picasso.with(context)
                            .load(jo.getString("pic"))
                            .placeholder(R.mipmap.no_pic)
                            .error(R.mipmap.no_pic)
                            .into(img);
                }

                // These lines are reached only if every step above succeeded.
                content_tv.setOnClickListener(listener);
                more.setOnClickListener(listener);

            }catch (Exception e){
                // bad data leaves the layout as inflated
            }

        }
    }

}
