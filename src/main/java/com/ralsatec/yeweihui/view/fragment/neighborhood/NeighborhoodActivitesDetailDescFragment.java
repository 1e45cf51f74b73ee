/*
 * Shows the description part of one neighborhood activity from a JSON string passed as the content
 * argument. onActivityCreated parses it once: vo.na_content goes into the text view, and the
 * piclist2 pictures go into a vertical RecyclerView whose taps open SpaceImageDetailActivity on
 * the whole picture set. The list inside record goes into a MyListView through ActivitesAdapter.
 * Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.ActivitesAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.PicRecyclerAdapter;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodActivitesDetailDescFragment extends BaseFragment {
    /**
     * Raw JSON text from the arguments; it must hold vo, piclist2 and record objects, with
     * piclist2 and record each carrying a numeric count.
     */
    private String content;
    /**
     * Picture rows built from piclist2; each map's top_pic value is the path handed to the image
     * viewer.
     */
    private List<Map<String, String>> dataPic;
    View view;
    @BindView(R.id.content_btn)
    TextView contentBtn;
    @BindView(R.id.myrv)
    RecyclerView myrvPic;
    @BindView(R.id.layoutPic)
    LinearLayout layoutPic;
    @BindView(R.id.listViewUsers)
    MyListView listViewUsers;
    Unbinder unbinder;

    public static NeighborhoodActivitesDetailDescFragment newInstance(String content) {
        Bundle args = new Bundle();
        NeighborhoodActivitesDetailDescFragment fragment = new NeighborhoodActivitesDetailDescFragment();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_activites_detail_desc_layout, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.content = bundle.getString("content");
        }

        this.myrvPic.setLayoutManager(new LinearLayoutManager(this.context, LinearLayout.VERTICAL, false));
        this.myrvPic.setHasFixedSize(true);// 设置固定大小
        this.myrvPic.setNestedScrollingEnabled(false);// 禁用嵌套滚动
        // Nothing here catches exceptions: a missing vo, piclist2 or record, or a count that is
        // not an integer, makes onActivityCreated throw.
        JSONObject json = JSON.parseObject(this.content);
        JSONObject vo = json.getJSONObject("vo");
        this.contentBtn.setText(vo.getString("na_content"));
        this.dataPic = ParentBusiness.dataMakeJsonToList(json.getString("piclist2"));
        JSONObject jsonPic = json.getJSONObject("piclist2");
        // The adapter is created only when piclist2's count is above zero, and set only when the
        // parsed list is also non-empty; otherwise the RecyclerView has no adapter.
        if (Integer.parseInt(jsonPic.getString("count")) > 0) {
            final PicRecyclerAdapter picRecyclerAdapter = new PicRecyclerAdapter(this.context, new PicRecyclerAdapter.onItemClickListener() {
                public void onItemClick(View view, int position) {
                    // Joins every top_pic with | and no trailing separator, so pictures a, b and c
                    // give "a|b|c", and position tells the viewer which one was tapped.
                    String paths = "";

                    for (int i = 0; i < NeighborhoodActivitesDetailDescFragment.this.dataPic.size(); ++i) {
                        if (i < NeighborhoodActivitesDetailDescFragment.this.dataPic.size() - 1) {
                            paths = paths + (String) ((Map) NeighborhoodActivitesDetailDescFragment.this.dataPic.get(i)).get("top_pic") + "|";
                        } else {
                            paths = paths + (String) ((Map) NeighborhoodActivitesDetailDescFragment.this.dataPic.get(i)).get("top_pic");
                        }
                    }

                    Intent pt2 = new Intent(NeighborhoodActivitesDetailDescFragment.this.context, SpaceImageDetailActivity.class);
                    pt2.putExtra("img", paths);
                    pt2.putExtra("position", position);
                    NeighborhoodActivitesDetailDescFragment.this.context.startActivity(pt2);
                }

                @Override
                public void onItemLongClick(View view, final int position) {
                }
            });
            if (this.dataPic.size() > 0) {
                // onActivityCreated already runs on the main thread, where runOnUiThread executes
                // the Runnable immediately.
                this.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        picRecyclerAdapter.setData(NeighborhoodActivitesDetailDescFragment.this.dataPic);
                        NeighborhoodActivitesDetailDescFragment.this.myrvPic.setAdapter(picRecyclerAdapter);
                    }
                });
            }
        }
        // record is read twice: as text for dataMakeJsonToArray and as an object for its count.
        String	record = json.getString("record");
        JSONObject jo = json.getJSONObject("record");
        // With a count below one no adapter is set and the participant list stays empty.
        if (Integer.parseInt(jo.getString("count")) > 0) {
            List<Map<String, String>> dt = new ArrayList();
             dt = ParentBusiness.dataMakeJsonToArray(record,"list");
            ActivitesAdapter da = new ActivitesAdapter(dt, this.context);
            this.listViewUsers.setAdapter(da);
            da.notifyDataSetChanged();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding would throw, so this
        // runs once per onCreateView.
        this.unbinder.unbind();
    }
}
