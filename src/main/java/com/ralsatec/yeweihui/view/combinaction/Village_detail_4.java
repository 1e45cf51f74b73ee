/*
 * Builds a fixed card from a JSON string. It inflates a layout and fills a title, an HTML-rendered
 * excerpt, a formatted date and a picture from the "vo" object. Clicks on the excerpt and the four
 * more-buttons go to the caller's listener. Views are wired in two passes, ButterKnife first and
 * then findViewById, before any data is read. An empty string or a parse error leaves the inflated
 * layout unfilled and without click handlers.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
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
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

public class Village_detail_4 extends LinearLayout {

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.title1)
    Button title1;
    @BindView(R.id.more1)
    Button more1;
    @BindView(R.id.bar_1)
    LinearLayout bar1;
    @BindView(R.id.content_detail_4)
    LinearLayout contentDetail4;
    @BindView(R.id.village_detail_4)
    LinearLayout villageDetail4;

    /**
     * These widgets are looked up by id in the constructor rather than bound, so unbind does not
     * clear them.
     */
    TextView title_tv;
    TextView content_tv;
    TextView time_tv;
    Button more_village;
    Button more2;
    Button more3;
    ImageButton img;

    public Village_detail_4(Context context,String str, ViewClickInterface listener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.village_detail_fragment_4_layout,null);
        this.addView(view);
        // ButterKnife.bind fills the annotated fields and throws if any of those ids is missing
        // from the layout, so the inflated view must contain all of them.
        ButterKnife.bind(this,view);
        Utils.linerChange(villageDetail4,context,0,500);

        title_tv = view.findViewById(R.id.title_tv);
        content_tv = view.findViewById(R.id.content_tv);
        time_tv = view.findViewById(R.id.time_tv);
        more_village = view.findViewById(R.id.more_village);
        // more1 is already bound by ButterKnife; this lookup reads the same id from the same view
        // and assigns it again.
        more1 = view.findViewById(R.id.more1);
        more2 = view.findViewById(R.id.more2);
        more3 = view.findViewById(R.id.more3);
        img = view.findViewById(R.id.img);

        // Null or empty input skips everything below, including the click listeners.
        if(!TextUtils.isEmpty(str)){
            try {
                JSONObject jb = JSON.parseObject(str);

                JSONObject jo = jb.getJSONObject("vo");

                // Titles longer than 17 characters keep 17 plus "...": a 20-character title shows
                // as 17 characters followed by the ellipsis. A missing vh_title makes getString
                // return null, so the length call throws and the outer catch takes over.
                if(jo.getString("vh_title").length()>17){
                    title_tv.setText(jo.getString("vh_title").substring(0,17)+"...");
                }else {
                    title_tv.setText(jo.getString("vh_title"));
                }
                // The 50-character cut is made on the raw string before Html.fromHtml, so the
                // count includes markup characters as well as visible text.
                if(jo.getString("vh_content").length()>50){
                    Spanned sp = Html.fromHtml(jo.getString("vh_content").substring(0,50)+"...");
                    content_tv.setText(sp);
                }else {
                    Spanned sp = Html.fromHtml(jo.getString("vh_content"));
                    content_tv.setText(sp);
                }
                time_tv.setText(dateUtils.getDateToString(jo.getString("vh_time"),"yyyy-MM-dd"));
                try {
                    // vh_id and pic are read from the top-level object, not from vo. An id of "-1"
                    // means pic names a mipmap in this package. Otherwise pic is loaded by
                    // Picasso, with no_pic shown while loading and on failure.
                    if("-1".equals(jb.getString("vh_id"))){
                        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then
                        // throws into the inner catch.
                        int resId = context.getResources().
                                getIdentifier(jb.getString("pic"), "mipmap", context.getPackageName());
                        Drawable drawable = context.getResources().getDrawable(resId);
                        img.setImageDrawable(drawable);
                    }else {
                        Picasso.with(context)
                                .load(jb.getString("pic"))
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic)
                                .into(img);
                    }
                }catch (Exception e){
                    // a missing picture must not keep the click listeners from being set
                }

                // One listener serves all five views, so it must tell them apart itself.
                content_tv.setOnClickListener(listener);
                more_village.setOnClickListener(listener);
                more1.setOnClickListener(listener);
                more2.setOnClickListener(listener);
                more3.setOnClickListener(listener);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
