/*
 * Feeds menu entries into item views, each entry a map with "ico", "title" and "id" keys and each
 * view an icon plus a button. getView inflates a layout only when the list offers no recycled
 * view, and caches the two children in a ViewHolder kept as the view's tag. It then rebinds text,
 * icon and tags on every call. Both children carry the entry's "id" as tag and pass taps to the
 * one listener given to the constructor, which tells entries apart by reading that tag.
 */
package com.ralsatec.yeweihui.adapter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GovMenuAdapter  extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list without copying, so later changes to
     * that list show once the adapter is notified.
     */
    private List<Map<String,String>> mDataset=new ArrayList<Map<String,String>>();
    private Context context;
    private LayoutInflater mInflater;
    private ViewBtnClickInterface viewBtnClickInterface;

    public GovMenuAdapter(Context context,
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
        // Positions double as ids, so an id follows the row's place in the list rather than the
        // entry itself.
        return position;
    }

    private class ViewHolder {
        private Button title_tv;
        private ImageView menu_ico;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is nothing to recycle; otherwise the holder saved in its
        // tag spares repeated findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.gov_menu_layout, null);
            holder = new ViewHolder();
            holder.title_tv = (Button) convertView.findViewById(R.id.title_tv);
            holder.menu_ico = (ImageView) convertView.findViewById(R.id.menu_ico);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resolves the "ico" string as a mipmap name at runtime. A missing "ico" key throws
        // NullPointerException, and a name with no matching mipmap gives 0, for which the
        // getDrawable call below throws Resources.NotFoundException.
        int id=context.getResources().getIdentifier(mDataset.get(position).get("ico").toString(), "mipmap", context.getPackageName());
        context.getResources().getDrawable(id);
        holder.menu_ico.setBackgroundResource(id);
        holder.title_tv.setText(mDataset.get(position).get("title"));
        holder.title_tv.setTag(mDataset.get(position).get("id"));
        holder.menu_ico.setTag(mDataset.get(position).get("id"));

        // Listeners are set on every bind, replacing those left by the recycled view's previous
        // entry; the clicked view is handed on so its "id" tag identifies the entry.
        holder.menu_ico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        holder.title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return convertView;
    }
}
