/*
 * Feeds a RecyclerView with legal-consultation rows held as string maps, optionally wrapped by one
 * header view at the top and one footer view after the last row. Positions run header (if any),
 * then every data row, then footer (if any), and getItemCount, getItemViewType and
 * onBindViewHolder all derive from that same layout, so the header offset must be applied the same
 * way in each. Header and footer views come from the caller and are wrapped as holders instead of
 * being inflated. Row taps go to the ViewBtnClickInterface, and the tapped view's tag carries the
 * record's identifiers.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.utils.Base64Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyLegalinfoListRecyclerAdapter extends RecyclerView.Adapter<MyLegalinfoListRecyclerAdapter.ViewHolder> {
    /**
     * The type numbers only need to differ from each other, because onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    public static final int TYPE_NORMAL = 2;//普通条目的type

    private Context context;
    /**
     * Caller-owned views used whole as the header and footer items; null means that slot is absent
     * and removes it from the item count.
     */
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;//头布局的type
    public static final int TYPE_FOOTER = 3;//尾布局的type


    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    public View getHeaderView() {
        return mHeaderView;
    }

    //头的方法
    public void setHeaderView(View view) {
        mHeaderView = view;
        // The header always occupies adapter position 0, so announcing an insert there shifts
        // every data row down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    //尾的方法
    public void setFooterView(View view) {
        mFooterView = view;
        // The footer sits right after the last data row: with 3 rows and no header that is
        // position 3, and with a header it is position 4.
        if (null== mHeaderView){
            notifyItemInserted(dataList.size());

        }else {
            notifyItemInserted( dataList.size()+1);
        }
    }

    public void clearFooterView(){
        // Only notifies when a footer existed, so a second call does nothing; the removed position
        // mirrors the one used by setFooterView.
        if (null!=mFooterView){
            mFooterView=null;
            if (null== mHeaderView){
                notifyItemRemoved( dataList.size());

            }else {
                notifyItemRemoved( dataList.size()+1);
            }
        }
    }

    ViewBtnClickInterface viewBtnClickInterface;

    public MyLegalinfoListRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface) {
        super();
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * Appends instead of replacing, so successive pages accumulate; the full refresh also rebinds
     * the header and footer slots.
     */
    public void setData(List<Map<String, String>> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The ViewBtnClickInterface-free header and footer holders still run the ViewHolder id
        // lookups, but onBindViewHolder returns before touching those fields for these two types.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        // Inflating with the parent and attachToRoot false gives the row layout params from the
        // RecyclerView without adding it yet.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.justice_help_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (getItemViewType(position) ==  TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Removes the header offset before indexing dataList: with a header, adapter position 1 is
        // dataList index 0.
        int positionNew=position;
        if (null != mHeaderView) {
            positionNew -= 1;
        }
        holder.tv_name.setText("咨询人："+dataList.get(positionNew).get("name"));
        holder.tv_phone.setText("电话："+dataList.get(positionNew).get("mobile"));
        holder.tv_type.setText("咨询类型："+dataList.get(positionNew).get("lc_name"));
        // li_content goes through Base64Utils decoding before display, while the other fields are
        // shown as received.
        holder.tv_content.setText(Base64Utils.getDecodeBase64(dataList.get(positionNew).get("li_content")));
        // The click tag joins li_id, li_title and village_id with '|', for example "12|Title|5",
        // and the click receiver reads the record from it.
        holder.rl_item.setTag(dataList.get(positionNew).get("li_id")+"|"+dataList.get(positionNew).get("li_title")+"|"+dataList.get(positionNew).get("village_id"));
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });

    }



    @Override
    public int getItemViewType(int position) {

        // Example with both header and footer and 3 rows: position 0 is the header, 1 to 3 are
        // rows, 4 is the footer; without a header the footer moves to position 3.
        if (null==mHeaderView){
            if (null==mFooterView){
                return TYPE_NORMAL;
            }else {
                if (position==dataList.size()){
                    return TYPE_FOOTER;
                }else {
                    return TYPE_NORMAL;
                }

            }
        }else {
            if (position==0){
                return TYPE_HEADER;
            }else {

                if (null==mFooterView){
                    return TYPE_NORMAL;
                }else {
                    if (position==dataList.size()+1){
                        return TYPE_FOOTER;
                    }else {
                        return TYPE_NORMAL;
                    }
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for each present header or footer, so 3 rows give 3, 4 or 5 items.
        if (null== mHeaderView){
            if (null==mFooterView){
                return dataList.size();
            }else {
                return dataList.size()+1;
            }

        }else{
            if (null==mFooterView){

                return dataList.size()+1;
            }else {
                return dataList.size()+2;
            }

        }
    }


    /**
     * One holder class serves rows, header and footer; the views are looked up once per created
     * holder so binding needs no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_content;
        TextView tv_type;
        TextView tv_huifu;
        RelativeLayout rl_item;
        public ViewHolder(View itemView) {
            super(itemView);

            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_phone=(TextView) itemView.findViewById(R.id.tv_phone);
            tv_content=(TextView) itemView.findViewById(R.id.tv_content);
            tv_type=(TextView) itemView.findViewById(R.id.tv_type);
            tv_huifu=(TextView) itemView.findViewById(R.id.tv_huifu);
            rl_item=(RelativeLayout) itemView.findViewById(R.id.rl_item);

        }
    }


}
