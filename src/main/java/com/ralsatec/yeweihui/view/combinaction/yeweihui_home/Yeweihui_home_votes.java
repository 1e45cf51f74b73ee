/*
 * Shows the current vote from a JSON string: a title, a deadline date, a line with the total
 * number of votes, and a list of options. The constructor inflates the layout, binds its views and
 * reads t_title, voteNum and t_time from the vo object. It builds the rows with
 * YeweihuiHomeBusiness.dataList from the same string, hands them to a VotesAdapter, and passes
 * each clicked row's view on to the caller. Utils.changeList is then called with the list and its
 * adapter.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.votes.VotesAdapter;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuiHomeBusiness;

import java.util.List;
import java.util.Map;

public class Yeweihui_home_votes extends LinearLayout{
	private Context context;
	@BindView(R.id.votes_title)
	TextView votesTitle;
	@BindView(R.id.listVotes)
	ListView listVotes;
	@BindView(R.id.votes_time)
	TextView votesTime;
	@BindView(R.id.do_votes_num)
	TextView doVotesNum;

	public Yeweihui_home_votes(Context context, String dataSource, ViewBtnClickInterface viewBtnClickInterface){
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.yeweihui_home_votes_layout, null);
		addView(view);
		ButterKnife.bind(this,view);
		// These lookups find the same ids in the same view that ButterKnife.bind has just
		// searched.
		votesTime = (TextView) view.findViewById(R.id.votes_time);
		doVotesNum = (TextView) view.findViewById(R.id.do_votes_num);
		listVotes = (ListView) view.findViewById(R.id.listVotes);
		// Null or empty input leaves the views as inflated. Inside, any failure is printed and
		// swallowed, so a missing vo object stops the remaining steps at the point where it fails.
		if(!TextUtils.isEmpty(dataSource)){
			try{
				JSONObject resultStr = JSON.parseObject(dataSource);
				JSONObject vote = resultStr.getJSONObject("vo");
				String votesDoingTitle = vote.getString("t_title");
				String voteNum = vote.getString("voteNum");
				String doVotesTime = vote.getString("t_time");
				// A bad or missing t_time leaves only the deadline label unset; this inner catch
				// lets the count, title and list still be filled.
				try {
					votesTime.setText("截止时间:" + dateUtils.getDateToString(doVotesTime,"yyyy-MM-dd"));
				} catch (Exception e) {
				}
				// voteNum is joined as it is, so a missing field shows as "null".
				doVotesNum.setText("共:" + voteNum + "票");
				votesTitle.setText(votesDoingTitle);
				// The static context field is shared by every user of YeweihuiHomeBusiness and is
				// overwritten on each construction.
				YeweihuiHomeBusiness.context = context;
				List<Map<String,String>> record = YeweihuiHomeBusiness.dataList(context, dataSource);
				VotesAdapter votesAdapter = new VotesAdapter(record,context);
				listVotes.setAdapter(votesAdapter);
				votesAdapter.notifyDataSetChanged();
				listVotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The clicked row's view is passed on, not its position, so the receiver
						// must read what it needs from the view.
						viewBtnClickInterface.clickResult(view);
					}
				});
				Utils.changeList(listVotes,votesAdapter);
			}catch(Exception except){
				except.printStackTrace();
			}
		}
	}
}
