package com.ralsatec.yeweihui.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.OfficeRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.ShenhePropertyActivity;
import com.ralsatec.yeweihui.view.activity.ShenheYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.propery.AppProperyOaActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.UpOnlineYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaHomeActivity;
import com.ralsatec.yeweihui.view.fragment.say.SayViewTagFragment;
import com.ralsatec.yeweihui.widget.HiddenAnimUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageViewFragment extends BaseFragment {
    @BindView(R.id.bt_more_office)
    Button bt_more_office;
    private List<Map<String, String>> tabs;
    private List<Fragment> fragments;

    String isGrid;
    @BindView(R.id.ll_office)
    LinearLayout ll_office;
    private MenuAdapter menuAdapter;
    private OfficeRecyclerAdapter officeRecyclerAdapter;
    Unbinder unbinder;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rl_pop)
    RelativeLayout rl_pop;
    @BindView(R.id.tv_office_title)
    TextView tv_office_title;
    @BindView(R.id.view_transparent)
    View view_transparent;


    String village_id = "";
    String gov_id = "";
    String selectIntent ="";
    String village_title = "";

    String content = "";
    QueryLevel queryLevel = null;
    String show_housecode = "";
    String vy_housecode = "";
    String manage = "0";
    String gov_class = "0";

    String token = "";
    Long temp_back_time = Long.valueOf("0");

    /**
     * Does nothing without a village. The token is placed in the URL path, and the reply goes to
     * mHandleCheck.
     */
    public void getCheckThread() {
        if (TextUtils.isEmpty(village_id)) return;
        String url_params = "/village_id/" + village_id;
        String url_action = "Querylevel/index";
        final String url = AppHttpOpenUrl.getUrl(url_action, "/token/" + token + url_params);
        UtilTools.doThead(mHandleCheck, url);
    }

    /**
     * Routes a tap after the permission query returns. selectIntent holds "TargetSuffix|Role":
     * part 0 names the activity that doOpenIntent resolves, and part 1 is compared with the owner
     * and property role labels. Both parts must be present, or strIntents[1] throws. A role
     * matching neither label does nothing.
     */
    private void doCheckPower(String response) {
        if (!TextUtils.isEmpty(selectIntent)){
            String[] strIntents = selectIntent.split("\\|");
            com.alibaba.fastjson.JSONObject resultObject = JSON.parseObject(response);
            // A status of "-1" clears the stored token and default village and opens SMS login. It
            // returns before "result" is read, which may be absent in that reply.
            if ("-1".equals(resultObject.getString("status"))){//token失效
                SharedPreferences.getInstance().putString("ui_token", "");
                SharedPreferences.getInstance().putString("default_village_id", "");
                Intent intent = new Intent(getActivity(), LoginSmsActivity.class);
                startActivity(intent);
                return;
            }
            JSONObject resultObj = resultObject.getJSONObject("result");
            String ye = resultObj.getString("ye");
            String yememberlevel = resultObj.getString("yememberlevel");
            String p = resultObj.getString("p");
            String plevel = resultObj.getString("plevel");
            // In each ye branch the checks run in a fixed order: gov_class > 0, then grid staff,
            // then the house-code prompt, then the member level. Government users and grid staff
            // therefore never see the house-code screen. Reordering these checks changes who is
            // prompted.
            if ("业主".equals(strIntents[1])){
                if ("0".equals(ye)){
                    // gov_class must stay a numeric string, because Integer.parseInt throws on
                    // anything else. It defaults to "0" for that reason.
                    if (Integer.parseInt(gov_class)>0){
                        RxToast.showToast("此小区暂未成立或开通业委会");
                    }else{
                        if ("1".equals(isGrid)){
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        }else{
                            if ("1".equals(show_housecode)) {//检查房屋码
                                Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                                intent.putExtra("code",vy_housecode);
                                startActivity(intent);
                                return;
                            }
                            showMessageBox(); //未成立业委会提示
                        }
                    }

                } else if ("1".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    // Members at level "0" or "8" are gated on p and plevel. Level "1" waits for
                    // approval, and every other level opens the target. The property branch below
                    // gates only level "0".
                    if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                        if ("0".equals(p)) {
                            //认证
                            CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());
                        } else {
                            // plevel above 1 or any gov_class above 0 skips certification. For
                            // example, plevel "2" opens the target and plevel "1" goes to
                            // CheckUtils.toCheck. A non-numeric plevel throws.
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                //认证
                                CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());
                            }
                        }
                    } else if ("1".equals(yememberlevel)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else{
                        doOpenIntent(strIntents[0]);
                    }

                } else if ("2".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    if ("0".equals(yememberlevel)){
                        if ("0".equals(p)){
                            //认证
                            CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());

                        }else{
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                //认证
                                CheckUtils.toCheck(getActivity(), village_id, village_title,ye,yememberlevel,queryLevel.getVy_type());
                            }
                        }
                    }else if ("1".equals(yememberlevel)){
                        Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                        intent.putExtra("msg","请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else{
                        doOpenIntent(strIntents[0]);
                    }

                } else if ("3".equals(ye)) {
                    Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                    intent.putExtra("msg", "已经被禁用");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                } else if ("4".equals(ye)) {
                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(),ShenheYeweihuiActivity.class);
                    startActivity(intent);
                } else {
                    doOpenIntent(strIntents[0]);
                }

            }else if ("物业".equals(strIntents[1])){
                if ("0".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        RxToast.showToast("此小区暂未成立或开通业委会");
                    }else{
                        if ("1".equals(isGrid)){
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        }else{
                            if ("1".equals(show_housecode)) {//检查房屋码
                                Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                                intent.putExtra("code",vy_housecode);
                                startActivity(intent);
                                return;
                            }
                            showMessageBox(); //未成立业委会提示
                        }
                    }

                } else if ("1".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    // The property side has its own p == "0" path: it opens the property OA
                    // application screen instead of certification.
                    if ("0".equals(yememberlevel)){
                        if ("0".equals(p)){
                            Intent intent = new Intent(getActivity(),AppProperyOaActivity.class);
                            intent.putExtra("village_id",village_id);
                            intent.putExtra("village_title",village_title);
                            startActivity(intent);
                        }else{
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                                intent.putExtra("msg","您没有权限查看物业服务");
                                intent.putExtra("village_id",village_id);
                                startActivity(intent);
                            }

                        }
                    }else if ("1".equals(yememberlevel)){
                        Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                        intent.putExtra("msg","请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else {
                        // For member levels other than "0" and "1", p == "0" leads to the property
                        // review screen. Otherwise the target opens whatever plevel is.
                        if ("0".equals(p)) {
                            Intent intent = new Intent(getActivity(), ShenhePropertyActivity.class);
                            startActivity(intent);
                        } else{
                            if (Integer.parseInt(plevel)>1 ||Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                doOpenIntent(strIntents[0]);
                            }
                        }
                    }


                } else if ("2".equals(ye)) {
                    if (Integer.parseInt(gov_class)>0){
                        doOpenIntent(strIntents[0]);return;
                    }
                    if ("1".equals(isGrid)) //网格员特殊处理
                    {
                        doOpenIntent(strIntents[0]);return;
                    }

                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }

                    if ("0".equals(yememberlevel)){
                        if ("0".equals(p)){
                            Intent intent = new Intent(getActivity(),AppProperyOaActivity.class);
                            intent.putExtra("village_id",village_id);
                            intent.putExtra("village_title",village_title);
                            startActivity(intent);
                        }else{
                            if (Integer.parseInt(plevel)>1 || Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                                intent.putExtra("msg","您没有权限查看物业服务");
                                intent.putExtra("village_id",village_id);
                                startActivity(intent);
                            }

                        }
                    }else if ("1".equals(yememberlevel)){
                        Intent intent = new Intent(getActivity(),NotOkMemberActivity.class);
                        intent.putExtra("msg","请等待审核");
                        intent.putExtra("village_id",village_id);
                        startActivity(intent);
                    }else {
                        if ("0".equals(p)) {
                            Intent intent = new Intent(getActivity(), ShenhePropertyActivity.class);
                            startActivity(intent);
                        } else{
                            if (Integer.parseInt(plevel)>1 ||Integer.parseInt(gov_class)>0){
                                doOpenIntent(strIntents[0]);
                            }else{
                                doOpenIntent(strIntents[0]);
                            }
                        }
                    }


                } else if ("3".equals(ye)) {
                    Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                    intent.putExtra("msg", "已经被禁用");
                    intent.putExtra("village_id",village_id);
                    startActivity(intent);
                } else if ("4".equals(ye)) {
                    if ("1".equals(show_housecode)) {//检查房屋码
                        Intent intent = new Intent(getActivity(),HourseCodeActivity.class);
                        intent.putExtra("code",vy_housecode);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(),ShenheYeweihuiActivity.class);
                    startActivity(intent);
                } else {
                    doOpenIntent(strIntents[0]);
                }

            }

        }else {
            RxToast.showToast("没有权限!");
        }
    }

    /**
     * Builds a fully qualified class name from Utils.getPackageNameString plus the suffix and
     * starts it by reflection. Every target receives village_id, village_title and gov_id, so
     * target activities can rely on those extras.
     */
    private void doOpenIntent(String obj) {

        String strObj = Utils.getPackageNameString + obj;
        String[] strargs = obj.split("\\.");
        try {
            // Class.forName throws rather than returning null for an unknown name, so a bad suffix
            // ends in the catch with no activity started.
            Class<?> cls = Class.forName(strObj);
            if (cls != null) {
                {
                    Intent intent = new Intent(getActivity(), cls);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",village_title);
                    intent.putExtra("gov_id",gov_id);
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            // When no activity starts, the fast-click flag is cleared.
            ClickCheck.clickFast = false;
            e.printStackTrace();
        }
    }


    /**
     * Same resolution and extras as doOpenIntent.
     */
    private void doOpenIntentDopen(String obj) {

        String strObj = Utils.getPackageNameString + obj;
        String[] strargs = obj.split("\\.");
        try {
            Class<?> cls = Class.forName(strObj);
            if (cls != null) {
                {
                    Intent intent = new Intent(getActivity(), cls);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",village_title);
                    intent.putExtra("gov_id",gov_id);
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            ClickCheck.clickFast = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses the pop panel (300 ms animation) so it is not left open when the user returns.
        HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar,
                view_transparent, 300).off();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run before unbind: it uses rl_pop, topBar and view_transparent, which
        // unbinding releases.
        HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar,
                view_transparent, 300).off();
        unbinder.unbind();

    }

    /**
     * Same Querylevel/index action as getCheckThread, but here the token and village go in a
     * signed parameter map instead of the URL path. The reply goes to mHandleQuery rather than
     * mHandleCheck.
     */
    private void getQueryThead(){//检查小区应物业权限
        final String uri_Query = "Querylevel/index";
        final String url = AppHttpOpenUrl.getUrl(uri_Query);


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("village_id", village_id);
        HashMap<String, String> signedParams = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleQuery, url, signedParams);
    }
    //检测是否有权限
    public void getDataQuery() {
        // Any parse failure, a missing "result" or a null queryLevel or adapter lands in the
        // catch. Nothing after the failing step runs, so the preferences below are written only
        // after a full pass.
        try {
            com.alibaba.fastjson.JSONObject jsonObject1 =null;
            jsonObject1 = JSON.parseObject(content);

            JSONObject result = jsonObject1.getJSONObject("result");
            queryLevel.setP(result.getString("p"));
            queryLevel.setYe(result.getString("ye"));
            queryLevel.setPlevel(result.getString("plevel"));
            queryLevel.setYememberlevel(result.getString("yememberlevel"));
            queryLevel.setPv_title(result.getString("pv_title"));
            queryLevel.setVillage_title(result.getString("village_title"));
            queryLevel.setVy_type(result.getString("vy_type"));

            // Member levels "7" and "5" reset the app-wide manager flag to "0". Other levels leave
            // it as it was.
            if ("7".equals(queryLevel.getYememberlevel()) || "5".equals(queryLevel.getYememberlevel())) {
                AppContext.getInstance().setManager("0");
            }

            String  ye = result.getString("ye");
            String  yememberlevel = result.getString("yememberlevel");
            // Both adapters get ye before the office panel is configured, so the menu and office
            // list agree with the panel state.
            menuAdapter.setYe(ye);
            officeRecyclerAdapter.setYe(ye);
            officeRecyclerAdapter.notifyDataSetChanged();
                // ye "1" also starts the vote-type query and shows the office panel. ye "2" shows
                // the panel with the OA entry, and every other value hides the panel.
                if ("1".equals(ye)){
                    choubeiThread();
                    ll_office.setVisibility(View.VISIBLE);
                    tv_office_title.setText("业委会成立");
                    // The listener is replaced on every query. It captures this call's
                    // yememberlevel, so a later query replaces the old value.
                    bt_more_office.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(toCheckQX()){
                                Intent intent = new Intent(getActivity(),UpOnlineYeweihuiActivity.class);
                                intent.putExtra("village_id",village_id);
                                intent.putExtra("village_title",village_title);
                                intent.putExtra("yememberlevel",yememberlevel);
                                startActivity(intent);
                            }
                        }
                    });

                    // Unverified members (level "0") get the certification dialog. toCertYeMember
                    // throttles it, so repeated queries do not stack dialogs.
                    if ("0".equals(yememberlevel)){
                        toCertYeMember(ye);
                    }

                }else if ("2".equals(ye)){
                    ll_office.setVisibility(View.VISIBLE);
                    tv_office_title.setText("业委会办公");
                    bt_more_office.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(toCheckQX()){
                                Intent intent = new Intent(getActivity(),YeweihuiOaHomeActivity.class);
                                intent.putExtra("village_id",village_id);
                                intent.putExtra("village_title",village_title);
                                intent.putExtra("level",yememberlevel);
                                intent.putExtra("manage",manage);
                                startActivity(intent);
                            }
                        }
                    });

                    if ("0".equals(yememberlevel)){
                        toCertYeMember(ye);
                    }
                }else if ("0".equals(ye)){
                    ll_office.setVisibility(View.GONE);
                }else{
                    ll_office.setVisibility(View.GONE);
                }

            // Stores the latest ye and member level for other screens. This runs only when every
            // step above succeeded.
            SharedPreferences.getInstance().putString("yememberlevel",result.getString("yememberlevel"));
            SharedPreferences.getInstance().putString("ye",result.getString("ye"));
            Log.v("dataquery", "p = "+ queryLevel.getP());
            Log.v("dataquery", "plevel = "+ queryLevel.getPlevel());
            Log.v("dataquery", "ye = "+ queryLevel.getYe());
            Log.v("dataquery", "yememberlevel = "+ queryLevel.getYememberlevel());
            changeViewQuanxian();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the certification prompt at most once per 2000 ms. temp_back_time starts at 0, so the
     * first call always passes. Calls at 10,000 and 11,500 ms show one dialog, while a call at
     * 12,000 ms shows another because the gap is not under 2000.
     */
    private void toCertYeMember(String ye) {
        Long check_back_time = System.currentTimeMillis();
        if (check_back_time - temp_back_time < 2000) {
            return;
        } else {
            temp_back_time = check_back_time;
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.main_to_cert_dialog, null);
        ImageView iv_cancle = (ImageView) v.findViewById(R.id.iv_cancle);
        TextView tv_cert = (TextView) v.findViewById(R.id.tv_cert);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        CircleImageView iv_pic = (CircleImageView) v.findViewById(R.id.iv_pic);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        tv_name.setText(village_title);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Certification uses ye and member level from queryLevel, not the ye argument, so
                // queryLevel must be filled first.
                CheckUtils.toCheck(getActivity(), village_id, village_title,queryLevel.getYe(),queryLevel.getYememberlevel(),queryLevel.getVy_type());
            }
        });
        // The minimum height is 23% of the app height, truncated. For example, a 1920 px height
        // gives 441 px.
        v.setMinimumHeight((int) (Utils.heightApp(getActivity()) * 0.23f));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080 px app width gives an 864 px dialog.
        lp.width = (int) (Utils.widthApp(getActivity()) * 0.80f);//根据屏幕比列定义
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void changeViewMain() {

    }

    /**
     * Pages come from the enclosing fragments list, not the list passed in. initDatas must run
     * before the pager asks for its count.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm, List<Fragment> datas) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * The vote-type query for this village. Its reply is handled by mChoubeiHandle, and it is
     * started only when ye is "1".
     */
    private void choubeiThread() {
        String url_params = "/village_id/" + village_id;
        String url_action = "Yeweihuivoteset/votestType";
        final String url = AppHttpOpenUrl.getUrl(url_action, "/token/" + token + url_params);
        UtilTools.doThead(mChoubeiHandle, url);
    }

    /**
     * tabs and fragments are parallel: index i of one belongs to index i of the other. The last
     * argument to each fragment ("1", "2", "3") matches that tab's id, so both lists must change
     * together.
     */
    private void initDatas() {

        tabs = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("id", "1");
        map.put("title", "关注");
        map.put("ico", "de_03");
        tabs.add(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("id", "2");
        map2.put("title", "推荐");
        map2.put("ico", "de_03");
        tabs.add(map2);
        Map<String, String> map3 = new HashMap<>();
        map3.put("id", "3");
        map3.put("title", "最新");
        map3.put("ico", "de_02");
        tabs.add(map3);

        fragments = new ArrayList<>();
        fragments.add(SayViewTagFragment.newInstance("", "", "1", "", village_id, "0", "0","1"));
        fragments.add(SayViewTagFragment.newInstance("", "", "0", "", village_id, "1", "0","2"));
        fragments.add(SayViewTagFragment.newInstance("", "", "0", "", village_id, "0", "0","3"));

    }
}
