/*
 * Lists village vote articles with a checkbox per row. The "article_id" values of checked rows are
 * collected in listCheck, and getCheckValue joins them with commas. Check state is restored from
 * listCheck on every bind, and setFlagsChecke can force rows bound afterwards to checked. Checking
 * a row and tapping its title both go to ViewBtnClickInterfaceForPosition with the view and
 * position, while unchecking only edits listCheck. setData appends rows and clear empties them,
 * and neither touches listCheck.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PutvoteVillageListRecyclerAdapter extends RecyclerView.Adapter<PutvoteVillageListRecyclerAdapter.ViewHolder> {
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Holds ids in the order they were checked, and getCheckValue keeps that order.
     */
    private List<String> listCheck = new ArrayList<>();

    ViewBtnClickInterfaceForPosition viewBtnClickInterface;
    private Context context;

    /**
     * When true, binding checks every row. It is set through setFlagsChecke.
     */
    private boolean aBoolean = false;


    public PutvoteVillageListRecyclerAdapter(Context context, ViewBtnClickInterfaceForPosition viewBtnClickInterface) {
        this.viewBtnClickInterface = viewBtnClickInterface;
        this.context = context;
    }

    /**
     * The flag is only stored. Rows on screen pick it up when they are next bound, since this
     * method does not call notifyDataSetChanged.
     */
    public void setFlagsChecke(boolean aBoo) {
        this.aBoolean = aBoo;
    }

    /**
     * A comma follows every id except the last, so ["3","7","9"] gives "3,7,9". An empty list
     * gives a string with no characters.
     */
    public String getCheckValue() {
        String str="";
        for (int i=0;i<listCheck.size();i++) {
            if (i<listCheck.size()-1) {
             str+=listCheck.get(i)+",";
            }else{
                str+=listCheck.get(i);
            }
        }
        return str;
    }

    public void clear(){
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Map<String, String>> data) {
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.putvote_list_item_layout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The title is wrapped in 《 》 marks.
        holder.putvote_title.setText("《"  + dataList.get(position).get("article_title") + "》");
        holder.putvote_title.setTag(dataList.get(position).get("url"));
        holder.putvote_cb.setTag(dataList.get(position).get("article_id"));
        // The listener is detached before the state is restored from listCheck, so restoring does
        // not fire the listener from the view's previous row.
        holder.putvote_cb.setOnCheckedChangeListener(null);
        holder.putvote_cb.setChecked(listCheck.contains(dataList.get(position).get("article_id")));
        holder.putvote_cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 选中时记录并回调，取消时从记录中移除
                if(b){
                    // Adds the checkbox's tag, which is the row's article_id set during binding,
                    // and then calls back with the bound position.
                    listCheck.add(compoundButton.getTag().toString());
                    viewBtnClickInterface.clickResult(compoundButton,position);
                }else{
                    for (int i=0;i<listCheck.size();i++) {
                        if (listCheck.get(i)==compoundButton.getTag().toString()) {
                            listCheck.remove(i);
                        }
                    }
                }


            }
        });
        holder.putvote_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view, position);
            }
        });

        // This runs after the listener is attached. Forcing the check therefore fires the
        // listener, which adds the id and calls back, unless listCheck had already checked the
        // box.
        if (aBoolean) {
            holder.putvote_cb.setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView putvote_title;
        CheckBox putvote_cb;

        public ViewHolder(View itemView) {
            super(itemView);
            putvote_title = itemView.findViewById(R.id.putvote_title);
            putvote_cb = itemView.findViewById(R.id.putvote_cb);
        }
    }

}
