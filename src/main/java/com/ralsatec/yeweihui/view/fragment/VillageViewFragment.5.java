package com.ralsatec.yeweihui.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.MainPaytoAdapter;
import com.ralsatec.yeweihui.adapter.village.ViewPubliciputListAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.ScoreLoadMsgView;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.model.VillageMessage;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodAuctionHomeDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodSpecialtyDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodUnusedDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageViewFragment extends BaseFragment {
    View view;

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.current_title)
    TextView currentTitle;
    @BindView(R.id.current_content)
    TextView currentContent;
    @BindView(R.id.current_more_btn)
    Button currentMoreBtn;
    @BindView(R.id.ll_current)
    LinearLayout ll_current;

    @BindView(R.id.tv_suetitle1)
    TextView tv_suetitle1;
    @BindView(R.id.tv_suetitle2)
    TextView tv_suetitle2;

    @BindView(R.id.rl_sue)
    RelativeLayout rl_sue;
    String adString = "";//广告
    String discussString = "";//讨论
    String streetString = "";//街道
    String villageSueString = "";//社区投诉
    String properySueString = "";//物业投诉
    String publicInputString = "";//公共投入

    String village_id = "";
    String gov_id = "";
    String village_title = "";
    String login_score = "";
    String sign_score = "";
    Boolean doSubmit = false;
    String houseresourcesString = "";
    /**
     * These defaults stay in place until a response is parsed. They are also kept when parsing
     * fails before the matching key is read.
     */
    String memberNum = "0/0";
    String memberElection = "0";
    String memberMain = "0";

    String isGrid;
    private MainPaytoAdapter mainPaytoAdapter;
    private ScoreLoadMsgView scoreLoadMsgView;
    private String city_id;
    private String village_pic;
    private List<String> gonggaoData = new ArrayList<>();

    /**
     * 进入社区后获取数据，解析获取到的数据，并调用各功能模块的初始化方法
     */
    private void getData(String data) {
        Log.d("flag", "getData: "+data);
        try {
            // Every read below sits in one try. If "result", "village", "yeweihui" or "vo" is
            // missing, the call throws and the rest of the method is skipped. Fields assigned
            // before that point keep their new values and later ones keep the old.
            JSONObject json_obj = JSON.parseObject(data).getJSONObject("result");

                JSONObject jo_vir = json_obj.getJSONObject("village");
                JSONObject jo_yw = json_obj.getJSONObject("yeweihui");
                JSONObject vo_obj = jo_vir.getJSONObject("vo");
                String str_street_gov_title = json_obj.getString("street_gov_title");
                String str_street_gov_id = json_obj.getString("street_gov_id");
                // Only the exact string "1" hides the back button. A null or any other isGrid
                // leaves it visible.
                if ("1".equals(isGrid)) {
                    backBtn.setVisibility(View.INVISIBLE);
                } else {
                    backBtn.setVisibility(View.VISIBLE);
                }
                city_id = vo_obj.getString("city_id");
                //获取当前小区ID和标题
                village_title = vo_obj.getString("village_title");
                village_id = vo_obj.getString("village_id");

                Log.v("dataquery", "village_id==" + village_id);
                mainPaytoAdapter.setDefaultId(village_id);
                mainPaytoAdapter.notifyDataSetChanged();
                //缓存小区信息
                VillageMessage villageMessage = new VillageMessage();
                villageMessage.setCity_id(city_id);
                villageMessage.setCity_name(vo_obj.getString("city_title"));
                villageMessage.setProvince_id(vo_obj.getString("province_id"));
                villageMessage.setProvince_name(vo_obj.getString("province_title"));
                villageMessage.setStreet_gov_id(str_street_gov_id);
                villageMessage.setStreet_gov_title(str_street_gov_title);

                // A missing or empty area or committee value is stored as "" instead of null, so
                // VillageMessage always receives a string for these four fields.
                if (!TextUtils.isEmpty(json_obj.getString("area_gov_id"))) {
                    villageMessage.setArea_gov_id(json_obj.getString("area_gov_id"));
                } else {
                    villageMessage.setArea_gov_id("");
                }
                if (!TextUtils.isEmpty(json_obj.getString("area_gov_title"))) {
                    villageMessage.setArea_gov_title(json_obj.getString("area_gov_title"));
                } else {
                    villageMessage.setArea_gov_title("");
                }
                if (!TextUtils.isEmpty(json_obj.getString("Committee_id"))) {
                    villageMessage.setCommittee_id(json_obj.getString("Committee_id"));
                } else {
                    villageMessage.setCommittee_id("");
                }
                if (!TextUtils.isEmpty(json_obj.getString("Committee_title"))) {
                    villageMessage.setCommittee_title(json_obj.getString("Committee_title"));
                } else {
                    villageMessage.setCommittee_title("");
                }

                villageMessage.setVillage_id(village_id);
                villageMessage.setVillage_title(village_title);
                villageMessage.setVillage_address(vo_obj.getString("village_address"));
                // The village is cached app-wide and in preferences before the section strings are
                // read. A failure further down still leaves this village saved as the default.
                AppContext.getInstance().setVillagemessage(villageMessage);
                topTitle.setText(vo_obj.getString("village_title"));
                SharedPreferences.getInstance().putString("default_village_id", village_id);
                SharedPreferences.getInstance().putString("default_village_title", village_title);

                village_pic = vo_obj.getString("village_pic");

                adString = json_obj.getString("ad");
                discussString = json_obj.getString("discuss");
                streetString = json_obj.getString("street");
                villageSueString = json_obj.getString("villagesue");
                properySueString = json_obj.getString("properysue");
                publicInputString = json_obj.getString("publicinput");
                // Inserting at fixed positions keeps index 0 as villagesue, 1 as properysue and 2
                // as street from the latest call. Entries from an earlier call move to index 3
                // onward.
                gonggaoData.add(0, villageSueString);
                gonggaoData.add(1, properySueString);
                gonggaoData.add(2, streetString);

                gov_id = json_obj.getString("street_gov_id");
                say_status = json_obj.getString("say_status");
                login_score = json_obj.getString("login_score");
                sign_score = json_obj.getString("sign_score");
                gov_class = json_obj.getString("gov_level");
                Log.v("dataquery", "gov_id = " + gov_id);

                houseresourcesString = json_obj.getString("houseresources");

                vy_type = jo_yw.getString("vy_type");
                vy_ok = jo_yw.getString("vy_ok");
                level = jo_yw.getString("level");
                yvs_cert_pass = jo_yw.getString("yvs_cert_pass");
            properylevel = jo_yw.getString("properylevel");
            manage = jo_yw.getString("manage");
            memberNum = jo_yw.getString("membernum");
            memberElection = jo_yw.getString("memberelection");
            memberMain = jo_yw.getString("membermain");
            show_housecode = jo_yw.getString("show_housecode");
            vy_housecode = jo_yw.getString("vy_housecode");

            getQueryThead();

            Log.v("dataquery", "vy_ok = " + vy_ok);
            Log.v("dataquery", "vy_type = " + vy_type);
            Log.v("dataquery", "level = " + level);
            Log.v("dataquery", "properylevel = " + properylevel);
            Log.v("dataquery", "manage = " + manage);



            SharedPreferences.getInstance().putString("gov_id", gov_id);
            //执秘值初始化
            AppContext.getInstance().setManager("-1");
                try {
                    if ("5".equals(jo_yw.getString("manage"))) {
                        AppContext.getInstance().setManager("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            //数据填充
            mainLayout();

            // Only the exact string "0" suppresses the dialog. When both scores are nonzero, the
            // same view is filled twice and the sign-in text replaces the first-login text.
            if (!"0".equals(login_score)) {
                scoreLoadMsgView.setBar_title("业主首次登录");
                scoreLoadMsgView.setTitle_tv(login_score + "积分");
                scoreLoadMsgView.show();
            }
            if (!"0".equals(sign_score)) {
                scoreLoadMsgView.setBar_title("签到成功");
                scoreLoadMsgView.setTitle_tv(sign_score + "积分");
                scoreLoadMsgView.show();
            }
            // This is reached only when every step above, including mainLayout, finished without
            // throwing.
            MainActivity.MAIN_INDEX = 1;
            MainActivity.MAIN_STATUS = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs whether parsing succeeded or failed, so a later load is not blocked.
        doSubmit = false;
        AppYeweihuiStatus.doRefresh = false;
    }

    /**
     * These are the defaults kept until getData assigns them from the "yeweihui" object or from
     * result.
     */
    String vy_type = "";
    String vy_ok = "0";
    String level = "0";
    String yvs_cert_pass = "0";
    String show_housecode = "";
    String vy_housecode = "";
    String properylevel = "0";
    String manage = "0";
    String gov_class = "0";
    String say_status = "0";

    /**
     * 讨论列表显示，如果讨论为空则清空内容
     */
    private void discussLayout() {
        // count goes through Integer.parseInt, so a missing or non-numeric value throws. Because
        // this runs inside getData's try, the sections after it and the score dialogs are then
        // skipped.
        JSONObject discussObj = JSON.parseObject(discussString);

        if (Integer.parseInt(discussObj.getString("count")) > 0) {

            // The block stays hidden in both branches; only the title, content and button are
            // updated.
            ll_current.setVisibility(View.GONE);
            JSONObject vo = discussObj.getJSONObject("vo");

            currentTitle.setText(vo.getString("t_title"));
            // For example, a 40-character text shows its first 35 characters plus "...", 38 in
            // total. Text of 35 characters or fewer is shown whole.
            if (vo.getString("t_content").length() > 35) {
                currentContent.setText(vo.getString("t_content").substring(0, 35) + "...");
            } else {
                currentContent.setText(vo.getString("t_content"));
            }
            // All three views carry the same "t_id|t_type" tag, which the title click handler
            // reads back.
            currentTitle.setTag(vo.getString("t_id") + "|" + vo.getString("t_type"));
            currentContent.setTag(vo.getString("t_id") + "|" + vo.getString("t_type"));
            currentMoreBtn.setTag(vo.getString("t_id") + "|" + vo.getString("t_type"));

            currentMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toCheckQX()) {
                        Intent intent = new Intent(getActivity(), DiscussListActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        intent.putExtra("is_last", "1");
                        startActivity(intent);
                    }
                }
            });
            currentTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toCheckQX()) {
                        // tag 格式：t_id|t_type
                        String[] tPara = view.getTag().toString().split("\\|");
                        // Any t_type other than "1", "2" or "4" falls through to
                        // DiscussConferActivity.
                        if ("1".equals(tPara[1])) {
                            Intent intent = new Intent(getActivity(), SingeOrderActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("2".equals(tPara[1])) {
                            Intent intent = new Intent(getActivity(), MultipleOrderActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("4".equals(tPara[1])) {
                            Intent intent = new Intent(getActivity(), MultipleChoiceActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), DiscussConferActivity.class);
                            intent.putExtra("t_id", tPara[0]);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }

                    }
                }
            });
            currentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The content shares the title's tag, so a click here opens exactly what a
                    // title click would.
                    currentTitle.callOnClick();
                }
            });
        } else {
            currentTitle.setText("");
            currentContent.setText("");
            ll_current.setVisibility(View.GONE);
            // With no discussions, the list opens directly, without the toCheckQX call used in the
            // other branch.
            currentMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), DiscussListActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    intent.putExtra("is_last", "1");
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * 社区投诉建议（有数据最多显示两条）
     */
    private void villageSueLayout() {
        JSONObject villageObj = JSON.parseObject(villageSueString);
        if (Integer.parseInt(villageObj.getString("count")) > 0) {
            List<Map<String, String>> villageList = new ArrayList<Map<String, String>>();
            villageList = ParentBusiness.dataMakeJsonToArray(villageSueString, "list");
            rl_sue.setVisibility(View.VISIBLE);
            String village_suetitle1 = villageList.get(0).get("title");
            tv_suetitle1.setText(village_suetitle1);
            // With a single entry, the second title is cleared so text from an earlier load does
            // not remain.
            if (villageList.size() > 1) {
                String village_suetitle2 = villageList.get(1).get("title");
                tv_suetitle2.setText(village_suetitle2);
            } else {
                tv_suetitle2.setText("");
            }
        } else {
            // Both titles are cleared as well as hidden, so stale text is not shown if the block
            // becomes visible again.
            rl_sue.setVisibility(View.GONE);
            tv_suetitle1.setText("");
            tv_suetitle2.setText("");
        }
    }


    /**
     * 邻里公共投入
     */
    private void publicinputLayout() {
        JSONObject publicInputObj = JSON.parseObject(publicInputString);
        if (Integer.parseInt(publicInputObj.getString("count")) > 0) {
            List<Map<String, String>> publicInputList = new ArrayList<Map<String, String>>();
            publicInputList = ParentBusiness.dataMakeJsonToArray(publicInputString, "list");
            new ViewPubliciputListAdapter(getActivity(), publicInputList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    if (toCheckQX()) {
                        // The tag is read as "id|type". A type that matches none of the cases does
                        // nothing.
                        String[] pItem = view.getTag().toString().split("\\|");
                        switch (pItem[1]) {
                            case "Neighborspecialty": {
                                //邻里特产
                                String id = pItem[0];
                                Intent intent = new Intent(getActivity(), NeighborhoodSpecialtyDetailActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("np_id", id);
                                startActivity(intent);
                            }
                            break;
                            case "Neighborauction": {
                                //邻里拍卖
                                String id = pItem[0];
                                Intent intent = new Intent(getActivity(), NeighborhoodAuctionHomeDetailActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("na_id", id);
                                startActivity(intent);
                            }
                            break;
                            case "Neighborunuseitems": {
                                //邻里闲置物品
                                String id = pItem[0];
                                Intent intent = new Intent(getActivity(), NeighborhoodUnusedDetailActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("nui_id", id);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * 显示banner、荣誉榜、讨论、社区投诉、房源
     */
    private void mainLayout() {
        //主页面初始化   banner
        adInit();
        //荣誉榜滚动消息
        adHonorInit();
        //讨论列表显示
        discussLayout();
        //社区投诉
        villageSueLayout();
        villageHouseresources();
    }


}
