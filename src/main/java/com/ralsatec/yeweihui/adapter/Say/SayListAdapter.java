/*
 * Drives a RecyclerView feed of posts, each a map of string fields, with an optional header view
 * before them and an optional footer view after them. getItemCount, getItemViewType and
 * onBindViewHolder share one position scheme: a set header takes position 0 and shifts every post
 * down by one, and a set footer follows the last post. onBindViewHolder fills the name, time,
 * counts, follow state and topic label, then shows zero, one or several images from a JSON "file"
 * field. Every clickable view is tagged with the ids its click needs and forwards to the one
 * ViewBtnClickInterface set through setViewBtn. The refresh methods patch fields in place and
 * redraw.
 */
package com.ralsatec.yeweihui.adapter.Say;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SayListAdapter extends RecyclerView.Adapter<SayListAdapter.ViewHolder> {
    /**
     * View type codes. Only the header and footer codes are tested; every other position is a
     * normal post row.
     */
    public static final int TYPE_HEADER = 0;  //头布局
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;  //尾部布局

    //存储当前的数据
    private List<Map<String, String>> mDataset = new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewBtnClickInterface;
    //头布局
    private View mHeaderView;
    //尾部布局
    private View mFooterView;
    private Context context;
    /**
     * 创建自定义的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public  Button users_name;//用户姓名
        public  Button say_time;//说说时间
        public  Button payto_btn;//关注
        public  TextView say_content;//说说内容
        public MyGridView pic_gv; //图片
        public ImageView top_pic_iv;//顶前一张图
        public  Button say_type_btn;//来源
        public Button share_say_btn;//转发
        public Button num_say_btn;//评论
        public  Button up_say_btn;//赞
        public CircleImageView img_imgview;//头像
        /**
         * Header and footer holders wrap the supplied views as they are and leave all fields null.
         * onBindViewHolder returns before touching those fields at header and footer positions.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            //如果是headerView或者是footerView,直接返回
            if (itemView == mHeaderView) {

                return;
            }

            if (itemView == mFooterView) {

                return;
            }


            //初始化自定义RecyclerView的拦 用户信息
            img_imgview = (CircleImageView) itemView.findViewById(R.id.img_imgview);
            users_name = (Button) itemView.findViewById(R.id.users_name);
            say_time = (Button) itemView.findViewById(R.id.say_time);
            payto_btn = (Button) itemView.findViewById(R.id.payto_btn);
            say_content= (TextView) itemView.findViewById(R.id.say_content);
            pic_gv = (MyGridView) itemView.findViewById(R.id.pic_gv);
            top_pic_iv= (ImageView) itemView.findViewById(R.id.top_pic_iv);
            say_type_btn = (Button) itemView.findViewById(R.id.say_type_btn);
            share_say_btn = (Button) itemView.findViewById(R.id.share_say_btn);
            num_say_btn = (Button) itemView.findViewById(R.id.num_say_btn);
            up_say_btn = (Button) itemView.findViewById(R.id.up_say_btn);

        }
    }

    /**
     * Every click listener set in onBindViewHolder calls this callback, so it has to be set before
     * rows can be tapped.
     */
    public void setViewBtn(ViewBtnClickInterface viewBtnClickInterface){
        this.viewBtnClickInterface=viewBtnClickInterface;
    }

    //获取头部布局
    public View getHeaderView() {
        return mHeaderView;
    }

    //设置头部布局
    public void setHeaderView(View headerView) {
        // Position 0 is announced as inserted because the header always occupies the first
        // position.
        try {
            mHeaderView = headerView;
            //有头布局要添加进去
            notifyItemInserted(0);
        }catch (Exception e){

        }
    }

    //获取尾部布局
    public View getFooterView() {
        return mFooterView;
    }

    //设置尾部布局
    public void setFooterView(View footerView) {
        // The footer sits just after the last post: with 5 posts it is at position 5 without a
        // header and at 6 with one. The view is stored before notifying so getItemCount already
        // counts it.
        mFooterView = footerView;
        if (mHeaderView == null) {
            //如果头布局为空
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }
    }
    /**
     * 清空尾部布局
     */
    public void clearFooterView(){
        // Does nothing when no footer is set; otherwise it removes the footer at the same position
        // setFooterView used.
        if (mFooterView!=null){
            mFooterView=null;
            if (mHeaderView == null) {
                //如果头布局为空
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size()+1);
            }

        }
    }

    /**
     * The context argument is not kept; the context field is filled in onCreateViewHolder from the
     * parent.
     */
    public SayListAdapter(Context context) {
    }

    /**
     * 清空list
     */
    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    //把合法的数据传入
    public void setData(List<Map<String, String>> all) {
        // Appends to the current posts instead of replacing them, so call clear first for a fresh
        // list. A null list is ignored.
        if (all != null) {
            mDataset.addAll(all);
            notifyDataSetChanged();
        }
    }
    /*
     *  局部刷新  关注状态
     */
    public void refreshDataUsers(String users_id,String say_payto) {
        // Every post by the given user gets the new follow state, since one user can have several
        // posts on screen; then all rows are redrawn.
        for(int n= 0 ;n<mDataset.size();n++){
            if(users_id.equals(mDataset.get(n).get("users_id"))){
                mDataset.get(n).put("say_payto",say_payto);
            }
        }
        notifyDataSetChanged();
    }
   /*
     *  局部刷新
     */
    public void refreshData(String sy_id,String pt) {
        // Sets the "pt" field on each post whose sy_id matches, then redraws all rows.
        for(int n= 0 ;n<mDataset.size();n++){
            if(sy_id.equals(mDataset.get(n).get("sy_id"))){
                mDataset.get(n).put("pt",pt);
            }
        }
        notifyDataSetChanged();
    }
   /*
    *  局部刷新  关分享
    */
    public void refreshDataShare(String sy_id,String sy_share) {
        for(int n= 0 ;n<mDataset.size();n++){
            if(sy_id.equals(mDataset.get(n).get("sy_id"))){
                mDataset.get(n).put("sy_share",sy_share);
            }
        }
        notifyDataSetChanged();
    }
  /*
   *  局部刷新  关赞
   */
    public void refreshDataUp(String sy_id,String sy_up) {
        for(int n= 0 ;n<mDataset.size();n++){
            if(sy_id.equals(mDataset.get(n).get("sy_id"))){
                mDataset.get(n).put("sy_up",sy_up);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.say_item_layout, parent, false);
        // Picasso calls in onBindViewHolder use the context captured here.
        context=parent.getContext();
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //如果是头布局或者是尾部布局，直接return
        if (getItemViewType(position) == TYPE_HEADER) return;
        if (getItemViewType(position) == TYPE_FOOTER) return;
        //这里加载数据的时候要注意，是从position-1开始，因为position==0已经被header占用了
        final int pos = mHeaderView == null ? position : position - 1;

      //用户头像
        try {
            // Avatar load errors are caught so a bad icon value does not stop the rest of the row
            // from binding.
            Picasso.with(context).load(mDataset.get(pos).get("users_ico")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.img_imgview);
        } catch (Exception e) {}

        //用户信息
        holder.users_name.setText(mDataset.get(pos).get("sy_name"));
        holder.users_name.setTag(mDataset.get(pos).get("users_id"));
        holder.img_imgview.setTag(mDataset.get(pos).get("users_id"));
        holder.say_time.setText(dateUtils.getDateToString(mDataset.get(pos).get("sy_time"),"yyyy-MM-dd HH:mm"));
        // Only the string "1" counts as followed; any other value, including a missing one, shows
        // the follow prompt.
        if("1".equals(mDataset.get(pos).get("say_payto"))){
            holder.payto_btn.setText("-已关注");
        }else{
            holder.payto_btn.setText("+关注");
        }
        //来源
        holder.say_type_btn.setTag(mDataset.get(pos).get("st_id"));
        //说说内容
        holder.say_content.setText(mDataset.get(pos).get("sy_content"));
        // The topic label is shown with a leading "#" only when st_title is non-empty. Otherwise
        // it is hidden so a recycled row does not keep an old topic.
        if(!TextUtils.isEmpty(mDataset.get(pos).get("st_title"))){
        holder.say_type_btn.setText("#"+mDataset.get(pos).get("st_title"));
            holder.say_type_btn.setVisibility(View.VISIBLE);
        }else{
            holder.say_type_btn.setVisibility(View.GONE);
        }

        //转发数
        holder.share_say_btn.setText(mDataset.get(pos).get("sy_share"));
        //评论数
        holder.num_say_btn.setText(mDataset.get(pos).get("sy_num"));
        //点赞数
        holder.up_say_btn.setText(mDataset.get(pos).get("sy_up"));
        // The tag joins user id and current follow state with "|", e.g. "12|1", so the click
        // handler knows whom to follow or unfollow and in which direction.
        holder.payto_btn.setTag(mDataset.get(pos).get("users_id")+"|"+mDataset.get(pos).get("say_payto"));
        holder.say_content.setTag(mDataset.get(pos).get("sy_id"));
        // The tag joins post id and share link with a comma, e.g. post 7 gives "7," followed by
        // its share_url.
        holder.share_say_btn.setTag(mDataset.get(pos).get("sy_id")+","+mDataset.get(pos).get("share_url"));
        holder.num_say_btn.setTag(mDataset.get(pos).get("sy_id"));
        holder.up_say_btn.setTag(mDataset.get(pos).get("sy_id"));
        //图片展示
            String  file = mDataset.get(pos).get("file");

            // The file field is a JSON object whose "count" string gives the number of images and
            // whose "list" array holds entries with a top_pic URL. Count is parsed as an integer
            // before each test.
            JSONObject json = JSON.parseObject(file);
            if (Integer.parseInt(json.getString("count"))>0) {

                List<Map<String, String>> dataList = ParentBusiness.dataMakeJsonToArray(file, "list");
              // Exactly one image is shown large in top_pic_iv, resized to 150 by 200, with its
              // URL as the tag; the grid is hidden.
              if(Integer.parseInt(json.getString("count"))==1){
                  Picasso.with(context).load(dataList.get(0).get("top_pic")).resize(150, 200).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.top_pic_iv);
                  holder.top_pic_iv.setTag(dataList.get(0).get("top_pic"));
                  holder.pic_gv.setVisibility(View.GONE);
                  holder.top_pic_iv.setVisibility(View.VISIBLE);
              }else{

                  // Two or more images go to a three-column grid backed by a new SayPicAdapter on
                  // each bind. Clicks it reports are forwarded to the same feed callback.
                  SayPicAdapter sayPicAdapter = new SayPicAdapter(context, dataList, new ViewBtnClickInterface() {
                      @Override
                      public void clickResult(View view) {
                          viewBtnClickInterface.clickResult(view);
                      }
                  });
                  holder.pic_gv.setAdapter(sayPicAdapter);
                  holder.pic_gv.setColumnWidth(100);
                  holder.pic_gv.setNumColumns(3);
                  sayPicAdapter.notifyDataSetChanged();
                  holder.top_pic_iv.setVisibility(View.GONE);
                  holder.pic_gv.setVisibility(View.VISIBLE);
              }
            }else{
                // With no images both views are hidden, so recycled rows do not show stale
                // pictures.
                holder.top_pic_iv.setVisibility(View.GONE);
                holder.pic_gv.setVisibility(View.GONE);
            }
        // All listeners below forward to one callback; the receiver tells them apart by the view
        // and reads the ids from the tags set above.
        holder.top_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //关注
        holder.payto_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //点击到评论详情页
        holder.say_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //转发
        holder.share_say_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //点赞
        holder.up_say_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //评论
        holder.num_say_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //来源
        holder.say_type_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //查看用户详情
        holder.users_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
        //查看用户详情
        holder.img_imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 posts: header only gives the header at 0 and posts at 1 to 3; footer only
        // gives posts at 0 to 2 and the footer at 3; both give the header at 0, posts at 1 to 3
        // and the footer at 4.
        if (mHeaderView == null) {
            //如果头布局为空，尾布局也为空，则都是正常布局
            if (mFooterView == null) return TYPE_NORMAL;
            //如果尾布局不为空
            if (position == mDataset.size()) return TYPE_FOOTER;
            return TYPE_NORMAL;
        }
        //下面是headerView不为空的情况
        if (position == 0) return TYPE_HEADER;
        //如果尾部布局为空
        if (mFooterView == null) return TYPE_NORMAL;
        //尾布局不为空
        if (position == mDataset.size() + 1) return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    /**
     * The count adds one slot for a set header and one for a set footer, so 3 posts with both give
     * 5.
     */
    @Override
    public int getItemCount() {
        //当头部布局为空
        if (mHeaderView == null) {
            if (mFooterView == null) {
                //尾部布局为空
                return mDataset.size();
            } else {
                //不为空
                return mDataset.size() + 1;
            }
        }

        //下面是头部布局不为空的验证
        if (mFooterView == null) {
            //尾布局为空
            return mDataset.size() + 1;
        }
        //都不为空
        return mDataset.size() + 2;
    }
}
