/*
 * Inflates home_saytag_layout, binds its recycler view and refresh layout, and releases that
 * binding when the view is destroyed; beyond that it loads and shows nothing.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class HomeSayTagFragment extends BaseFragment {

    Unbinder unbinder;
    View view;
    @BindView(R.id.say_recycler)
    RecyclerView sayRecycler;
    @BindView(R.id.bga_say_refresh)
    BGARefreshLayout bgaSayRefresh;

    /**
     * Puts type and village_id in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static HomeSayTagFragment newInstance(String title,String type,String village_id){
        HomeSayTagFragment fragment=new HomeSayTagFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("village_id", village_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_saytag_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views; calling unbind again on the same binder throws.
        unbinder.unbind();
    }
}
