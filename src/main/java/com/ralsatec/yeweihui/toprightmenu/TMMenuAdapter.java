/*
 * A RecyclerView adapter for the village list shown in a TopMedMenu popup, with each row showing
 * village_title. The row whose village_id equals the id given to setDefaultId is drawn in orange
 * with its right-hand image shown; the other rows are dark grey with no image. A click dismisses
 * the popup and then passes the row position to the listener. setData and setDefaultId replace
 * their value and rebind every row.
 */
package com.ralsatec.yeweihui.toprightmenu;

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

public class TMMenuAdapter extends RecyclerView.Adapter<TMMenuAdapter.TMMViewHolder> {
    private Context mContext;
    private List<Map<String, String>> menuItemList;
    private TopMedMenu mTopRightMenu;
    private TopMedMenu.OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Id of the village to highlight; null or empty highlights no row.
     */
    private String villageId;

    public TMMenuAdapter(Context context, TopMedMenu topRightMenu, List<Map<String, String>> menuItemList) {
        mContext = context;
        mTopRightMenu = topRightMenu;
        this.menuItemList = menuItemList;
    }

    public void setData(List<Map<String, String>> menuItemList) {
        this.menuItemList = menuItemList;
        notifyDataSetChanged();
    }

    public void setDefaultId(String villageId) {
        this.villageId = villageId;
        notifyDataSetChanged();
    }
    @Override
    public TMMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row layout comes from R.layout.activity_appmy_my_payto_list_item, and TMMViewHolder
        // looks up its three views in it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_appmy_my_payto_list_item, parent, false);
        return new TMMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TMMViewHolder holder, int position) {
        Map<String, String> map = menuItemList.get(position);
        holder.title_tv.setText(map.get("village_title"));
        // With no selected id, every row takes the plain style. Both branches set visibility and
        // color because recycled holders keep the state of their previous row.
        if (TextUtils.isEmpty(villageId)) {
            holder.right_imgBtn.setVisibility(View.GONE);
            holder.title_tv.setTextColor(Color.rgb(34,34,34));
        } else {
            if(map.get("village_id").equals(villageId)){
                holder.right_imgBtn.setVisibility(View.VISIBLE);
                holder.title_tv.setTextColor(Color.rgb(255,93,18));
            }else{
                holder.right_imgBtn.setVisibility(View.GONE);
                holder.title_tv.setTextColor(Color.rgb(34,34,34));
            }
        }
        // The position is fixed when the row is bound, so the listener gets the index the row had
        // at that bind.
        final int pos = holder.getAdapterPosition();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, and the popup stays open.
                if (onMenuItemClickListener != null) {
                    mTopRightMenu.dismiss();
                    onMenuItemClickListener.onMenuItemClick(pos);
                }
            }
        });
    }

    /**
     * The pressed state is added before the empty state set because StateListDrawable uses the
     * first matching entry, and the empty set matches every state. Passing -1 as an id leaves that
     * state with no drawable.
     */
    private StateListDrawable addStateDrawable(Context context, int idNormal, int idPressed) {
        StateListDrawable sd = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        sd.addState(new int[]{}, normal);
        return sd;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows, so the adapter can exist before data arrives.
        return menuItemList == null ? 0 : menuItemList.size();
    }

    public void setOnMenuItemClickListener(TopMedMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    class TMMViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView right_imgBtn;
        TextView title_tv;

        TMMViewHolder(View itemView) {
            super(itemView);
            // The clickable container is the view with id linear_0, which must be a RelativeLayout
            // for this cast to succeed.
            container = (RelativeLayout) itemView.findViewById(R.id.linear_0);
            right_imgBtn = (ImageView) itemView.findViewById(R.id.right_imgBtn);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);

        }
    }
}
