/*
 * Lists the help articles of one catalog and opens an article's detail screen on tap.
 * onActivityCreated reads the catalog id from the arguments, builds the list and its adapter, then
 * starts a request through UtilTools.doThead, which reports back to mHandle. The handler reads
 * status, msg and data from the message Bundle, and on success getMyData parses the JSON.
 * getMyData then refills mData and the adapter, or shows the empty or error state. mData is shared
 * by the parser and the tap listener, which reads an article's fields by row position.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyHelpRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyHelpTagFragment extends BaseFragment {
  View view;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.emptyLayout)
  EmptyLayout emptyLayout;
  Unbinder unbinder;
  String url = "";
  static final public String TITLE_TAG = "tabTitle";
  boolean refresh = false;
  private MyHelpRecyclerAdapter myHelpRecyclerAdapter;
  String tableId = "";

  /**
   * The title goes under TITLE_TAG and the catalog id under "tableId"; only "tableId" is read back
   * in this class.
   */
  public static MyHelpTagFragment newInstance(String title,String id) {
    Bundle args = new Bundle();
    MyHelpTagFragment fragment = new MyHelpTagFragment();
    args.putString(TITLE_TAG, title);
    args.putString("tableId", id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.my_help_tagfragment_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    context = getActivity();
    Bundle bundle = getArguments();
    // Without arguments tableId stays "", and the request carries an empty catalog segment.
    if (bundle != null) {
      tableId = bundle.getString("tableId");
    }
    // The adapter has to exist before the request starts, because the handler calls setData on it.
    initRefresh();
    getThead();
  }

  private void initRefresh() {
    mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL,
        false));
    myHelpRecyclerAdapter= new MyHelpRecyclerAdapter(context, mData);
    mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // A position outside mData, for example after a failed reload, throws here and is only
        // printed, so the tap does nothing.
        try {
          Intent intent=new Intent(context, MyHelpDetailActivity.class);
          intent.putExtra("article_title",mData.get(position).get("article_title"));
          intent.putExtra("article_date",mData.get(position).get("article_date"));
          intent.putExtra("article_content",mData.get(position).get("article_content"));
          intent.putExtra("article_file",mData.get(position).get("article_file"));
          startActivity(intent);
        }catch (Exception e){
          e.printStackTrace();
        }

      }
    }));
    mRecyclerView.setAdapter(myHelpRecyclerAdapter);
  }

  private void getThead() {
    String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
    // With tableId "5" and token T, the path parameters become "/token/T/catalog_id/5" for
    // "Articles/templateList"; a missing stored token yields "/token//catalog_id/5".
    String catalogPart = "/catalog_id/" + tableId;
    url = AppHttpOpenUrl.getUrl("Articles/templateList", "/token/" + ui_token + catalogPart);
    UtilTools.doThead(mHandle, url);
  }

  Handler mHandle = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Bundle bundle = msg.getData();
      String status = bundle.getString("status");
      String message = bundle.getString("msg");
      // Any status but "0", including a missing (null) status, is treated as an error and shows
      // msg.
      if (!"0".equals(status)) {
        try {
          emptyLayout.showError(R.drawable.ic_error, message);
        } catch (Exception e) {
        }
      } else {
        try {
          String my_data = bundle.getString("data");
          getMyData(my_data);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  };

  List<Map<String, String>> mData = new ArrayList<>();

  /**
   * The JSON is expected to hold a "result" object with "status", "msg", "count" and "list".
   * result is read both as a string for ParentBusiness and as an object for the status.
   */
  private void getMyData(String my_data) {
    if (TextUtils.isEmpty(my_data)) {
      emptyLayout.showEmpty();
      return;
    }
    JSONObject jsonObject = JSON.parseObject(my_data);
    String result = jsonObject.getString("result");
    JSONObject jsonChild = jsonObject.getJSONObject("result");
    String status = jsonChild.getString("status");
    if ("0".equals(status)) {
      ParentBusiness.context = context;
      List<Map<String, String>> mapData = new ArrayList<>();
      String mCountStr = ParentBusiness.getJsonKeyString(context, result, "count");
      // A non-numeric count makes parseInt throw; the handler's catch prints it and the shown list
      // stays unchanged.
      int count = Integer.parseInt(mCountStr);
      if (count > 0) {
        // mData is refilled with the same rows given to setData, so a tapped position maps to the
        // article shown at that position.
        mData.clear();
        mapData = ParentBusiness.dataMakeJsonToArray(result, "list");
        mData.addAll(mapData);
        myHelpRecyclerAdapter.setData(mapData);
      } else {
        // A count of zero or below clears the tap data and shows the empty view.
        mData.clear();
        emptyLayout.showEmpty();
      }
    } else {
      String message = jsonChild.getString("msg");
      emptyLayout.showError(R.drawable.ic_error, message);
    }
  }
}
