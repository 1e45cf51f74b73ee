/*
 * Fills a ListView with lawyer cards from LawyerListBean items, alternating two card layouts by
 * row parity and four backgrounds by position. Each row shows the lawyer's picture loaded through
 * Picasso, a position line when present, the name, and specialty and profile texts behind dark
 * HTML labels. The declared view types keep recycled rows on the layout they were inflated with.
 */
package com.ralsatec.yeweihui.adapter.Justice;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.LawyerBean;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;

public class AllLawyerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<LawyerBean.LawyerListBean> dataList = new ArrayList<>();
    Context context;
    ViewBtnClickInterface viewBtnClickInterface;

    /**
     * Keeps the caller's list by reference.
     */
    public AllLawyerAdapter(Context context, List<LawyerBean.LawyerListBean> dataList, ViewBtnClickInterface viewBtnClickInterface) {
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.viewBtnClickInterface = viewBtnClickInterface;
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
        return 0;
    }

    /**
     * Two view types, one for each layout inflated in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Even rows are type 0 and odd rows type 1, so the ListView only hands getView a convertView
     * of the same layout; otherwise an even row could reuse an odd-row card.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The layout is chosen only when inflating; a recycled view keeps its layout, which the
        // view type makes match the row parity.
        if (convertView == null) {
            holder = new ViewHolder();
            // 奇偶行使用不同布局
            if (position % 2 == 0) {
                convertView = mInflater.inflate(R.layout.lawyer_item_layout1, null);
            } else {
                convertView = mInflater.inflate(R.layout.lawyer_item_layout2, null);
            }
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.ico_pic_img = (YLCircleImageView) convertView.findViewById(R.id.top_img);//头像
            holder.postion_tv = (TextView) convertView.findViewById(R.id.postion_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.speciality_tv = (TextView) convertView.findViewById(R.id.speciality_tv);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Backslashes are stripped, e.g. "\/up\/a.jpg" becomes "/up/a.jpg". A path without "http:"
        // or "https:" gets the image host prefixed. An empty path skips loading.
        String ico_pic = dataList.get(position).getLawyer_pic();
        String newStr;
        if (!TextUtils.isEmpty(ico_pic)) {
            newStr = ico_pic.replaceAll("\\\\", "");
            if (!newStr.contains("http:") && !newStr.contains("https:")) {
                newStr = "http://img.community.example" + newStr;
            }
            // Shows no_pic if the picture fails to load.
            Picasso.with(context).load(newStr).error(R.mipmap.no_pic).into(holder.ico_pic_img);
        } else {
            // With no picture, any pending load for this recycled view is cancelled so it cannot
            // later overwrite the no_pic image set next.
            Picasso.with(context).cancelRequest(holder.ico_pic_img);
            holder.ico_pic_img.setImageResource(R.mipmap.no_pic);
        }

        // Backgrounds cycle every four rows: positions 0, 4, 8 use lawyer_bg1, positions 1, 5, 9
        // use lawyer_bg2, and so on.
        if (position % 4 == 0) {
            holder.rl_item.setBackgroundResource(R.drawable.lawyer_bg1);
        } else if (position % 4 == 1) {
            holder.rl_item.setBackgroundResource(R.drawable.lawyer_bg2);
        } else if (position % 4 == 2) {
            holder.rl_item.setBackgroundResource(R.drawable.lawyer_bg3);
        } else {
            holder.rl_item.setBackgroundResource(R.drawable.lawyer_bg4);
        }
        // Visibility is set both ways because a recycled view keeps the visibility from its
        // previous row.
        if (TextUtils.isEmpty(dataList.get(position).getPosition())) {
            holder.postion_tv.setVisibility(View.GONE);
        } else {
            holder.postion_tv.setVisibility(View.VISIBLE);
            holder.postion_tv.setText(dataList.get(position).getPosition());
        }

        holder.title_tv.setText(dataList.get(position).getName());

        // The label sits in a font tag so it renders in #222222 before the specialty text; the
        // profile line below works the same way.
        holder.speciality_tv.setText(Html.fromHtml("<font color='#222222'>擅长领域： </font>" + dataList.get(position).getGood_at()));
        holder.tv_desc.setText(Html.fromHtml("<font color='#222222'>律师简介： </font>" + dataList.get(position).getProfile()));
        return convertView;
    }

    /**
     * Holder stored as the row view's tag.
     */
    class ViewHolder {
        RelativeLayout rl_item;
        TextView title_tv, postion_tv, tv_desc, speciality_tv;
        YLCircleImageView ico_pic_img;//头像
    }
}
