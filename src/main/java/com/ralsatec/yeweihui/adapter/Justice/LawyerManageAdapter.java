/*
 * Binds lawyer records, each a map of string fields, to cards showing name and title, years of
 * practice, region, portrait, review state and two certificate badges. setData appends rows and
 * clear empties them, so replacing the list takes clear followed by setData. The status string
 * picks the state label and which action rows show. The id-card and licence flags pick the badge
 * icons and the reason text. Delete, resave and card taps all go to one InterfaceClick, and each
 * of those views is tagged with the record id and both flags.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerManageAdapter extends RecyclerView.Adapter<LawyerManageAdapter.ViewHolder> {

    private InterfaceClick interfaceClick;
    private List<Map<String, String>> dataList = new ArrayList<>();
    Context context;

    public LawyerManageAdapter(Context context, InterfaceClick interfaceClick) {
        this.context = context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * Appends to the current rows instead of replacing them. newList must not be null, or addAll
     * throws.
     */
    public void setData(List<Map<String, String>> newList) {
        dataList.addAll(newList);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lawyer_manage_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(dataList.get(position).get("name") + "  " + dataList.get(position).get("position"));
        holder.tv_nianxian.setText("执业年限：" + dataList.get(position).get("practice"));
        String province_name = dataList.get(position).get("province_name");
        // The region joins the trimmed province and the city with no separator. " 广东" and "深圳"
        // give "所在地区：广东深圳", and with no province only the city follows the label.
        if (TextUtils.isEmpty(province_name)) {
            holder.tv_diqu.setText("所在地区：" + dataList.get(position).get("city_name"));
        } else {
            holder.tv_diqu.setText("所在地区：" + province_name.trim() + dataList.get(position).get("city_name"));
        }


        String lawyer_pic = dataList.get(position).get("lawyer_pic");
        if (!TextUtils.isEmpty(lawyer_pic)) {
            // Strips every backslash from the path. A value without "http:" or "https:" is treated
            // as relative and gets the image host prepended.
            lawyer_pic = lawyer_pic.replaceAll("\\\\", "");
            if (!lawyer_pic.contains("http:") && !lawyer_pic.contains("https:")) {
                lawyer_pic = "http://img.picstore.example" + lawyer_pic;
            }
            Picasso.with(context).load(lawyer_pic).error(R.mipmap.mine_ico).into(holder.iv_img);
        } else {
            Picasso.with(context).cancelRequest(holder.iv_img);
            holder.iv_img.setImageResource(R.mipmap.mine_ico);
        }
        // Status "0" shows neither action row and "1" shows only ll_status. Any other value, null
        // included, gets the failed label and shows both rows.
        String status = dataList.get(position).get("status");
        if ("0".equals(status)) {
            holder.tv_state.setText("未审核");
            holder.ll_status_no.setVisibility(View.GONE);
            holder.ll_status.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            holder.tv_state.setText("已通过");
            holder.ll_status_no.setVisibility(View.GONE);
            holder.ll_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_state.setText("未通过");
            holder.ll_status_no.setVisibility(View.VISIBLE);
            holder.ll_status.setVisibility(View.VISIBLE);
        }
        String id_card_pic_ok = dataList.get(position).get("id_card_pic_ok");
        // "0" and "1" both give the normal badge. Any other value, null included, shows the error
        // icon and writes the reason text.
        if ("0".equals(id_card_pic_ok)) {
            holder.iv_shiming.setImageResource(R.mipmap.rz_shiming);
        } else if ("1".equals(id_card_pic_ok)) {
            holder.iv_shiming.setImageResource(R.mipmap.rz_shiming);
        } else {
            holder.iv_shiming.setImageResource(R.mipmap.ly_add_error);
            holder.tv_reason.setText("身份证未审核通过");
        }
        // This flag is checked after the id card, so when both fail, the licence message
        // overwrites the id-card one in tv_reason.
        String license_pic_ok = dataList.get(position).get("license_pic_ok");
        if ("0".equals(license_pic_ok)) {
            holder.iv_zhiye.setImageResource(R.mipmap.rz_zhiye);
        } else if ("1".equals(license_pic_ok)) {
            holder.iv_zhiye.setImageResource(R.mipmap.rz_zhiye);
        } else {
            holder.iv_zhiye.setImageResource(R.mipmap.ly_add_error);
            holder.tv_reason.setText("执业证书未审核通过");
        }
        // The tag format is "id|idCardFlag|licenseFlag". Record 15 with flags "1" and "2" gives
        // "15|1|2", and a missing value appears as the text "null".
        holder.tv_delete.setTag(dataList.get(position).get("id") + "|" + id_card_pic_ok + "|" + license_pic_ok);
        holder.ll_item.setTag(dataList.get(position).get("id") + "|" + id_card_pic_ok + "|" + license_pic_ok);
        holder.tv_resave.setTag(dataList.get(position).get("id") + "|" + id_card_pic_ok + "|" + license_pic_ok);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        holder.tv_resave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClick.itemClick(v);
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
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
        private TextView tv_name, tv_nianxian, tv_diqu, tv_delete, tv_state, tv_reason, tv_resave;
        private CircleImageView iv_img;
        private ImageView iv_zhiye, iv_shiming, iv_shouji;
        private LinearLayout ll_item, ll_status_no, ll_status;

        public ViewHolder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_nianxian = (TextView) v.findViewById(R.id.tv_nianxian);
            tv_diqu = (TextView) v.findViewById(R.id.tv_diqu);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);
            tv_state = (TextView) v.findViewById(R.id.tv_state);
            tv_reason = (TextView) v.findViewById(R.id.tv_reason);
            tv_resave = (TextView) v.findViewById(R.id.tv_resave);
            iv_img = v.findViewById(R.id.iv_img);
            iv_zhiye = v.findViewById(R.id.iv_zhiye);
            iv_shiming = v.findViewById(R.id.iv_shiming);
            iv_shouji = v.findViewById(R.id.iv_shouji);
            ll_item = v.findViewById(R.id.ll_item);
            ll_status_no = v.findViewById(R.id.ll_status_no);
            ll_status = v.findViewById(R.id.ll_status);
        }
    }

    /**
     * One callback for all three tappable views; the receiver tells them apart by the view it gets
     * and reads the record from that view's tag.
     */
    public interface InterfaceClick {
        void itemClick(View v);
    }
}
