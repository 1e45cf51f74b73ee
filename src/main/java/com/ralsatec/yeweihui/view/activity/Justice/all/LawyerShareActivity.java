/*
 * Shows a lawyer's referral screen with the share reward description, the number of lawyers
 * already rewarded and a list of sharer entries, and lets the user share an invitation link.
 * onCreate makes the system bars transparent, binds the views, sets up the list and starts a
 * background request whose result reaches mHandle as a Bundle. On status "0", getData parses the
 * JSON, fills the texts and the list, and stores the share link, title and remark. Tapping share
 * downloads an image and opens the share dialog at once when cameraTool.applyWritePermission
 * returns false. Otherwise the same steps run from onRequestPermissionsResult with request code 1
 * once the permission result is confirmed.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.LawyerShareRecyclerAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerShareActivity extends BaseActivity {

  @BindView(R.id.backBtn) ImageButton backBtn;
  @BindView(R.id.mlv) RecyclerView mlv;
  @BindView(R.id.tv_share_desc) TextView tvShareDesc;
  @BindView(R.id.tv_share_total) TextView tvShareTotal;
  @BindView(R.id.rl_nodata) RelativeLayout rl_nodata;
  /**
   * The rows shown by the adapter. getData appends each non-empty sharerList to this list and
   * hands the whole list to the adapter.
   */
  List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
  Context context;
  LawyerShareRecyclerAdapter lawyerShareAdapter;
  /**
   * share_url, title and remark are filled by getData and read by the share dialog. They stay null
   * until a response with status "0" has been parsed.
   */
  String share_url;
  String title;
  String remark;
  private ShareUtils uts;


  /**
   * Created on the main thread when the fields are initialised, so it runs on the main looper and
   * may touch views. It expects a Bundle with the string keys status, msg and data.
   */
  Handler mHandle = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Bundle data = msg.getData();
      String status = data.getString("status");
      String msg1 = data.getString("msg");
      // Any status other than "0", including a missing one, shows msg as a toast and skips
      // parsing.
      if (!"0".equals(status)) {
        RxToast.showToast(msg1);
      } else {
        // Parsing errors, such as a missing result object, are thrown inside getData and only
        // printed here, which leaves the screen unfilled.
        try {
          String data1 = data.getString("data");
          getData(data1);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Cleared after every message, whether it succeeded or not.
      AppYeweihuiStatus.doRefresh = false;
    }
  };
  CameraTool cameraTool;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lawyer_share_layout);
    // On API 21 and above, the layout extends under transparent status and navigation bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      View decorView = getWindow().getDecorView();
      int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      decorView.setSystemUiVisibility(option);
      getWindow().setNavigationBarColor(Color.TRANSPARENT);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
    // Binding must follow setContentView, and initListView must follow binding because it uses
    // backBtn and mlv.
    ButterKnife.bind(this);
    context = this;
    initListView();
    getThead();
    cameraTool = new CameraTool();


  }

  private void initListView() {
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mlv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
    lawyerShareAdapter = new LawyerShareRecyclerAdapter(context);
    mlv.setAdapter(lawyerShareAdapter);
  }

  private void getThead() {
    // Appends the stored ui_token as a path segment of the lawyer/share request.
    String url = AppHttpOpenUrl.getUrl("lawyer/share",
        "/token/" + SharedPreferences.getInstance().getString("ui_token", ""));
    // The loop flag is set before the request thread starts. Results come back through mHandle.
    UtilTools.setDoLoop(true);
    UtilTools.doThead(mHandle, url);

  }

  /**
   * Expects data shaped like {result:{already_success_share_num,
   * share_success_can_add_village_num, share_url, share_remark:{title, remark},
   * sharerList:[...]}}. For example, share_success_can_add_village_num 2 and
   * already_success_share_num 5 put 2 into the description and 5 into the total line.
   */
  public void getData(String data) {
    Log.v("法律",  "dataContent=" + data);
    JSONObject jo = JSON.parseObject(data);
    JSONObject result=jo.getJSONObject("result");
    String already_success_share_num = result.getString("already_success_share_num");
    String share_success_can_add_village_num = result.getString("share_success_can_add_village_num");
    share_url = result.getString("share_url");
    JSONObject share_remark=result.getJSONObject("share_remark");
    title=share_remark.getString("title");
    remark=share_remark.getString("remark");
    tvShareDesc.setText("每推荐成功一位律师入驻\n可增加"+share_success_can_add_village_num+"个小区选择权限奖励");
    tvShareTotal.setText("-目前已经有"+already_success_share_num+"律师获得奖励-");
    // ParentBusiness reads this static context, so it is set before dataMakeJsonToArray converts
    // sharerList into maps of strings.
    ParentBusiness.context  =context;
    List<Map<String,String>> list=new ArrayList<>();
    list=ParentBusiness.dataMakeJsonToArray(jo.getString("result"),"sharerList");
    // An empty sharerList hides the list and shows the no-data layout. Otherwise the reverse
    // happens, and the adapter is reattached so the list redraws with the new rows.
    if(list.size()>0){
      rl_nodata.setVisibility(View.GONE);
      mlv.setVisibility(View.VISIBLE);
      dataList.addAll(list);
      lawyerShareAdapter.setData(dataList);
      mlv.setAdapter(lawyerShareAdapter);
    }else{
      mlv.setVisibility(View.GONE);
      rl_nodata.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Each tap creates a new ShareUtils. onRequestPermissionsResult reuses the one created by the
   * tap that asked for permission.
   */
  @OnClick(R.id.tv_share)
  public void onClick() {
    uts=new ShareUtils(this);
    // Request code 1 here matches the check in onRequestPermissionsResult.
    if (!cameraTool.applyWritePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
      new AsyncTask<Void, Void, Bitmap>() {
        @Override
        protected void onPreExecute() {
          super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
          try {
            URL url = new URL("http://img.app-host.example/Public/shanghai.png");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(8 * 1024);
            httpURLConnection.setReadTimeout(8 * 1024);
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
              InputStream is = httpURLConnection.getInputStream();
              return BitmapFactory.decodeStream(is);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
          uts.setImageDrawable(bitmap);
          uts.showShareDialog(title, remark, share_url);
          super.onPostExecute(bitmap);
        }
      }.execute();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1, the one used by onClick, is handled. cameraTool decides from the
    // results whether the permission was granted.
    if (requestCode == 1) {
      if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
        new AsyncTask<Void, Void, Bitmap>() {
          @Override
          protected void onPreExecute() {
            super.onPreExecute();
          }

          @Override
          protected Bitmap doInBackground(Void... params) {
            try {
              URL url = new URL("http://img.app-host.example/Public/shanghai.png");
              HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
              httpURLConnection.setRequestMethod("GET");
              httpURLConnection.setConnectTimeout(8 * 1024);
              httpURLConnection.setReadTimeout(8 * 1024);
              if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = httpURLConnection.getInputStream();
                return BitmapFactory.decodeStream(is);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            return null;
          }

          @Override
          protected void onPostExecute(Bitmap bitmap) {
            uts.setImageDrawable(bitmap);
            uts.showShareDialog(title, remark, share_url );
            super.onPostExecute(bitmap);
          }
        }.execute();
      }else{
        // A refusal shows a toast and opens no share dialog.
        RxToast.showToast("你禁止了储存权限，无法进行分享");
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes the share dialog that onClick may have left open, through a static call on
    // ShareUtils.
    ShareUtils.dismisssShareDialog();
  }

}
