package com.ralsatec.yeweihui.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.MainPaytoAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.OfficeRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.WantRunActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.TurnMemberViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VoteMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.FinancialYeweihuiOAListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaChapterActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiConstituteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the village office tiles and the user's payto village list. The screen each tile opens
 * depends on the ye and member level held in queryLevel.
 */
public class VillageViewFragment extends BaseFragment {

    @BindView(R.id.rcv_office)
    RecyclerView rcvOffice;

    String village_id = "";
    String village_title = "";

    String content = "";

    String mvmId;

    private OfficeRecyclerAdapter officeRecyclerAdapter;

    QueryLevel queryLevel = null;
    String yvs_cert_pass = "0";
    String isJoin, votetype;
    String token = "";

    private MainPaytoAdapter mainPaytoAdapter;
    private List<Map<String, String>> dataPaytoList = new ArrayList<Map<String, String>>();

    /**
     * Builds the horizontal four-tile row. The list values only fix the tile count; positions 0 to
     * 3 map to screens in the click handler.
     */
    private void office_view() {

        List<String> officedataList = new ArrayList<String>();
        officedataList.add("1");
        officedataList.add("2");
        officedataList.add("3");
        officedataList.add("4");
        rcvOffice.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        officeRecyclerAdapter = new OfficeRecyclerAdapter(getActivity(), officedataList, new ViewBtnClickInterfaceForPosition() {
            @Override
            public void clickResult(View view, int position) {
                // queryLevel is dereferenced right after this check, so it must be non-null
                // whenever toCheckQX() returns true. If the check fails, the tap does nothing.
                if (toCheckQX()) {
                    String ye = queryLevel.getYe();
                    // ye "1" and "2" select two different tile sets. For any other value, every
                    // tile does nothing.
                    if ("1".equals(ye)) {
                        // Tile 0: a user whose isJoin is "1" always goes to their own candidate
                        // page, whatever votetype is. Otherwise, votetype "1" or "2" only shows a
                        // toast. "0" or any other value opens the run-for-election screen.
                        if (position == 0) {
                            if ("1".equals(votetype)) {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    RxToast.showToast("投票已经开始，无法进行参选！");
                                }
                            } else if ("2".equals(votetype)) {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    RxToast.showToast("投票已经结束，无法进行参选！");
                                }
                            } else if ("0".equals(votetype)) {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    Intent mIntent = new Intent(getActivity(), WantRunActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("village_title", village_title);
                                    startActivity(mIntent);
                                }
                            } else {
                                if ("1".equals(isJoin)) {
                                    Intent mIntent = new Intent(getActivity(), TurnMemberViewActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("vm_id", mvmId);
                                    mIntent.putExtra("type", "Myself");
                                    startActivity(mIntent);
                                } else {
                                    Intent mIntent = new Intent(getActivity(), WantRunActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("village_title", village_title);
                                    startActivity(mIntent);
                                }
                            }
                        } else if (position == 1) {
                            // Tile 1 opens voting only when yvs_cert_pass is "1" and votetype is
                            // "1". If the cert has passed but votetype is outside "0", "1" and
                            // "2", the tap shows nothing.
                            if ("1".equals(yvs_cert_pass)) {
                                if ("1".equals(votetype)) {
                                    Intent mIntent = new Intent(getActivity(), VoteMemberActivity.class);
                                    mIntent.putExtra("village_id", village_id);
                                    mIntent.putExtra("village_title", village_title);
                                    startActivity(mIntent);
                                } else if ("2".equals(votetype)) {
                                    RxToast.showToast("投票已经结束，无法进行投票！");
                                } else if ("0".equals(votetype)) {
                                    RxToast.showToast("投票未开始，无法进行投票！");
                                }
                            } else {
                                RxToast.showToast("业主认证数未达标，暂不能投票");
                            }
                        } else if (position == 2) {
                            Intent mIntent = new Intent(getActivity(), YeweihuiConstituteActivity.class);
                            mIntent.putExtra("village_id", village_id);
                            // Tile 2 passes the member level through unchanged to the target
                            // screen.
                            mIntent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                            startActivity(mIntent);
                        } else {
                            Intent mIntent = new Intent(getActivity(), BuildingVillagememberActivity.class);
                            mIntent.putExtra("village_title", village_title);
                            mIntent.putExtra("village_id", village_id);
                            // "add" is "yes" only for member level "5" in this tile set. The ye
                            // "2" set checks for "7" instead.
                            if ("5".equals(queryLevel.getYememberlevel())) {
                                mIntent.putExtra("add", "yes");
                            } else {
                                mIntent.putExtra("add", "no");
                            }
                            startActivity(mIntent);
                        }
                    } else if ("2".equals(ye)) {
                        if (position == 0) {
                            Intent mIntent = new Intent(getActivity(), FinancialYeweihuiOAListActivity.class);
                            mIntent.putExtra("village_id", village_id);
                            mIntent.putExtra("f_class", "");
                            startActivity(mIntent);
                        } else if (position == 1) {
                            Intent mIntent = new Intent(getActivity(), YeweihuiOaChapterActivity.class);
                            mIntent.putExtra("village_id", village_id);
                            mIntent.putExtra("c_type", "");
                            startActivity(mIntent);
                        } else if (position == 2) {
                            Intent mIntent = new Intent(getActivity(), YeweihuiOaOkMemberActivity.class);
                            mIntent.putExtra("village_title", village_title);
                            mIntent.putExtra("village_id", village_id);
                            startActivity(mIntent);
                        } else {
                            Intent mIntent = new Intent(getActivity(), BuildingVillagememberActivity.class);
                            mIntent.putExtra("village_title", village_title);
                            mIntent.putExtra("village_id", village_id);
                            if ("7".equals(queryLevel.getYememberlevel())) {
                                mIntent.putExtra("add", "yes");
                            } else {
                                mIntent.putExtra("add", "no");
                            }
                            startActivity(mIntent);
                        }
                    }
                }

            }
        });
        rcvOffice.setAdapter(officeRecyclerAdapter);
    }

