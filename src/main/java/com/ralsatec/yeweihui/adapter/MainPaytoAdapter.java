/*
 * Lists villages by "village_title" and marks the one whose "village_id" equals the id given to
 * setDefaultId. The marked row shows its check image and an orange title, and the others stay dark
 * grey. setData swaps in a new list reference and setDefaultId changes the selection, and both
 * redraw every row. With no id set, no row is marked.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.List;
import java.util.Map;

public class MainPaytoAdapter extends RecyclerView.Adapter<MainPaytoAdapter.TMMViewHolder>{
    private Context mContext;
    private List<Map<String, String>> menuItemList;
    /**
     * Selected village id. Null or empty means no row is highlighted.
     */
    private String villageId;
    /**
     * 构造方法
     * @param mContext
     *
     */
    public MainPaytoAdapter(Context mContext, List<Map<String, String>> menuItemList) {
        this.mContext = mContext;
        this.menuItemList=menuItemList;

    }
    @Override
    public TMMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        View v= LayoutInflater.from(mContext).inflate(R.layout.activity_appmy_my_payto_list_item,parent,false);
        TMMViewHolder vh=new TMMViewHolder(v);
        return vh;
    }
   public  void  setData(List<Map<String, String>> menuItemList){
        // Keeps the caller's list reference. Null is accepted and gives zero rows through
        // getItemCount.
        this.menuItemList=menuItemList;
        notifyDataSetChanged();
    }
    public  void  setDefaultId(String  villageId){
            this.villageId=villageId;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(TMMViewHolder holder, int position) {

                Map<String,  String > map = menuItemList.get(position);
                holder.title_tv.setText(map.get("village_title"));
        // Every branch sets both visibility and colour, so a recycled row never keeps the
        // highlight of its previous village.
        if (TextUtils.isEmpty(villageId)){
            holder.right_imgBtn.setVisibility(View.GONE);
            holder.title_tv.setTextColor(Color.rgb(34, 34, 34));
        }else {
            // Each row needs a "village_id" once an id is set. Matching is exact string equality,
            // so "12" does not match " 12".
            if (map.get("village_id").equals(villageId)){
                holder.right_imgBtn.setVisibility(View.VISIBLE);
                holder.title_tv.setTextColor(Color.rgb(255, 93, 18));

            }
            else {
                holder.right_imgBtn.setVisibility(View.GONE);
                holder.title_tv.setTextColor(Color.rgb(34, 34, 34));
            }
        }

                holder.getAdapterPosition();
    }
    /**
     *
     * 创建带有状态的drawable
     * @param context
     *
     * @param nomalid
     *            默认状态图片
     * @param pushid
     *            点击状态图片
     * @return 状态选择器
     */
    @SuppressWarnings("deprecation")
    private StateListDrawable addStateDrawable(Context context, int nomalid,
                                               int pushid) {
        // StateListDrawable uses the first entry whose state set matches, so the pressed entry
        // must come before the empty set, which matches every state. An id of -1 leaves that state
        // with no drawable.
        StateListDrawable sd = new StateListDrawable();
        Drawable normal = (nomalid == -1) ? null : context.getResources()
                .getDrawable(nomalid);
        Drawable pressed = (pushid == -1) ? null : context.getResources()
                .getDrawable(pushid);
        sd.addState(new int[] { android.R.attr.state_pressed }, pressed);
        sd.addState(new int[] {}, normal);

        return sd;
    }
    /**
     * 自定义ViewHolder
     *
     */
    class TMMViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout container;
        ImageView right_imgBtn;
        TextView  title_tv;

        TMMViewHolder(View v){
            super(v);
                    container=(RelativeLayout)v.findViewById(R.id.linear_0);
                    right_imgBtn=(ImageView)v.findViewById(R.id.right_imgBtn);
                    title_tv=(TextView) v.findViewById(R.id.title_tv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return menuItemList==null?0:menuItemList.size();
    }

}
