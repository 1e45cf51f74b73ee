/*
 * Backs a ListView of vote items, each with a title button and a checkbox. Rows are recycled
 * through a holder stored in the view's tag. Check state is kept by each item's "pv_id" in
 * checkedIds rather than in the views, so a reused checkbox shows the state of the item now bound
 * to it. A title tap and a check change both go to ViewBtnClickInterface with the view. The
 * title's tag holds "pv_file" and the checkbox's tag holds "pv_id".
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

@SuppressWarnings("all")
public class PutvoteAdapter extends BaseAdapter {
    /**
     * This is assigned from the constructor argument, so the adapter reads the caller's list
     * directly.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    private ViewBtnClickInterface viewBtnClickInterface;
    private LayoutInflater flater;
    /**
     * Holds the ids of checked rows. Being a Set, checking the same id twice leaves one entry.
     */
    private Set<String> checkedIds = new HashSet<>();

    public PutvoteAdapter(List<Map<String, String>> dataList, Context context, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        flater = LayoutInflater.from(context);
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder {
        Button putvote_title;
        CheckBox rb;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when the ListView has no view to reuse. The holder goes into the
        // view's tag so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.putvote_item_layout, null);

            holder.putvote_title = convertView.findViewById(R.id.putvote_title);
            holder.rb = convertView.findViewById(R.id.putvote_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.putvote_title.setText(dataList.get(position).get("pv_title"));
        holder.putvote_title.setTag(dataList.get(position).get("pv_file"));
        final String pvId = dataList.get(position).get("pv_id");
        holder.rb.setTag(pvId);
        // The old listener is detached first. Otherwise setChecked on a recycled row would fire
        // the listener from its previous item and add or remove that item's id.
        holder.rb.setOnCheckedChangeListener(null);
        holder.rb.setChecked(checkedIds.contains(pvId));
        holder.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The set is updated before the callback runs. The callback fires on both check
                // and uncheck.
                if (b) {
                    checkedIds.add(pvId);
                } else {
                    checkedIds.remove(pvId);
                }
                viewBtnClickInterface.clickResult(compoundButton);
            }
        });

        holder.putvote_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });

        return convertView;
    }
}
