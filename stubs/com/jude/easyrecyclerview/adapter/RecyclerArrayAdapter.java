package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for EasyRecyclerView (not served by any registry): a RecyclerView adapter over its own
 * list of items, whose rows come from OnCreateViewHolder and report clicks by position.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start = mObjects.size();
        mObjects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(mObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }
}
