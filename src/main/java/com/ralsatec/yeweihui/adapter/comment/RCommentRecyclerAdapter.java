/*
 * Feeds a RecyclerView with reply rows under a comment, using the same row layout, header/footer
 * slots and position arithmetic as the comment list. Each row shows an avatar, a name, the full
 * text, the time, and like and delete buttons. The per-row reply button is hidden whenever c_num
 * parses as an integer, and the reply-preview block is hidden only for rows whose c_num is zero or
 * less. Clicks on the text, like, delete and reply views pass the view to the
 * ViewBtnClickInterface, with the row's c_id as its tag. setData appends rather than replaces, so
 * clear() must come first when a fresh list is loaded.
 */
package com.ralsatec.yeweihui.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RCommentRecyclerAdapter extends RecyclerView.Adapter<RCommentRecyclerAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * When non-null, this view takes position 0 and moves every reply one position down.
     */
    private View mHeaderView;
    /**
     * When non-null, this view takes the slot right after the last reply: dataList.size() without
     * a header, or dataList.size()+1 with one.
     */
    private View mFooterView;
    private ViewBtnClickInterface viewBtnClickInterface;
    private Context context;

    /**
     * Holds one map per reply, read by the keys top_pic, users_name, c_content, c_id, c_time,
     * c_num, c_up and manager.
     */
    private List<Map<String,String>>  dataList=new ArrayList<Map<String,String>>();

    public RCommentRecyclerAdapter(Context context,ViewBtnClickInterface viewBtnClickInterface) {

        this.viewBtnClickInterface=viewBtnClickInterface;
        this.context=context;

    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * Example: with 6 replies and a header, the footer is reported as inserted at position 7, and
     * at 6 without a header.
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
     * Does nothing when no footer is set; otherwise the removal slot is computed from the current
     * list size, just as in setFooterView.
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
     * Appends to the rows already held instead of replacing them, so two loads of 10 give 20 rows;
     * null input is ignored.
     */
    public void setData(List<Map<String,String>> dataList) {
        if(dataList!=null){
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }

    }

    //删除评论信息(多个评论带参数)
    public void deleteRefreshData(String cId) {
        // Replaces the list reference with the result of refreshListDelete for key c_id and this
        // id, then redraws all rows.
        this.dataList =ParentBusiness.refreshListDelete(dataList,"c_id",cId);
        notifyDataSetChanged();
    }


    @Override
    public RCommentRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer reuse the caller's views; other rows inflate the same layout the
        // comment list uses, left unattached because RecyclerView attaches it.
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
    public void onBindViewHolder(RCommentRecyclerAdapter.ViewHolder holder, final int position) {

        // Header and footer views come prebuilt, so binding stops here for them.
        if(getItemViewType(position) ==TYPE_HEADER){

            return;
        }
        if(getItemViewType(position) ==TYPE_FOOTER){

            return;
        }

       // With a header, position 1 maps to reply 0.
       int i=mHeaderView==null?position:position-1;

        //头像
        try {
            // Exceptions are printed and otherwise ignored, and the default icon is shown while
            // loading and on error.
            Picasso.with(context).
                    load(dataList.get(i).get("top_pic")).
                    placeholder(R.mipmap.mine_ico).//加载的过程设置的图片
                    error(R.mipmap.mine_ico).//加载错误的时候设置图片
                    into(holder.ico_top);
        }catch (Exception e){
             e.printStackTrace();
        }
        //名称
        try {
            holder.name_tv.setText(dataList.get(i).get("users_name"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Unlike the comment list, the full text is shown with no length cut.
        holder.content_tv.setText(dataList.get(i).get("c_content"));
        //详情ID
        holder.content_tv.setTag(dataList.get(i).get("c_id"));
        //时间
        try {
            // If formatting fails, the failure is ignored and time_tv is not updated.
            holder.time_tv.setText(dateUtils.getDateToString(dataList.get(i).get("c_time"),"MM-dd HH:mm"));
        }catch (Exception e){

        }

        try{
            // Only a c_num of zero or less touches the preview block, and it hides it; for a
            // positive count, its visibility stays as the layout or an earlier bind left it. A
            // non-numeric c_num jumps to the catch, which skips the hide, the tag and the
            // listener.
            if(Integer.parseInt(dataList.get(i).get("c_num"))<=0){
                holder.r_liner_layout.setVisibility(View.GONE);
                holder.rcomment_btn.setText("回复");
            }
            holder.rcomment_btn.setVisibility(View.GONE);
            holder.rcomment_btn.setTag(dataList.get(i).get("c_id"));
            holder.rcomment_btn.setTag(dataList.get(i).get("c_id"));

            holder.rcomment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBtnClickInterface.clickResult(v);
                }
            });
        }catch (Exception e){
             e.printStackTrace();
        }




        // The like button shows the like count (c_up) and is forwarded as the delete button is.
        holder.up_btn.setText(dataList.get(i).get("c_up"));
        // The callback receives only the view, so the c_id tag identifies which reply was acted
        // on.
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

        // Only the exact string "0" hides delete; a missing manager key (null) or any other value
        // shows it.
        if("0".equals(dataList.get(i).get("manager"))){
            holder.del_btn.setVisibility(View.GONE);

        }else{
            holder.del_btn.setVisibility(View.VISIBLE);

        }





    }



    @Override
    public int getItemViewType(int position) {
        // Example with a header, a footer and 2 replies: position 0 is the header, 1 and 2 are
        // replies and 3 is the footer.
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

        // Adds one slot for each of the header and footer that is set, matching getItemViewType.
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
     * Each created row looks up its widgets once, so binding can use the fields directly.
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

            // The header has none of the row widgets, so the lookups are skipped and the fields
            // stay null; binding returns for the header before using them.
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
