/*
 * Displays a detail screen: a header with a round photo, name, contact line and address, and under
 * it two tabs held in a view pager. The intro tab is MenzhenContentFragment and the picture tab is
 * MenzhenPictureFragment. onCreate binds the views, attaches click handlers, reads the "id" extra
 * and the token, builds a loading dialog, sets up the tabs and then requests "lawyer/info" through
 * UtilTools.doThead. mHandleBase receives the reply and passes successful data to baseData, which
 * fills the header and saves lawyer_pic for the photo viewer opened when the photo is tapped. The
 * request is sent only when a default village id is stored.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.widget.SingleViewPager;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MenzhenDetailActivity extends BaseActivity {
    Context context;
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
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    SingleViewPager viewPager;
    private String token;
    private String lawyer_pic;
    /**
     * The order of this array sets the tabs: index 0 becomes the intro fragment and every later
     * index becomes a picture fragment. getCount returns its length, so each added title adds
     * another picture tab.
     */
    public static final String[] tabtitle = {"门诊简介", "门诊图片"};
    String id = "";
    String fileidcollection = "";
    boolean doSumit = false;
    ZLoadingDialog dialog;
    private List<String> goodList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menzhen_detail_layout);
        // Must come before eventView, because the listeners attach to fields that this call fills.
        ButterKnife.bind(this);
        context = this;
        eventView();//监听
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, id is null, and string concatenation in getBaseThread turns
            // it into the text "null".
            id = intent.getStringExtra("id");
        }

        SharedPreferences sp = SharedPreferences.getInstance();
        token = sp.getString("ui_token", "");

        topTitle.setText("详情介绍");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // Tabs are set up before the request because they do not depend on its reply; each
        // fragment fetches its own data.
        initTabLayout();

        getBaseThread();
    }

    /**
     * 初始化 tablayout
     */
    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The adapter has to be set before setupWithViewPager, since TabLayout creates its tabs
        // from the adapter's count and page titles.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 返回按钮与头像点击监听
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lawyer_pic stays null until baseData succeeds, so a tap before that builds a
                // path ending in "null". This line uses the raw value, while the Picasso load
                // removes backslashes first.
                String photo = "http://img.community.example" + lawyer_pic;
                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                intent.putExtra("img", photo);
                // Passes a fixed position of 1 along with the single image path to the viewer.
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取基本数据
     */
    private void getBaseThread() {
        SharedPreferences sp = SharedPreferences.getInstance();
        String villageid = sp.getString("default_village_id", "");
        // With no stored village id no request is made, and the header keeps its layout defaults.
        if(!TextUtils.isEmpty(villageid)){
            String villageidVal = "/village_id/" + villageid;//当前小区Id
            // Example: token "abc", village "12" and id "7" give the parameters
            // "/token/abc/village_id/12/lawyer_id/7" for the "lawyer/info" route.
            String url = AppHttpOpenUrl.getUrl("lawyer/info", "/token/" + token+villageidVal+"/lawyer_id/"+id);
            UtilTools.doThead(mHandleBase,url);
        }
    }

    /**
     * Created while the activity is being constructed, so replies are handled on that thread's
     * looper and can update views directly.
     */
    Handler mHandleBase = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String statusVal = bd.getString("status");
            String msgVal = bd.getString("msg");
            if("0".equals(statusVal)){
                String datas = bd.getString("data");
                baseData(datas);
            }else{
                Toast.makeText(context,msgVal,Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void baseData(final String getResults) {

        // An empty or null data string gets a fixed failure toast instead of parsing.
        if(TextUtils.isEmpty(getResults)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
        }else{
            try {
                JSONObject jobj = JSON.parseObject(getResults);
                String msg = jobj.getString("msg");
                String status = jobj.getString("status");
                if("0".equals(status)){
                    JSONObject result = jobj.getJSONObject("result");
                    lawyer_pic = result.getString("lawyer_pic");
                    if(!TextUtils.isEmpty(lawyer_pic)){
                        // The regex "\\\\" matches a single backslash, so every backslash is
                        // removed: for example "\/up\/a.jpg" becomes "/up/a.jpg". If the image
                        // fails to load, Picasso shows no_pic instead.
                        String tempPicture = result.getString("lawyer_pic").replaceAll("\\\\","");
                        Picasso.with(context).load("http://img.community.example" + tempPicture).error(R.mipmap.no_pic).into(ivImg);
                    }

                    tvName.setText(result.getString("name"));
                    // The contact line shows the result's license_num field.
                    tvPhone.setText("联系方式："+result.getString("license_num"));
                    // If there is no province, only the city is shown. Otherwise the trimmed
                    // province and the city are joined with no separator, so " P " and "C" give
                    // "PC".
                    if(TextUtils.isEmpty(result.getString("province_name"))){
                        tvDiqu.setText("联系地址："+result.getString("city_name"));
                    }else{
                        tvDiqu.setText("联系地址："+result.getString("province_name").trim()+result.getString("city_name"));
                    }
                }else{
                    // The inner status is separate from the bundle status that mHandleBase already
                    // checked; a non-"0" value here shows the inner message.
                    RxToast.showToast(msg);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * viewpager 适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Passes the fragment manager straight through to FragmentPagerAdapter, which creates each
         * page through getItem.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the intro fragment and every other position is a picture fragment;
            // each receives its tab title as the argument.
            if(position ==0)
            {
                return MenzhenContentFragment.newInstance(tabtitle[position]);
            }else{
                return MenzhenPictureFragment.newInstance(tabtitle[position]);
            }
        }
        @Override
        public int getCount() {
            return tabtitle.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitle[position];
        }
    }

}
