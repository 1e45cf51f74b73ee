/*
 * Lists lawyers with a portrait, a name and a masked mobile number in an AdapterView, reusing
 * inflated rows through a holder kept in each view's tag. The list shown is the caller's own
 * object, read again on every getView.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerShareAdapter extends BaseAdapter {
    List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    private LayoutInflater mInflater;

    public LawyerShareAdapter(Context context, List<Map<String, String>> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.lawyer_share_item, null);
            holder.pic_img = (CircleImageView) convertView.findViewById(R.id.pic_img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Picasso rejects an empty path string with an exception; catching it lets the name and
        // phone below still be bound.
        try {
            Picasso.with(context)
                    .load(dataList.get(position).get("lawyer_pic"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic)
                    .into(holder.pic_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tv_name.setText(dataList.get(position).get("name"));
        String mobile = dataList.get(position).get("mobile");
        // A null or empty number shows "暂无" in place of digits.
        if (TextUtils.isEmpty(mobile)) {
            holder.tv_phone.setText("暂无");
        } else {
            // Only numbers longer than seven characters are shown, masked: the first three
            // characters and everything from index 7 on are kept. "12345678901" becomes
            // "123****8901", so exactly the four characters at indexes 3 to 6 become stars.
            if (mobile.length() > 7) {
                String after = mobile.substring(7, mobile.length());
                String befor = mobile.substring(0, 3);
                String phone = befor + "****" + after;
                holder.tv_phone.setText(phone);
            }
        }

        return convertView;
    }

    class ViewHolder {
        CircleImageView pic_img;
        TextView tv_name, tv_phone;
    }
}
