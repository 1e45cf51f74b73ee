/*
 * Renders a ListView of titled rows from string maps and highlights each row whose title occurs
 * inside the title string given at construction. Each row's clickable layout carries the row's
 * table value as its tag, and a tap passes that layout to the ViewBtnClickInterface, so the tag is
 * what tells the rows apart. getView reuses recycled rows through a holder kept in the view tag.
 */
package com.ralsatec.yeweihui.adapter.neighborhood;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListTypeAdapter extends BaseAdapter {
    List<Map<String, String>> dataList =  new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewBtnClickInterface;
    Context context;
    /**
     * Text searched for each row's title to choose the highlight color.
     */
    String title;
    LayoutInflater layoutInflater;

    public ListTypeAdapter(List<Map<String, String>> dataList, Context context, String title,ViewBtnClickInterface viewBtnClickInterface) {
        this.dataList = dataList;
        this.context = context;
        this.title = title;
        layoutInflater = LayoutInflater.from( context );
        this.viewBtnClickInterface = viewBtnClickInterface;
    }

    class  ViewHolder{
        RelativeLayout layout_click;
        Button right_btn;
        TextView t_title_tv;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always 0, so rows are not reachable through
        // these methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates and looks up views only for a new row; a recycled row brings its holder in the
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.list_type_item_layout, null);
            holder.layout_click = (RelativeLayout)view.findViewById(R.id.layout_click);
            holder.t_title_tv = (TextView)view.findViewById(R.id.t_title_tv);
            holder.right_btn = (Button) view.findViewById(R.id.right_btn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A substring test, not equality: with title "AB", rows titled "A", "B" or "AB" are all
        // highlighted.
        if (title.contains( dataList.get( i ).get( "title" ))) {
            // Orange for a match, dark grey otherwise; both branches set a color, so a recycled
            // row never keeps the previous row's color.
            holder.t_title_tv.setTextColor( Color.rgb( 255,93,18 ) );
        } else {
            holder.t_title_tv.setTextColor( Color.rgb( 51,51,51 ) );
        }

        // The table value travels with the clicked view, since the callback receives the layout
        // and not the position.
        holder.layout_click.setTag(dataList.get( i ).get("table"));
        holder.t_title_tv.setText(dataList.get( i ).get("title"));

        holder.layout_click.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBtnClickInterface.clickResult(view);
            }
        } );
        return view;
    }
}
