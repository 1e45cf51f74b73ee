/*
 * Binds each ProvBean.ProvData item to a BaseQuickAdapter row by writing its province title into
 * the tv_name view of the layout passed to the constructor. The library creates and recycles the
 * holders.
 */
package com.ralsatec.yeweihui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.ProvBean;

import java.util.List;

/**
 * 省列表的adapter
 */
public class ProvAdapter extends BaseQuickAdapter<ProvBean.ProvData, BaseViewHolder> {
    public ProvAdapter(int layoutResId, List<ProvBean.ProvData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvBean.ProvData item) {
        helper.setText(R.id.tv_name, item.getProvince_title());
    }
}
