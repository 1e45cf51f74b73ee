/*
 * Backs a ListView of household members, marking each row as a family member or as the head of the
 * household. getView draws each row from a map, reusing a recycled view's holder when one is
 * passed in. The member level given at construction and each row's "vm_pid" drive the row type and
 * the role labels. Taps on a row's ok button reach the click interface with the button itself,
 * whose tag carries that row's "vm_id". setData appends and clear empties, each redrawing the
 * list.
 */
package com.ralsatec.yeweihui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeSwipeListAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    ViewBtnClickInterface viewBtnClickInterface;
    private Context mcontext;
    /**
     * Compared against the string "3" in getItemViewType and getView. Any other value, including
     * null, takes the other branch.
     */
    private String yememberlevel;

    public HomeSwipeListAdapter(Context mcontext,String yememberlevel,ViewBtnClickInterface viewBtnClickInterface){
        mInflater = LayoutInflater.from(mcontext);
        this.mcontext=mcontext;
        this.viewBtnClickInterface=viewBtnClickInterface;
        this.yememberlevel=yememberlevel;
    }

    @Override
    public int getItemViewType(int i) {
        // Level "3" puts every row in type 0 without reading "vm_pid". Otherwise a vm_pid of "5"
        // gives type 1 and "0" gives type 0. A missing or non-numeric vm_pid makes
        // Integer.parseInt throw NumberFormatException.
        if("3".equals(yememberlevel)){
            return 0;
        }else{
            if(Integer.parseInt(dataList.get(i).get("vm_pid"))>0){
                return 1;
            }else{
                return 0;
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes whenever rows before it are
        // cleared or added.
        return i;
    }
    public void clear(){
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Map<String,String>> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means nothing can be recycled, so a layout is inflated and its child lookups
        // are cached in a holder stored as the view's tag. Later calls read the holder back
        // instead of searching again.
        if (view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.activity_appmy_my_home_tag_list_item, null);
            holder.img_btn=(CircleImageView)view.findViewById(R.id.img_btn);
            holder.title_tv=(TextView)view.findViewById(R.id.title_tv);
            holder.content_tv=(TextView)view.findViewById(R.id.content_tv);
            holder.ok_btn=(TextView)view.findViewById(R.id.ok_btn);
            holder.tv_shenfen=(TextView)view.findViewById(R.id.tv_shenfen);
            holder.desc=(TextView)view.findViewById(R.id.desc);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        Picasso.with(mcontext).load(dataList.get(i).get("top_pic")).placeholder(R.mipmap.mine_ico).error(R.mipmap.mine_ico).into(holder.img_btn);
        holder.title_tv.setText(dataList.get(i).get("vm_name"));
        holder.content_tv.setText(dataList.get(i).get("vm_tel"));
        // The tag is how the click callback learns which member was tapped, since it only receives
        // the view.
        holder.ok_btn.setTag(dataList.get(i).get("vm_id"));
        String vm_ok=dataList.get(i).get("vm_ok");
        if("3".equals(yememberlevel)){
            holder.ok_btn.setVisibility(View.GONE);
        }else{
            if("0".equals(vm_ok)){
                holder.ok_btn.setVisibility(View.GONE);
            }else{
                holder.ok_btn.setVisibility(View.GONE);
            }
        }
        // This is the same parse as in getItemViewType. A positive vm_pid such as "12" yields the
        // family-member label and its description, while "0" or a negative value yields the
        // head-of-household label with the voting description.
        if(Integer.parseInt(dataList.get(i).get("vm_pid"))>0) {
            holder.tv_shenfen.setText("家庭成员");
            holder.desc.setText("有议事发布等权限");
        }else{
            holder.tv_shenfen.setText("家长");
            holder.desc.setText("有投票参选权限");
        }
        // A new listener is attached on every getView call, replacing the one a recycled view
        // carried from its previous row.
        holder.ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBtnClickInterface.clickResult(v);
            }
        });
        return view;
    }
    class ViewHolder{
        CircleImageView img_btn;
        TextView title_tv,content_tv,ok_btn,tv_shenfen,desc;
    }
}
