/*
 * Shows a village's property scores as a paged list under a banner header. onActivityCreated wires
 * up views and listeners, then getlistThead requests page p, and the reply arrives in mHandle.
 * getData unwraps the reply into content, and mainLoyout hands content first to getProperyData,
 * which builds or extends the list, then to adInit, which fills the banner that getProperyData has
 * just located. Load-more raises p before requesting, and cancelLoadingMore lowers it again on the
 * failure paths, so a failed page is requested again on the next pull.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ProperyScoreRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProperyScoreFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not bound by ButterKnife; getProperyData points it at the banner inside each newly inflated
     * header, and adInit then fills it.
     */
    BGABanner bannerAd;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    View view;
    Unbinder unbinder;
    ProperyScoreRecyclerAdapter properyScoreRecyclerAdapter;
    /**
     * Holds every row shown so far: cleared on a fresh load, appended to on load-more, and handed
     * whole to the adapter each time.
     */
    List allDataList = new ArrayList();
    /**
     * Page index starts at 1 and only grows through load-more.
     */
    int p = 1;
    /**
     * Total page count from the latest reply; it stays 0 until the first reply arrives, so
     * load-more is refused before then.
     */
    int pagecount;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
     /*  传送参数 */
    String village_id = "";
    /**
     * Latest "result" object from a successful reply, read by getProperyData for rows and
     * pagecount and by adInit for adlist.
     */
    String content = "";
    String url = "";
    String village_title = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_score_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set here, before initData and the first request, because both use it.
        context = getActivity();

        initBind();

        eventView();

        //接收参数
        Bundle bundle = getArguments();
        // Without arguments village_id stays empty and is still sent as a request parameter.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }

        initData();//初始化下啦刷

        initRefresh();

        // Retrying from the error view re-requests the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getlistThead();
            }
        });

        emptyLayout.showLoading();
        getlistThead();//加载数据

        topTitle.setText("物业评分");
    }

    /**
     * 绑定id
     */
    private void initBind() {
        // Looks up again, by id, views that ButterKnife already bound in onCreateView.
        backBtn = view.findViewById(R.id.backBtn);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        topTitle = (Button) view.findViewById(R.id.top_title);
    }

    /**
     * 监听事件
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this fragment only if it was added under the tag "ProperyScoreFragment";
                // otherwise the tap does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment cFragment = fragmentManager.findFragmentByTag("ProperyScoreFragment");
                if (cFragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(cFragment);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    private void initData() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);

        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 广告初始化
     */
    private void adInit() {
        List<View> views = new ArrayList<>();

        // Banner pages come from content.adlist.list, one ImageView per entry loaded from its pic
        // URL. No content, an empty list or a parse failure each fall back to a single default
        // page.
        if (!TextUtils.isEmpty(content)) {
            try {
                //JSON 转换对象
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(content);
                //取出数据集合数据
                jsonObject = jsonObject.getJSONObject("adlist");

                com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("list");

                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject obj = jsonArray.getJSONObject(i);
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context)
                            .load(obj.getString("pic"))
                            .placeholder(R.mipmap.ad_01)
                            .error(R.mipmap.ad_01)
                            .into(imageView);
                    views.add(imageView);
                }
                if (jsonArray.size() == 0)
                    views.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06, context));
            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06, context));
            }

        } else {
            views.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06, context));
        }
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                // Every tap shows a toast with its position; tapping the third page (index 2) also
                // stops auto-play.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        //设置适配图片
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    public void getProperyData() {
        // The header with the banner is inflated fresh on every response that is not a load-more,
        // so each such load builds a new adapter and header; load-more appends to the current one.
        final boolean loadingMore = properyScoreRecyclerAdapter != null && bgaRefresh.isLoadingMore();
        View top = null;
        if (!loadingMore) {
            top = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
            bannerAd = top.findViewById(R.id.bannerAd);

            properyScoreRecyclerAdapter = new ProperyScoreRecyclerAdapter(context, new ProperyScoreRecyclerAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                }

                @Override
                public void onItemLongClick(View view, int postion) {

                }
            });
            properyScoreRecyclerAdapter.setHeaderView(top);
        }

        ParentBusiness.context = context;
        final List dataList = ParentBusiness.dataMakeJsonToList(content);
        // pagecount comes from the same result object; if it is missing or not a number, parseInt
        // throws and the catch in getData shows the parse error.
        String status = JSON.parseObject(content)
                .getString("pagecount");
        pagecount = Integer.parseInt(status);

        // List and adapter changes are posted to the UI thread, using the loadingMore value
        // captured above so the branch matches the adapter chosen there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!loadingMore) {
                    allDataList.clear();
                }
                allDataList.addAll(dataList);
                properyScoreRecyclerAdapter.setData(allDataList);
                // A new adapter must be attached with setAdapter; an adapter already attached only
                // needs notifyDataSetChanged.
                if (loadingMore) {
                    properyScoreRecyclerAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setAdapter(properyScoreRecyclerAdapter);
                }
                emptyLayout.hide();
                if (bgaRefresh.isLoadingMore())
                    bgaRefresh.endLoadingMore();//加载更多完毕
            }
        });

        if (top != null) {
            properyScoreRecyclerAdapter.setHeaderView(top);
        }
    }

    /**
     * 刷新下啦刷之前
     */
    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends at once without reloading anything; it only changes the hint text
                // while on the first page.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p at 1, two pulls request pages 2 and 3, and the
                // next pull returns false and shows the last-page hint. p rises before the
                // request, and cancelLoadingMore lowers it if the reply fails.
                if (p < pagecount) {
                    p++;
                    getlistThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; mHandle checks emptyLayout for null, so a reply
        // arriving after the view is gone is dropped.
        unbinder.unbind();
    }

    /**
     * 获取后台json数据
     */
    private void getlistThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Properymember/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("p", String.valueOf(p));
        map.put("token", token);//自己要添加的参数
        map = AppHttpOpenUrl.setHashMap(map);
        // The reply comes back to mHandle as a Message whose data Bundle carries status, msg and
        // data.
        UtilTools.doThead(mHandle, url, map);
    }

    /**
     * handle获取后台json数据
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");//暂时没有用

            // Two status checks apply: this transport status and the status field inside the JSON
            // body checked in getData. Both must be "0" before content is replaced.
            if ("0".equals(status)) {
                String json = bundle.getString("data");
                getData(json);
            } else {
                cancelLoadingMore();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getData(String json) {
        if (TextUtils.isEmpty(json)) {
            cancelLoadingMore();
            return;
        }
        try {
            //JSON 转换对象
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(json);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                // content is stored before mainLoyout because getProperyData and adInit both read
                // it.
                content = jsonObject.getString("result");
                mainLoyout();
            } else {
                cancelLoadingMore();
            }
        } catch (Exception e) {
            cancelLoadingMore();
            // Exceptions from the parsing in getProperyData also end up here, because mainLoyout
            // runs inside this try.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    /**
     * Undoes a failed load-more: p was already raised, so lowering it makes the next pull request
     * the same page. It does nothing outside load-more, so a failed first load leaves p at 1.
     */
    private void cancelLoadingMore() {
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p--;
        }
    }

    /**
     * 绑定适配器
     */
    private void mainLoyout() {
        // The order matters: getProperyData assigns bannerAd from the new header, and adInit then
        // fills it. On a load-more, adInit refills the banner already in place.
        getProperyData();
        adInit();
    }
}
