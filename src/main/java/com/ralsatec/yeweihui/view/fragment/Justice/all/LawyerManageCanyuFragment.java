/*
 * Shows a vertical list of villages and opens JusticeAllActivity for the one tapped. onCreateView
 * inflates the layout and keeps its root in view, onActivityCreated sets context and wires the
 * RecyclerView through initRefresh, and the host later pushes rows in with setData. Each row's tag
 * carries a village id and title, which the click handler splits and forwards as extras with flag
 * "律师".
 */
package com.ralsatec.yeweihui.view.fragment.Justice.all;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.VillageManageAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeAllActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.List;
import java.util.Map;

public class LawyerManageCanyuFragment extends BaseFragment {

    public static final String TITLE_TAG = "tabTitle";

    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    View view;
    private RecyclerView mRecyclerView;
    private EmptyLayout emptyLayout;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    VillageManageAdapter villageManageAdapter;

    /**
     * The title goes into the arguments Bundle, which the framework hands back when it recreates
     * the fragment.
     */
    public static LawyerManageCanyuFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        LawyerManageCanyuFragment fragment = new LawyerManageCanyuFragment();
        bundle.putString(TITLE_TAG, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in view because initRefresh looks up its children after this method has
        // returned.
        view = inflater.inflate(R.layout.tag_discuss_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initRefresh, which passes it to the layout manager, the
        // adapter and the Intent.
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString(TITLE_TAG);
        }
        initRefresh();
    }

    private void initRefresh() {
        mRecyclerView =(RecyclerView)view.findViewById(R.id.mRecyclerView);
        emptyLayout =(EmptyLayout)view.findViewById(R.id.emptyLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        villageManageAdapter = new VillageManageAdapter(context, new VillageManageAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view) {
                // Item tag has the form "villageId|villageTitle"
                String itemTag = view.getTag().toString();
                if (!TextUtils.isEmpty(itemTag)) {
                    // split takes a regex, so the pipe is escaped; tag "12|Sunrise" gives ["12",
                    // "Sunrise"], and text after a second pipe is ignored. A tag with no pipe
                    // gives a one-element array, so the tag must hold both parts.
                    String[]  arr = itemTag.split("\\|");
                    String communityId = arr[0];
                    String communityName = arr[1];
                    Intent intent = new Intent(context, JusticeAllActivity.class);
                    intent.putExtra("village_id", communityId);
                    intent.putExtra("village_title", communityName);
                    intent.putExtra("flag", "律师");
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(villageManageAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setData(List<Map<String, String>> list) {
        // Each call builds a fresh adapter and attaches it in place of the previous one, so this
        // needs view from onCreateView to be set first.
        initRefresh();
        villageManageAdapter.setData(list);
        villageManageAdapter.notifyDataSetChanged();
    }
}
