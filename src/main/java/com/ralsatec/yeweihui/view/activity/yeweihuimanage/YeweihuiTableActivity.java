/*
 * Fetches a list of entries for one village and opens the entry the user taps. init reads the
 * saved token and the village id from the launching intent, wires the back button, builds the list
 * adapter over mdataList and starts a request whose answer arrives in mHandle. A status of "0"
 * passes the returned data to getData, which parses its "result" array and appends the rows to
 * mdataList before refreshing the adapter. Any other status shows the returned message as a toast.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuiconstitute.TableListAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiConstituteBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.AdvanceWebViewActivity;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.PDFReaderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiTableActivity extends BaseActivity {
  @BindView(R.id.backBtn)
  ImageButton backBtn;

  @BindView(R.id.lv_list)
  MyListView lv_list;

  private Context context;
  TableListAdapter tableListAdapter;
  String token = "";
  String village_id = "";
  String village_title = "";

  /**
   * Handed to the adapter when it is built, and rows are added to this same list in place, so it
   * should not be reassigned.
   */
  List<Map<String, String>> mdataList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.yeweihui_table_layout);
    // Binding must come before init, which uses backBtn and lv_list.
    ButterKnife.bind(this);
    context = this;
    init();
  }

  public void init() {
    token = SharedPreferences.getInstance().getString("ui_token", "");
    Intent intent = getIntent();
    if (intent != null) {
      village_id = intent.getStringExtra("village_id");
      village_title = intent.getStringExtra("village_title");
    } else {
      backBtn.callOnClick();
    }
    eventView();
    initRefresh();
    getThead();
  }

  private void eventView() {
    backBtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (ClickCheck.isFastClick()) return;
        finish();
      }
    });
  }

  private void initRefresh() {
    tableListAdapter = new TableListAdapter(context, mdataList, new ViewBtnClickInterface() {
      public void clickResult(View v) {
        // tag format: "title|url"
        String tag = (String) v.getTag();
        // Limit -1 keeps a trailing empty part, so "Notice|" gives ["Notice", ""] and taglist[1]
        // exists; the tag needs at least one '|' for index 1 to be present.
        String[] taglist = tag.split("\\|", -1);
        String title = taglist[0];
        String url = taglist[1];
        Intent intent = null;
        if (!TextUtils.isEmpty(url)){
          // Any url containing ".pdf" anywhere, for example "a/b.pdf?x=1", goes to the PDF reader,
          // and every other non-empty url opens in the web view.
          if (url.contains(".pdf")) {
            intent = new Intent(context, PDFReaderActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
          } else {
            intent = new Intent(context, AdvanceWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
          }
        }
      }
    });

    lv_list.setAdapter(tableListAdapter);
  }

  //提交数据获得线程
  private void getThead() {
    final String url = AppHttpOpenUrl.getUrl("Report/form");
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("village_id", village_id);
    params.put("token", token);
    // The map returned by setHashMap replaces params, so whatever it adds or changes is what gets
    // sent.
    params = AppHttpOpenUrl.setHashMap(params);
    UtilTools.setDoLoop(true);
    UtilTools.doThead(mHandle, url, params);
  }

  Handler mHandle = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Bundle headData = msg.getData();
      String status = headData.getString("status");
      String showMsg = headData.getString("msg");

      // "0" means success; comparing from the literal also sends a missing status (null) to the
      // toast branch.
      if (!"0".equals(status)) {
        RxToast.showToast(showMsg);
      } else {
        String resultData = headData.getString("data");
        getData(resultData);
      }
    }
  };

  //数据解析
  private void getData(String resultData) {
    try {
      YeweihuiConstituteBusiness.context = context;
      List<Map<String, String>> dataListResult = new ArrayList<Map<String, String>>();
      if (!TextUtils.isEmpty(resultData)) {
        dataListResult = ParentBusiness.dataMakeJsonToArray(resultData, "result");

        if (dataListResult.size() > 0) {
          // Appends rather than replaces, so each successful response adds its rows after those
          // already shown; an empty result, or one that throws while parsing, leaves the list
          // unchanged.
          mdataList.addAll(dataListResult);
          tableListAdapter.notifyDataSetChanged();
        }
      }
    } catch (Exception e) {
      RxToast.showToast("数据解析错误!");
    }
  }
}
