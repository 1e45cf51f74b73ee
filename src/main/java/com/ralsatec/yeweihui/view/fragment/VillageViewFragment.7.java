package com.ralsatec.yeweihui.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.village.HouseresourcesRecycler;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.ShenheYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.YeweihuiCreateJionActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for one village. It keeps the village id and title, the permission result in queryLevel
 * and the house resource list, and decides which actions the current user may open.
 */
public class VillageViewFragment extends BaseFragment {

    HouseresourcesRecycler houseresourcesRecycler;

    String village_id = "";
    String village_title = "";

    QueryLevel queryLevel = null;

    String houseresourcesString = "";
    String show_housecode = "";
    String vy_housecode = "";
    String isGrid;
    String gov_class = "0";
    String token = "";

    /**
     * Only status "0" hands the payload to checkDataMain. Other statuses are dropped without
     * notice, and the "msg" value is read but not used.
     */
    Handler mHandleCheckMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            data.getString("msg");
            if ("0".equals(status)) {
                String returnData = data.getString("data");

                checkDataMain(returnData);
            }
        }
    };


    /**
     * An empty source string returns without touching the adapter, so the rows already shown stay.
     * A missing or non-numeric "count" makes Integer.parseInt throw. Both branches clear the
     * adapter first, so new data replaces the old rows instead of being added to them.
     */
    private void villageHouseresources() {
        if (TextUtils.isEmpty(houseresourcesString)) {
            return;
        }
        JSONObject jsonData = JSON.parseObject(houseresourcesString);
        List<Map<String, String>> strlist = new ArrayList<Map<String, String>>();
        if (Integer.parseInt(jsonData.getString("count")) > 0) {
            houseresourcesRecycler.clear();
            strlist = ParentBusiness.dataMakeJsonToArray(houseresourcesString, "list");
            try {
                houseresourcesRecycler.setData(strlist);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            houseresourcesRecycler.clear();
        }
    }


    /**
     * The dialog is 80% of the app width, with a minimum height of 23% of the app height. The int
     * casts truncate. For example, 1080 wide gives 864, and 1920 high gives 441 (from 441.6).
     */
    private void showMessageBox() {

        final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.main_dialog, null);
        //初始化视图

        ImageView iv_cancle = (ImageView) root.findViewById(R.id.iv_cancle);
        TextView tv_chuangjian = (TextView) root.findViewById(R.id.tv_chuangjian);
        TextView tv_apply = (TextView) root.findViewById(R.id.tv_apply);
        TextView tv_name = (TextView) root.findViewById(R.id.tv_name);
        CircleImageView iv_pic = (CircleImageView) root.findViewById(R.id.iv_pic);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        tv_name.setText(village_title);

        // 设置窗口的大小和位置
        int h11 = (int) (Utils.heightApp(getActivity()) * 0.23f);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), YeweihuiCreateJionActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                getActivity().startActivity(intent);
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(getActivity(), ApplyYeweihuiOaActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });

        root.setMinimumHeight(h11);

        // 获得window窗口的属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // 设置窗口宽度为屏幕宽度的80%

        int widthAPP = Utils.widthApp(getActivity()); // 宽度
        lp.width = (int) (widthAPP * 0.8f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;  // 此处可以设置dialog显示的位置
        // The window attributes are applied after setContentView and before show, so the dialog
        // opens at its final size.
        window.setAttributes(lp);


        dialog.show();


    }

    /**
     * Sends a house error report for this village to Hserror/update. The reply goes to mHandleHse.
     */
    public void houseErrorsRequest(String hid, String contents) {


        String urlOpe = AppHttpOpenUrl.getUrl("Hserror/update");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("hs_id", hid);
        params.put("hse_content", contents);
        params.put("token", token);
        HashMap<String, String> reorganization = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleHse, urlOpe, reorganization);

    }


    /**
     * Does nothing until village_id is set. The parameters are appended as path segments, for
     * example token "abc" and village 12 give "/token/abc/village_id/12".
     */
    public void getCheckMainThread() {

        if (TextUtils.isEmpty(village_id)) {
            return;
        }
        String villageEntId = "/village_id/" + village_id;
        String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + villageEntId);
        UtilTools.doThead(mHandleCheckMain, url);
    }

    /**
     * Checks whether the user may publish a discussion. It needs queryLevel to be set, and
     * gov_class and the plevel value to be numeric, because they go straight into
     * Integer.parseInt. It returns true only when ye is "1" with member level "5", or ye is "2"
     * with a member level other than "0" or "1". Every other path returns false, often after
     * opening a dialog or another screen.
     */
    public boolean toCheckDisscusQX() {
        if ("0".equals(queryLevel.getYe())) {
            // When ye is "0", government users (gov_class above 0) and grid users get false
            // without the dialog. Everyone else sees the create or apply dialog.
            if (Integer.parseInt(gov_class) > 0 || "1".equals(isGrid)) {
                return false;
            } else {

                showMessageBox();
            }

            return false;


        } else if ("1".equals(queryLevel.getYe())) {
            // Government and grid users are refused silently here, before any membership level is
            // looked at.
            if (Integer.parseInt(gov_class) > 0) {
                return false;

            }
            if ("1".equals(isGrid)) {
                return false;

            }
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {

                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    // A plevel above 1 sends the user to the no-permission screen. Any other value
                    // goes to CheckUtils.toCheck.
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {

                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "物业人员没有权限发布议事");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else if ("5".equals(queryLevel.getYememberlevel())) {

                return true;

            } else {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "您没有权限发布议事");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }

            return false;
        } else if ("2".equals(queryLevel.getYe())) {
            if (Integer.parseInt(gov_class) > 0) {
                return false;

            }
            if ("1".equals(isGrid)) {
                return false;

            }
            if ("0".equals(queryLevel.getYememberlevel())) {
                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {

                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "物业人员没有权限发布议事");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else {
                // When ye is "2", any member level other than "0" or "1" passes. This is wider
                // than the ye "1" branch, which passes only level "5".
                return true;

            }


        } else if ("3".equals(queryLevel.getYe())) {

//被禁用
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
            return false;
        } else if ("4".equals(queryLevel.getYe())) {

            // When ye is "4", both paths return false. If show_housecode is "1", the house code
            // screen opens with vy_housecode. Otherwise the review screen opens.
            if ("1".equals(show_housecode)) {

                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
                return false;
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);

            }


        }

        // Any ye value outside "0" to "4" also ends here and returns false.
        return false;

    }


    /**
     * The general permission check. Unlike toCheckDisscusQX, government and grid users get true
     * when their member level is "0" or "8" (ye "1"), or "0" (ye "2"). When ye is "0" they get a
     * toast instead of the dialog. The member level is tested first, so level "1" still shows the
     * waiting screen to them.
     */
    public boolean toCheckQX() {

        if ("0".equals(queryLevel.getYe())) {
            if (Integer.parseInt(gov_class) > 0) {

                RxToast.showToast("此小区暂未成立或开通业委会");
                return false;

            }
            if ("1".equals(isGrid)) {
                RxToast.showToast("此小区暂未成立或开通业委会");
                return false;

            } else {

                showMessageBox();
            }

            return false;


        } else if ("1".equals(queryLevel.getYe())) {
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {
                if (Integer.parseInt(gov_class) > 0) {
                    return true;

                }
                if ("1".equals(isGrid)) {
                    return true;

                }
                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    // A plevel above 1 returns true without calling toCheck. Other values call
                    // toCheck and fall through to false.
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {


                        return true;
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else {
                // When ye is "1", any level other than "0", "8" or "1" passes here, while
                // toCheckDisscusQX passes only "5".
                return true;

            }


        } else if ("2".equals(queryLevel.getYe())) {
            if ("0".equals(queryLevel.getYememberlevel())) {
                if (Integer.parseInt(gov_class) > 0) {
                    return true;

                }
                if ("1".equals(isGrid)) {
                    return true;

                }
                if ("0".equals(queryLevel.getP())) {

                    CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                } else {
                    if (Integer.parseInt(queryLevel.getPlevel()) > 1 || Integer.parseInt(gov_class) > 0) {


                        return true;
                    } else {
                        CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());


                    }

                }

                return false;

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return false;
            } else {
                return true;

            }


        } else if ("3".equals(queryLevel.getYe())) {

//被禁用
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
            return false;
        } else if ("4".equals(queryLevel.getYe())) {

            if ("1".equals(show_housecode)) {


                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
                return false;
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);

            }


        }

        return false;

    }


}
