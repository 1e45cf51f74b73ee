/*
 * RecyclerView adapter that lists post topics as buttons labelled "#" plus the topic title, with
 * an optional header at position 0 and an optional footer after the data. Positions work as in the
 * other header/footer adapters: data index = position - 1 when a header exists. Each button's tag
 * is "st_id|st_title", and every click goes to the ViewBtnClickInterface set through setViewBtn,
 * which must be set before any button is clicked.
 */
package com.ralsatec.yeweihui.adapter.Say;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SayTypeListAdapter extends RecyclerView.Adapter<SayTypeListAdapter.ViewHolder> {

    /**
     * The constructor ignores its argument, so this stays null until the first row is inflated in
     * onCreateViewHolder.
     */
    private Context context;
    ViewBtnClickInterface viewBtnClickInterface;
    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_FOOTER = 3; //说明是带有Footer的
    public static final int TYPE_NORMAL = 2; //说明是不带有header和footer的
    private List<Map<String, String>> mDataset = new ArrayList<>();
    /**
     * When non-null, this view takes position 0 and shifts every data row by one.
     */
    private View mHeaderView;
    private View mFooterView;

    public SayTypeListAdapter(Context context) {
    }

    public void setViewBtn(ViewBtnClickInterface viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        try{
            mHeaderView = headerView;
            notifyItemInserted(0);
        }catch (Exception e){}
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * With 4 topics, the footer is inserted at 4, or at 5 when a header is present.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        if (mHeaderView == null) {
            notifyItemInserted(mDataset.size());
        } else {
            notifyItemInserted(mDataset.size() + 1);
        }

    }

    /**
     * Only acts when a footer exists, and removes it at the same index used for its insertion.
     */
    public void clearFooterView(){
        if (mFooterView != null ) {
            mFooterView = null;
            if (mHeaderView == null) {
                notifyItemRemoved(mDataset.size());
            } else {
                notifyItemRemoved(mDataset.size() + 1);
            }
        }
    }
    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the existing topics; call clear() first to replace them. A null list is ignored.
     */
    public void setData(List<Map<String, String>> data) {
        if (null != data) {
            int size = mDataset.size();
            mDataset.addAll(data);
            notifyDataSetChanged();
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the given views as they are; every other type inflates
        // the topic item layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ViewHolder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saytype_layout, parent, false);
        context = parent.getContext();
        return new ViewHolder(layout);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position3) {

        if (getItemViewType(position3) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position3) == TYPE_FOOTER) {
            return;
        }
        // Maps the adapter position to the data index, e.g. position 1 is topic 0 when a header is
        // shown.
        int position = mHeaderView == null ? position3 : position3 - 1;

        holder.saytype_title_btn.setText("#"+mDataset.get(position).get("st_title"));
        // Id and title are joined with "|", e.g. id 7 and title "news" give "7|news", so the
        // receiver can split out both.
        holder.saytype_title_btn.setTag(mDataset.get(position).get("st_id")+
                                 "|"+mDataset.get(position).get("st_title"));
        holder.saytype_title_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        });
    }

    /**
     * With a header, 2 topics and a footer, positions 0, 1 to 2 and 3 are header, normal and
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return TYPE_NORMAL;
            }
            if (position == mDataset.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == mDataset.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }




    /**
     * Topics plus one for each header or footer present.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            if (mFooterView == null) {
                return mDataset.size();
            } else {
                return mDataset.size() + 1;
            }
        } else {
            if (mFooterView == null) {
                return mDataset.size() + 1;
            } else {
                return mDataset.size() + 2;
            }
        }
    }

    /**
     * Header and footer holders leave the button null; binding returns early for those positions,
     * so it is never read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public Button saytype_title_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            if(itemView == mHeaderView) {
                return;
            }
            if(itemView == mFooterView) {
                return;
            }
            saytype_title_btn = (Button) itemView.findViewById(R.id.saytype_title_btn);
        }
    }
}
