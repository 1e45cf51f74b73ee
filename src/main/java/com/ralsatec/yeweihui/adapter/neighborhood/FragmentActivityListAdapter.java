/*
 * Binds each string map in a BaseQuickAdapter list to a row with a labelled name and a labelled
 * phone number, read from the nti_name and nti_tel keys; the row layout id comes from the caller.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;

import java.util.List;
import java.util.Map;

public class FragmentActivityListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private Context context;

    public FragmentActivityListAdapter(Context context, int layout, List<Map<String, String>> data) {
        super( layout, data );
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // A missing key is concatenated as the text "null" after the label.
        helper.setText( R.id.tv_name, "姓名："+item.get("nti_name"));
        helper.setText( R.id.tv_phone,"手机号："+item.get("nti_tel"));
    }
}
