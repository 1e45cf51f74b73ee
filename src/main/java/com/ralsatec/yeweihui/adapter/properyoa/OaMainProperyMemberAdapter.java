/*
 * Shows one circular avatar per member map in an adapter-backed list or grid, recycling item views
 * through a holder stored in each view's tag. An entry's "top_pic" is either a local mipmap name
 * or an image URL, depending on its "pm_id". Taps on an avatar go to the supplied callback, and
 * the view carries that entry's "pm_id" as its tag so the receiver can tell which member was
 * tapped.
 */
package com.ralsatec.yeweihui.adapter.properyoa;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class OaMainProperyMemberAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference, so changes the caller makes appear on the next redraw.
     */
    public List<Map<String, String>> dataList;
    public ViewBtnClickInterface viewBtnClickInterface;

    public OaMainProperyMemberAdapter(Context context, List<Map<String, String>> list, ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = list;
        this.context = context;
        this.viewBtnClickInterface = viewBtnClickInterface;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated only when there is none to recycle; otherwise the holder is
        // read back from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.includemanage_propery_member_item, null);
            holder = new ViewHolder();
            holder.img_circle = view.findViewById(R.id.img_circle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // pm_id "0" means top_pic names a local mipmap resource instead of a URL
        if ("0".equals(dataList.get(position).get("pm_id"))) {
            // Looks up the resource id at runtime from the name stored in "top_pic", searching the
            // mipmap type in the app's own package.
            int imgId = context.getResources().getIdentifier(dataList.get(position).get("top_pic").toString(), "mipmap", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(imgId);
            holder.img_circle.setImageDrawable(drawable);
            holder.img_circle.setTag(dataList.get(position).get("pm_id"));
        } else {

            // Picasso loads the URL asynchronously and shows no_pic while loading and if the load
            // fails.
            Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic).into(holder.img_circle);
        }
        // The tag is reset on every bind, so a recycled view always carries the current position's
        // id rather than a stale one.
        holder.img_circle.setTag(dataList.get(position).get("pm_id"));
        holder.img_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);

            }
        });
        return view;
    }

    class ViewHolder {
        CircleImageView img_circle;
    }

}
