/*
 * Shows a list of image-path strings as circular pictures. Each string is turned into a loadable
 * URL, and each picture is tagged with its adapter position. A tap hands the picture view to the
 * shared ViewBtnClickInterface, which can read the position back from the tag. setData appends, so
 * clear is needed before loading a new set.
 */
package com.ralsatec.yeweihui.adapter.streetservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamliyDocTeamRecyclerAdapter extends RecyclerView.Adapter<FamliyDocTeamRecyclerAdapter.ViewHolder> {
    private List<String> dataList = new ArrayList<>();
    int isManager=0;

    private Context context;



    ViewBtnClickInterface viewBtnClickInterface;


    public FamliyDocTeamRecyclerAdapter(Context context, ViewBtnClickInterface viewBtnClickInterface){
        this.context=context;
       this.viewBtnClickInterface = viewBtnClickInterface;
        isManager = 0;
    }



    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the strings already held, so repeated calls accumulate entries. A null list is
     * ignored.
     */
    public void setData(List<String> list){
        if(list != null){
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



     View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_familydoc_team, parent, false);
       context=parent.getContext();
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String url="";
        String str=dataList.get(position);
        // Backslashes are stripped first. For example, "\/upload\/a.jpg" becomes "/upload/a.jpg"
        // before the scheme check.
        if(!TextUtils.isEmpty(str)) {
          url=  str.replaceAll("\\\\", "");
            // relative paths are served from the image host
            if(!url.contains("http:") && !url.contains("https:")){
                // This is plain concatenation, so a relative path needs its own leading slash to
                // form a valid URL. For example, "/upload/a.jpg" gets the fixed host prepended,
                // while a string containing "http:" or "https:" is used unchanged.
                url="http://img.example"+url;
            }
        }
        // Loaded without fit(), so Picasso does not resize the image to the view's bounds. The
        // placeholder and the error image are both no_pic.
        Picasso.with(context).load(url).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(holder.imageView);

        // The position tag is how the click receiver learns which picture was tapped, because the
        // listener passes only the view.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewBtnClickInterface.clickResult(view);
                }
            });



    }



    @Override
    public int getItemCount() {
       return dataList.size();

    }

    /**
     * Holds the circular picture and two text views from item_familydoc_team, each looked up once
     * per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_position
         ;

CircleImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView=(CircleImageView) itemView.findViewById(R.id.pic_img);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_position=(TextView)itemView.findViewById(R.id.tv_position);

        }
    }




}
