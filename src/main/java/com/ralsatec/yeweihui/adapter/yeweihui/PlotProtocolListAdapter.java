/*
 * Shows protocol entries in a RecyclerView, one row per string map, with the "article_title" value
 * as the row text. Every row gets the same icon, chosen by the type of the hosting Context. A tap
 * on a row goes to the InterfaceClick callback with the position that row was bound to. Callers
 * add rows with setData, which appends, and remove all rows with clear.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.yeweihui.PlotProtocolYSListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description :小区协议-业委会，物业   适配器
 */
public class PlotProtocolListAdapter extends RecyclerView.Adapter<PlotProtocolListAdapter.ViewHolder> {
    /**
     * The adapter owns this list, and setData adds the caller's maps into it instead of taking
     * over the caller's list.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    private InterfaceClick interfaceClick;

    public PlotProtocolListAdapter(Context context, InterfaceClick interfaceClick) {
        this.context = context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * This appends rather than replaces, so a second batch of 10 after a first of 10 shows 20
     * rows. Call clear first to start over. Every row is redrawn afterwards.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.template_list_item, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.title_btn.setText(dataList.get(i).get("article_title"));
        // Only the Context type decides the icon. Inside PlotProtocolYSListActivity every row
        // shows plot_ys, and anywhere else every row shows plot_gl.
        if(context instanceof PlotProtocolYSListActivity ){
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.mipmap.plot_ys));
        }else{
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.mipmap.plot_gl));
        }
        // The listener captures i at bind time, so the callback gets the index into dataList that
        // this row was last bound to.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interfaceClick.itemClick(view,i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title_btn;
        private YLCircleImageView image;
        private RelativeLayout rl_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title_btn=itemView.findViewById(R.id.title_btn);
            image=itemView.findViewById(R.id.image);
            rl_item=itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * The host implements this to react to row taps. The position indexes dataList as it stood
     * when the row was bound.
     */
    public interface InterfaceClick {
        void itemClick(View view,int position);
    }
}
