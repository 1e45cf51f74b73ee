/*
 * Shows the screen titled 用章公示 for the village passed in the fragment arguments: a banner plus an
 * internal and an external list of chapter entries. onActivityCreated wires the buttons, reads
 * village_id and village_title, shows the loading state and calls getThead, which sends
 * Chapter/getIndex with the village id and stored token through UtilTools.doThead. The reply
 * arrives in mHandle, which passes the payload to getData. getData stores the external, inside and
 * ad JSON strings in fields, and mainLoyout then builds both lists and the banner from them. The
 * two more buttons open CommitteeChapterListFragment for one list type, and the back button
 * removes this fragment by its tag.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.ChapterAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.OwnersCommitteeChapterBusiess;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnersCommitteeChapterFragment extends BaseFragment {


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which sets every
     * bound view field back to null.
     */
    Unbinder unbinder;

    View view;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more_external)
    Button moreExternal;
    @BindView(R.id.external_listview)
    ListView externalListview;
    @BindView(R.id.internal_title)
    TextView internalTitle;
    @BindView(R.id.more_internal)
    Button moreInternal;
    @BindView(R.id.internal_listview)
    ListView internalListview;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;


    String village_id = "";
    /**
     * The response sections are kept as raw JSON strings between getData and mainLoyout. Each must
     * carry a numeric count field, or the parse in adInit or initData throws.
     */
    String ad = "";
    String externalContent = "";
    String insideContent = "";
    String village_title = "";

    int p = 1;
    int pagecount = 0;

    /**
     * Set to "1" by the internal more button and "2" by the external one, then passed on as
     * c_type; it keeps the last value chosen.
     */
    String cType = "0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(
                R.layout.fragment_owners_committee_chapter_layout, container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context and activity come from BaseFragment and are set before any request, because
        // initData, adInit and the handler's toast all use context.
        context = getActivity();
        activity = getActivity();
        // eventView runs before the argument check, so the back button already has its listener
        // when callOnClick is used below.
        eventView();
        Bundle bundle =this.getArguments();//得到从Activity传来的数据
        if (bundle!=null){
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }else{
            // Without arguments the fragment removes itself through the back listener. The request
            // below still runs, with village_id left empty.
            backBtn.callOnClick();
        }
        topTitle.setText("用章公示");
        // Retry from the error view sends the same Chapter/getIndex request again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal works only if this fragment was added under the tag
                // "OwnersCommitteeChapterFragment"; otherwise the click does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment currentFragment = fragmentManager.findFragmentByTag("OwnersCommitteeChapterFragment");
                if (currentFragment != null) {
                    FragmentTransaction currentTransaction = fragmentManager.beginTransaction();
                    currentTransaction.remove(currentFragment);
                    currentTransaction.commit();
                }
            }
        });


        // Both more buttons build the same argument bundle and differ only in c_type. The list
        // fragment is added over R.id.content rather than replacing anything, so this fragment and
        // its views stay underneath.
        moreExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cType = "2";
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment currentFragment = new CommitteeChapterListFragment();
                Bundle bundle=new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("c_type", cType);
                bundle.putString("village_title", village_title);
                currentFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content,  currentFragment, "CommitteeChapterListFragment");
                fragmentTransaction.commit();
            }
        });

        moreInternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cType = "1";
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment currentFragment = new CommitteeChapterListFragment();
                Bundle bundle=new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("c_type", cType);
                bundle.putString("village_title", village_title);
                currentFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content,  currentFragment, "CommitteeChapterListFragment");
                fragmentTransaction.commit();
            }
        });
    }


    /**
     * 主视图
     */
    private void mainLoyout() {
        // initData runs before adInit. Any exception from either one reaches getData's catch,
        // which shows the parse-error view.
        initData();
        adInit();
    }


    /**
     * The banner gets one ImageView per entry in the ad JSON's list, each loaded asynchronously by
     * Picasso with no_pic as placeholder and error image. If count is 0 or the list is empty, it
     * shows the single built-in page ad_yz_19. Example: count "2" with two entries gives two
     * banner pages.
     */
    private void adInit() {
        List<View> adArray = new ArrayList<>();
        List<Map<String, String>> dataList = new ArrayList<>();
        // Integer.parseInt throws if count is missing or not numeric.
        int listCount = Integer.parseInt(JSON.parseObject(ad).getString("count"));
        if (listCount > 0) {
            dataList = ParentBusiness.dataMakeJsonToArray(ad, "list");
            if (dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    Picasso.with(context).load(dataList.get(i).get("path_pic"))
                            .placeholder(R.mipmap.no_pic)
                            .error(R.mipmap.no_pic)
                            .into(imageView);
                    adArray.add(imageView);
                }
            } else {
                adArray.add(UtilTools.getPageView(R.mipmap.ad_yz_19, context));
            }
        } else {
            adArray.add(UtilTools.getPageView(R.mipmap.ad_yz_19, context));
        }

        bannerAd.setData(adArray);

        // A tap shows a toast with the page position, and tapping the page at index 2 also stops
        // auto-play.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        //设置banner尺寸
        Utils.bgaBannerChange( bannerAd, context , 768, 300);
    }


    /**
     * Fills the internal list from insideContent and the external list from externalContent, each
     * with a ChapterAdapter. A section whose count is 0 leaves its ListView as it was, which is
     * empty on first load. A row click opens ChapterViewActivity with c_id, village_id and
     * village_title.
     */
    private void initData() {
        // The business helper reads a static context, so that context is assigned before dataList
        // is called.
        OwnersCommitteeChapterBusiess.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        int listCount = Integer.parseInt(JSON.parseObject(insideContent).getString("count"));
        if (listCount > 0) {
            dataList = OwnersCommitteeChapterBusiess.dataList(context, insideContent);
            ChapterAdapter adapterListView = new ChapterAdapter(context, dataList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    Intent intent = new Intent(context, ChapterViewActivity.class);
                    // c_id comes from the tag the adapter put on the clicked view; a view without
                    // a tag throws here.
                    intent.putExtra("c_id", view.getTag().toString());
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            });
            internalListview.setAdapter(adapterListView);
            adapterListView.notifyDataSetChanged();
        }

        dataList = new ArrayList<>();
        listCount = Integer.parseInt(JSON.parseObject(externalContent).getString("count"));
        if (listCount > 0) {
            dataList = OwnersCommitteeChapterBusiess.dataList(context, externalContent);
            ChapterAdapter adapterListView2 = new ChapterAdapter(context, dataList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    Intent intent = new Intent(context, ChapterViewActivity.class);
                    intent.putExtra("c_id", view.getTag().toString());
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            });
            externalListview.setAdapter(adapterListView2);
            adapterListView2.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null; mHandle checks emptyLayout for that, so a reply
        // arriving later is ignored.
        unbinder.unbind();
    }


    /**
     * Receives replies from UtilTools.doThead as a bundle with status, msg and data. Status "0"
     * sends data on to getData; any other status shows a toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            // The loading view is hidden for both outcomes, before the status is checked.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg_txt = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                getData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getThead() {
        // The token is read from shared preferences and is empty if it was never stored. The
        // parameter map goes through AppHttpOpenUrl.setHashMap before doThead sends it, with
        // mHandle as the reply target.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String fullUrl = AppHttpOpenUrl.getUrl("Chapter/getIndex");
        HashMap<String, String> StringMap = new HashMap<String, String>();
        StringMap.put("village_id", village_id);
        StringMap.put("token", ui_token);
        HashMap<String, String> MapToLowerCase = AppHttpOpenUrl.setHashMap(StringMap);
        UtilTools.doThead(mHandle, fullUrl, MapToLowerCase);
    }


    /**
     * Checks a second status field inside the response body. "0" stores the three sections and
     * builds the view; any other status shows a dialog with the server's msg. Any exception,
     * including one thrown inside mainLoyout, switches to the parse-error view.
     */
    private void getData(String result) {
        try {
            JSONObject resultJson = JSON.parseObject(result);
            String status = resultJson.getString("status");
            if ("0".equals(status)) {
                JSONObject result_data = resultJson.getJSONObject("result");
                externalContent = result_data.getString("external");
                insideContent = result_data.getString("inside");
                // ad is read from the top level of the response, while external and inside come
                // from the nested result object.
                ad = resultJson.getString("ad");
                mainLoyout();
            } else {
                DialogUtils.showMyDialog(context, "提示", resultJson.getString("msg")
                        , "确定", "", null);
            }
        } catch (Exception je) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }
}
