/*
 * Builds a panel holding a vertical list of the given maps, laid out by a vertical
 * LinearLayoutManager and filled by VRecyclerViewAdapter. Each click the adapter reports is
 * forwarded to the caller's ViewBtnClickInterface. The list data is set once, in the constructor.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.VRecyclerViewAdapter;
import com.ralsatec.yeweihui.custom.CustomVRecyclerView;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.List;
import java.util.Map;

public class Village_item_list extends LinearLayout {

    @BindView(R.id.vertical_recyclerview)
    CustomVRecyclerView verticalRecyclerview;
    @BindView(R.id.center_v)
    LinearLayout centerV;

    public Village_item_list(Context context, List<Map<String, Object>> mapList, ViewBtnClickInterface viewBtnClickInterface) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.village_detail_item_list_layout, null);
        addView(view);
        ButterKnife.bind(this, view);
        // widthApp and widthDefault are integers, so the width quotient is truncated before the
        // multiply by 768 (1080/700 gives 1, so 768). The height multiplies first (1080*810/700 =
        // 1249).
        Utils.linerChange(centerV, context, Utils.widthApp(context) / Utils.widthDefault * 768, ((Utils.widthApp(context) * 810) / Utils.widthDefault));

        verticalRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The anonymous wrapper captures viewBtnClickInterface and passes each clicked view
        // straight to it.
        VRecyclerViewAdapter vRecyclerViewAdapter = new VRecyclerViewAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });

        vRecyclerViewAdapter.setData(mapList);
        verticalRecyclerview.setAdapter(vRecyclerViewAdapter);


    }


}
