/*
 * Lists government items in a RecyclerView, showing a title and content for each map. setData
 * replaces the backing list and refreshes it. onBindViewHolder fills the two buttons, tags both
 * with "vh_id", and forwards clicks on either to the listener along with the bound position.
 */
package com.ralsatec.yeweihui.adapter.govrnmen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GovrnmenRecyclerAdapter extends RecyclerView.Adapter<GovrnmenRecyclerAdapter.ViewHolder> {
    List<Map<String,String>> dataList = new ArrayList<>();
    onItemClickListener mOnItemClickListener;
    private Context context;
    public static final int TYPE_HEADER = 0;//说明是带有Header的
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;//加头部

    public GovrnmenRecyclerAdapter(Context context, onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.context = context;
    }

    public void setData(List<Map<String,String>> dataList) {
        // Clearing before adding makes each call a full replace; an empty list leaves zero rows.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the Context given to the constructor rather than the parent's, so that
        // Context must be non-null and able to inflate the row layout.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.tab_fragment_govrnment_content_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A missing key yields null from the map, which setText shows as empty text and setTag
        // stores as a null tag.
        holder.title_btn.setText(dataList.get(position).get("vh_title"));
        holder.title_btn.setTag(dataList.get(position).get("vh_id"));
        holder.content_btn.setText(dataList.get(position).get("vh_content"));
        holder.content_btn.setTag(dataList.get(position).get("vh_id"));

        // Both handlers report the position this row was last bound at, together with the clicked
        // view, whose tag holds the item's "vh_id".
        holder.title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
        holder.content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the backing list exactly; this adapter adds no header slot.
        return dataList.size();
    }

    /**
     * 创建一个ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Button title_btn,content_btn;
        Button round_01, line_01;
        Button round_02, line_02;
        Button round_03;
        Button start_time, receive_time, handle_time;
        /**
         * All ten ids are looked up once here and cast to Button, so the row layout must declare
         * each of them as a Button or a subclass of it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title_btn= (Button) itemView.findViewById(R.id.title_btn);
            content_btn= (Button) itemView.findViewById(R.id.content_btn);

            round_01= (Button) itemView.findViewById(R.id.round_01);
            line_01= (Button) itemView.findViewById(R.id.line_01);
            round_02= (Button) itemView.findViewById(R.id.round_02);
            line_02= (Button) itemView.findViewById(R.id.line_02);
            round_03= (Button) itemView.findViewById(R.id.round_03);

            start_time= (Button) itemView.findViewById(R.id.start_time);
            receive_time= (Button) itemView.findViewById(R.id.receive_time);
            handle_time= (Button) itemView.findViewById(R.id.handle_time);
        }
    }

    /**
     * 外部调用接口
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