    //拉取数据
    private void getPaytoThead() {
        // Only page 1 is requested. The reply is delivered to mPaytoHandle.
        String sendUrl = AppHttpOpenUrl.getUrl("payto/index");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p", "1");
        params.put("token", token);
        HashMap<String, String> p = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mPaytoHandle, sendUrl, p);
    }

    private void getPaytoData(JSONObject obj) {
        // Under "default", "vo" is either an object or an array. Text starting with "[" is taken
        // as no default village and skipped. If "default" or "vo" is missing, toString() on the
        // null throws.
        String def = JSON.parseObject(obj.get("default").toString()).get("vo").toString();
        if (!def.startsWith("[")) {
            JSONObject de = JSON.parseObject(def);
            String vid = (String) de.get("village_id");
            // An empty village_id leaves both the current village_id and the stored default
            // unchanged.
            if (!TextUtils.isEmpty(vid)) {
                village_id = vid;
                Log.v("dataquery", "paytovillage_id=" + village_id);
                SharedPreferences.getInstance().putString("default_village_id", village_id);
                // Concatenating with "" turns a missing title into the text "null" rather than
                // storing a null.
                SharedPreferences.getInstance().putString("default_village_title", "" + de.getString("village_title"));
                // Flags the app-wide context that the default village has changed.
                AppContext.getInstance().setChange_village_id("1");
            }
        }
        // The list is built from the content field, not from obj, so content must already hold the
        // payto/index response when this runs.
        dataPaytoList = ParentBusiness.dataMakeJsonToList(content);
        if (dataPaytoList.size() > 0) {
            mainPaytoAdapter.setData(dataPaytoList);
            mainPaytoAdapter.notifyDataSetChanged();
        } else {
            try {
                Intent intent = new Intent();
                intent.putExtra("index", "1");
                intent.setAction("android.intent.action.FINSH_INDEX");
                getActivity().sendBroadcast(intent);
                AppYeweihuiStatus.doRefresh2 = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getPtVillage(String id) {
        Log.v("dataquery", "设置默认前village_id==" + id);
        // An empty id stops here with a toast and no request is sent.
        if (TextUtils.isEmpty(id)) {
            RxToast.showToast("没有选择小区");
        } else {
            // The token and id are placed in the URL path, not in form parameters.
            String sendUrl = AppHttpOpenUrl.getUrl("Payto/ptDefault", "/token/" + token + "/village_id/" + id);
            UtilTools.doThead(payHandle, sendUrl);
        }
    }

    /**
     * Handles the ptDefault reply. Status "-1" means failure; any other status reads
     * result.village_id. A non-empty id is stored, marked in the adapter and followed by a reload
     * through getThead(). An empty id shows no message. Unlike getPaytoData, this path does not
     * store the title.
     */
    public void defaultMsg(String msg) {
        JSONObject obj = JSON.parseObject(msg);
        if ("-1".equals(obj.getString("status"))) {
            RxToast.showToast("设置默认失败");
        } else {
            String  vid= obj.getJSONObject("result").getString("village_id");
            if (!TextUtils.isEmpty(vid)) {
                SharedPreferences.getInstance().putString("default_village_id", vid);
                AppContext.getInstance().setChange_village_id("1");
                Log.v("dataquery", "设置默认后village_id==" + vid);
                RxToast.showToast("设置默认成功");
                mainPaytoAdapter.setDefaultId(vid);
                mainPaytoAdapter.notifyDataSetChanged();
                getThead();
            }
        }
    }


}
