/*
 * Shows comments as one button per entry: the commenter name in a coloured font, a colon, then the
 * comment text. Rows are recycled through a ViewHolder kept in the view tag. Every button forwards
 * its click to the ViewBtnClickInterface given at construction, with the entry's "sy_pid" value as
 * the view's tag.
 */
package com.ralsatec.yeweihui.adapter.Say;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SayCommentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    ViewBtnClickInterface viewBtnClickInterface;
    public SayCommentAdapter(Context context,List<Map<String, String>> dataList,ViewBtnClickInterface viewBtnClickInterface) {

        mInflater = LayoutInflater.from(context);
        this.dataList=dataList;
        this.viewBtnClickInterface=viewBtnClickInterface;
    }
    /**
     * Empties the same list object the caller passed in, not a copy, then redraws so that no rows
     * are shown.
     */
    public void clear()
    {
        dataList.clear();
        notifyDataSetChanged();
    }
    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null) {
            //根据自定义的Item布局加载布局
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.say_comment_item, null);
            //从item布局中获得控件
            holder.title_comment_btn = (Button) convertView.findViewById(R.id.title_comment_btn);
            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is built as HTML so only the name and colon take the colour. For sy_name "A"
        // and sy_content "hello", the button reads "A:hello" with "A:" coloured.
        holder.title_comment_btn.setText(Html.fromHtml("<font color='#4876FF'>"+dataList.get(position).get("sy_name")+":</font>" + dataList.get(position).get("sy_content")));
        // The click receiver reads this tag to learn which entry was tapped.
        holder.title_comment_btn.setTag(dataList.get(position).get("sy_pid"));
        holder.title_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    viewBtnClickInterface.clickResult(view);
            }
        });
        return convertView;
    }
    class ViewHolder {
        public Button title_comment_btn;//评论内容
    }

}
