/*
 * Shows the options of a multiple-choice vote as list rows, each with two titles, a logo, a vote
 * count, a voted area and a vote button. Rows are inflated once, reused through a ViewHolder tag,
 * and then bound from the map at the position. Taps on the detail and vote buttons report the row
 * position through two nested callback interfaces passed to the constructor, not a view. The vote
 * button is set first from is_tou. It is then set from is_selected, which comes last and can
 * override the earlier state.
 */
package com.ralsatec.yeweihui.adapter.yeweihui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.widget.BeveLabelView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImportMultipleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;

    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    ViewDetailClickInterface viewDetailClickInterface;
    ViewVoteClickInterface viewVoteClickInterface;

    public ImportMultipleAdapter(List<Map<String, String>> dataList, Context context, ViewDetailClickInterface viewDetailClickInterface,
                                 ViewVoteClickInterface viewVoteClickInterface) {
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.viewDetailClickInterface = viewDetailClickInterface;
        this.viewVoteClickInterface = viewVoteClickInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * getItem returns the row's map and getItemId returns the position itself, so an id matches a
     * row only while the list order stays the same.
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_multiple_list, null);
            mHolder.tvTitle1 = convertView.findViewById(R.id.tvTitle1);
            mHolder.tvTitle2 = convertView.findViewById(R.id.tvTitle2);
            mHolder.tvVoteNum = convertView.findViewById(R.id.tvVoteNum);
            mHolder.tvAreaNum = convertView.findViewById(R.id.tvAreaNum);
            mHolder.tvVote = convertView.findViewById(R.id.tvVote);
            mHolder.tvDetail = convertView.findViewById(R.id.tvDetail);
            mHolder.circleView = convertView.findViewById(R.id.circleView);
            mHolder.beveLabelView = convertView.findViewById(R.id.beveLabelView);
            mHolder.rlCon = convertView.findViewById(R.id.rlCon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // An empty or missing title is set to empty text on purpose, so a recycled row does not
        // keep the title of the previous option.
        if (!TextUtils.isEmpty(dataList.get(position).get("ts_title"))) {
            mHolder.tvTitle1.setText(dataList.get(position).get("ts_title"));
        } else {
            mHolder.tvTitle1.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(position).get("pv_subtitle"))) {
            mHolder.tvTitle2.setText(dataList.get(position).get("pv_subtitle"));
        } else {
            mHolder.tvTitle2.setText("");
        }
        // With no logo, the image is made INVISIBLE rather than GONE, so it still keeps its space
        // in the layout.
        if (!TextUtils.isEmpty(dataList.get(position).get("pv_piclogo"))) {
            Picasso.with(context).load(dataList.get(position).get("pv_piclogo")).error(R.mipmap.no_pic).into(mHolder.circleView);
            mHolder.circleView.setVisibility(View.VISIBLE);
        } else {
            mHolder.circleView.setVisibility(View.INVISIBLE);
        }
        // Counts are shown as given. A missing value prints as the text null, because Java string
        // concatenation turns null into "null".
        mHolder.tvVoteNum.setText("得票数：" + dataList.get(position).get("ts_vote_num"));
        mHolder.tvAreaNum.setText("得票面积：" + dataList.get(position).get("ts_vote_area"));

        // position is final, so each listener keeps the index of the row it was bound for. A
        // reused view gets a new listener on each bind.
        mHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDetailClickInterface.clickDetailPosition(position);
            }
        });
        // is_tou and is_selected must be present in every map, because equals is called on the
        // value. A value of "1" shows the button as already voted.
        if (dataList.get(position).get("is_tou").equals("1")) {
            mHolder.tvVote.setText("已投");
            mHolder.tvVote.setBackground(context.getDrawable(R.drawable.round_border_grap_30));
            mHolder.tvVote.setTextColor(context.getResources().getColor(R.color.colorAccent));
            // This empty listener replaces any vote listener left over from the view's earlier
            // binding, so tapping a voted option does nothing.
            mHolder.tvVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            mHolder.tvVote.setText("投票");
            mHolder.tvVote.setBackground(context.getDrawable(R.drawable.login_submit_btn));
            mHolder.tvVote.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tvVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewVoteClickInterface.clickVotePosition(position);
                }
            });
        }

        // This block runs after the vote block. A selected option therefore always ends with a
        // grey border and an inert button, even when is_tou is not "1".
        if (dataList.get(position).get("is_selected").equals("1")) {
            mHolder.beveLabelView.setVisibility(View.VISIBLE);
            mHolder.rlCon.setBackground(context.getResources().getDrawable(R.drawable.orange_bg_gray_line_10));
            mHolder.tvVote.setBackground(context.getDrawable(R.drawable.round_border_gray_30));
            mHolder.tvVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // The background is reset on this branch as well, because a recycled row may still
            // have the orange selected background.
            mHolder.beveLabelView.setVisibility(View.GONE);
            mHolder.rlCon.setBackground(context.getResources().getDrawable(R.drawable.white_bg_gray_line_10));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle1;
        TextView tvTitle2;
        TextView tvVoteNum;
        TextView tvAreaNum;
        TextView tvVote;
        TextView tvDetail;
        CircleImageView circleView;
        BeveLabelView beveLabelView;
        RelativeLayout rlCon;
    }

    /**
     * Receives the row index of a tapped detail button. It is bound on every row.
     */
    public interface ViewDetailClickInterface {
        void clickDetailPosition(int position);
    }

    /**
     * Receives the row index of a tapped vote button. It is bound only for rows whose is_tou and
     * is_selected are both not "1".
     */
    public interface ViewVoteClickInterface {
        void clickVotePosition(int position);
    }

}
