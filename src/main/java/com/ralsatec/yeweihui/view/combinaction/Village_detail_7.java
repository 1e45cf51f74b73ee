/*
 * Builds a card for one item with a picture, a title and a start date taken from the "vo" object
 * of a JSON string. The more-button is wired to the caller's listener at the start. The picture's
 * click handler is set only after all fields are filled, so a failed parse leaves just the button
 * active.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class Village_detail_7 extends LinearLayout {

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.content_detail_4)
    LinearLayout contentDetail4;
    @BindView(R.id.village_detail_7)
    LinearLayout villageDetail7;
    ImageView img_v;
    TextView title_v;
    TextView time_v;
    Button more;

    public Village_detail_7(Context context, String str, ViewClickInterface listener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.village_detail_fragment_7_layout,null);
        this.addView(view);
        ButterKnife.bind(this,view);
        // Both calls act on bound fields, so they must follow ButterKnife.bind.
        Utils.linerChangeD(villageDetail7,context,0,330);
        Utils.linerChangeD(bar,context,0,50);
        img_v = view.findViewById(R.id.img_v);
        title_v = view.findViewById(R.id.title_v);
        time_v = view.findViewById(R.id.time_v);
        more = view.findViewById(R.id.more);
        // The listener is set before the empty check, so the button works even with no data.
        more.setOnClickListener(listener);

        if(!TextUtils.isEmpty(str)){
            try {
                JSONObject jb = JSON.parseObject(str);
                JSONObject jo = jb.getJSONObject("vo");

                // An av_id of "-1" resolves pic as a mipmap name in this package. getIdentifier
                // yields 0 for an unknown name, and getDrawable then throws, skipping the rest.
                // Any other id loads pic through Picasso, with no_pic as placeholder and error
                // image.
                if("-1".equals(jo.getString("av_id"))){
                    int resId = context.getResources().
                            getIdentifier(jo.getString("pic"), "mipmap", context.getPackageName());
                    Drawable drawable = context.getResources().getDrawable(resId);
                    img_v.setImageDrawable(drawable);
                }else {
                    Picasso.with(context)
                            .load(jo.getString("pic"))
                            .placeholder(R.mipmap.no_pic)
                            .error(R.mipmap.no_pic)
                            .into(img_v);
                }
                // The tag holds av_id so the listener can read it from the tapped image.
                img_v.setTag(jo.getString("av_id"));
                title_v.setText(jo.getString("av_title"));
                // av_starttime is passed to dateUtils as a string together with the pattern
                // "yyyy-MM-dd".
                time_v.setText(dateUtils.getDateToString(jo.getString("av_starttime"),"yyyy-MM-dd"));
                img_v.setOnClickListener(listener);
            }catch ( Exception e){
                // bad data leaves the layout as inflated
            }

        }
    }
}
