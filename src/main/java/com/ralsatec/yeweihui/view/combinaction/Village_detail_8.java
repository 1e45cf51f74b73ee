/*
 * Inflates a card holding a five-column grid built from a list of string maps, with a more-button
 * wired to the caller's listener. The list must be non-null, because its size is read outside any
 * try block. An empty list leaves the grid without an adapter, but the button is still wired.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.MemberHomeAdapter;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

import java.util.List;
import java.util.Map;

public class Village_detail_8 extends LinearLayout {


    @BindView(R.id.title)
    Button title;
    @BindView(R.id.more)
    Button more;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.content_detail_4)
    LinearLayout contentDetail4;
    @BindView(R.id.village_detail_8)
    LinearLayout villageDetail8;
    private Context context;

    public Village_detail_8(Context context, List<Map<String,String>> datas, ViewClickInterface listener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.village_detail_fragment_8_layout,null);
        this.addView(view);
        ButterKnife.bind(this,view);
        Utils.linerChange(villageDetail8,context,0,430);
        // These three fields were already bound by ButterKnife from the same view; the lookups
        // assign them again.
        gridview = view.findViewById(R.id.gridview);
        more = view.findViewById(R.id.more);
        bar = view.findViewById(R.id.bar);

        if (datas.size() > 0) {
            // The callback given to the adapter has an empty body.
            MemberHomeAdapter gridviewItemAdapter = new MemberHomeAdapter(context, datas, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {
                }
            });

            gridview.setAdapter(gridviewItemAdapter);
            gridview.setNumColumns(5);
            // The width is the Utils.distanceWidthApp value divided by 5 using integer division.
            // For example, 1080 gives 216, and 1082 also gives 216 because the remainder is
            // dropped.
            gridview.setColumnWidth(Utils.distanceWidthApp(context) / 5);
        }
        more.setOnClickListener(listener);
        Utils.linerChangeD(bar,context,0,50);
    }
}
