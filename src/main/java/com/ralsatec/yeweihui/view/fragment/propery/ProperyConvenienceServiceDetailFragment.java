/*
 * Shows the details of one convenience service, loaded from the server. onActivityCreated reads
 * pfvs_id and village_id from the arguments, shows a loading state and calls getViewThread, which
 * sends the request with the stored token through UtilTools.doThead. The reply comes back to
 * mHandle, which hides the loading view and hands the payload to messageData. messageData checks
 * the status and keeps the result string in content, then mainLayout fills the text views and,
 * when there are pictures, a picture list. The error button repeats the request, and the back
 * button removes this fragment and posts a MessageEvent.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProperyConvenienceServiceDetailFragment extends BaseFragment {


    View view;
    Unbinder unbinder;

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

    /**
     * 地址
     */
    @BindView(R.id.address_convenience_tv)
    TextView addressConvenienceTv;
    /**
     * 详细内容
     */
    @BindView(R.id.content_convenience_tv)
    TextView contentConvenienceTv;
    @BindView(R.id.shop_convenience_tv)
    TextView shopConvenienceTv;
    @BindView(R.id.company_convenience_tv)
    TextView companyConvenienceTv;
    @BindView(R.id.tel_convenience_tv)
    TextView telConvenienceTv;
    @BindView(R.id.convenience_pic_list)
    ListView conveniencePicList;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Request URL built by the last getViewThread call.
     */
    String url = "";
    String village_id = "";
    String pfvs_id = "";
    /**
     * Raw "result" JSON from the last successful reply; mainLayout parses it.
     */
    String content = "";
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_convenience_service_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null){
            // Without arguments both ids stay empty and the request is still sent with them.
            pfvs_id = bundle.getString("pfvs_id");
            village_id = bundle.getString("village_id");

        }
        eventView();
        topTitle.setText("便民服务");
        // Retry path: the error view's button reruns the same request with the same ids.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewThread();
            }
        });
        // Loading shows before the first request; mHandle hides the layout when any reply arrives.
        emptyLayout.showLoading();
        getViewThread();
    }


    /**
     * 控件事件
     */
    private void eventView() {

        //这里添加每个控件的操作
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickCheck reports as too soon after the last one is ignored, so fast
                // repeated taps don't remove the fragment or post the event more than once.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentActivity myContext = getActivity();
                FragmentManager fragmentManager = myContext.getSupportFragmentManager();
                Fragment effectiveFragment = fragmentManager.findFragmentByTag("ProperyConvenienceServiceDetailFragment");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // If no fragment carries this tag, nothing is committed, but the event below is
                // still posted.
                if (effectiveFragment != null) {
                    fragmentTransaction.remove(effectiveFragment);
                    fragmentTransaction.commit();
                }
                // Posted on every accepted back tap, after the removal is committed.
                EventBus.getDefault().post(new MessageEvent("1"));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 调用服务器接口获取便民服务详情
     */
    private void getViewThread() {
        SharedPreferences sp = SharedPreferences.getInstance();
        // An empty token is used when none is stored, and it is sent anyway.
        String token = sp.getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Properyforvillageservice/view");
        HashMap<String, String> data = new HashMap<>();
        data.put("village_id", village_id);
        // Concatenating with "" turns a null pfvs_id into the string "null".
        data.put("pfvs_id", pfvs_id + "");
        data.put("token", token);
        HashMap<String, String> hashMapMain = AppHttpOpenUrl.setHashMap(data);
        // mHandle handles the reply, reading status, msg and data from the message's bundle.
        UtilTools.doThead(mHandle, url, hashMapMain);


    }

    /**
     * 返回值转化
     */
    private void messageData(String data) {
        // A null or empty payload only shows a toast; the empty layout is already hidden by then.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(data);
            String status = object.getString("status");
            // Status "0" means success; any other value, for example "1", shows the no-permission
            // error view.
            if ("0".equals(status)) {
                content = object.getString("result");
                mainLayout();

            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }

        } catch (Exception e) {
            // Any exception here, including ones thrown while mainLayout fills the views, shows
            // the parse error view.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    /**
     * 主页面
     */
    private void mainLayout() {
        // content must hold a "vo" object with the service fields and a "piclist2" object with a
        // "count" string.
        JSONObject json = JSON.parseObject(content);
        JSONObject vo = json.getJSONObject("vo");
        shopConvenienceTv.setText(vo.getString("pfvs_title"));
        companyConvenienceTv.setText(vo.getString("st_title"));
        telConvenienceTv.setText(vo.getString("pfvs_tel"));
        addressConvenienceTv.setText(vo.getString("pfvs_address"));
        contentConvenienceTv.setText(vo.getString("pfvs_content"));
        JSONObject piclist2 = json.getJSONObject("piclist2");
        // count arrives as a string: "3" gives 3 and builds the picture list, "0" skips it, and a
        // non-numeric value throws and is caught in messageData.
        int piclistCount = Integer.parseInt(piclist2.getString("count"));
        if (piclistCount > 0) {
            String piclist = json.getString("piclist2");
            //处理图片
            ParentBusiness.context = context;
            List<Map<String, String>> listData = new ArrayList<>();
            // picFileList gets the whole piclist2 JSON text and the names "list", "f_id" and
            // "file_url"; its result becomes the adapter's data.
            listData = ParentBusiness.picFileList(piclist, "list", "f_id", "file_url");
            final PicAdapter picAdapter = new PicAdapter(listData, context, new PicAdapter.ViewClick() {
                // Tapping a picture does nothing.
                @Override
                public void itemClick(View v) {

                }
            });
            conveniencePicList.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
            // Two seconds after the adapter is set, Utils.changeList runs on the main thread with
            // the list and its adapter.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Utils.changeList(conveniencePicList,picAdapter);
                }
            }, 2000);

        }

    }

    /**
     * 接收handler信息
     */
    private Handler mHandle = new Handler() {
        // Runs on the thread that created the handler, so views can be updated here.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after onDestroyView has unbound the views, leaving emptyLayout
            // null; the message is then dropped.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            // This status comes from the request itself; "0" passes the data on to messageData,
            // which checks the server's own status, while any other value only shows a toast.
            if ("0".equals(status)) {
                String data = b.getString("data");
                messageData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
