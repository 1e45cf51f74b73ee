/*
 * Binds one district entry to a list row by showing its gov_title text.
 */
package com.ralsatec.yeweihui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.DistrictBean;

public class ChooseCommunityListViewHolder extends BaseViewHolder<DistrictBean.DistrictData> {

    TextView tvName;

    /**
     * Inflates the shared street item layout and looks up its name view once.
     */
    public ChooseCommunityListViewHolder(ViewGroup parent) {
        super(parent, R.layout.choose_street_item_layout);
        tvName = $(R.id.tvName);
    }

    @Override
    public void setData(DistrictBean.DistrictData data) {
        super.setData(data);
        tvName.setText(data.getGov_title());
    }
}
