/*
 * Binds menu entries to item views, each entry a map with "ico", "title", "id" and "activity" keys
 * and each view an image button plus a caption. Views are reused through a ViewHolder kept in each
 * view's tag. The entry whose id is "5" shows a caption chosen by the committee stage passed to
 * setYe, and every other entry shows its own title. Both views carry the entry's "activity" string
 * as tag and pass taps to the listener from the constructor, which reads that tag.
 */
package com.ralsatec.yeweihui.adapter.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenuAdapter extends BaseAdapter {
    private List<Map<String,String>> mDataset=new ArrayList<Map<String,String>>();
    private Context context;
    private LayoutInflater mInflater;
    private ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Stays null until setYe is first called, and until then entry "5" falls back to its own
     * title.
     */
    private String committeeStage;

    public MenuAdapter(Context context,
                       List<Map<String,String>> list,ViewBtnClickInterface listener) {
        this.mDataset = list;
        this.context = context;
        this.viewBtnClickInterface=listener;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.mDataset.size();
    }
    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private ImageButton imgBtn;
        private TextView tx;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.general_ment_item_layout, null);
            holder = new ViewHolder();
            holder.imgBtn = (ImageButton) convertView.findViewById(R.id.a_owner_btn);
            holder.tx = (TextView) convertView.findViewById(R.id.a_owner_btn_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Looks up the "ico" value as a mipmap name; an unknown name yields id 0, and getDrawable
        // then throws Resources.NotFoundException.
        int id=context.getResources().getIdentifier(mDataset.get(position).get("ico").toString(), "mipmap", context.getPackageName());
        Drawable up = context.getResources().getDrawable(id);
        holder.imgBtn.setBackground(up);
        // Example: with committeeStage "1", entry "5" shows the first fixed caption, with "2" the
        // second, and with null or any other value its "title". Every branch sets the text, so a
        // recycled caption is always overwritten.
        if("5".equals(mDataset.get(position).get("id"))){
            if("1".equals(committeeStage))
            {
                holder.tx.setText("业委会筹备");
            }else if("2".equals(committeeStage))
            {
                holder.tx.setText("业委会办公");
            }else {
                holder.tx.setText(mDataset.get(position).get("title"));
            }
        }else{
            holder.tx.setText(mDataset.get(position).get("title"));
        }

        // Both views get the same tag, so the listener sees the same target whichever one is
        // tapped; a missing "activity" key throws NullPointerException here.
        holder.imgBtn.setTag(mDataset.get(position).get("activity").toString());
        holder.tx.setTag(mDataset.get(position).get("activity").toString());

        holder.imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }
    /**
     * notifyDataSetChanged makes the list rebind its visible rows, so entry "5" shows the new
     * caption at once.
     */
    public void setYe(String committeeStage){
        this.committeeStage=committeeStage;
        notifyDataSetChanged();
    }
}
