/*
 * BaseQuickAdapter over DistrictBean.DistrictData items that writes each item's gov title into
 * tv_name of the row layout passed to the constructor.
 */
package com.ralsatec.yeweihui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.DistrictBean;

import java.util.List;

public class CityDistrictAdapter extends BaseQuickAdapter<DistrictBean.DistrictData, BaseViewHolder> {
    public CityDistrictAdapter(int layoutResId, List<DistrictBean.DistrictData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictBean.DistrictData item) {
        helper.setText(R.id.tv_name,item.getGov_title());
    }
}
