/*
 * Shows templates in a RecyclerView. Each row shows the "article_title" value and an image that
 * Picasso loads from "top_pic", with the no_pic drawable as the fallback. setData appends rows and
 * clear empties them. A row tap calls InterfaceClick with the view and the bound position.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description :模板集合 适配器
 */
public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.ViewHolder> {
    private List<Map<String, String>> dataList = new ArrayList<>();
    Context context;
    private InterfaceClick interfaceClick;

    public TemplateListAdapter(Context context, InterfaceClick interfaceClick) {
        this.context = context;
        this.interfaceClick = interfaceClick;
    }

    /**
     * This appends to the rows already held. Call clear first to replace them.
     */
    public void setData(List<Map<String, String>> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear(){
        this.dataList.clear();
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
        // top_pic is trimmed before the check, so a value of only spaces also takes the no_pic
        // branch. The key must be present, since trim is called on its value.
        if (!TextUtils.isEmpty(dataList.get(i).get("top_pic").trim())) {
            // no_pic serves both as the placeholder while the image loads and as the image if
            // loading fails. The untrimmed value is passed as the URL.
            Picasso.with(context).load(dataList.get(i).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(viewHolder.image);
        } else {
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.mipmap.no_pic));
        }
        // The listener captures i at bind time, so the callback gets this row's index into
        // dataList.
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
     * The host implements this for row taps. The position indexes dataList as it stood at bind
     * time.
     */
    public interface InterfaceClick {
        void itemClick(View view,int position);
    }
}
