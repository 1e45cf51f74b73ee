/*
 * BaseQuickAdapter over CityBean.CityData items that writes each item's city title into tv_name of
 * the row layout given to the constructor.
 */
package com.ralsatec.yeweihui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean.CityData, BaseViewHolder> {
    public CityAdapter(int layoutResId, List<CityBean.CityData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.CityData item) {
        helper.setText(R.id.tv_name,item.getCity_title());
    }
}
