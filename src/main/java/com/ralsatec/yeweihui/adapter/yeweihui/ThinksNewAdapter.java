/*
 * Backs an editable list of rows for a BaseQuickAdapter, where each row is a string map with the
 * keys i, id and title, bound into an edit field and a delete button. A tap on the delete button
 * passes the button to the ViewBtnClickInterface, and the receiver reads the row's i from the
 * button's tag before it calls deleteRefreshData. addRefreshData appends a blank row. The dataList
 * field holds the list given to the constructor.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThinksNewAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    private LayoutInflater mInflater;
    private ViewBtnClickInterface viewBtnClickInterface;
    List<Map<String, String>> dataList = new ArrayList<>();


    public ThinksNewAdapter(Context context, int layoutResId, List<Map<String, String>> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        super(layoutResId, dataList);
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
        this.viewBtnClickInterface = viewBtnClickInterface;
    }


    @Override
    protected void convert(final BaseViewHolder myViewHolder, final Map<String, String> dataListItem) {
        EditText title_edit = myViewHolder.getView(R.id.title_edit);
        TextView delete_btn = myViewHolder.getView(R.id.delete_btn);

        // Concatenating with an empty string always gives setText a String, so a map with no title
        // key shows the text null.
        title_edit.setText("" + dataListItem.get("title"));
        // The click callback receives only the view, so the tags carry the row identifiers: the
        // edit field holds id and the delete button holds i.
        title_edit.setTag(dataListItem.get("id"));
        delete_btn.setTag(dataListItem.get("i"));

        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);

            }
        });
    }

    public List<Map<String, String>> getData() {
        return this.dataList;
    }

    //删除
    public void deleteRefreshData(String id) {
        // dataList becomes the list that ParentBusiness.refreshListDelete returns for key i and
        // the given value, and then every row is redrawn.
        dataList = ParentBusiness.refreshListDelete(dataList, "i", id);
        notifyDataSetChanged();
    }

    //添加
    public void addRefreshData() {
        Map<String, String> dataMap = new HashMap<>();
        // The new row's i is one more than the current row count, so with three rows it becomes 4.
        // Its id starts at 0 and its title is empty.
        dataMap.put("i", (dataList.size() + 1) + "");
        dataMap.put("id", 0 + "");
        dataMap.put("title", "");
        dataList.add(dataMap);
        notifyDataSetChanged();
    }
}
