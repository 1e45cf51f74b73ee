/*
 * Binds each ShareBean to one row of a BaseQuickAdapter list: convert writes the bean's name into
 * tv_name and uses its image value as a drawable resource id for iv_icon.
 */
package com.ralsatec.yeweihui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean,BaseViewHolder> {


    public ShareAdapter(int layoutResId, List<ShareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ((ImageView)helper.getView(R.id.iv_icon)).setImageResource(item.getImage());
    }
}
