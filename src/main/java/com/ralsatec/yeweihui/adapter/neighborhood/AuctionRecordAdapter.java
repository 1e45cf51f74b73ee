/*
 * Binds a list of strings to rows of a layout given by the caller, with BaseQuickAdapter inflating
 * and recycling the rows and calling convert per item.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuctionRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AuctionRecordAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
