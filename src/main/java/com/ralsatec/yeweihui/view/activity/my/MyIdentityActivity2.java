/*
 * Shows the signed-in user's identities in the current village as a four-column grid of badges.
 * onCreate reads the stored default village id and calls getThead, which builds the score/identity
 * URL and passes it to UtilTools.doThead together with mHandle. When the reply comes back, mHandle
 * hands the payload to getData. getData merges fixed identity entries from the identity.json
 * asset, picked by flags in the member record, with server-supplied icon entries. It then fills
 * the avatar, the name and the grid adapter.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.IdentivyAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class MyIdentityActivity2 extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.starGv)
    GridView starGv;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    CircleImageView topPic;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    Context context;

    /**
     * Stays empty when no default village is stored, so the request then carries no village
     * segment.
     */
    String village_id = "";
    String url = "";
    String villagememberString = "";
    String identityicoString = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_identity_layout);
        ButterKnife.bind(this);
        context = this;

        eventView();

        // Being offline only shows a toast; getThead below still sends the request.
        if (!UtilTools.isNetworkAvailable(this.context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }

        topTitle.setText("我的身份");

        // Must be read before getThead, because the URL is built from it.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        getThead();
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        topPic = (CircleImageView) findViewById(R.id.top_pic);

    }

    private void getThead() {
        // The path carries the stored token and, only when village_id is non-empty, a village
        // segment: token "abc" with village "12" gives "/token/abc/village_id/12", and with no
        // village just "/token/abc".
        url = AppHttpOpenUrl.getUrl("Integralscore/index", "/token/" + SharedPreferences.getInstance().getString("ui_token", "") + (!TextUtils.isEmpty(village_id) ? ("/village_id/" + village_id) : ""));

        UtilTools.doThead(mHandle, url);
    }

    /**
     * Reads the reply from the message Bundle: status "0" means success and the "data" string goes
     * to getData; any other status, including null, shows the "msg" text as a toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String score = b.getString("status");
            String data = b.getString("msg");
            if ("0".equals(score)) {
                String string = b.getString("data");
                getData(string);
            } else {
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void getData(String string) {

        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(string);
        // Two early exits leave the grid, avatar and name untouched: a status of "-1" inside the
        // payload, or a member count of zero.
        if (json.getString("status").equals("-1")) {
            return;
        }

        com.alibaba.fastjson.JSONObject result = json.getJSONObject("result");

        com.alibaba.fastjson.JSONObject villagememberJson = result.getJSONObject("villagemember");
        // 表示没有数据
        if (Integer.parseInt(villagememberJson.getString("count")) == 0) {
            return;
        }

        com.alibaba.fastjson.JSONObject vo = villagememberJson.getJSONObject("vo");

        List<Map<String, String>> villageClassList = new ArrayList<Map<String, String>>();
        // The asset's "result" JSON is turned into one map per identity, and the order matters.
        // Index 0 is the base entry; indexes 1 to 7 match, in order, vm_pid, vm_partymember,
        // vm_active, vm_committee, vm_five, vm_honorary and vm_fiveinsure. The list needs at least
        // two entries, and all eight when every flag is set.
        com.alibaba.fastjson.JSONObject villageClassListJson = com.alibaba.fastjson.JSON.parseObject(UtilTools.getAssetsFile(context, "identity.json"));

        villageClassList = ParentBusiness.dataMakeJsonToArray(villageClassListJson.getString("result"), "list");

        List<Map<String, String>> identityItemList = new ArrayList<Map<String, String>>();

        // Entries 0 and 1 are titled "building/number", for example "3/502"; the other fixed
        // entries keep their asset titles.
        villageClassList.get(0).put("title", vo.getString("vm_building") + "/" + vo.getString("vm_no"));
        villageClassList.get(1).put("title", vo.getString("vm_building") + "/" + vo.getString("vm_no"));

        // The base entry is always shown once a member record exists.
        identityItemList.add(villageClassList.get(0));

        // Each flag adds its entry only when it is non-empty and parses to an integer above zero,
        // so "0", null and "" all skip it.
        if (!TextUtils.isEmpty(vo.getString("vm_pid")) && Integer.parseInt(vo.getString("vm_pid")) > 0) {
            identityItemList.add(villageClassList.get(1));
        }

        if (!TextUtils.isEmpty(vo.getString("vm_partymember")) && Integer.parseInt(vo.getString("vm_partymember")) > 0) {
            identityItemList.add(villageClassList.get(2));
        }

        if (!TextUtils.isEmpty(vo.getString("vm_active")) && Integer.parseInt(vo.getString("vm_active")) > 0) {
            identityItemList.add(villageClassList.get(3));
        }

        if (!TextUtils.isEmpty(vo.getString("vm_committee")) && Integer.parseInt(vo.getString("vm_committee")) > 0) {
            identityItemList.add(villageClassList.get(4));
        }

        if (!TextUtils.isEmpty(vo.getString("vm_five")) && Integer.parseInt(vo.getString("vm_five")) > 0) {
            identityItemList.add(villageClassList.get(5));
        }

        if (!TextUtils.isEmpty(vo.getString("vm_honorary")) && Integer.parseInt(vo.getString("vm_honorary")) > 0) {
            identityItemList.add(villageClassList.get(6));
        }

        if (!TextUtils.isEmpty(vo.getString("vm_fiveinsure")) && Integer.parseInt(vo.getString("vm_fiveinsure")) > 0) {
            identityItemList.add(villageClassList.get(7));
        }

        com.alibaba.fastjson.JSONObject identityicoJson = result.getJSONObject("identityico");

        for (int i = 0; i < identityicoJson.getJSONArray("list").size(); i++) {
            com.alibaba.fastjson.JSONObject identityico = identityicoJson.getJSONArray("list").getJSONObject(i);

            Map<String, String> map = new HashMap<String, String>();
            // The list grows by one each pass, so ids step by two. With three fixed entries, three
            // icons get ids "3", "5" and "7".
            map.put("id", "" + (identityItemList.size() + i));
            map.put("ico", identityico.getString("ii_smalltoppic"));
            map.put("title", identityico.getString("ii_title"));
            // The large picture URL is stored under the key "ii_title", while the icon's own title
            // goes under "title".
            map.put("ii_title", identityico.getString("ii_bigpic"));
            identityItemList.add(map);
        }

        // Falls back to the local mine_ico image when the avatar URL fails to load.
        Picasso.with(context).load(vo.getString("top_pic")).error(R.mipmap.mine_ico).into(topPic);

        titleTv.setText(vo.getString("vm_name"));

        // The click callback is empty, so tapping an item triggers nothing from this screen.
        IdentivyAdapter identityAdapter = new IdentivyAdapter(context, identityItemList, new ViewBtnClickInterface() {

            @Override
            public void clickResult(View v) {

            }
        });
        starGv.setAdapter(identityAdapter);
        starGv.setNumColumns(4); // 设置列数量
        // Each column takes a quarter of the width from Utils.widthApp; for example, 1080 gives
        // 270.
        starGv.setColumnWidth(Utils.widthApp(context) / 4); // 设置列表项宽

    }
}
