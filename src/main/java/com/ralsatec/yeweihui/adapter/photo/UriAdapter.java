/*
 * Lists pairs of a Uri and a path string, one pair per RecyclerView row, with alternating row
 * opacity. setData replaces both lists together and refreshes the view, and the row count follows
 * the Uri list.
 */
package com.ralsatec.yeweihui.adapter.photo;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;

import java.util.List;

public class UriAdapter extends RecyclerView.Adapter<UriAdapter.UriViewHolder> {

    private List<Uri> mUris;
    private List<String> mPaths;

    /**
     * The two lists are read by the same index, so paths needs at least as many entries as uris.
     * Both references are stored as given.
     */
    void setData(List<Uri> uris, List<String> paths) {
        mUris = uris;
        mPaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public UriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UriViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.uri_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UriViewHolder holder, int position) {
        holder.mUri.setText(mUris.get(position).toString());
        holder.mPath.setText(mPaths.get(position));

        // Even rows are fully opaque and odd rows drop to 0.54, so position 3 shows at 0.54.
        holder.mUri.setAlpha(position % 2 == 0 ? 1.0f : 0.54f);
        holder.mPath.setAlpha(position % 2 == 0 ? 1.0f : 0.54f);
    }

    @Override
    public int getItemCount() {
        // Before setData is called the Uri list is null, which gives zero rows, so
        // onBindViewHolder is not reached.
        return mUris == null ? 0 : mUris.size();
    }

    static class UriViewHolder extends RecyclerView.ViewHolder {
        private TextView mUri;
        private TextView mPath;

        UriViewHolder(View itemView) {
            super(itemView);
            mUri = (TextView) itemView.findViewById(R.id.uri);
            mPath = (TextView) itemView.findViewById(R.id.path);
        }
    }
}
