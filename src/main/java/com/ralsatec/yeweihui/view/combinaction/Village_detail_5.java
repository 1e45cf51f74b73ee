/*
 * Shows a list of string maps as a horizontally scrolling row inside an inflated card, and sends
 * taps on its more-button to the caller's listener. The list goes straight to
 * HRecyclerView5Adapter without being read here.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.HRecyclerView5Adapter;
import com.ralsatec.yeweihui.custom.CustomHRecyclerView;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

import java.util.List;
import java.util.Map;

public class Village_detail_5 extends LinearLayout {

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.horizontal_recyclerview5)
    CustomHRecyclerView horizontalRecyclerview5;
    @BindView(R.id.village_fragment_5)
    LinearLayout villageFragment5;

    Button more;

    public Village_detail_5(Context context, List<Map<String, String>> list, ViewClickInterface listener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.village_detial_fragment_5_layout,null);
        this.addView(view);
        ButterKnife.bind(this,view);
        Utils.linerChange(villageFragment5,context,0,330);

        more = view.findViewById(R.id.more);
        // The listener is attached before any data handling, so the button responds even for an
        // empty list.
        more.setOnClickListener(listener);

        // Passing false as the third argument keeps items in normal left-to-right order instead of
        // reversed.
        horizontalRecyclerview5.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HRecyclerView5Adapter adapter = new HRecyclerView5Adapter(context);
        // The data is given to the adapter before the adapter is attached to the list.
        adapter.setData(list);
        horizontalRecyclerview5.setAdapter(adapter);

        Utils.linerChangeD(bar,context,0,50);
    }
}
