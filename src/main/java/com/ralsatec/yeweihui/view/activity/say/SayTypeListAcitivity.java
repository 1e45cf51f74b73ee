/*
 * Lets the user pick a topic from a paged, searchable server list, or create a new one, and hands
 * the choice back to the calling screen as a "sayType" result extra shaped "id|title" before
 * finishing. Search text, the current page and the page count are fields shared by the text
 * watcher, the load-more delegate and the response handlers. Each list request built by getThead
 * is answered on mHandle, which passes the parsed result to dataBind; dataBind updates pagecount,
 * fills the adapter and decides whether the "create new topic" footer is shown. Creating a topic
 * goes from the footer through saveThread and mHandleSave to saveData, which returns the new id
 * and title.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Say.SayTypeListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SayTypeListAcitivity extends BaseActivity {


    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.close_rest_btn)
    Button closeRestBtn;
    @BindView(R.id.say_type_recycler)
    RecyclerView sayTypeRecycler;
    @BindView(R.id.bga_saytype_refresh)
    BGARefreshLayout bgaSaytypeRefresh;
    @BindView(R.id.do_rest)
    Button doRest;

    Context context;
    String token;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    SayTypeListAdapter sayTypeListAdapter;
    @BindView(R.id.close_layout)
    RelativeLayout closeLayout;

    /**
     * Current search text; empty means no filter, otherwise it is sent as the st_title path
     * segment of each list request.
     */
    String keyWord = "";
    /**
     * 1-based page to request next; reset to 1 whenever the search text changes and raised only by
     * the load-more delegate while below pagecount.
     */
    int p = 1;  // 当前页
    int pagecount = 0;
    int count = 0;


    /**
     * Receives list responses whose Bundle carries "status", "msg" and "data"; the outer status
     * "0" and the inner JSON status "0" must both hold before the "result" object is bound.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");

            if ("0".equals(status)) {

                try {
                    String statusData = data.getString("data");

                    JSONObject jObject = JSON.parseObject(statusData);
                    if ("0".equals(jObject.getString("status"))) {
                        dataBind(jObject.getString("result"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            // Runs on success and failure alike so the load-more indicator never stays spinning
            // after a failed or unparsable reply.
            bgaSaytypeRefresh.endLoadingMore(); // 加载完成
        }
    };


    /**
     * Receives the reply to a topic-creation request; a non-"0" outer status only shows a toast
     * and keeps the screen open.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(SayTypeListAcitivity.this.context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String objectData = data.getString("data");
                saveData(objectData);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.say_type_list_activity_layout);
        ButterKnife.bind(this);
        context = this;

        // Token comes from preferences under "ui_token", defaulting to empty, and is embedded in
        // every request.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        // Views are bound first; initRefresh must run before the first getThead because it creates
        // the adapter that dataBind fills.
        eventView();
        initRefresh();
        getThead();
    }

    private void eventView() {

        closeRestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SayTypeListAcitivity.this.finish();

            }
        });

        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit clears the list and restarts at page 1 so pages of an earlier query
                // are not mixed in; typing "ab" key by key therefore issues two separate page-1
                // requests.
                if (charSequence.length() > 0) {
                    keyWord = charSequence.toString();

                    sayTypeListAdapter.clear();
                    p = 1;
                    doRest.setVisibility(View.VISIBLE);

                    getThead();

                } else {
                    keyWord = "";

                    sayTypeListAdapter.clear();
                    doRest.setVisibility(View.GONE);

                    p = 1;
                    getThead();

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        doRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires onTextChanged with length 0, which clears keyWord and
                // reloads the unfiltered list.
                titleEt.setText("");
                doRest.setVisibility(View.GONE);
            }
        });

    }

    private void initRefresh() {


        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        bgaSaytypeRefresh.shouldHandleRecyclerViewLoadingMore(sayTypeRecycler);
        bgaSaytypeRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);


        sayTypeRecycler.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        sayTypeListAdapter = new SayTypeListAdapter(context);
        bgaSaytypeRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

                // Requests the next page only while pages remain: with p=2 and pagecount=3, p
                // becomes 3 and true is returned; at p=3 false tells the layout there is nothing
                // more to load.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                }
                return false;
            }
        });

        sayTypeListAdapter.setViewBtn(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

                Intent intent = new Intent();

                // The clicked row's tag string is returned unchanged as the chosen topic.
                intent.putExtra("sayType", view.getTag().toString());
                SayTypeListAcitivity.this.setResult(RESULT_OK, intent);

                SayTypeListAcitivity.this.finish();
            }

        });
        sayTypeRecycler.setAdapter(sayTypeListAdapter);


        View view = LayoutInflater.from(context).inflate(R.layout.say_typeheader_activity_layout, null);
        sayTypeListAdapter.setHeaderView(view);
        Button topBtn = view.findViewById(R.id.top_title_btn);
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();

                // Header button returns a fixed id "0" with a prompt title, in the same id|title
                // shape as the other results.
                intent.putExtra("sayType", "0|选择合适的话题会有更多赞~");
                SayTypeListAcitivity.this.setResult(RESULT_OK, intent);

                SayTypeListAcitivity.this.finish();
            }
        });


    }

    /**
     * Parses the page object: "pagecount" always replaces the stored count, and list rows reach
     * the adapter only when "count" is above zero; a parse failure is printed and leaves pagecount
     * as it was.
     */
    private void dataBind(String statusData) {
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

        try {

            //  更新总页数
            JSONObject dataObject = JSON.parseObject(statusData);  // 获取数据
            pagecount = Integer.parseInt(dataObject.getString("pagecount"));
            if (Integer.parseInt(dataObject.getString("count")) > 0) {
                dataList = ParentBusiness.dataMakeJsonToArray(statusData, "list");
                sayTypeListAdapter.setData(dataList); // 设置Adapter数据
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

        // Footer appears only on the last page of a search: keyword "x" with pagecount 1 and p 1
        // shows it, and so does a search with no results, since p 1 is not below pagecount 0.
        if (p >= pagecount && !TextUtils.isEmpty(keyWord)) {
            setFooterView(sayTypeRecycler);
        } else {
            sayTypeListAdapter.clearFooterView();
        }
        if (bgaSaytypeRefresh.isLoadingMore()) {
            bgaSaytypeRefresh.beginLoadingMore();
        }

    }

    private void setFooterView(RecyclerView recyclerView){

        // Inflating against the RecyclerView without attaching gives the footer correct layout
        // parameters while the adapter adds it itself.
        View footerInflate = LayoutInflater.from(context).inflate(R.layout.say_typefooter_activity_layout, recyclerView, false);
        sayTypeListAdapter.setFooterView(footerInflate);
        Button titleBtn = footerInflate.findViewById(R.id.saytype_title_btn);
        // A whitespace-only keyword leaves the layout's default button text in place.
        if (keyWord.trim().length() > 0){
            titleBtn.setText("创建新话题:"+keyWord);
        }
        titleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveThread ();
            }
        });


    }

    /**
     * Builds a path-style URL "/token/<token>/p/<p>" with "/st_title/<keyWord>" appended only when
     * searching; the keyword is inserted as typed, without encoding.
     */
    private void getThead() {
        String st_title="";
        if (!TextUtils.isEmpty(keyWord) ){
            st_title = "/st_title/"+keyWord;
        }
        String url = AppHttpOpenUrl.getUrl("Saytype/index", "/token/" + token + "/p/" + p+st_title);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Posts the current search text as the new topic title together with the token; the map passes
     * through AppHttpOpenUrl.setHashMap before sending and the reply goes to mHandleSave.
     */
    private void saveThread() {
        String url = AppHttpOpenUrl.getUrl("Saytype/update");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("st_title",keyWord);
        hashMap.put("token", token);
        HashMap<String, String> newMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleSave, url, newMap);
    }

    /**
     * Empty data or a non-zero status shows a toast and keeps the screen open; on status 0 the new
     * topic's st_id and st_title from result.vo are joined with "|" and returned.
     */
    private void saveData(String data) {

        if (TextUtils.isEmpty(data)) {
            Toast.makeText(SayTypeListAcitivity.this.context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject jObject = JSON.parseObject(data);
        if (Integer.parseInt(jObject.getString("status")) == 0) {

            JSONObject resultObject = jObject.getJSONObject("result");
            JSONObject vo = resultObject.getJSONObject("vo");

            Intent intent = new Intent();

            intent.putExtra("sayType", vo.getString("st_id") + "|" + vo.getString("st_title"));
            SayTypeListAcitivity.this.setResult(RESULT_OK, intent);

            SayTypeListAcitivity.this.finish();


        } else {
            Toast.makeText(SayTypeListAcitivity.this.context, "返回值失败", Toast.LENGTH_SHORT).show();
        }
    }
}
