/*
 * Looks up the signed-in user's roles in a village and opens the screen those roles allow.
 * doQueryLevel stores the village, context and requested level, then sends a Querylevel/index
 * request built from the stored ui_token and the village id. The reply comes back through
 * handleQueryLevel, which passes the data string to checkData. checkData chooses one routing
 * method by operationLevel. Each routing method parses the same result object, saves ye and
 * yememberlevel, and then opens a message box, CheckUtils.toCheck, a not-allowed notice or the
 * property OA screen.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.propery.AppProperyOaActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckFragment extends BaseFragment {
    public com.ralsatec.yeweihui.interfaceModel.Callback callback;

    public com.ralsatec.yeweihui.interfaceModel.Callback getCallback() {
        return callback;
    }

    public void setCallback(com.ralsatec.yeweihui.interfaceModel.Callback callback) {
        this.callback = callback;
    }

    /**
     * Source context for the Intents and the toast in checkData; it is null until doQueryLevel
     * sets it.
     */
    public Context operationContext;
    /**
     * operationLevel 是可跳转到物业OA或业委会OA层级
     */
    public int operationLevel = 0;
    public  int selectLevel = 0;
    /**
     * Village id and title are copied into every Intent and every CheckUtils.toCheck call, and an
     * empty village_id makes doQueryLevel send no request at all.
     */
    public  String village_id = "";
    public String village_title = "";
    public String id = "";
    public List<Map<String, String>> dataOperactionList = new ArrayList<Map<String, String>>();
    String[] dolist = {};

    /**
     * Must run before any reply is handled, because checkData reads operationLevel and
     * operationContext from the fields set here. The id argument is only stored. For token abc and
     * village 12, the extra path given to getUrl is /token/abc/village_id/12.
     */
    public void doQueryLevel(String id, String village_id, int operationLevel, Context context, String village_title) {

        String token= SharedPreferences.getInstance().getString("ui_token", "");
        this.id = id;
        this.village_id = village_id;
        this.operationContext = context;
        this.operationLevel = operationLevel;
        this.village_title=village_title;
        if(!TextUtils.isEmpty(village_id)){
            String param = "/village_id/" + village_id ;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + param);
            UtilTools.doThead(handleQueryLevel, url);
        }

    }

    /**
     * The no-argument Handler is tied to the Looper of the thread that builds the fragment, so
     * results from UtilTools.doThead are handled on that thread. Only status "0" goes further, so
     * a failed query shows nothing.
     */
    Handler handleQueryLevel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle nBundle = msg.getData();
            String status = nBundle.getString("status");
            String message = nBundle.getString("msg");
            String strData = "";
            if ("0".equals(status)) {

                strData = nBundle.getString("data");
                //返回数据
                checkData(strData);


            }


        }
    };

    /**
     * Empty or null data shows a toast and stops. Any operationLevel other than 1, 2 or 3,
     * including the default 0, does nothing, and because the levels are exclusive at most one
     * routing method runs.
     */
    public void checkData(String strData) {
        if (TextUtils.isEmpty(strData)) {
            Toast.makeText(operationContext, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        if (this.operationLevel == 1) {
            checkOa(strData);
        }
        if (this.operationLevel == 2) {
            //物业用章审核权限
            checkPropery(strData);
        }

        if (this.operationLevel == 3) {
            //业委会用章审核权限
            checkYeOa(strData);
        }
    }

    /**
     * Routing for committee seal-use review. ye 0 opens the inherited message box. ye 1 calls
     * toCheck only for yememberlevel 0 or 8 and otherwise does nothing. With ye 2, level 1 opens
     * the wait screen and every other level goes to toCheck. Any other ye, including a missing
     * one, opens the disabled screen. Any exception, such as a missing result object, is
     * swallowed.
     */
    public void checkYeOa(String strData) {
        try {
            JSONObject jsonObject = JSON.parseObject(strData);
            JSONObject subJosn = jsonObject.getJSONObject("result");
            String ye = subJosn.getString("ye");
            String yeMemberLevel = subJosn.getString("yememberlevel");
            String p = subJosn.getString("p");
            String pLevel = subJosn.getString("plevel");
            String vyType = subJosn.getString("vy_type");//人员类别
            //保存一下用户权限
            SharedPreferences.getInstance().putString("yememberlevel", yeMemberLevel);
            SharedPreferences.getInstance().putString("ye", ye);

            if ("0".equals(ye)) {
                //管理员初始化
                showMessageBoxBase(context, village_id, village_title, ye, yeMemberLevel, vyType);
                return;

            } else if ("1".equals(ye)) {
                //业委
                if ("0".equals(yeMemberLevel) || "8".equals(yeMemberLevel)) {
                    CheckUtils.toCheck(context, village_id, village_title, ye, yeMemberLevel, vyType);
                    return;
                }

            } else if ("2".equals(ye)) {
                //审核中
                if ("0".equals(yeMemberLevel) || "8".equals(yeMemberLevel)) {
                    CheckUtils.toCheck(context, village_id, village_title, ye, yeMemberLevel, vyType);
                    return;
                } else if ("1".equals(yeMemberLevel)) {
                    Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
                    intent.putExtra("msg", "请等待审核");
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                    return;
                } else {
                    CheckUtils.toCheck(context, village_id, village_title, ye, yeMemberLevel, vyType);
                    return;
                }

            } else {

                Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
                intent.putExtra("msg", "已经被禁用");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return;
            }


        } catch (Exception e) {

        }

    }

    /**
     * Parses and saves the same values as checkYeOa but routes differently. ye 1 does nothing.
     * Under ye 2, only level 0 or 8 (toCheck) and level 1 (wait screen) lead to a screen. ye 0
     * opens the message box, and any other ye opens the disabled screen.
     */
    public void checkOa(String strData) {
        try {
            JSONObject jsonObject = JSON.parseObject(strData);
            JSONObject subJosn = jsonObject.getJSONObject("result");
            String ye = subJosn.getString("ye");//业委成员身份
            String yeMemberLevel = subJosn.getString("yememberlevel");//业委成员权限
            String p = subJosn.getString("p");//物业成员身份
            String pLevel = subJosn.getString("plevel");//物业成员权限
            String vyType = subJosn.getString("vy_type");//人员类别
            //保存一下用户权限
            SharedPreferences.getInstance().putString("yememberlevel", yeMemberLevel);
            SharedPreferences.getInstance().putString("ye", ye);
            if ("0".equals(ye))//无业委成员身份
            {
                //管理员
                showMessageBoxBase(context, village_id, village_title, ye, yeMemberLevel, vyType);
                return;
            } else if ("1".equals(ye))//已经是业委成员
            {

            } else if ("2".equals(ye))//审核中
            {
                if ("0".equals(yeMemberLevel) || "8".equals(yeMemberLevel)) {
                    CheckUtils.toCheck(context, village_id, village_title, ye, yeMemberLevel, vyType);
                    return;
                } else if ("1".equals(yeMemberLevel)) {
                    Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
                    intent.putExtra("msg", "请等待审核");
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                    return;
                }

            } else {

                Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
                intent.putExtra("msg", "已经被禁用");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
                return;
            }


        } catch (Exception e) {

        }

    }

    /**
     * Branches first on the property flag p. p 0 opens AppProperyOaActivity with the village id
     * and title. p 1 applies committee routing, where ye 1 reaches toCheck at any level; for
     * example, p 1, ye 2 and level 8 also reach toCheck, while ye 2 with level 1 opens the wait
     * screen. Any other p, including null, opens nothing, although ye and yememberlevel are still
     * saved.
     */
    public void checkPropery(String strData) {
        try {
            JSONObject jsonObject = JSON.parseObject(strData);
            JSONObject subJosn = jsonObject.getJSONObject("result");
            String ye = subJosn.getString("ye");//业委成员身份
            String yeMemberLevel = subJosn.getString("yememberlevel");//业委成员权限
            String p = subJosn.getString("p");//物业成员身份
            String pLevel = subJosn.getString("plevel");//物业成员权限
            String vyType = subJosn.getString("vy_type");//人员类别
            //保存一下用户权限
            SharedPreferences.getInstance().putString("yememberlevel", yeMemberLevel);
            SharedPreferences.getInstance().putString("ye", ye);
            if ("0".equals(p))//无物业成员身份
            {
                Intent intent= new Intent(operationContext, AppProperyOaActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("village_title",village_title);
                startActivity(intent);
                return;

            } else if ("1".equals(p))
            {
                if ("0".equals(ye))//无业委成员身份
                {
                    //管理员初始化
                    showMessageBoxBase(context, village_id, village_title, ye, yeMemberLevel, vyType);
                    return;

                } else  if ("1".equals(ye))//业委
                {
                    CheckUtils.toCheck(context, village_id, village_title, ye, yeMemberLevel, vyType);
                    return;
                } else if ("2".equals(ye))//审核中
                {
                    if ("0".equals(yeMemberLevel) || "8".equals(yeMemberLevel)) {
                        CheckUtils.toCheck(context, village_id, village_title, ye, yeMemberLevel, vyType);
                        return;
                    } else if ("1".equals(yeMemberLevel)) {
                        Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
                        intent.putExtra("msg", "请等待审核");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                        return;
                    }
                } else {

                    Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
                    intent.putExtra("msg", "已经被禁用");
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                    return;
                }


            }


        } catch (Exception e) {

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }



}
