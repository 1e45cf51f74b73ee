/*
 * Feeds a RecyclerView with house records, each a map of string fields, plus an optional header
 * view at position 0 and an optional footer view after the last record. getItemCount and
 * getItemViewType shift adapter positions by the header, so onCreateViewHolder returns the header
 * or footer view unchanged and inflates a row layout for everything else. onBindViewHolder then
 * maps the position back to a list index. Binding fills the row texts from the map, colours and
 * shows up to seven flag icons from a JSON string stored under the key good, and tags four buttons
 * with a pipe-joined record whose clicks go to the registered ViewBtnClickInterface. Header and
 * footer must be set or cleared through their setters so the matching insert or remove
 * notification fires.
 */
package com.ralsatec.yeweihui.adapter.village;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The header and footer are not stored in mDataset, so every position calculation below adds or
 * subtracts them around the record indexes.
 */
public class HouseresourcesRecycler extends RecyclerView.Adapter<HouseresourcesRecycler.ViewHolder> {

    /**
     * Records in display order. setData appends to this list and clear empties it.
     * onBindViewHolder writes default values back into these maps, so the maps handed to setData
     * are changed in place.
     */
    private List<Map<String, String>> mDataset = new ArrayList<>();
    /**
     * Receives every click on the four row buttons. It must be set before any row button is
     * tapped, because the listeners call it directly.
     */
    ViewBtnClickInterface viewBtnClickInterface;
    /**
     * Replaced by the parent's context each time a row is inflated; onBindViewHolder loads all
     * icon drawables through it.
     */
    private Context context;

