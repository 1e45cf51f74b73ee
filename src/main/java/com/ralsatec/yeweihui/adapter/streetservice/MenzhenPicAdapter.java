/*
 * Binds each map item to a card that has a fixed title and a nested picture grid. convert reads a
 * JSON string under "piclist2" and turns its "list" array into maps through
 * ParentBusiness.dataMakeJsonToArray. When that array is non-empty, it hides top_img and shows
 * picGv, backed by a new MenzhenPicItemAdapter in two columns. Any exception along the way is
 * swallowed and leaves the grid hidden.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenzhenPicAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    private Context context;

    public MenzhenPicAdapter(Context context, int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final Map<String, String> item) {
        // The title is constant text, not item data. picGv is hidden first so a recycled holder
        // does not keep an earlier item's grid.
        viewHolder.setText(R.id.tv_title, "门诊外观");
        viewHolder.getView(R.id.picGv).setVisibility(View.GONE);
        try {
            String piclist2 = item.get("piclist2");
            // throws on invalid JSON, which skips the picture grid
            JSON.parseObject(piclist2);
            List<String> piclist_string = new ArrayList<>();
            List<Map<String, String>> data = ParentBusiness.dataMakeJsonToArray(piclist2, "list");
            // The grid is only switched on when the "list" array has at least one entry. Otherwise
            // picGv stays hidden and top_img keeps whatever visibility the layout or an earlier
            // binding left it with.
            if (data.size() > 0 && null != data) {
                RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams((DensityUtils.getScreenWidth(context) - 50) / 3, DensityUtils.dp2px(context, 90));
                viewHolder.getView(R.id.top_img).setVisibility(View.GONE);
                viewHolder.getView(R.id.picGv).setVisibility(View.VISIBLE);
                // A new inner adapter is built on every binding. Its click callback is empty, so
                // taps on grid pictures do nothing from here.
                final MenzhenPicItemAdapter adapter = new MenzhenPicItemAdapter(context, data, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View v) {
                    }
                });
                ((MyGridView) viewHolder.getView(R.id.picGv)).setAdapter(adapter);
                ((MyGridView) viewHolder.getView(R.id.picGv)).setNumColumns(2);
                ((MyGridView) viewHolder.getView(R.id.picGv)).setColumnWidth(Utils.widthApp(context) / 2);
            }

        } catch (Exception e) {
        }

    }


}
