/*
 * Shows lawyers with a portrait, a name and a masked phone number in a RecyclerView. It follows
 * the same empty-number and masking rules as the list adapter, but uses the default portrait as
 * placeholder and error image. setData appends a non-null list, clear empties it, and
 * refreshDataDel drops an entry through a shared helper before redrawing.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerShareRecyclerAdapter extends RecyclerView.Adapter<LawyerShareRecyclerAdapter.ViewHolder> {

    private List<Map<String, String>> dataList = new ArrayList<>();
    int isManager = 0;
    private Context context;

    public LawyerShareRecyclerAdapter(Context context) {
        this.context = context;
        isManager = 0;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void refreshDataDel(String id) {
        // The key "ps_id" and the given id go to ParentBusiness, and the list it returns replaces
        // dataList outright. Later setData calls append to that returned list.
        dataList = ParentBusiness.refreshListDelete(dataList, "ps_id", id);
        notifyDataSetChanged();
    }

    public void setData(List<Map<String, String>> newList) {
        // A null list is ignored. Other lists are appended, so call clear first to replace the
        // rows.
        if (newList != null) {
            dataList.addAll(newList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lawyer_share_item, viewGroup, false);
        // The context is reset to the parent's each time a holder is made; the Picasso loads in
        // onBindViewHolder use it.
        context = viewGroup.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The catch takes the exception Picasso raises for an empty path string, so the name and
        // phone below still bind.
        try {
            Picasso.with(context)
                    .load(dataList.get(position).get("lawyer_pic"))
                    .placeholder(R.mipmap.mine_ico)
                    .error(R.mipmap.mine_ico)
                    .into(holder.pic_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tv_name.setText(dataList.get(position).get("name"));
        String mobile = dataList.get(position).get("mobile");
        if (TextUtils.isEmpty(mobile)) {
            holder.tv_phone.setText("暂无");
        } else {
            // Numbers longer than seven characters keep their first three characters and
            // everything from index 7 on. "1234567890" gives "123****890".
            if (mobile.length() > 7) {
                String after = mobile.substring(7, mobile.length());
                String befor = mobile.substring(0, 3);
                String phone = befor + "****" + after;
                holder.tv_phone.setText(phone);

            }

        }

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView pic_img;
        TextView tv_name, tv_phone;

        public ViewHolder(View v) {
            super(v);
            pic_img = (CircleImageView) v.findViewById(R.id.pic_img);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_phone = (TextView) v.findViewById(R.id.tv_phone);
        }
    }
}