    /**
     * One receiver serves all rows. It gets only the tapped button, so the record has to be read
     * from that button's tag.
     */
    public void setOnItemClickLitsener(ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public HouseresourcesRecycler(Context context) {
        this.context = context;
    }
    // 设置布局 常量， 设置头部
    public static final int TYPE_HEADER = 0;
    // 设置布局 常量， 设置内容
    public static final int TYPE_NORMAL = 2;
    // 设置布局 常量， 设置列表底部
    public static final int TYPE_FOOTER = 3;
    //定义头和脚部 View 对象
    private View mHeaderView;
    private View mFooterView;


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 设置头部
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        // The notification sits inside the try, so any exception it raises is dropped and the
        // header stays assigned. Position 0 is announced because getItemViewType always gives the
        // header that position.
        try {
            mHeaderView = headerView;
            notifyItemInserted(0);
        } catch (Exception e) {

        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 设置脚部
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        // The field is assigned before notifying because getItemCount reads mFooterView and must
        // already count the footer when the insertion is announced.
        mFooterView = footerView;
        if (mHeaderView == null) {
            // Without a header, the footer's position equals the record count: 3 records put it at
            // 3, and a header pushes it to 4.
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }

    public void clearFooterView() {
        if (mFooterView != null) {

            // Clearing the field first makes getItemCount drop the footer before the removal at
            // its former position is announced. Nothing fires when no footer is set.
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }


    /**
     * 清空 数据
     */
    public void clear() {
        // Only records are removed; header and footer stay, so afterwards getItemCount returns 0,
        // 1 or 2.
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加 数据
     *
     * @param data
     */
    public void setData(List<Map<String, String>> data) {
        // Appends rather than replaces, so repeated calls add one batch after another. A null list
        // is ignored and triggers no refresh.
        if (data != null) {
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 条目item分类 加载布局
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //处理 添加自定义 头部
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header view itself becomes the item view. The ViewHolder constructor recognises
            // it and leaves all child fields null.
            return new ViewHolder(mHeaderView);
        }
        //处理 添加自定义 脚部
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        //通过Layout文件实例化一个View对象
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_houseresources_layout2, parent, false);
        context = parent.getContext();
        return new ViewHolder(layout);
    }

    /**
     * 数据填充
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Header and footer holders have null child fields, so they must return before any binding
        // touches them.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }

        // 有头部时数据下标前移一位
        if (mHeaderView != null) {
            // With a header, adapter position 1 is record 0. For example, a header plus 3 records
            // maps positions 1 to 3 onto indexes 0 to 2.
            position--;
        }
        try {
            // Missing fields become a single space, so setText shows a blank and the tags built
            // below never carry the text null for these keys. verify, vm_id and hs_tonum get no
            // default, so an absent verify or vm_id is concatenated into the tags as the text
            // null.
            if (mDataset.get(position).get("hs_id") == null) {
                mDataset.get(position).put("hs_id", " ");
            }
            if (mDataset.get(position).get("hs_building") == null) {
                mDataset.get(position).put("hs_building", " ");
            }
            if (mDataset.get(position).get("hs_no") == null) {
                mDataset.get(position).put("hs_no", " ");
            }
            if (mDataset.get(position).get("hs_area") == null) {
                mDataset.get(position).put("hs_area", " ");
            }
            if (mDataset.get(position).get("vm_tel") == null) {
                mDataset.get(position).put("vm_tel", " ");
            }
            if (mDataset.get(position).get("hs_num") == null) {
                mDataset.get(position).put("hs_num", " ");
            }
            if (mDataset.get(position).get("hs_isuenumber") == null) {
                mDataset.get(position).put("hs_isuenumber", " ");
            }
            // For hs_isuenumber and hs_unit an empty string is also replaced by a space; the other
            // keys keep an empty value as it is.
            if (TextUtils.isEmpty(mDataset.get(position).get("hs_isuenumber"))) {
                mDataset.get(position).put("hs_isuenumber", " ");
            }
            if (mDataset.get(position).get("hs_unit") == null) {
                mDataset.get(position).put("hs_unit", " ");
            }
            if (TextUtils.isEmpty(mDataset.get(position).get("hs_unit"))) {
                mDataset.get(position).put("hs_unit", " ");
            }
            // qh_building_tv shows hs_isuenumber, not hs_building.
            holder.qh_building_tv.setText(mDataset.get(position).get("hs_isuenumber"));
            holder.hs_building_tv.setText(mDataset.get(position).get("hs_building") + "");

            holder.hs_unit_tv.setText(mDataset.get(position).get("hs_unit"));
            holder.hs_no_tv.setText(mDataset.get(position).get("hs_no"));
            holder.hs_area_tv.setText((mDataset.get(position).get("hs_area")));
            // verify picks the certification button's label and colour. 1 shows 已认证 in dark gray,
            // 2 shows 认证中 in dark gray, and 0 or any other value, null included, shows 认证 in
            // orange. The detected branch below recolours the button green.
            String verify = mDataset.get(position).get("verify");
            if ("1".equals(verify)) {
                holder.hs_num_tv.setText("已认证");
                holder.hs_num_tv.setTextColor(Color.rgb(34, 34, 34));
            } else if ("0".equals(verify)) {
                holder.hs_num_tv.setTextColor(Color.rgb(255, 93, 18));
                holder.hs_num_tv.setText("认证");
            } else if ("2".equals(verify)) {
                holder.hs_num_tv.setTextColor(Color.rgb(34, 34, 34));
                holder.hs_num_tv.setText("认证中");
            } else {
                holder.hs_num_tv.setTextColor(Color.rgb(255, 93, 18));
                holder.hs_num_tv.setText("认证");
            }

            //标志位 处理图标
            String good = mDataset.get(position).get("good");
            // With no good string, the first three icons show their gray images and the last four
            // are hidden, texts go dark gray and buttons go orange. These resets are needed
            // because recycled holders keep whatever an earlier row set.
            if (TextUtils.isEmpty(good)) {
                holder.iv_ico1.setVisibility(View.VISIBLE);
                holder.iv_ico2.setVisibility(View.VISIBLE);
                holder.iv_ico3.setVisibility(View.VISIBLE);
                holder.iv_ico1.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_jiance_gray));
                holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_gray));
                holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_gray));

                holder.iv_ico4.setVisibility(View.GONE);
                holder.iv_ico5.setVisibility(View.GONE);
                holder.iv_ico6.setVisibility(View.GONE);
                holder.iv_ico7.setVisibility(View.GONE);

                holder.qh_building_tv.setTextColor(Color.rgb(34, 34, 34));
                holder.hs_building_tv.setTextColor(Color.rgb(34, 34, 34));
                holder.hs_unit_tv.setTextColor(Color.rgb(34, 34, 34));
                holder.hs_no_tv.setTextColor(Color.rgb(34, 34, 34));
                holder.hs_home_tv.setTextColor(Color.rgb(255, 93, 18));
                holder.hs_errors_btn.setTextColor(Color.rgb(255, 93, 18));
            } else {
                // good is parsed as a JSON object. Text that is not one throws, and the catch
                // below runs with this row's texts already set. A missing key reads as null, which
                // counts as not set.
                JSONObject goodOBJ = JSON.parseObject(good);
                String vm_honorary = goodOBJ.getString("vm_honorary");
                String vm_fiveinsure = goodOBJ.getString("vm_fiveinsure");
                String vm_five = goodOBJ.getString("vm_five");
                String vm_partymember = goodOBJ.getString("vm_partymember");
                String vm_active = goodOBJ.getString("vm_active");
                String vm_committee = goodOBJ.getString("vm_committee");
                String vm_is_detected = goodOBJ.getString("vm_is_detected");
                // Both branches add one for the first icon, so ico_count ends as 1 plus the number
                // of the six flags equal to 1. No flags gives 1; only vm_five set gives 2.
                int ico_count = 0;

                // A detected record turns all row texts and buttons green, including the
                // certification button, and shows each set flag with its green icon. Unset flags
                // hide their slot.
                if ("1".equals(vm_is_detected)) {
                    holder.iv_ico1.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_jiance_green));//户号 检测图标
                    ico_count += 1;
                    holder.qh_building_tv.setTextColor(Color.rgb(0, 159, 114));
                    holder.hs_building_tv.setTextColor(Color.rgb(0, 159, 114));
                    holder.hs_unit_tv.setTextColor(Color.rgb(0, 159, 114));
                    holder.hs_no_tv.setTextColor(Color.rgb(0, 159, 114));
                    holder.hs_num_tv.setTextColor(Color.rgb(0, 159, 114));
                    holder.hs_home_tv.setTextColor(Color.rgb(0, 159, 114));
                    holder.hs_errors_btn.setTextColor(Color.rgb(0, 159, 114));
                    // 检测到  党员
                    if ("1".equals(vm_partymember)) {
                        ico_count += 1;
                        holder.iv_ico2.setVisibility(View.VISIBLE);  //党员
                        holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_green));
                    } else {
                        holder.iv_ico2.setVisibility(View.GONE);//党员
                        holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_gray));
                    }
                    if ("1".equals(vm_five)) {
                        holder.iv_ico3.setVisibility(View.VISIBLE);  //五好
                        ico_count += 1;
                        holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_green));
                    } else {
                        holder.iv_ico3.setVisibility(View.GONE); //五好
                        holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_gray));
                    }
                    // 四个标志位
                    if ("1".equals(vm_honorary)) {
                        ico_count += 1;
                        holder.iv_ico4.setVisibility(View.VISIBLE);  //军人
                        holder.iv_ico4.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_junren_green));
                    } else {
                        holder.iv_ico4.setVisibility(View.GONE); //军人
                    }
                    if ("1".equals(vm_fiveinsure)) {
                        ico_count += 1;
                        holder.iv_ico5.setVisibility(View.VISIBLE);  //五保户
                        holder.iv_ico5.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wubao_green));
                    } else {
                        holder.iv_ico5.setVisibility(View.GONE); //五保户
                    }
                    if ("1".equals(vm_committee)) {
                        ico_count += 1;
                        holder.iv_ico6.setVisibility(View.VISIBLE);  //业委会
                        holder.iv_ico6.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_yeweihui_green));
                    } else {
                        holder.iv_ico6.setVisibility(View.GONE); //业委会
                    }
                    if ("1".equals(vm_active)) {
                        ico_count += 1;
                        holder.iv_ico7.setVisibility(View.VISIBLE);  //志愿者
                        holder.iv_ico7.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_jiji_green));
                    } else {
                        holder.iv_ico7.setVisibility(View.GONE); //志愿者
                    }

                } else {
                    // An undetected record keeps a gray first icon, applies the same verify
                    // colours as above, resets the other texts to dark gray with orange buttons,
                    // and shows each set flag with its red icon.
                    holder.iv_ico1.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_jiance_gray));
                    ico_count += 1;
                    if ("1".equals(verify)) {
                        holder.hs_num_tv.setTextColor(Color.rgb(34, 34, 34));
                    } else if ("0".equals(verify)) {
                        holder.hs_num_tv.setTextColor(Color.rgb(255, 93, 18));
                    } else if ("2".equals(verify)) {
                        holder.hs_num_tv.setTextColor(Color.rgb(34, 34, 34));
                    } else {
                        holder.hs_num_tv.setTextColor(Color.rgb(255, 93, 18));
                    }
                    holder.qh_building_tv.setTextColor(Color.rgb(34, 34, 34));
                    holder.hs_building_tv.setTextColor(Color.rgb(34, 34, 34));
                    holder.hs_unit_tv.setTextColor(Color.rgb(34, 34, 34));
                    holder.hs_no_tv.setTextColor(Color.rgb(34, 34, 34));
                    holder.hs_home_tv.setTextColor(Color.rgb(255, 93, 18));
                    holder.hs_errors_btn.setTextColor(Color.rgb(255, 93, 18));

                    if ("1".equals(vm_partymember)) {
                        ico_count += 1;
                        holder.iv_ico2.setVisibility(View.VISIBLE);  //党员
                        holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_red));
                    } else {
                        holder.iv_ico2.setVisibility(View.GONE); //党员
                        holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_gray));
                    }
                    if ("1".equals(vm_five)) {
                        ico_count += 1;
                        holder.iv_ico3.setVisibility(View.VISIBLE);  //五好
                        holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_red));
                    } else {
                        holder.iv_ico3.setVisibility(View.GONE); //五好
                        holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_gray));
                    }

                    if ("1".equals(vm_honorary)) {
                        ico_count += 1;
                        holder.iv_ico4.setVisibility(View.VISIBLE);  //军人
                        holder.iv_ico4.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_junren_red));
                    } else {
                        holder.iv_ico4.setVisibility(View.GONE); //军人
                    }


                    if ("1".equals(vm_fiveinsure)) {
                        ico_count += 1;
                        holder.iv_ico5.setVisibility(View.VISIBLE);  //五保户
                        holder.iv_ico5.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wubao_red));
                    } else {
                        holder.iv_ico5.setVisibility(View.GONE); //五保户
                    }


                    if ("1".equals(vm_committee)) {
                        ico_count += 1;
                        holder.iv_ico6.setVisibility(View.VISIBLE);  //业委会
                        holder.iv_ico6.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_yeweihui_red));
                    } else {
                        holder.iv_ico6.setVisibility(View.GONE); //业委会
                    }

                    if ("1".equals(vm_active)) {
                        ico_count += 1;
                        holder.iv_ico7.setVisibility(View.VISIBLE);  //志愿者
                        holder.iv_ico7.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_jiji_red));
                    } else {
                        holder.iv_ico7.setVisibility(View.GONE); //志愿者
                    }

                }
                // No flag set: ico2 and ico3 are shown again with their gray images, overriding
                // the hiding done above.
                if (ico_count == 1) {/*检测和任意一个正符*/
                    holder.iv_ico2.setVisibility(View.VISIBLE); //党员
                    holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_gray));
                    holder.iv_ico3.setVisibility(View.VISIBLE); //五好
                    holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_gray));
                }
                // Exactly one flag set, with colours green or red following vm_is_detected. If
                // vm_active is the flag, its image moves into ico6 and ico7 gets the gray dangyuan
                // image. If vm_partymember is the flag, ico3 gets the gray wuhao image. If vm_five
                // is the flag, its image moves into ico2 and ico3 gets the gray dangyuan image.
                // Any other single flag adds the gray dangyuan image in ico7. A count of 3 or more
                // keeps the layout set above.
                if (ico_count == 2) {
                    if ("1".equals(vm_active)) {    // 矫正 倒数第三个的位置
                        if ("1".equals(vm_is_detected)) {
                            holder.iv_ico6.setVisibility(View.VISIBLE);  //志愿者
                            holder.iv_ico6.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_jiji_green));
                        } else {
                            holder.iv_ico6.setVisibility(View.VISIBLE); //志愿者
                            holder.iv_ico6.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_jiji_red));
                        }

                        holder.iv_ico7.setVisibility(View.VISIBLE); //党员
                        holder.iv_ico7.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_gray));
                    } else if ("1".equals(vm_partymember)) {//left right  矫正正符的问题
                        holder.iv_ico3.setVisibility(View.VISIBLE); //五好
                        holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_gray));
                    } else if ("1".equals(vm_five)) {
                        if ("1".equals(vm_is_detected)) {
                            holder.iv_ico2.setVisibility(View.VISIBLE); //五好
                            holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_green));
                        } else {
                            holder.iv_ico2.setVisibility(View.VISIBLE); //五好
                            holder.iv_ico2.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_wuhao_red));
                        }
                        holder.iv_ico3.setVisibility(View.VISIBLE); //党员
                        holder.iv_ico3.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_gray));
                    } else {
                        holder.iv_ico7.setVisibility(View.VISIBLE); //党员
                        holder.iv_ico7.setImageDrawable(context.getResources().getDrawable(R.mipmap.hourse_dangyuan_gray));
                    }
                }
            }
            // hs_tonum has no default, so a missing value shows no text; the text is always red.
            holder.hs_tonum_tv.setText(mDataset.get(position).get("hs_tonum"));
            holder.hs_tonum_tv.setTextColor(Color.RED);
            holder.hs_home_tv.setText("加入");
            // Nine fields joined by |, in the order hs_id, hs_building, hs_unit, hs_no, hs_area,
            // hs_isuenumber, vm_tel, verify, vm_id. For example, hs_id 7, hs_building A, verify 1,
            // vm_id 9 and the other fields defaulted give "7|A| | | | | |1|9".
            String msg = mDataset.get(position).get("hs_id") + "|" + mDataset.get(position).get("hs_building") + "|" +
                    mDataset.get(position).get("hs_unit") + "|" +
                    mDataset.get(position).get("hs_no") + "|" +
                    mDataset.get(position).get("hs_area") + "|" +
                    mDataset.get(position).get("hs_isuenumber") + "|" +
                    mDataset.get(position).get("vm_tel") + "|" +
                    mDataset.get(position).get("verify") + "|" +
                    mDataset.get(position).get("vm_id");
            holder.hs_home_tv.setTag(msg);
            // The other three buttons carry the same string, built again, so the record can be
            // read from whichever button was tapped.
            holder.hs_num_tv.setTag(mDataset.get(position).get("hs_id") + "|" + mDataset.get(position).get("hs_building") + "|" +
                    mDataset.get(position).get("hs_unit") + "|" +
                    mDataset.get(position).get("hs_no") + "|" +
                    mDataset.get(position).get("hs_area") + "|" +
                    mDataset.get(position).get("hs_isuenumber") + "|" +
                    mDataset.get(position).get("vm_tel") + "|" +
                    mDataset.get(position).get("verify") + "|" +
                    mDataset.get(position).get("vm_id"));
            holder.hs_tonum_tv.setTag(mDataset.get(position).get("hs_id") + "|" + mDataset.get(position).get("hs_building") + "|" +
                    mDataset.get(position).get("hs_unit") + "|" +
                    mDataset.get(position).get("hs_no") + "|" +
                    mDataset.get(position).get("hs_area") + "|" +
                    mDataset.get(position).get("hs_isuenumber") + "|" +
                    mDataset.get(position).get("vm_tel") + "|" +
                    mDataset.get(position).get("verify") + "|" +
                    mDataset.get(position).get("vm_id"));
            holder.hs_errors_btn.setTag(mDataset.get(position).get("hs_id") + "|" + mDataset.get(position).get("hs_building") + "|" +
                    mDataset.get(position).get("hs_unit") + "|" +
                    mDataset.get(position).get("hs_no") + "|" +
                    mDataset.get(position).get("hs_area") + "|" +
                    mDataset.get(position).get("hs_isuenumber") + "|" +
                    mDataset.get(position).get("vm_tel") + "|" +
                    mDataset.get(position).get("verify") + "|" +
                    mDataset.get(position).get("vm_id"));
            // Listeners are set on every bind, replacing those a recycled holder had. Each one
            // passes only the tapped view to the shared receiver.
            holder.hs_errors_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });
            holder.hs_num_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });
            holder.hs_tonum_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });
            holder.hs_home_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });


        } catch (Exception e) {
            // Any failure while binding is logged, and the button tags and listeners are cleared
            // so a recycled row keeps none from its previous binding.
            e.printStackTrace();
            Log.v("Exception", "Exception==" + e.getMessage());
            for (View b : new View[]{holder.hs_home_tv, holder.hs_num_tv, holder.hs_tonum_tv, holder.hs_errors_btn}) {
                b.setTag(null);
                b.setOnClickListener(null);
            }
        }
    }


    /**
     * 条目ViewHolder 绑定
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView qh_building_tv;
        TextView hs_building_tv;
        TextView hs_unit_tv;
        TextView hs_no_tv;
        TextView hs_area_tv;
        /**
         * hs_num_tv is the certification button, labelled from verify; it never shows hs_num.
         */
        Button hs_num_tv;
        Button hs_tonum_tv;
        Button hs_home_tv;
        Button hs_errors_btn;
        ImageView iv_ico1;
        ImageView iv_ico2;
        ImageView iv_ico3;
        ImageView iv_ico4;
        ImageView iv_ico5;
        ImageView iv_ico6;
        ImageView iv_ico7;

        /**
         * Compares against the adapter's current header and footer, which requires this to be an
         * inner class. For those two views the lookups are skipped and every field stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }

            if (itemView == mFooterView) {
                return;
            }

            qh_building_tv = (TextView) itemView.findViewById(R.id.qh_building_tv);
            hs_building_tv = (TextView) itemView.findViewById(R.id.hs_building_tv);
            hs_unit_tv = (TextView) itemView.findViewById(R.id.hs_unit_tv);
            hs_no_tv = (TextView) itemView.findViewById(R.id.hs_no_tv);
            hs_area_tv = (TextView) itemView.findViewById(R.id.hs_area_tv);
            hs_num_tv = (Button) itemView.findViewById(R.id.hs_num_tv);
            hs_tonum_tv = (Button) itemView.findViewById(R.id.hs_tonum_tv);
            hs_home_tv = (Button) itemView.findViewById(R.id.hs_home_tv);
            hs_errors_btn = (Button) itemView.findViewById(R.id.hs_errors_btn);
            iv_ico1 = (ImageView) itemView.findViewById(R.id.iv_ico1);
            iv_ico2 = (ImageView) itemView.findViewById(R.id.iv_ico2);
            iv_ico3 = (ImageView) itemView.findViewById(R.id.iv_ico3);
            iv_ico4 = (ImageView) itemView.findViewById(R.id.iv_ico4);
            iv_ico5 = (ImageView) itemView.findViewById(R.id.iv_ico5);
            iv_ico6 = (ImageView) itemView.findViewById(R.id.iv_ico6);
            iv_ico7 = (ImageView) itemView.findViewById(R.id.iv_ico7);

        }
    }

    //返回视图类型 ： 头部 内容 底部
    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 and the footer the position right after the last record.
        // With 3 records and both views, position 0 is the header, 1 to 3 are normal rows and 4 is
        // the footer.
        if (mHeaderView == null) {
            //无头部，正常返回默认值
            if (mFooterView == null) {
                return TYPE_NORMAL;
            } else {
                // Without a header, the footer's position equals the record count.
                if (position == mDataset.size()) {
                    //到达底部返回尾部
                    return TYPE_FOOTER;
                } else {
                    //有底部但不到底部返回默认值
                    return TYPE_NORMAL;
                }
            }
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                //有头部，无尾部但不是头部返回默认值
                if (mFooterView == null) {
                    return TYPE_NORMAL;
                } else {
                    if (position == mDataset.size() + 1) {
                        //有尾部且到达底部返回尾部
                        return TYPE_FOOTER;
                    } else {
                        //有尾部，有头部但不是底部也不是头部返回默认值
                        return TYPE_NORMAL;
                    }
                }
            }

        }
    }

    /**
     * 返回列表条目数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Record count plus one for each of the header and footer that is present, matching the
        // positions getItemViewType hands out; 3 records with both views gives 5.
        if (mHeaderView == null) {
            //无头部
            if (mFooterView == null) {
                //无底部
                return mDataset.size();
            } else {
                //有底部
                return mDataset.size() + 1;
            }
        } else {
            //有头部
            if (mFooterView == null) {
                //无底部
                return mDataset.size() + 1;
            } else {
                //有底部
                return mDataset.size() + 2;
            }
        }
    }

}
