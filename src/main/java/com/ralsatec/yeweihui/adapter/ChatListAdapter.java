/*
 * List adapter for chat rows, each a map of strings with the keys id, num and title. getView
 * inflates chat_list_item or reuses the tagged ViewHolder. It then picks the row background
 * drawable chatbox<id> and the icon mipmap chat_ico_0<id> by resource name, writes an unread-count
 * line, and sets the title. Clicking a row passes its id string to the LinearLayoutClickInterface.
 * refreshData runs the list through ParentBusiness.refreshListOk twice, once for num and once for
 * content, each matched by id, and then asks the list to redraw.
 */
package com.ralsatec.yeweihui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.AsyncLoadImage.AsyncLoadImage;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.LinearLayoutClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class ChatListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    public List<Map<String, String>> dataList;//信息content
    private Context context;
    private AsyncLoadImage asyncLoadImage;
    public LinearLayoutClickInterface linearLayoutClickInterface;
    public ChatListAdapter(Context context, List<Map<String, String>> dataList, LinearLayoutClickInterface linearLayoutClickInterface){
        this.dataList = dataList;
        this.context = context;
        this.linearLayoutClickInterface = linearLayoutClickInterface;
        mInflater = LayoutInflater.from(context);
        asyncLoadImage = new   AsyncLoadImage();
    }
    public void refreshData(String id,String num,String content)
    {
        // The field takes whatever list the helper returns, and the second call works on the
        // result of the first.
        this.dataList= ParentBusiness.refreshListOk(dataList,"id",id,"num",num);
        this.dataList= ParentBusiness.refreshListOk(dataList,"id",id,"content",content);
        notifyDataSetChanged();
    }
    /**
     * 获取列表数量
     */
    @Override
    public int getCount() {
        return dataList.size();
    }
    /**
     * 获取列表内容
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }
    /**
     * 获取列表 id
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // The id must be a numeric string. A missing id throws NullPointerException on toString,
        // and a non-numeric id throws NumberFormatException.
        return Long.parseLong(dataList.get(position).get("id").toString());
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {//convertView参数表示重用之前加载的View对象
        ViewHolder viewHolder = null;
        if (convertView == null) {//当无法重用时才加载xml布局创建View对象
            convertView = mInflater.inflate(R.layout.chat_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.line_data = (LinearLayout) convertView.findViewById(R.id.line_data);
            viewHolder.chat_ico = (CircleImageView)convertView.findViewById(R.id.chat_ico);
            viewHolder.title_tv = (TextView)convertView.findViewById(R.id.title_tv);
            viewHolder.not_read_tv = (TextView)convertView.findViewById(R.id.not_read_tv);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For id "3" the lookup name is chatbox3. An unknown name makes getIdentifier return 0,
        // and getDrawable then throws Resources.NotFoundException. That exception is swallowed
        // here, so the background is left unchanged.
        try {
            int imageBg = context.getResources().getIdentifier("chatbox"+dataList.get(position).get("id").toString(), "drawable", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(imageBg);
            viewHolder.line_data.setBackground(drawable);
        }
        catch (Exception e){
        }

        try {
            // For id "3" the mipmap name is chat_ico_03. A failed lookup is swallowed in the same
            // way as the background.
            int imageBg = context.getResources().getIdentifier("chat_ico_0"+dataList.get(position).get("id").toString(), "mipmap", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(imageBg);
            viewHolder.chat_ico.setImageDrawable(drawable);
        }
        catch (Exception e){
        }
        // num is compared as a string, so only an exact "0" takes the else branch, which prints
        // the same sentence with a literal 0.
        if(!"0".equals(dataList.get(position).get("num").toString())) {
            viewHolder.not_read_tv.setText(Html.fromHtml("你有<font color='red'>" + dataList.get(position).get("num").toString() + "</font>条消息未读"));
        }
        else
        {
            viewHolder.not_read_tv.setText(Html.fromHtml("你有<font color='red'>0</font>条消息未读"));
        }

        viewHolder.title_tv.setText(dataList.get(position).get("title"));
        // The row at position 2 gets white title text.
        if(position==2) {
            viewHolder.title_tv.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The id travels on the view tag, so the click handler reads the id of the row currently
        // bound to this recycled view.
        viewHolder.line_data.setTag(dataList.get(position).get("id"));//设置父节点信息id
        // viewHolder is assigned on two paths, so it is not effectively final; this copy lets the
        // anonymous listener capture it.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.line_data.setOnClickListener(new View.OnClickListener() {//点击事件 .点击后回调接口数据id
            @Override
            public void onClick(View view) {
                linearLayoutClickInterface.clickResult((String) finalViewHolder.line_data.getTag());
            }
        });
        return convertView;//返回组装好的组件给listView渲染
    }
    class ViewHolder {//缓存组件
        LinearLayout line_data;
        TextView title_tv;
        TextView not_read_tv;
        CircleImageView chat_ico;
    }
}
