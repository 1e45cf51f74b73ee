package com.ralsatec.yeweihui.view.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.InviteFamilyActivity;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.OwnersCommitteeChapteCopyrActivity;
import com.ralsatec.yeweihui.view.activity.OwnersCommitteeChapterActivity;
import com.ralsatec.yeweihui.view.activity.ShenheYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.InterestingAutionActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborSpecialtyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodAuctionHomeDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodSpecialtyDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodUnusedDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.ReleaseIdleArticlesActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HairUpAboutThingsActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.UpOnlineYeweihuiActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VillageNewsActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.FinancialCopyYeweihuiOAActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.FinancialYeweihuiOAActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.TalkAboutHomeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaHomeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * Turns the committee status response into navigation. varObj.btnKnowledge picks the button, and
 * the server's ye state, member level, p and plevel choose which screen or dialog follows.
 */
public class VillageViewFragment extends BaseFragment {

    /**
     * show_housecode "1" sends several branches to HourseCodeActivity with vy_housecode as the
     * "code" extra. Both fields default to "", which never equals "1".
     */
    String show_housecode = "";
    String vy_housecode = "";

    VarObj varObj;
    /**
     * isGrid is only compared with "1".equals, so its null default counts as "not grid" without
     * throwing.
     */
    String isGrid;

    /**
     * doTypeProduct and productId are read only by buttons 117 and 118 to pick the release or
     * detail screen and its item id.
     */
    int doTypeProduct = 0;
    String productId = "";
    ZLoadingDialog dialogLoading;
    QueryLevel queryLevel = null;

    String village_id = "";
    String village_title = "";

    /**
     * manage is forwarded unchanged to YeweihuiOaHomeActivity. gov_class defaults to "0" so the
     * Integer.parseInt calls below succeed before a real value is set.
     */
    String manage = "0";
    String gov_class = "0";

