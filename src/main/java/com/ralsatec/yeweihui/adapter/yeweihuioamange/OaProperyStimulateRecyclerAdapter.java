/*
 * Shows property staff rows with avatar, name, role and the last reward, where an editable amount
 * and a save button let a reward be entered per person. Optional header and footer views sit
 * before and after the data rows. getItemCount, getItemViewType and onBindViewHolder all use the
 * same position arithmetic: the header, if present, is position 0 and shifts data rows by one.
 * Save clicks are checked as numeric, packed with the person's pm_id into the button's tag and
 * sent to the ViewBtnClickInterface.
 */
package com.ralsatec.yeweihui.adapter.yeweihuioamange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.utils.DialogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OaProperyStimulateRecyclerAdapter extends RecyclerView.Adapter<OaProperyStimulateRecyclerAdapter.ViewHolder> {

    private List<Map<String , String>> dataList = new ArrayList<Map<String, String>>();
    private ViewBtnClickInterface viewBtnClickInterface;


    //头部底部参数--------------------
    // 标志字段，用于识别不同的ItemView类型
    public static final int TYPE_HEADER = 0;
    /**
     * The values only need to differ from each other and from TYPE_HEADER; they are what
     * onCreateViewHolder switches on.
     */
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Both start null; when either is set, the adapter reserves one extra position for it.
     */
    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports an insert at position 0, which shifts every data row down by one.
        notifyItemInserted( 0 );
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The footer's position depends on the header: with 10 data rows it is 10 without a header and
     * 11 with one.
     */
    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        if(mHeaderView == null){
            notifyItemInserted( dataList.size( ) );
        }else{
            notifyItemInserted( dataList.size( ) + 1 );
        }
    }
    /**
     * Does nothing when no footer exists. Otherwise it reports removal at the same index
     * setFooterView used.
     */
    public void clearFooterView(){
        if (mFooterView != null) {
            mFooterView=null;
            if(mHeaderView == null){
                notifyItemRemoved( dataList.size( ) );
            }else{
                notifyItemRemoved( dataList.size( ) + 1 );
            }
        }
    }
    /**
     * Appends to the current rows; a reload needs clear first.
     */
    public void setData(List<Map<String , String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    //清除数据
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    private Context context;
    public OaProperyStimulateRecyclerAdapter(ViewBtnClickInterface viewBtnClickInterface, Context context) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer reuse this ViewHolder type; their holder fields are never read,
        // because onBindViewHolder returns before touching them.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_propery_edit_stimulate_item_layout, parent, false);
        // Overwrites the constructor's context with the RecyclerView's own context, which the
        // Picasso call and the dialog then use.
        context=parent.getContext();
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView my_ico;//头像
        TextView name_tv,postion_tv, money_sitmulate_tv;//姓名 物业角色 最后奖励
        EditText money_btn;//奖励金额
        Button do_save_money;
        public ViewHolder(View view) {
            super(view);
            my_ico = (CircleImageView) view.findViewById(R.id.my_ico);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            postion_tv = (TextView) view.findViewById(R.id.postion_tv);
            money_btn = (EditText) view.findViewById(R.id.money_edit);
            do_save_money = (Button) view.findViewById(R.id.do_save_money);
            money_sitmulate_tv = (TextView) view.findViewById(R.id.money_sitmulate_tv);
        }
    }


    @Override
    public void onBindViewHolder(final OaProperyStimulateRecyclerAdapter.ViewHolder holder, int position) {

        // Header and footer views are bound by whoever supplied them, so nothing is set here.
        if(getItemViewType(position) == TYPE_HEADER)
        {
            return;
        }
        else if(getItemViewType(position) == TYPE_FOOTER)
        {
            return;
        }
        // Converts the adapter position to a dataList index: with a header, adapter position 1 is
        // row 0.
        if(mHeaderView!= null)
        {
            position--;
        }

        Picasso.with(context).load(dataList.get(position).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.my_ico);
        holder.name_tv.setText(dataList.get(position).get("pm_name"));
        holder.postion_tv.setText(dataList.get(position).get("pm_postion"));//角色
        // The edit field starts with the current ps_money and carries pm_id as its tag, so the
        // save handler can read both from the field.
        holder.money_btn.setText(dataList.get(position).get("ps_money"));
        holder.money_btn.setTag(dataList.get(position).get("pm_id"));

        holder.money_sitmulate_tv.setText("最后奖励："+dataList.get(position).get("ps_money"));
        holder.do_save_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money=holder.money_btn.getText().toString();
                if(money==null){
                    return;
                }
                // A non-numeric entry, including an empty field if isNumeric rejects it, shows a
                // prompt and sends nothing.
                if(!Tools.isNumeric(money)){
                    DialogUtils.showMyDialog(context,"提示","请输入金额!","确定","",null);
                    return;
                }
                // 标签格式：pm_id|金额
                view.setTag(holder.money_btn.getTag().toString() +"|"+money);
                // The button's tag is rewritten on each click, so it always holds the latest
                // entry; for example pm_id "12" with input "300" gives "12|300".
                viewBtnClickInterface.clickResult(view);
            }
        });

    }



    /**
     * Example with a header, a footer and 3 rows: position 0 is the header, 1 to 3 are normal
     * rows, and 4 is the footer.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (mHeaderView == null)
        {
            if(mFooterView == null)
            {
                return TYPE_NORMAL;
            }
            else
            {
                if (position == dataList.size())
                {
                    return TYPE_FOOTER;
                }
                else
                {
                    return TYPE_NORMAL;
                }
            }
        }
        else
        {
            if (position == 0)
            {
                return TYPE_HEADER;
            }
            else
            {
                if(mFooterView == null)
                {
                    return TYPE_NORMAL;
                }
                else
                {
                    if (position == dataList.size()+1)
                    {
                        return TYPE_FOOTER;
                    }
                    else
                    {
                        return TYPE_NORMAL;
                    }

                }
            }
        }
    }

    /**
     * Gives dataList.size() plus one for each of the header and footer that is set, matching
     * getItemViewType's positions.
     */
    @Override
    public int getItemCount() {
        // 如果有头或者尾，那么长度要在原有数据的基础上增加一
        if(mHeaderView==null){
            if(mFooterView==null){
                return dataList.size();
            }
            return dataList.size()+1;
        }else{
            if(mFooterView==null){
                return dataList.size()+1;
            }
            return dataList.size()+2;
        }
    }
}
