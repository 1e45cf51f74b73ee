/*
 * Feeds a RecyclerView with comment rows built from a list of string maps, with an optional header
 * view at position 0 and an optional footer view right after the last comment. getItemCount and
 * getItemViewType use the same header/footer arithmetic. onBindViewHolder subtracts one from the
 * position when a header exists, which gives the comment index. Each row shows an avatar, a name,
 * shortened text, the time, a reply preview, and like and delete buttons. Every clickable view
 * carries the comment's c_id as its tag and passes the click to the ViewBtnClickInterface given at
 * construction.
 */
package com.ralsatec.yeweihui.adapter.comment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerAdapter.ViewHolder> {

    /**
     * getItemViewType and onCreateViewHolder compare against these view-type codes, and only
     * TYPE_NORMAL rows are bound from dataList.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * When non-null, this view takes adapter position 0 and moves every comment one position down.
     */
    private View mHeaderView;
    /**
     * When non-null, this view sits right after the last comment: at dataList.size() without a
     * header, or at dataList.size()+1 with one.
     */
    private View mFooterView;
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    /**
     * Holds one map per comment, and binding reads the keys top_pic, users_name, c_content, c_id,
     * c_time, c_num, rcoment, c_up and manager.
     */
    private List<Map<String,String>>  dataList=new ArrayList<Map<String,String>>();

    public CommentRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {

        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;

    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports the header as inserted at position 0, which is where getItemViewType places it.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The notified position is the footer's slot after the data; with 4 comments it is 5 if a
     * header is set and 4 if not.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if(mHeaderView==null){

            notifyItemInserted(dataList.size());
        }else{

            notifyItemInserted(dataList.size() + 1);
        }
    }
    /**
     * Does nothing when no footer is set; otherwise it reports removal at the same slot
     * setFooterView used, computed from the current list size.
     */
    public void clearFooterView(){
        if(mFooterView!=null){
            mFooterView=null;
            if(mHeaderView==null){

                notifyItemRemoved(dataList.size());
            }else{

                notifyItemRemoved(dataList.size() + 1);
            }
        }

    }
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Null input is ignored and the current rows are kept; otherwise the caller's entries replace
     * the previous rows inside this adapter's own list object.
     */
    public void setData(List<Map<String,String>> dataList) {
        if(dataList!=null){
            this.dataList.clear();
            this.dataList.addAll(dataList);

            notifyDataSetChanged();
        }

    }

    //删除评论信息(多个评论带参数)
    public void deleteRefreshData(String cId) {
        // Replaces the list reference with whatever refreshListDelete returns for key c_id and the
        // given id, then redraws every row.
        this.dataList =ParentBusiness.refreshListDelete(dataList,"c_id",cId);
        notifyDataSetChanged();
    }


    @Override
    public CommentRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer reuse the single views the caller supplied; every other type
        // inflates a comment row with attachToRoot false, because RecyclerView attaches the row
        // itself.
        if (mHeaderView != null && viewType ==TYPE_HEADER) {

            return new ViewHolder(mHeaderView);
        }
        if(mFooterView != null && viewType ==TYPE_FOOTER){

            return new ViewHolder(mFooterView);
        }


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item_layout, parent,false);
            return new ViewHolder(view);


    }
    @Override
    public void onBindViewHolder(CommentRecyclerAdapter.ViewHolder holder, final int position) {

        // The header and footer views are supplied already built, so there is nothing to bind for
        // them.
        if(getItemViewType(position) ==TYPE_HEADER){

            return;
        }
        if(getItemViewType(position) ==TYPE_FOOTER){

            return;
        }

       // Converts the adapter position to a dataList index; with a header, position 1 is comment
       // 0.
       int i=mHeaderView==null?position:position-1;


                //头像
                try {
                    // Exceptions from loading are swallowed, and the default icon is shown both
                    // while loading and on error.
                    Picasso.with(context).
                            load(dataList.get(i).get("top_pic")).
                            placeholder(R.mipmap.mine_ico).//加载的过程设置的图片
                            error(R.mipmap.mine_ico).//加载错误的时候设置图片
                            into(holder.ico_top);
                }catch (Exception e){

                }
                //名称
                holder.name_tv.setText(dataList.get(i).get("users_name"));

                //如果字段超过字数
                if(dataList.get(i).get("c_content").length()>70){
                    // A comment longer than 70 characters shows its first 70, then an ellipsis and
                    // a blue label rendered through Html.fromHtml; for a 100-character comment, 30
                    // characters are hidden. This length check is outside any try block, so every
                    // map needs a c_content value.
                    Spanned spanned=Html.fromHtml(dataList.get(i).get("c_content").substring(0,70)+"...<font color='blue'>全文</font>");
                    holder.content_tv.setText(spanned);

                }else{
                    holder.content_tv.setText(dataList.get(i).get("c_content"));
                }
                //详情ID
                holder.content_tv.setTag(dataList.get(i).get("c_id"));
                //时间
                try {
                    // Formats c_time as month-day hour:minute; if formatting fails, the failure is
                    // ignored and time_tv is not updated.
                    holder.time_tv.setText(dateUtils.getDateToString(dataList.get(i).get("c_time"),"MM-dd HH:mm"));
                }catch (Exception e){

                }

            // If c_num does not parse as an integer, control jumps to the empty catch, so in this
            // bind the reply and more-replies buttons get neither a tag nor a listener.
            try{
                if(Integer.parseInt(dataList.get(i).get("c_num"))>0){
                    holder.moremmcomment_btn.setText("查看全部"+dataList.get(i).get("c_num")+"条回复>");
                    //回复内容
                    try {
                        // The preview shows the name from the vo object and at most 18 characters
                        // of its text, only when rcoment's count is positive. The block becomes
                        // visible only if parsing rcoment reaches that point without throwing.
                        JSONObject jsonObject= JSON.parseObject(dataList.get(i).get("rcoment"));
                        if(Integer.parseInt(jsonObject.getString("count"))>0){
                            JSONObject reply=jsonObject.getJSONObject("vo");
                            holder.r_users_name.setText(reply.getString("users_name")+":");
                            if(reply.getString("c_content").length()>18){
                                holder.r_content_tv.setText(reply.getString("c_content").substring(0,18)+"...");
                            }else{
                                holder.r_content_tv.setText(reply.getString("c_content"));
                            }

                        }
                        holder.r_liner_layout.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    // Views are recycled from rows that did have replies, so this zero branch has
                    // to reset both the visibility and the button text.
                    holder.r_liner_layout.setVisibility(View.GONE);
                    holder.rcomment_btn.setText("回复");
                }
                // The callback receives only the clicked view, so this tag is what tells it which
                // comment (c_id) was acted on.
                holder.rcomment_btn.setTag(dataList.get(i).get("c_id"));
                holder.moremmcomment_btn.setTag(dataList.get(i).get("c_id"));
                holder.moremmcomment_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewBtnClickInterface.clickResult(v);
                    }
                });
                holder.rcomment_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewBtnClickInterface.clickResult(v);
                    }
                });
             }catch (Exception e){

            }




            // The like button shows the like count (c_up) and is forwarded as the delete button is.
            holder.up_btn.setText(dataList.get(i).get("c_up"));
            holder.up_btn.setTag(dataList.get(i).get("c_id"));
            holder.up_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });

            holder.del_btn.setTag(dataList.get(i).get("c_id"));
            holder.del_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    viewBtnClickInterface.clickResult(v);
                }
            });

            holder.content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    viewBtnClickInterface.clickResult(v);
                }
            });

            // Only the exact string "0" hides the delete button; any other value, including a
            // missing manager key (null), shows it.
            if("0".equals(dataList.get(i).get("manager"))){
                holder.del_btn.setVisibility(View.GONE);

            }else{
                holder.del_btn.setVisibility(View.VISIBLE);

            }





    }



    @Override
    public int getItemViewType(int position) {
        // Example with a header, a footer and 3 comments: position 0 is the header, 1 to 3 are
        // comments and 4 is the footer. With only a footer, 0 to 2 are comments and 3 is the
        // footer.
        if(mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (mHeaderView == null && mFooterView!=null){
            if(position==dataList.size()){
                return TYPE_FOOTER;
            }else{
                return TYPE_NORMAL;
            }

        }
        if(position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if(mHeaderView!=null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position !=dataList.size()+1){
            return TYPE_NORMAL;
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {

        // Adds one slot for each of the header and footer that is set, matching the positions
        // getItemViewType hands out.
        if(mHeaderView == null && mFooterView == null){
            return dataList.size();
        }
        if (mHeaderView == null && mFooterView!=null){

            return dataList.size()+1;
        }
        if(mHeaderView != null && mFooterView == null){
            //有头部
            return dataList.size()+1;
        }

        return dataList.size()+2;
    }






    /**
     * Looks up each row widget once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ico_top;
        TextView name_tv;
        TextView content_tv;
        TextView time_tv;

        TextView up_btn;

        TextView del_btn;

        TextView rcomment_btn;

        LinearLayout r_liner_layout;
        TextView r_users_name;
        TextView r_content_tv;
        TextView moremmcomment_btn;

        ImageView vm_c1;
        ImageView vm_c5;
        ImageView vm_c3;
        ImageView vm_c7;


        public ViewHolder(View itemView) {
            super(itemView);

            // The header view has none of the row widgets, so the lookups are skipped and the
            // fields stay null; onBindViewHolder returns for the header before touching them.
            if (mHeaderView == itemView) {
                return;
            }
            if (mHeaderView == itemView) {
                return;
            }
            ico_top =(CircleImageView) itemView.findViewById(R.id.ico_top);
            name_tv =(TextView) itemView.findViewById(R.id.namett_tv);
            content_tv =(TextView) itemView.findViewById(R.id.content_tv);
            time_tv =(TextView) itemView.findViewById(R.id.time_tv);
            up_btn =(TextView) itemView.findViewById(R.id.up_btn);
            del_btn =(TextView) itemView.findViewById(R.id.del_btn);
            rcomment_btn =(TextView) itemView.findViewById(R.id.rcomment_btn);

            r_liner_layout =(LinearLayout) itemView.findViewById(R.id.r_liner_layout);
            r_users_name =(TextView) itemView.findViewById(R.id.r_users_name);
            r_content_tv =(TextView) itemView.findViewById(R.id.r_content_tv);
            moremmcomment_btn =(TextView) itemView.findViewById(R.id.moremmcomment_btn);

            vm_c1 =(ImageView) itemView.findViewById(R.id.vm_c1);
            vm_c5 =(ImageView) itemView.findViewById(R.id.vm_c5);
            vm_c3 =(ImageView) itemView.findViewById(R.id.vm_c3);
            vm_c7 =(ImageView) itemView.findViewById(R.id.vm_c7);

        }
    }
}