    // Routes the tapped button (varObj.btnKnowledge) according to the committee state "ye" and the member level
    public void checkDataMain(String mRes) {

        // A null or empty response only shows a toast. Nothing is parsed, stored or opened.
        if (TextUtils.isEmpty(mRes)) {
            RxToast.showToast("参数不正确");
            return;
        }

        // dialogLoading is dismissed outside the try, so it must be non-null whenever a non-empty
        // response arrives. A null here reaches the caller instead of the catch below.
        dialogLoading.dismiss();
        try {
            // Malformed JSON throws inside the try and is swallowed below. If "result" is missing,
            // resultObj is null and the next line throws before anything is stored.
            JSONObject dataObj = JSON.parseObject(mRes);
            // Status "-1" clears ui_token, opens SMS login and returns before ye or the level are
            // stored or any routing happens. Every other status, failures included, goes on to
            // read "result".
            if ("-1".equals(dataObj.getString("status"))) {
                SharedPreferences.getInstance().putString("ui_token", "");
                startActivity(new Intent(getActivity(), LoginSmsActivity.class));
                return;
            }

            JSONObject resultObj = dataObj.getJSONObject("result");
            String jsonObjectString = resultObj.getString("ye");
            String yememberlevel = resultObj.getString("yememberlevel");
            String money = resultObj.getString("p");
            String plevel = resultObj.getString("plevel");

            // Both values are written before routing. They are kept even when btnKnowledge matches
            // no case or a branch below throws.
            SharedPreferences.getInstance().putString("yememberlevel", yememberlevel);
            SharedPreferences.getInstance().putString("ye", jsonObjectString);

            // The handled values are 1, 2, 3, 4, 5, 7, 12, 13, 15, 117 and 118. Any other button
            // value only stores the two preferences above and opens nothing.
            switch (varObj.btnKnowledge) {
                case 1:

                    // Order matters in this chain. gov_class > 0 is tested first, then isGrid "1",
                    // and only after that the member level. Accounts that pass either of the first
                    // two tests never reach showMessageBox or the member-level routing.
                    if ("0".equals(jsonObjectString)) {
                        // gov_class is parsed with Integer.parseInt in buttons 1, 4, 7 and 12, so
                        // it must always hold an integer string. Its default "0" keeps these
                        // parses valid until a real value is set. Any non-numeric value ends in
                        // the catch at the bottom with no screen opened.
                        if (Integer.parseInt(gov_class) > 0) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(isGrid)) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else {
                            showMessageBox();
                        }
                    } else if ("1".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {

                            if ("0".equals(money)) {
                                // queryLevel has to be set before any CheckUtils.toCheck branch
                                // runs. The field starts as null, and a NullPointerException from
                                // getVy_type lands in the catch below, so no screen opens.
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                // The gov_class <= 0 part always holds at this point, because
                                // gov_class > 0 was already taken by the first branch. So only
                                // plevel decides here. For example, money "5" with plevel "1" runs
                                // the check, and plevel "2" opens the online committee screen.
                                // plevel is only parsed when money is not "0". A null or
                                // non-numeric plevel throws NumberFormatException, the catch at
                                // the end swallows it, and nothing opens.
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {
                                    Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("yememberlevel", yememberlevel);
                                    startActivity(intent);
                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("msg", "你的信息已经提交,请等待审核通知!");
                            startActivity(intent);
                        } else {
                            // Levels other than "0", "1" and "8" open the online committee screen.
                            // A missing yememberlevel is null, fails every equals test and also
                            // lands here.
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }

                    } else if ("2".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            // Only the ye "2" paths forward manage, as the "manage" extra. The
                            // member level goes under "level" here, not under "yememberlevel" as
                            // for the online committee screen.
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("manage", manage);
                            intent.putExtra("level", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("manage", manage);
                            intent.putExtra("level", yememberlevel);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {

                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {

                                    Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("level", yememberlevel);
                                    intent.putExtra("manage", manage);
                                    startActivity(intent);

                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        // ye "3" opens the notice screen with a fixed text and the village id. No
                        // member-level test applies to this state.
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        // ye "4" is handled the same way in buttons 1, 2, 3, 4, 5, 7, 117 and 118.
                        // show_housecode "1" shows the house code screen with vy_housecode, and
                        // anything else opens ShenheYeweihuiActivity with no extras.
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                // Button 2: ye "0" and "1" open the copy chapter screen, just as levels "0" and
                // "8" do under ye "2". Level "1" waits for review, and other levels open the full
                // chapter screen.
                case 2:
                    if ("0".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), OwnersCommitteeChapteCopyrActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("1".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), OwnersCommitteeChapteCopyrActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("2".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), OwnersCommitteeChapteCopyrActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), OwnersCommitteeChapterActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;

                // Button 3 follows the same pattern as button 2. The copy financial screen is for
                // ye "0"/"1" and levels "0"/"8", and the full financial screen is for other levels
                // under ye "2".
                case 3:
                    if ("0".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), FinancialCopyYeweihuiOAActivity.class);
                        intent.putExtra("village_title", village_title);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("1".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), FinancialCopyYeweihuiOAActivity.class);
                        intent.putExtra("village_title", village_title);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("2".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), FinancialCopyYeweihuiOAActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), FinancialYeweihuiOAActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                // Button 4 mirrors button 1's chain, with the house code check inserted before the
                // member-level tests and TalkAboutHomeActivity as the target.
                case 4:
                    if ("0".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(isGrid)) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            showMessageBox();
                        }
                    } else if ("1".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel)) {
                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("village_id", village_id);
                                startActivity(intent);
                            }
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    } else if ("2".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                                intent.putExtra("village_title", village_title);
                                intent.putExtra("village_id", village_id);
                                startActivity(intent);
                            }
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TalkAboutHomeActivity.class);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        }
                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                // Button 5: ye "0" and "1" open the apply screen. Under ye "2", levels "0"/"8" go
                // to member add, level "1" waits, and others open the village news screen.
                case 5:
                    if ("0".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), ApplyYeweihuiOaActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("1".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), ApplyYeweihuiOaActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("2".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "请等待审核");
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), VillageNewsActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;

                case 13:
                    if ("0".equals(jsonObjectString)) {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    } else if ("1".equals(jsonObjectString) || "2".equals(jsonObjectString)) {
                        // Inviting family is allowed only for levels 2, 4, 5, 6 and 7. Levels 0,
                        // 1, 3 and 8, or a missing level, get the certification message instead.
                        if ("2".equals(yememberlevel) || "4".equals(yememberlevel) || "5".equals(yememberlevel) || "6".equals(yememberlevel) || "7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), InviteFamilyActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(getActivity(), "提示", "您还没有通过业主认证,无法邀请家人加入，请联系筹备组第一人帮忙审核您的信息!", "确定", "", null);
                        }
                    } else {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    }
                    break;

                case 15:
                    if ("1".equals(jsonObjectString)) {
                        // With ye "1", only level "5" may start the discussion flow. With ye "2"
                        // below, levels 2, 4, 5, 6 and 7 may.
                        if ("5".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), HairUpAboutThingsActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("pv_title", "");
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(getActivity(), "提示", "您不是筹备组第一人无法发起议事!", "确定", "", null);
                        }
                    } else if ("2".equals(jsonObjectString)) {
                        if ("4".equals(yememberlevel) || "2".equals(yememberlevel) || "5".equals(yememberlevel) || "6".equals(yememberlevel) || "7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), HairUpAboutThingsActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("pv_title", "");
                            startActivity(intent);
                        } else {
                            DialogUtils.showMyDialog(getActivity(), "提示", "您还没有通过业主认证，请联系业委会成员帮忙审核您的信息!", "确定", "", null);
                        }
                    } else {
                        DialogUtils.showMyDialog(getActivity(), "提示", "您还没有创建业委会无法发起议事!", "确定", "", null);
                    }

                    break;

                // Button 7 repeats button 1's routing, with the house code check placed before the
                // member-level tests.
                case 7:
                    if ("0".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(isGrid)) {
                            RxToast.showToast("此小区暂未成立或开通业委会");
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            showMessageBox();
                        }
                    } else if ("1".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        } else if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {

                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {
                                    Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("yememberlevel", yememberlevel);
                                    startActivity(intent);
                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("msg", "你的信息已经提交,请等待审核通知!");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }

                    } else if ("2".equals(jsonObjectString)) {

                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                            // This return leaves checkDataMain at once. Nothing runs after the
                            // switch except the catch, so it acts the same as ending the branch.
                            // Each guard below relies on it to avoid starting a second screen.
                            return;
                        }
                        if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                            return;
                        }

                        // In buttons 4 and 7, show_housecode "1" sends the user to the house code
                        // screen before any member-level test. In button 1, show_housecode is only
                        // looked at when ye is "4".
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                            return;
                        }
                        // Only level "0" goes through the money/plevel check here. Level "8" is
                        // not tested as it is in button 1, so it falls to the last branch and
                        // opens the OA home with the stored level and manage value.
                        if ("0".equals(yememberlevel)) {

                            if ("0".equals(money)) {
                                CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                            } else {
                                if (Integer.parseInt(plevel) <= 1 && Integer.parseInt(gov_class) <= 0) {
                                    CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());

                                } else {

                                    Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("level", yememberlevel);
                                    intent.putExtra("manage", manage);
                                    startActivity(intent);

                                }

                            }

                        } else if ("1".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                            intent.putExtra("msg", "你的信息已经提交,请等待审核通知!");
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }

                    break;
                case 12:

                    if ("1".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }
                        if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), UpOnlineYeweihuiActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }
                        if (!"4".equals(yememberlevel) && !"5".equals(yememberlevel) && !"6".equals(yememberlevel) && !"7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), MemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            // "ishome" is put as a String here. The ye "2" branch below puts the
                            // same key as an int, so the two starts of this flow carry different
                            // extra types.
                            intent.putExtra("ishome", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("yememberlevel", yememberlevel);
                            startActivity(intent);
                        }

                    } else if ("2".equals(jsonObjectString)) {
                        if (Integer.parseInt(gov_class) > 0) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        }
                        if ("1".equals(isGrid)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaHomeActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            intent.putExtra("level", yememberlevel);
                            intent.putExtra("manage", manage);
                            startActivity(intent);
                        }
                        if (!"6".equals(yememberlevel) && !"5".equals(yememberlevel) && !"7".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            // In this branch "ishome" is put as an int 1, while the ye "1" branch
                            // above puts it as the String "1". The screen reading it has to use
                            // the getter that matches each type, or it gets that getter's default
                            // instead.
                            intent.putExtra("ishome", 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), YeweihuiOaManageMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        }
                    } else {
                        // Any ye other than "1" or "2", including "0", "3" and "4", shows the
                        // message box for this button.
                        showMessageBox();
                    }

                    break;
                case 117:

                    if ("0".equals(jsonObjectString)) {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    } else if ("1".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                        } else {
                            // doTypeProduct picks the release screen: 1, 2 or 3. Any other value,
                            // including the field's default 0, matches no case, so the tap opens
                            // nothing.
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), ReleaseIdleArticlesActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    // The release screens in button 117 always get an empty
                                    // village_title and pv_title. Button 118 passes the real
                                    // village_title to the detail screens.
                                    intent.putExtra("village_title", "");
                                    intent.putExtra("pv_title", "");
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), InterestingAutionActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", "");
                                    iv.putExtra("pv_title", "");
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborSpecialtyActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", "");
                                    pi.putExtra("pv_title", "");
                                    startActivity(pi);
                                    break;
                            }

                        }
                    } else if ("2".equals(jsonObjectString)) {

                        // With ye "2", only level "0" is sent to AddYeweihuiOaMemberActivity, and
                        // level "8" goes on to the product switch. With ye "1" above, both "0" and
                        // "8" go through CheckUtils.toCheck.
                        if ("0".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), ReleaseIdleArticlesActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", "");
                                    intent.putExtra("pv_title", "");
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), InterestingAutionActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", "");
                                    iv.putExtra("pv_title", "");
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborSpecialtyActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", "");
                                    pi.putExtra("pv_title", "");
                                    startActivity(pi);
                                    break;
                            }
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case 118:
                    if ("0".equals(jsonObjectString)) {
                        DialogUtils.showMyDialog(getActivity(), "提示", "本小区还未开通业委会!", "确定", "", null);
                    } else if ("1".equals(jsonObjectString)) {
                        if ("0".equals(yememberlevel) || "8".equals(yememberlevel)) {
                            CheckUtils.toCheck(getActivity(), village_id, village_title, jsonObjectString, yememberlevel, queryLevel.getVy_type());
                        } else {
                            // doTypeProduct picks the detail screen, and productId goes under a
                            // key that differs per type: nui_id, na_id or np_id. productId starts
                            // as "" and is forwarded unchanged if it was never set.
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), NeighborhoodUnusedDetailActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("nui_id", productId);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), NeighborhoodAuctionHomeDetailActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", village_title);
                                    iv.putExtra("na_id", productId);
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborhoodSpecialtyDetailActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", village_title);
                                    pi.putExtra("np_id", productId);
                                    startActivity(pi);
                                    break;
                            }
                        }
                    } else if ("2".equals(jsonObjectString)) {
                        // Same split as in button 117: level "0" goes to member add, and every
                        // other level, including "8" and a missing level, reaches the product
                        // detail switch.
                        if ("0".equals(yememberlevel)) {
                            Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                        } else {
                            switch (doTypeProduct) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), NeighborhoodUnusedDetailActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("nui_id", productId);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent iv = new Intent(getActivity(), NeighborhoodAuctionHomeDetailActivity.class);
                                    iv.putExtra("village_id", village_id);
                                    iv.putExtra("village_title", village_title);
                                    iv.putExtra("na_id", productId);
                                    startActivity(iv);
                                    break;
                                case 3:
                                    Intent pi = new Intent(getActivity(), NeighborhoodSpecialtyDetailActivity.class);
                                    pi.putExtra("village_id", village_id);
                                    pi.putExtra("village_title", village_title);
                                    pi.putExtra("np_id", productId);
                                    startActivity(pi);
                                    break;
                            }
                        }

                    } else if ("3".equals(jsonObjectString)) {
                        Intent intent = new Intent(getActivity(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "已经被禁用");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else if ("4".equals(jsonObjectString)) {
                        if ("1".equals(show_housecode)) {
                            Intent intent = new Intent(getActivity(), HourseCodeActivity.class);
                            intent.putExtra("code", vy_housecode);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ShenheYeweihuiActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
