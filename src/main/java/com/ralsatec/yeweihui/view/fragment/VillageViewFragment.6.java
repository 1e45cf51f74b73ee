package com.ralsatec.yeweihui.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.ShenheYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HouseresourcesActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VoteMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaOkMemberActivity;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * Shows a village's office panel. Visibility, counts, messages and click targets all come from the
 * string fields below and from queryLevel.
 */
public class VillageViewFragment extends BaseFragment {

    String village_id = "";
    String village_title = "";
    @BindView(R.id.tv_ywh_name)
    TextView tv_ywh_name;
    @BindView(R.id.tv_ywh_num)
    TextView tv_ywh_num;

    @BindView(R.id.tv_add_inum_desc)
    TextView tv_add_inum_desc;


    @BindView(R.id.tv_add_inum)
    TextView tv_add_inum;

    @BindView(R.id.shenhe_btn)
    RelativeLayout shenhe_btn;
    @BindView(R.id.yeweihui_btn)
    RelativeLayout yeweihui_btn;

    @BindView(R.id.unit_et)
    EditText unitEt;
    @BindView(R.id.no_et)
    EditText noEt;
    @BindView(R.id.s_btn)
    Button sBtn;
    @BindView(R.id.hh_more)
    Button hhMore;

    @BindView(R.id.isuenumber_et)
    EditText isuenumberEt;
    @BindView(R.id.building_et)
    EditText buildingEt;
    @BindView(R.id.houseresources_layout)
    LinearLayout houseresourcesLayout;
    @BindView(R.id.center_layout)
    LinearLayout centerLayout;
    @BindView(R.id.msg_content_tv)
    TextView msgContentTv;

    ZLoadingDialog dialogLoading;
    VarObj varObj;

    /**
     * Must be set before changeViewQuanxian or either click handler runs; every path there
     * dereferences it.
     */
    QueryLevel queryLevel = null;
    /**
     * Expected as "x/y"; only y is shown, so "3/12" displays "(12)" and the default "0/0" displays
     * "(0)".
     */
    String memberNum = "0/0";
    String memberElection = "0";
    String memberMain = "0";
    String vy_type = "";
    String vy_ok = "0";
    String level = "0";//判断当前用户在小区身份
    String yvs_cert_pass = "0";

    String show_housecode = "";
    String vy_housecode = "";//房产证code
    /**
     * Checked against "6" and "7" only when the member level is "0" and gov_class is not positive.
     * Either value sets its own message and ends changeViewQuanxian early.
     */
    String manage="0";
    /**
     * Read with Integer.parseInt, so it must hold a decimal integer; null or other text throws
     * NumberFormatException.
     */
    String gov_class="0"; //政府人员  0不是  2居委会  3街道
    String isGrid;//是否是网格员  1是 0 不是

