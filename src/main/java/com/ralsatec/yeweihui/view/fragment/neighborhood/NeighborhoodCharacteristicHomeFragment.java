/*
 * Shows a village's special-offer page, with an ad banner, a product grid and a row of catalog
 * filters, all built from one server reply. onActivityCreated reads village_id from the arguments
 * and calls getListThread, which sends a signed request whose reply comes back as a Message to
 * mHandle. mHandle passes the data string to messageData, which stores the result JSON in content
 * and calls mainLayout. mainLayout then rebuilds the banner, the product grid and the catalog row
 * from content, in that order. Picking a catalog sets catalog_id and repeats the request, and the
 * more button hands that catalog_id to the list fragment it opens.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.CatalogAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.CharacteristicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodCharacteristicHomeFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.gridview_list)
    GridView gridviewList;
    @BindView(R.id.typeGridView)
    GridView typeGridView;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.more_characteristic)
    Button moreCharacteristic;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.mainScrollHeight)
    LinearLayout mainScrollHeight;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    /**
     * Root of the inflated layout, which initBind searches for views.
     */
    View view;
    Unbinder unbinder;
    ZLoadingDialog dialog;
    /**
     * Set from the arguments in onActivityCreated, sent with every request and passed to the list
     * fragment.
     */
    String village_id = "";
    String village_title = "";
    /**
     * Holds the result object of the last successful reply as a JSON string; adInit,
     * getCharacterData and getCatalog each parse it again.
     */
    String content = "";
    int p = 0;
    int pagecount = 0;
    /**
     * Empty until a catalog is picked, and while it is empty getListThread leaves catalog_id out
     * of the request.
     */
    String catalog_id = "";
    /**
     * Ad entries from the last banner build, read by the banner click handler so that page n opens
     * the nv_url of entry n.
     */
    JSONArray  jsonArray = null;
    /**
     * Holds the open catalog popup so the click handler inside it can dismiss it.
     */
    PopupWindow popupWindow = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_characteristic_home_layout, container, false);
        // Binds the annotated fields; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is inherited from BaseFragment and must be set before the dialog is built and
        // the request is sent.
        context = getActivity();
        initBind();
        eventView();

        // Without arguments village_id stays empty, and the request still goes out with that empty
        // value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        topTitle.setText("特惠产品");

        // The retry button on the error state sends the same request again with the current
        // catalog_id.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListThread();
            }
        });
        // Shows the loading state until mHandle receives the reply and hides it.
        emptyLayout.showLoading();

        getListThread();


    }

    /**
     * Looks up six of the bound views again from view; eventView needs backBtn and
     * moreCharacteristic set, so this must run before it.
     */
    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        gridviewList = (GridView) view.findViewById(R.id.gridview_list);
        typeGridView = (GridView) view.findViewById(R.id.typeGridView);
        btnMore = (Button) view.findViewById(R.id.btn_more);
        moreCharacteristic = (Button) view.findViewById(R.id.more_characteristic);
        bannerAd = (BGABanner) view.findViewById(R.id.bannerAd);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the fragment stored under the tag
                // NeighborhoodCharacteristicHomeFragment, so the page only closes if it was added
                // under that tag.
                FragmentManager fragmentManager = NeighborhoodCharacteristicHomeFragment.this.getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("NeighborhoodCharacteristicHomeFragment");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        });

        moreCharacteristic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the list fragment over R.id.content without removing this one, passing the
                // current village and catalog; catalog_id is an empty string when no catalog has
                // been picked.
                FragmentTransaction fragmentTransaction = NeighborhoodCharacteristicHomeFragment.this.getFragmentManager().beginTransaction();
                NeighborhoodCharacteristicListFragment neighborhoodCharacteristicListFragment = new NeighborhoodCharacteristicListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("catalog_id",catalog_id);
                neighborhoodCharacteristicListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, neighborhoodCharacteristicListFragment, "NeighborhoodCharacteristicListFragment");
                fragmentTransaction.commit();
            }
        });
    }


    private void adInit() {
        // Collects one page view per ad, and each failure path falls back to a single placeholder
        // page.
        List<View> dot_list = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(content);
        try {
            JSONObject jsonObject_ad = jsonObject.getJSONObject("toplist");
            // A missing or non-numeric count makes parseInt throw, which lands in the catch below
            // and shows the placeholder.
            int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context,
                    jsonObject.getString("toplist"), "count"));

            if (count > 0) {
                // If count is positive but toplist is not an object, no page is added and the
                // banner receives an empty list.
                if (jsonObject_ad != null) {
                    // Stored in the field so the click handler can map a page back to its entry;
                    // if list is missing, jsonArray becomes null, size() throws and the catch
                    // shows the placeholder.
                    jsonArray = jsonObject_ad.getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            // Each image shows thtj_01 while it loads and if loading fails. For
                            // example, two entries give two pages, and tapping page 1 opens the
                            // nv_url of the second entry.
                            Picasso.with(context)
                                    .load(obj.getString("top_pic"))
                                    .placeholder(R.mipmap.thtj_01)
                                    .error(R.mipmap.thtj_01)
                                    .into(imageView);
                            dot_list.add(imageView);
                        }

                    } else {
                        dot_list.add(UtilTools.getPageView(R.mipmap.thtj_01, context));
                    }
                }
            } else {
                dot_list.add(UtilTools.getPageView(R.mipmap.thtj_01, context));
            }
        } catch (Exception e) {
            dot_list.add(UtilTools.getPageView(R.mipmap.thtj_01, context));
        }

        bannerAd.setData(dot_list);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // the placeholder page has no ad entry behind it
                if (jsonArray == null || position >= jsonArray.size()) {
                    return;
                }
                // The page position equals the jsonArray index because the pages were added in
                // list order.
                JSONObject jsobj = jsonArray.getJSONObject(position);
                String url = jsobj.getString("nv_url");
                Intent intent = new Intent(NeighborhoodCharacteristicHomeFragment.this.context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "详情");
                NeighborhoodCharacteristicHomeFragment.this.startActivity(intent);
            }
        });

        Utils.bgaBannerChange(bannerAd, context, 768, 300);

    }

    private void getCharacterData() {
        // Sets the shared static context on ParentBusiness before its helpers parse bodylist.
        ParentBusiness.context = context;
        JSONObject jsonObject = JSON.parseObject(content);
        List<Map<String, String>> valueList = new ArrayList<>();
        // A non-numeric count throws NumberFormatException out of this method, and messageData
        // catches it and shows the parse error layout.
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context,
                jsonObject.getString("bodylist"), "count"));
        // When count is 0, the grid is cleared so no products from the previous load remain.
        if (count > 0) {
            valueList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("bodylist"), "list");
            // The view tag of the tapped product is used as the URL opened in WebViewActivity,
            // with no title extra.
            CharacteristicAdapter characteristicAdapter = new CharacteristicAdapter(context, valueList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {
                    String tag = v.getTag().toString();
                    Intent intent = new Intent(NeighborhoodCharacteristicHomeFragment.this.context, WebViewActivity.class);
                    intent.putExtra("url", tag);
                    NeighborhoodCharacteristicHomeFragment.this.startActivity(intent);
                }
            });
            gridviewList.setAdapter(characteristicAdapter);
            // Three equal columns: if Utils.widthApp returns 1080, each column is 360 wide.
            gridviewList.setColumnWidth(Utils.widthApp(context) / 3);
            gridviewList.setNumColumns(3);
            characteristicAdapter.notifyDataSetChanged();
        } else {
            gridviewList.setAdapter(null);
        }

    }

    private void getCatalog() {
        JSONObject jsonObject = JSON.parseObject(this.content);
        List<Map<String, String>> dataList = new ArrayList<>();
        // Unlike the other two builders, this one has no count check; an exception here is dropped
        // by mainLayout, and the previous catalog row stays in place.
        dataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("catalog"), "list");
        final List<Map<String, String>> finalDataList = dataList;

        List<Map<String, String>> dataList_3 = new ArrayList<>();
        // Only the first three catalogs appear inline, and subList is a view of dataList, so both
        // grids share the same entries. For example, five catalogs show three here and all five in
        // the popup, as a row of four and a row of one.
        if(dataList.size()>3){
            dataList_3 = dataList.subList(0, 3);
        }else{
            dataList_3 = dataList;
        }

        // Tapping a catalog stores its tag as catalog_id and reloads the whole page with that
        // filter.
        CatalogAdapter catalogAdapter = new CatalogAdapter(dataList_3, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                NeighborhoodCharacteristicHomeFragment.this.catalog_id = v.getTag().toString();
                NeighborhoodCharacteristicHomeFragment.this.getListThread();
            }
        });

        typeGridView.setAdapter(catalogAdapter);
        typeGridView.setNumColumns(4);
        // Four columns share the width minus 100, so a width of 1080 gives columns of 245.
        typeGridView.setColumnWidth((Utils.widthApp(context) - 100) / 4);

        // Replaced on every reload, so the popup lists the catalogs of the latest reply held in
        // finalDataList.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.catalog_s_layout, null);
                GridView gridView_catalog = (GridView) contentView.findViewById(R.id.catalog_gridview);
                CatalogAdapter catalogAdapter = new CatalogAdapter(finalDataList, NeighborhoodCharacteristicHomeFragment.this.context, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View v) {
                        NeighborhoodCharacteristicHomeFragment.this.catalog_id = v.getTag().toString();
                        NeighborhoodCharacteristicHomeFragment.this.getListThread();
                        // Closes the popup after the reload has been started.
                        NeighborhoodCharacteristicHomeFragment.this.popupWindow.dismiss();
                    }
                });

                gridView_catalog.setAdapter(catalogAdapter);
                gridView_catalog.setColumnWidth((Utils.widthApp(context)) / 4);
                gridView_catalog.setNumColumns(4);

                // The final true makes the popup focusable, so it takes input focus while it is
                // shown below btnMore.
                popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                popupWindow.showAsDropDown(btnMore);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and nulls their fields; mHandle checks emptyLayout for null
        // because a reply can arrive after this.
        unbinder.unbind();
    }

    private void getListThread(){
        // The saved login token, or an empty string when none is stored.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Neighborspecial/indexHome");
        HashMap map = new HashMap();
        map.put("village_id", village_id);
        // The page number is sent in string form.
        map.put("p", p + "");
        if (!TextUtils.isEmpty(catalog_id)) {
            map.put("catalog_id", catalog_id);
        }
        map.put("token", ui_token);
        // The parameters pass through AppHttpOpenUrl.setHashMap, and the map it returns is what
        // gets sent.
        HashMap<String, String> signHashMap = AppHttpOpenUrl.setHashMap(map);
        // The reply is not returned here; it arrives later as a Message to mHandle.
        UtilTools.doThead(mHandle, url, signHashMap);
    }

    private void messageData(String data) {
        // An empty reply only shows a toast; mHandle has already hidden the empty layout, so the
        // page keeps whatever it showed before.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        }else {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                // A body status other than "0" is shown as a permission error, even though
                // delivery itself succeeded.
                if("0".equals(jsonObject.getString("status"))) {
                    this.content = jsonObject.getString("result");
                    mainLayout();
                }else {
                    emptyLayout.showError(R.drawable.ic_error, "没有权限!");
                }
            } catch (Exception e) {
                // Also reached when adInit or getCharacterData throws inside mainLayout.
                emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            }
        }
    }

    private void mainLayout() {
        // Each of the three methods parses content again; exceptions from adInit and
        // getCharacterData reach messageData, while those from getCatalog are ignored.
        adInit();
        getCharacterData();
        try {
            this.getCatalog();
        }catch (Exception e){}
    }

    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The views are gone once onDestroyView has unbound them.
            if (emptyLayout == null) {
                return;
            }
            // Hides the loading state before the result is examined, so each outcome below decides
            // what is shown next.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String errno = bundle.getString("status");
            String errstr = bundle.getString("msg");
            // A status of "0" in the message bundle marks a delivered reply, whose data string is
            // the raw JSON body.
            if ("0".equals(errno)) {
                String datas = bundle.getString("data");
                messageData(datas);
            } else {
                // Every failed delivery gets the same generic toast and leaves the page as it was.
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
