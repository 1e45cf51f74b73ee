/*
 * Inflates a panel of three buttons and points all of them at the caller's click listener. The
 * first two are tagged with the downurl and upperurl values read from a JSON string, so a listener
 * that gets the clicked view can read the URL from its tag.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

public class Yeweihui_home_docreate_select extends LinearLayout {
    Context context;

    Button do_create_01;
    Button do_create_02;
    Button do_create_03;

    public Yeweihui_home_docreate_select(Context context,String dataSource,ViewClickInterface viewClickInterface) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.yeweihui_home_docreate_select,null);
        addView(view);

        do_create_01 = (Button) view.findViewById(R.id.do_create_01);
        do_create_02 = (Button) view.findViewById(R.id.do_create_02);
        do_create_03 = (Button) view.findViewById(R.id.do_create_03);

        // Any exception is swallowed, including the one a null or malformed dataSource causes on
        // the tag lines. That happens before the listeners are set, so in that case none of the
        // three buttons responds to clicks.
        try{
            JSONObject json = JSON.parseObject(dataSource);
            do_create_01.setTag(json.getString("downurl"));
            do_create_02.setTag(json.getString("upperurl"));

            // do_create_03 gets a listener but no tag here.
            do_create_01.setOnClickListener(viewClickInterface);
            do_create_02.setOnClickListener(viewClickInterface);
            do_create_03.setOnClickListener(viewClickInterface);
        }catch (Exception e){
        }

    }
}
