/*
 * Shows a number as a row of single-character grid cells, padded on the left with "0" cells up to
 * seven. It also shows two buttons that share the caller's click listener. The constructor
 * inflates the layout and binds its views. It then builds one map per character for a
 * SimpleAdapter that writes each character into text_data, and sets the grid to seven columns 40
 * pixels wide.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Yeweihui_home_statistical extends LinearLayout {
    Context context;
    @BindView(R.id.gridview_center)
    GridView gridviewCenter;
    @BindView(R.id.online_use_btn)
    Button onlineUseBtn;
    @BindView(R.id.rankBtn)
    Button rankBtn;
    @BindView(R.id.line_th)
    LinearLayout lineTh;

    public Yeweihui_home_statistical(Context context,String num,String resultCound,String onlineNum,ViewClickInterface clickInterface) {
        super(context);


        View view = LayoutInflater.from(context).inflate(R.layout.yeweihui_home_statistical_layout,null);
        addView(view);

        // gridviewCenter, rankBtn and onlineUseBtn are null until this call, so everything below
        // depends on it.
        ButterKnife.bind(this,view);

        // ith number
        String[] from = {"text_data"};
        int[] to = {R.id.text_data};

        // num must not be null, since toCharArray would throw NullPointerException.
        char[] numchar = num.toCharArray();
        // incr is the number of leading "0" cells: for "1234" it is 3, giving cells 0,0,0,1,2,3,4.
        // A num longer than seven characters makes incr negative, so nothing is padded and the
        // extra cells wrap onto a second row.
        int incr = 7 - numchar.length;
        List<Map<String, String>> record = new ArrayList<Map<String, String>>();

        // pad with leading zeros up to 7 digits
        if(incr>0){
            for (int j = 0; j<incr;j++){
                Map<String,String> itemNum = new HashMap<String,String>();
                itemNum.put("text_data","0");
                record.add(itemNum);
            }
        }
        // Every character becomes its own cell, including any that is not a digit.
        for (int i = 0; i<numchar.length;i++){
            Map<String,String> itemNum = new HashMap<String,String>();
            itemNum.put("text_data",numchar[i]+"");
            record.add(itemNum);
        }

        SimpleAdapter saImageItems = new SimpleAdapter(context,
                record,//数据来源
                R.layout.label_item_gridview3_layout,
                from,
                to);
        //添加并且显示
        gridviewCenter.setAdapter(saImageItems);
        gridviewCenter.setNumColumns(7);
        // The width is in pixels, not dp, so the cells look larger or smaller depending on screen
        // density.
        gridviewCenter.setColumnWidth(40);


        Utils.gridviewChange(gridviewCenter,context,0,120);

        rankBtn.setOnClickListener(clickInterface);
        onlineUseBtn.setOnClickListener(clickInterface);
    }


}
