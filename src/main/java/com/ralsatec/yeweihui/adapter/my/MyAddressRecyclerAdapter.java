/*
 * Lists addresses from string maps, each row showing name, phone, address and a default checkbox,
 * plus edit and delete buttons. Checkbox changes and both button clicks all go to one
 * ViewBtnClickInterface, which receives the view itself. Each of those views carries its adapter
 * position as its tag, so the receiver can find the row. setData appends and clear empties the
 * list, and each is followed by a full refresh.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：地址列表RecyclerAdapter,create和bind模式
 */
public class MyAddressRecyclerAdapter extends RecyclerView.Adapter<MyAddressRecyclerAdapter.ViewHolder> {

    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;
    /**
     * Each map is one address; onBindViewHolder reads the keys sa_name, sa_tel, sa_address and
     * sa_status.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();

    public MyAddressRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    public void setData(List<Map<String, String>> data) {

        // Appends to the rows already held rather than replacing them.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Notifies even when the list was already empty.
     */
    public void clear() {
        if (dataList.size() > 0) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row layout's own layout_ attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name_tv.setText(dataList.get(position).get("sa_name"));
        holder.tel_tv.setText(dataList.get(position).get("sa_tel"));
        holder.address_tv.setText(dataList.get(position).get("sa_address"));
        // The old listener is detached before the checked state is restored, so that rebinding a
        // recycled row does not fire the previous row's callback into viewBtnClickInterface.
        holder.default_check.setOnCheckedChangeListener(null);
        // Only the exact string "1" marks the default; a missing or any other value leaves the box
        // unchecked.
        if ("1".equals(dataList.get(position).get("sa_status"))) {
            holder.default_check.setChecked(true);
        } else {
            holder.default_check.setChecked(false);
        }
        // The tags are the boxed adapter position at bind time, which the receiver of clickResult
        // can read back from the view.
        holder.default_check.setTag(position);
        holder.edit_btn.setTag(position);
        holder.delete_btn.setTag(position);

        // Fires on both checking and unchecking; the receiver reads isChecked from the view if it
        // needs it.
        holder.default_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewBtnClickInterface.clickResult(buttonView);
            }
        });

        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per map, with no header or footer slots.
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv, tel_tv, address_tv;
        CheckBox default_check;
        Button edit_btn, delete_btn;

        public ViewHolder(View view) {
            super(view);

            name_tv = (TextView) view.findViewById(R.id.name_tv);
            tel_tv = (TextView) view.findViewById(R.id.tel_tv);
            address_tv = (TextView) view.findViewById(R.id.address_tv);
            default_check = (CheckBox) view.findViewById(R.id.default_check);
            edit_btn = (Button) view.findViewById(R.id.edit_btn);
            delete_btn = (Button) view.findViewById(R.id.delete_btn);
        }
    }


}
