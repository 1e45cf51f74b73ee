/*
 * A RecyclerView adapter for the TopRightMenu popup, binding each MenuItem's text and, when
 * showIcon is true, its icon. Clicking a row dismisses the popup and then reports the row position
 * to the listener. setData and setShowIcon replace their value and rebind every row.
 */
package com.ralsatec.yeweihui.toprightmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.List;

public class TRMenuAdapter extends RecyclerView.Adapter<TRMenuAdapter.TRMViewHolder> {
    private Context mContext;
    private List<MenuItem> menuItemList;
    private TopRightMenu mTopRightMenu;
    /**
     * Read on every bind, so changing it through setShowIcon affects all rows at once.
     */
    private boolean showIcon;
    private TopRightMenu.OnMenuItemClickListener onMenuItemClickListener;

    public TRMenuAdapter(Context context, TopRightMenu topRightMenu, List<MenuItem> menuItemList, boolean showIcon) {
        mContext = context;
        mTopRightMenu = topRightMenu;
        this.menuItemList = menuItemList;
        this.showIcon = showIcon;
    }

    public void setData(List<MenuItem> menuItemList) {
        this.menuItemList = menuItemList;
        notifyDataSetChanged();
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyDataSetChanged();
    }

    @Override
    public TRMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.trm_item_popup_menu_list, parent, false);
        return new TRMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TRMViewHolder holder, int position) {
        MenuItem menuItem = menuItemList.get(position);
        if (showIcon) {
            holder.icon.setVisibility(View.VISIBLE);
            int ic = menuItem.getIcon();
            // A negative icon id is clamped to 0, and setImageResource(0) leaves the ImageView
            // with no image.
            if (ic < 0) {
                ic = 0;
            }
            holder.icon.setImageResource(ic);
        } else {
            // The hidden branch uses GONE, so the text moves into the space the icon would take.
            holder.icon.setVisibility(View.GONE);
        }
        holder.text.setText(menuItem.getText());
        // Captured at bind time; the listener receives the position the row had when it was last
        // bound.
        final int pos = holder.getAdapterPosition();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored, and the popup stays open, until setOnMenuItemClickListener
                // has been called.
                if (onMenuItemClickListener != null) {
                    mTopRightMenu.dismiss();
                    onMenuItemClickListener.onMenuItemClick(pos);
                }
            }
        });
    }

    /**
     * The pressed entry must come before the catch-all empty state set, or the normal drawable
     * would always win; -1 means no drawable for that state.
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
        // A null list counts as zero rows.
        return menuItemList == null ? 0 : menuItemList.size();
    }

    public void setOnMenuItemClickListener(TopRightMenu.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    class TRMViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImageView icon;
        TextView text;

        TRMViewHolder(View itemView) {
            super(itemView);
            // The whole item view is the click target, so the row's root layout must be a
            // ViewGroup.
            container = (ViewGroup) itemView;
            icon = (ImageView) itemView.findViewById(R.id.trm_menu_item_icon);
            text = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
        }
    }
}
