/*
 * Shows one item from a JSON string: its title, its content, and its agree, against and abstain
 * counts, plus a static image loaded with Picasso. When count is positive, it fills the views from
 * the vo object and sets tags for the shared click listener. The agree and against buttons carry
 * t_id, and the more button carries t_id and t_type joined with "|". The image request runs
 * whether or not the JSON part succeeded.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

public class Yeweihui_home_yeweihui_conferencelayout extends LinearLayout {
    Context context;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.ariticle_title)
    Button ariticleTitle;
    @BindView(R.id.ariticle_content)
    Button ariticleContent;
    @BindView(R.id.agreed)
    ImageButton agreed;
    @BindView(R.id.against)
    ImageButton against;
    @BindView(R.id.agent_num)
    TextView agentNum;
    @BindView(R.id.abandon_num)
    TextView abandonNum;
    @BindView(R.id.against_num)
    TextView againstNum;
    ImageView staticMap;
    @BindView(R.id.transaction_conferencelayout_more)
    Button transactionConferencelayoutMore;
    ImageView static_map;


    public Yeweihui_home_yeweihui_conferencelayout(Context context, String dataSource, String staticMapUrl, ViewClickInterface viewClickInterface) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.yeweihui_home_yeweihui_conferencelayout, null);
        addView(view);

        // Only the views this constructor uses are looked up here; progressBar, button and
        // staticMap are not assigned.
        ariticleTitle = (Button) view.findViewById(R.id.ariticle_title);
        ariticleContent = (Button) view.findViewById(R.id.ariticle_content);
        agreed = (ImageButton) view.findViewById(R.id.agreed);
        against = (ImageButton) view.findViewById(R.id.against);
        agentNum = (TextView) view.findViewById(R.id.agent_num);
        abandonNum = (TextView) view.findViewById(R.id.abandon_num);
        againstNum = (TextView) view.findViewById(R.id.against_num);
        static_map = (ImageView) view.findViewById(R.id.static_map);
        transactionConferencelayoutMore = (Button) view.findViewById(R.id.transaction_conferencelayout_more);


        // Any exception, such as a missing or non-numeric count or malformed JSON, is swallowed.
        // The listeners are set last in this block, so a failure leaves the buttons without
        // listeners.
        if(!TextUtils.isEmpty(dataSource)){
            try{
                JSONObject resultStr = JSON.parseObject(dataSource);
                // count arrives as a string; zero or a negative value skips filling the views and
                // setting the listeners.
                int cout = Integer.parseInt(resultStr.getString("count"));
                if(cout>0){
                    JSONObject xt = resultStr.getJSONObject("vo");
                    // The tag has the form id|type; for example, t_id 12 and t_type 3 give "12|3",
                    // so a listener can split it on "|".
                    transactionConferencelayoutMore.setTag(xt.getString("t_id") + "|" + xt.getString("t_type"));
                    ariticleTitle.setText(xt.getString("t_title"));
                    ariticleContent.setText(xt.getString("t_content"));
                    // The counts are appended as they come, so a missing field shows as "null".
                    // The against count is read from the key "aganist".
                    String giveUp = xt.getString("giveup");

                    agentNum.setText("同意:"+ xt.getString("agree"));
                    againstNum.setText("反对:"+ xt.getString("aganist"));
                    abandonNum.setText("弃权:"+giveUp);
                    // Both vote buttons carry the same t_id, so a listener can tell them apart
                    // only by which view was clicked.
                    agreed.setTag(xt.getString("t_id"));
                    against.setTag(xt.getString("t_id"));

                    agreed.setOnClickListener(viewClickInterface);
                    against.setOnClickListener(viewClickInterface);
                    transactionConferencelayoutMore.setOnClickListener(viewClickInterface);
                }
            }catch(Exception e){
            }
        }
        // 静态图展示
        if(!TextUtils.isEmpty(staticMapUrl)){
            /* 加载静止图片*/
            Picasso.with(context).load(staticMapUrl).placeholder(R.mipmap.tp_yeweihui_tj).error(R.mipmap.tp_yeweihui_tj).into(static_map);
        }
    }

    /**
     * 默认项
     */
    private void chartDefault(){

    }

}