    /**
     * Applies the permission state to the views. Steps run in order, and later ones overwrite
     * earlier text and listeners, so moving a block changes what the user sees.
     */
    private void changeViewQuanxian() {

        //判断是不是业委会办公，如果是就显示房源
        if ("1".equals(vy_type)) {
            houseresourcesLayout.setVisibility(View.VISIBLE);
        } else {
            houseresourcesLayout.setVisibility(View.GONE);
        }
        // Level "1" or "2" shows the center layout; any other value, including the default "0",
        // hides it.
        if ("1".equals(level) || "2".equals(level)) {
            centerLayout.setVisibility(View.VISIBLE);
        } else {
            centerLayout.setVisibility(View.GONE);
        }

        // This runs after the vy_type check and sets the same layout, so houseresourcesLayout ends
        // visible only when vy_ok is "1", whatever vy_type holds.
        if ("1".equals(vy_ok)) {
            //房源列表（只允许隐藏业委会办公未通过时的，不能影响业委会已经通过的时候）
            houseresourcesLayout.setVisibility(View.VISIBLE);

        } else {
            //房源列表（只允许隐藏业委会办公未通过时的，不能影响业委会已经通过的时候）
            houseresourcesLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(memberNum)) {
            if (memberNum.contains("/")) {
                String[] memberString = memberNum.split("/");
                tv_add_inum.setText("(" + memberString[1] + ")");
            } else {
                tv_add_inum.setText("(" + memberNum + ")");
            }
        } else {
            // Empty or null memberNum shows "( 0 )" with spaces, unlike the "(0)" produced by
            // "0/0".
            tv_add_inum.setText("( 0 )");
        }
        tv_add_inum_desc.setText("加入业主");


        // Ye "2" shows the main member count and ye "1" the candidate count. Any other value shows
        // (0) and leaves the name label as laid out.
        if ("2".equals(queryLevel.getYe())) {
            tv_ywh_num.setText("(" + memberMain + ")");
            tv_ywh_name.setText("业委会成员");
        } else if ("1".equals(queryLevel.getYe())) {
            tv_ywh_num.setText("(" + memberElection + ")");
            tv_ywh_name.setText("竞选人数");
        } else {
            tv_ywh_num.setText("(" + 0 + ")");
        }

        yeweihui_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                yeweihui_btnClick();

            }
        });
        shenhe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shenhe_btnClick();
            }
        });


        // Opens the same list as hhMore with the same extras, passing the user's level under the
        // key "ye".
        sBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String area_value = buildingEt.getText().toString();//栋楼
                String uint_value = unitEt.getText().toString();//单元
                String number_value = noEt.getText().toString();//号
                String id_number = isuenumberEt.getText().toString();//产权证编号

                //跳转到房源列表
                Intent intent = new Intent(getActivity(), HouseresourcesActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("title","房源列表");
                intent.putExtra("ye", level);
                intent.putExtra("memberlevel", queryLevel.getYememberlevel());

                startActivity(intent);


            }
        });
        hhMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //房源列表
                Intent intent = new Intent(getActivity(), HouseresourcesActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("ye", level);
                intent.putExtra("title","房源列表");
                intent.putExtra("memberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            }
        });



        // A switch on a String throws NullPointerException if getYememberlevel() returns null.
        // Unlisted levels such as "8" change nothing here.
        switch (queryLevel.getYememberlevel()) {
            case "0":
                if ("0".equals(queryLevel.getYe())) {
                    msgContentTv.setText("您小区还未开通业委会办公!");
                    // The case breaks rather than returns, so this listener is replaced by the one
                    // set at the end of the method.
                    msgContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            varObj.btnKnowledge = 7;
                            dialogLoading.show();
                            getCheckMainThread();
                        }
                    });
                } else {
                    msgContentTv.setText("您未加入业委会认证业主");

                    // Government staff (2 or 3) get their own message and listener. The return
                    // skips the property-staff, vy_ok and final-listener steps, so this listener
                    // stays. Any other positive value keeps the generic message but still returns
                    // here.
                    if(Integer.parseInt(gov_class)>0){ //大于0 就表示是居委会或者街道
                        if(Integer.parseInt(gov_class)==3){
                            msgContentTv.setText("您是街道办人员可以查看信息!");
                        }else if(Integer.parseInt(gov_class)==2){
                            if("1".equals(isGrid)){
                                msgContentTv.setText("您是居委会网格员可以查看信息!");
                            }else{
                                msgContentTv.setText("您是居委会人员可以查看信息!");
                            }
                        }


                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 1;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });

                        return;
                    }

                    //判断是否是物业人员
                    if("1".equals(queryLevel.getP())){
                        // getPlevel() must parse as an integer. Only values above 1 replace the
                        // message, and no return follows, so the manage checks below can still
                        // overwrite it.
                        if(Integer.parseInt(queryLevel.getPlevel())>1){
                            msgContentTv.setText("您是物业人员可以查看信息!");
                        }
                    }

                    // Values "6" and "7" return early, so their message and listener survive the
                    // vy_ok block and the final listener.
                    if("6".equals(manage)){
                        msgContentTv.setText("您好,您是本小区业主物业人员!");
                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 1;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });
                        return;
                    }else if("7".equals(manage)){
                        msgContentTv.setText("您好,您是本小区业主物业高级管理人员!");
                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 1;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });
                        return;
                    }else{

                        // Only this branch falls through without returning, so this listener is
                        // replaced by the one set at the end of the method.
                        msgContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                varObj.btnKnowledge = 7;
                                dialogLoading.show();
                                getCheckMainThread();
                            }
                        });
                    }
                }
                break;
            case "1":
                if ("1".equals(level)) {
                    msgContentTv.setText("您加入业委会身份还未审核,请联系筹备组第一人审核身份!");
                } else if ("2".equals(level)) {
                    msgContentTv.setText("您加入业委会身份还未审核,请联系业委会主任审核身份!");
                }

                break;
            case "2":
                msgContentTv.setText("您好,您是本小区业主,请使用!");
                break;
            case "3":
                msgContentTv.setText("您好,您是本小区业主家人,请使用!");
                break;
            case "4":
                msgContentTv.setText("您好,您是本小区业主筹备组成员之一!");
                break;
            case "5":
                msgContentTv.setText("您好,您是本小区业主筹备组成员第一人,有审核业主权限!");
                break;
            case "6":
                msgContentTv.setText("好,您是本小区业主,是业委会主要成员之一");
                break;
            case "7":
                msgContentTv.setText("您好,您是本小区业主,是业委会主要成员之一有高级管理办公权限!");
                break;
            default:
                break;
        }

        // Runs after the switch and overwrites its text when vy_ok is "0" and level is 1 or 2. It
        // is reached only when no early return happened above, and level must parse as an integer.
        if ("0".equals(vy_ok)) {
            if ("1".equals(show_housecode)) {
                if (Integer.parseInt(level) == 1) {
                    msgContentTv.setText("小区业委会已经创建未开通,请到电脑端上传房源文件!");
                }

                if (Integer.parseInt(level) == 2) {
                    msgContentTv.setText("业委会办公已经提交申请,请到电脑端上传房源文件!");
                }
            } else {
                if (Integer.parseInt(level) == 1) {
                    msgContentTv.setText("小区业委会已经创建未开通,请等待审核!");
                }

                if (Integer.parseInt(level) == 2) {
                    msgContentTv.setText("业委会办公已经提交申请,请等待审核!");
                }
            }

        }

        // A view holds one click listener, so this replaces any listener set above. It acts only
        // while vy_ok is "0" and show_housecode is "1"; otherwise taps do nothing.
        msgContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("0".equals(vy_ok)) {
                    if ("1".equals(show_housecode)) {
                        Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                        intent.putExtra("code", vy_housecode);
                        startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * 业委会办公按钮
     */
    private void yeweihui_btnClick() {
        // Routes by queryLevel.getYe(): "0" shows the message box, "1" and "2" route by member
        // level, "3" reports disabled, and "4" shows the house code or the review screen. Anything
        // else reports an unknown state.
        if ("0".equals(queryLevel.getYe())) {
            showMessageBox();
        } else if ("1".equals(queryLevel.getYe())) {
            // Under ye "1", member levels "0" and "8" both go to the check flow. Under ye "2" only
            // "0" does, and "8" opens the member office screen instead.
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {

                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());

            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else if (!"0".equals(memberElection)
                    && !TextUtils.isEmpty(memberElection)) {
                if ("1".equals(yvs_cert_pass)) {
                    Intent intent = new Intent(getActivity(), VoteMemberActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                } else {
                    RxToast.showToast("业主认证数未达标，暂不能投票");
                }
            } else {
                RxToast.showToast("投票暂未开启");
            }
        } else if ("2".equals(queryLevel.getYe())) {

            if ("0".equals(queryLevel.getYememberlevel())) {
                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());
            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), YeweihuiOaOkMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        } else if ("3".equals(queryLevel.getYe())) {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        } else if ("4".equals(queryLevel.getYe())) {
            if ("1".equals(show_housecode)) {
                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "未知状态");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        }
    }


    /**
     * 业委会审核的按钮
     */
    private void shenhe_btnClick() {
        // Uses the same ye routing as yeweihui_btnClick. Here member levels 6 and 7 open the
        // manage screen, and 4 and 5 open the member screen.
        if ("0".equals(queryLevel.getYe())) {
            showMessageBox();
        } else if ("1".equals(queryLevel.getYe())) {
            if ("0".equals(queryLevel.getYememberlevel()) || "8".equals(queryLevel.getYememberlevel())) {
                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());
            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else if ("6".equals(queryLevel.getYememberlevel()) || "7".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            } else if ("4".equals(queryLevel.getYememberlevel())
                    || "5".equals(queryLevel.getYememberlevel())) {
                // Member levels 2 and 3 match no branch under ye "1", so the tap does nothing.
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            }


        } else if ("2".equals(queryLevel.getYe())) {

            // Unlike ye "1", level "8" is not sent to the check flow here. It and levels 2 and 3
            // match no branch, and the tap does nothing.
            if ("0".equals(queryLevel.getYememberlevel())) {
                CheckUtils.toCheck(getActivity(), village_id, village_title, queryLevel.getYe(), queryLevel.getYememberlevel(), queryLevel.getVy_type());
            } else if ("1".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                intent.putExtra("msg", "请等待审核");
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            } else if ("6".equals(queryLevel.getYememberlevel()) || "7".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            } else if ("4".equals(queryLevel.getYememberlevel())
                    || "5".equals(queryLevel.getYememberlevel())) {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("yememberlevel", queryLevel.getYememberlevel());
                startActivity(intent);
            }


        } else if ("3".equals(queryLevel.getYe())) {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "已经被禁用");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        } else if ("4".equals(queryLevel.getYe())) {
            if ("1".equals(show_housecode)) {
                Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                intent.putExtra("code", vy_housecode);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
            intent.putExtra("msg", "未知状态");
            intent.putExtra("village_id", village_id);
            startActivity(intent);
        }
    }


}
