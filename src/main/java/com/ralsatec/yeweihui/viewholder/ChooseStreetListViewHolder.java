/*
 * Holds one row of a district list and fills its single text view with the entry's gov_title.
 */
package com.ralsatec.yeweihui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.DistrictBean;

public class ChooseStreetListViewHolder extends BaseViewHolder<DistrictBean.DistrictData> {

    TextView tvName;

    /**
     * Uses the same row layout as the community list.
     */
    public ChooseStreetListViewHolder(ViewGroup parent) {
        super(parent, R.layout.choose_street_item_layout);
        tvName = $(R.id.tvName);
    }

    @Override
    public void setData(DistrictBean.DistrictData data) {
        super.setData(data);
        tvName.setText(data.getGov_title());
    }
}
