/*
 * Shows a list of case entries in a RecyclerView, where each entry is a map of string fields.
 * setData replaces the rows and clear empties them. Each bind decodes the Base64 title and body
 * before showing them. Taps on the row, its edit label or its delete label all go to the one
 * InterfaceClick given to the constructor, and the row's id and position travel in the tapped
 * view's tag.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.Base64Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerAnJianAdapter extends RecyclerView.Adapter<LawyerAnJianAdapter.ViewHolder> {

    private InterfaceClick interfaceClick;
    /**
     * The adapter owns this list: setData copies rows into it, so later edits to the caller's list
     * do not show until setData runs again.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    Context context;

    public LawyerAnJianAdapter(Context context, InterfaceClick interfaceClick) {
        this.context = context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * Replaces the rows rather than appending, because the old rows are cleared first. newList
     * must not be null, or addAll throws.
     */
    public void setData(List<Map<String, String>> newList) {
        dataList.clear();
        dataList.addAll(newList);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lawyer_anli_item_layout, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title_tv.setText(Base64Utils.getDecodeBase64(dataList.get(position).get("title")));
        holder.content_tv.setText(Base64Utils.getDecodeBase64(dataList.get(position).get("content")));
        // The catalog title is shown as it is, while title and content above pass through
        // Base64Utils first.
        holder.tv_type.setText("案例类型：" + dataList.get(position).get("catalog_title"));
        // Each tag is "id|position", so an entry with id "42" at position 3 gives "42|3". All
        // three views carry the same tag, so the listener can tell edit, delete and row taps apart
        // only by the view it receives.
        holder.tv_edit.setTag(dataList.get(position).get("id") + "|" + position);
        holder.tv_delete.setTag(dataList.get(position).get("id") + "|" + position);
        holder.rl_item.setTag(dataList.get(position).get("id") + "|" + position);
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title_tv, content_tv, tv_type, tv_edit,tv_delete;
        private RelativeLayout rl_item;

        public ViewHolder(View v) {
            super(v);
            title_tv = (TextView) v.findViewById(R.id.title_tv);
            content_tv = (TextView) v.findViewById(R.id.content_tv);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_edit = (TextView) v.findViewById(R.id.tv_edit);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);
            rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);
        }
    }

    /**
     * One callback for every tap in a row; it gets the tapped view so it can read both the view
     * and its tag.
     */
    public interface InterfaceClick {
        void itemClick(View v);
    }
}
