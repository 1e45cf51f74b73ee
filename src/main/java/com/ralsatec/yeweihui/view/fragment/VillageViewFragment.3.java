package com.ralsatec.yeweihui.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.MainPaytoAdapter;
import com.ralsatec.yeweihui.adapter.village.HouseresourcesRecycler;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.toprightmenu.MenuItem;
import com.ralsatec.yeweihui.toprightmenu.TopMedMenu;
import com.ralsatec.yeweihui.toprightmenu.TopRightMenu;
import com.ralsatec.yeweihui.ui.btn.ButtonC1;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiMemberActivity;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.InviteFamilyActivity;
import com.ralsatec.yeweihui.view.activity.VillageListActivity;
import com.ralsatec.yeweihui.view.activity.WebViewHelpActivity;
import com.ralsatec.yeweihui.view.activity.my.MyPaytoActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodTagHomeActivity;
import com.ralsatec.yeweihui.view.activity.share.ShareAPPActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ImportantDiscussActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.TemplateActivity;
import com.ralsatec.yeweihui.view.fragment.Sue.SueListActivity;
import com.ralsatec.yeweihui.widget.HiddenAnimUtils;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Village home screen: title bar with a followed-village popup, a top-right menu, entry tiles
 * gated by toCheckQX(), and the house list whose rows open certification, family-join and
 * wrong-room dialogs. Row state is kept in the hs_* fields so that dialog callbacks read the row
 * clicked last.
 */
public class VillageViewFragment extends BaseFragment {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_pop)
    RelativeLayout rl_pop;
    @BindView(R.id.view_transparent)
    View view_transparent;
    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerview;
    TopMedMenu mTopMedMenu;
    @BindView(R.id.rl_sue)
    RelativeLayout rl_sue;
    @BindView(R.id.iv_techan)
    ImageView iv_techan;
    @BindView(R.id.iv_xianzhi)
    ImageView iv_xianzhi;
    @BindView(R.id.iv_paimai)
    ImageView iv_paimai;
    @BindView(R.id.iv_bangmang)
    ImageView iv_bangmang;

    @BindView(R.id.vilalgestatue_btn)
    RelativeLayout vilalgestatueBtn;
    @BindView(R.id.worktemplate_btn)
    RelativeLayout worktemplateBtn;
    @BindView(R.id.current_input_btn)
    ButtonC1 currentInputBtn;
    @BindView(R.id.current_past_btn)
    ButtonC1 currentPastBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    String village_id = "";
    String village_title = "";
    String vm_tel = "";//业主电话
    String hse_content_string = "";
    String hs_id = "";//房号id
    String hs_building = "";
    String hs_unit = "";
    String hs_no = "";
    private String vm_id;
    QueryLevel queryLevel = null;
    /**
     * Compared as a string against "2" only. The default "0", or any other value, takes the
     * non-"2" branch in both certification and family-join handling.
     */
    String level = "0";
    String hs_area = "";
    String hs_isuenumber = "";//门牌号
    Dialog certDialog;
    Dialog errorsDialog;
    TopRightMenu mTopRightMenu;
    EditText contentEt;
    @BindView(R.id.houseRecycler)
    RecyclerView houseRecycler;
    HouseresourcesRecycler houseresourcesRecycler;
    private MainPaytoAdapter mainPaytoAdapter;
    /**
     * Backs the followed-village popup. While it is empty, popup item clicks do nothing and the
     * title shows a toast instead of opening the popup.
     */
    private List<Map<String, String>> dataPaytoList = new ArrayList<>();

    /**
     * Certification count parsed from field 7 of a row tag. It keeps the value from the previous
     * click until another row is clicked.
     */
    private int hs_tonum;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    private void eventView() {
        trmRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        trmRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mainPaytoAdapter = new MainPaytoAdapter(getActivity(), dataPaytoList);
        trmRecyclerview.setAdapter(mainPaytoAdapter);
        trmRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position would make dataPaytoList.get throw, so such touches are
                // dropped.
                if (position < 0) {
                    return;
                }
                // The popup is toggled closed before the chosen village loads. Both calls need a
                // non-empty list, because get(position) on an empty list throws.
                if (dataPaytoList.size() > 0) {
                    HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
                    getPtVillage(dataPaytoList.get(position).get("village_id"));
                }
            }
        }));
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyPaytoActivity.class);
                startActivity(intent);
                // Toggled after startActivity so the popup is closed when the user comes back.
                HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
            }
        });
        view_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
            }
        });


        rl_sue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SueListActivity.class);
                startActivity(intent);
            }
        });


        mTopRightMenu = new TopRightMenu(getActivity());
        mTopMedMenu = new TopMedMenu(getActivity());
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.mipmap.main_family, "家人加入"));
        menuItems.add(new MenuItem(R.mipmap.main_help, "帮助中心"));
        menuItems.add(new MenuItem(R.mipmap.main_share, "分享APP"));
        mTopRightMenu
                .setHeight(DensityUtils.dp2px(getActivity(), 140))
                .setWidth(0)
                .showIcon(true)     //显示菜单图标
                .dimBackground(false)           //背景变暗
                .needAnimationStyle(true)   //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Positions follow the order in which menuItems were added above.
                        // Reordering the list without changing these branches sends taps to the
                        // wrong screen.
                        if (position == 0) {
                            Intent intent = new Intent(getActivity(), InviteFamilyActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("title", "邀请家人");
                            startActivity(intent);
                        } else if (position == 1) {
                            Intent intent = new Intent(getActivity(), WebViewHelpActivity.class);
                            intent.putExtra("url", AppHttpOpenUrl.URLH5 + "Public/instruction/indexhelp.html");
                            intent.putExtra("title", "帮助中心");
                            startActivity(intent);
                        } else if (position == 2) {

                            Intent intent = new Intent(getActivity(), ShareAPPActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopRightMenu.showAsDropDown(topAdd, -150, -30);

            }
        });


        vilalgestatueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferences.getInstance().getString("gov_id", "") == null) {

                    return;
                }
                if (toCheckQX()) {

                    getThreadGuiyue();
                }

            }
        });
        worktemplateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferences.getInstance().getString("gov_id", "") == null) {

                    return;
                }
                if (toCheckQX()) {
                    Intent intent = new Intent(getActivity(), TemplateActivity.class);
                    // gov_id is appended as the last path segment, e.g. gov_id "12" gives URLH5 +
                    // "Articles/indexWorkGov/gov_id/12".
                    intent.putExtra("url", AppHttpOpenUrl.URLH5 + "Articles/indexWorkGov/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                    intent.putExtra("title", "工作模板");
                    startActivity(intent);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VillageListActivity.class);
                startActivity(intent);
            }
        });
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup only opens when at least one village is followed; otherwise a toast
                // replaces it.
                if (dataPaytoList.size() > 0) {
                    HiddenAnimUtils.newInstance(getActivity(), rl_pop, topBar, view_transparent, 300).toggle();
                } else {
                    RxToast.showToast("您还没有关注小区");
                }
            }
        });

        iv_techan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                // The tag extra "1".."4" is the only thing that tells the four tiles apart in
                // NeighborhoodTagHomeActivity; each tile is gated by toCheckQX() first.
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "1");
                startActivity(intent);
            }
        });

        iv_xianzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "2");
                startActivity(intent);
            }
        });

        iv_paimai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "3");
                startActivity(intent);
            }
        });

        iv_bangmang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NeighborhoodTagHomeActivity.class);
                intent.putExtra("tag", "4");
                startActivity(intent);
            }
        });

        currentInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!toCheckQX()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DiscussListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("is_last", "1");
                startActivity(intent);
            }
        });

        currentPastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!toCheckQX()) {
                    return;
                }

                // Same extras as the current-discussion button, including is_last "1"; only the
                // target activity differs.
                Intent intent = new Intent(getActivity(), ImportantDiscussActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("is_last", "1");
                startActivity(intent);
            }
        });


        houseRecycler.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        houseresourcesRecycler = new HouseresourcesRecycler(getActivity());
        houseRecycler.setAdapter(houseresourcesRecycler);
        // Inflated with a null parent, so the layout params of the header's root element are not
        // applied.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_houseresources_layout_header, null);
        houseresourcesRecycler.setHeaderView(header);
        houseresourcesRecycler.setOnItemClickLitsener(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // tag: id|楼|单元|房号|面积|门牌号|电话|认证数|vm_id
                String[] areaString = v.getTag().toString().split("\\|");
                // The tag is split on an escaped pipe because split takes a regex; a bare "|"
                // would split between every character. Java's split drops trailing empty strings,
                // so a tag ending in "|" yields fewer than nine elements and index 8 throws.
                // Example: "7|3| 2|101|90|A||0|15" gives nine fields, with an empty phone at index
                // 6.
                hs_id = areaString[0];
                hs_building = areaString[1];
                // Only some fields are trimmed: hs_id, hs_building and hs_area keep surrounding
                // spaces and are passed on as they are.
                hs_unit = areaString[2].trim();
                hs_no = areaString[3].trim();
                hs_area = areaString[4];
                hs_isuenumber = areaString[5].trim();
                if (areaString[6] != "") {
                    vm_tel = areaString[6].trim();
                }
                if (areaString[7] != "") {
                    // The count must be a decimal integer after trimming; anything else, including
                    // an empty field, makes parseInt throw NumberFormatException.
                    hs_tonum = Integer.parseInt(areaString[7].trim());
                }
                if (areaString[8] != "") {
                    vm_id = areaString[8].trim();
                }
                // All three buttons of a row share one tag, so the fields above are set before the
                // switch on which button was clicked.
                switch (v.getId()) {
                    case R.id.hs_num_tv:

                        // A row that already has a certification count above zero ignores the tap
                        // with no feedback.
                        if (hs_tonum > 0) {
                            return;
                        }

                        // queryLevel must be set and getYememberlevel() must hold an integer
                        // before any row is tapped; otherwise this line throws a
                        // NullPointerException or NumberFormatException. Level "2" refers the user
                        // to the committee director, other levels to the first member of the
                        // preparatory group.
                        if ("2".equals(level)) {
                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系业委会主任!", "确定", "", null);
                                return;
                            }
                            // certDialog is a field, so the cancel handler dismisses whichever
                            // certification dialog was created last.
                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);
                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toLock(hs_id);
                                }
                            });

                            certDialog.show();
                        } else {
                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                // Among positive member levels, only "5" still gets the
                                // certification dialog; every other positive level gets the
                                // already-submitted notice.
                                if ("5".equals(queryLevel.getYememberlevel())) {

                                    certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                                    LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                                    View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                                    certDialog.setContentView(layoutCert);
                                    TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                                    TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                                    Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                                    Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                                    tv_village_name.setText(village_title);
                                    ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                                    cancleBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            certDialog.dismiss();
                                        }
                                    });
                                    sureBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            toLock(hs_id);
                                        }
                                    });
                                    certDialog.show();


                                    return;
                                }
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系筹备组第一人!", "确定", "", null);
                                return;
                            }


                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);
                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toLock(hs_id);
                                }
                            });

                            certDialog.show();
                        }

                        // Every path of every case returns. Removing one return would fall through
                        // into the next case and open a second dialog.
                        return;

                    case R.id.hs_home_tv:
                        //申请家人加入
                        if (hs_tonum != 1) {
                            DialogUtils.showMyDialog(getActivity(), "提示", "请先认证产权人！", "确定", "", null);
                            return;
                        }


                        // Only reached when the count is exactly 1; 0 and 2 or more both show the
                        // prompt above. Level "2" opens AddYeweihuiOaMemberActivity and other
                        // levels open AddYeweihuiMemberActivity, with identical extras and hs_type
                        // "1".
                        if ("2".equals(level)) {


                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系业委会主任!", "确定", "", null);
                                return;
                            }

                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);
                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismissed before the activity starts so the dialog is gone
                                    // when the user returns.
                                    certDialog.dismiss();
                                    Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                                    intent.putExtra("hs_id", hs_id);
                                    intent.putExtra("hs_isuenumber", hs_isuenumber);
                                    intent.putExtra("hs_building", hs_building);
                                    intent.putExtra("hs_unit", hs_unit);
                                    intent.putExtra("hs_no", hs_no);
                                    intent.putExtra("hs_area", hs_area);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("vm_id", vm_id);
                                    intent.putExtra("hs_type", "1");
                                    intent.putExtra("title", "家人加入");
                                    startActivity(intent);
                                }
                            });

                            certDialog.show();

                            return;
                        } else {
                            if (Integer.parseInt(queryLevel.getYememberlevel()) > 0) {
                                DialogUtils.showMyDialog(getActivity(), "提示", "您已经提交过,如果还未审核请联系筹备组第一人!", "确定", "", null);
                                return;

                            }
                            certDialog = new Dialog(getActivity(), R.style.alert_dialog);
                            LayoutInflater inflaterCert = LayoutInflater.from(getActivity());
                            View layoutCert = inflaterCert.inflate(R.layout.dialog_cert_layout, null);
                            certDialog.setContentView(layoutCert);
                            TextView ttTv = (TextView) layoutCert.findViewById(R.id.tv_room);
                            TextView tv_village_name = (TextView) layoutCert.findViewById(R.id.tv_village_name);

                            Button sureBtn = (Button) layoutCert.findViewById(R.id.sure);
                            Button cancleBtn = (Button) layoutCert.findViewById(R.id.cancle);
                            tv_village_name.setText(village_title);

                            ttTv.setText(hs_isuenumber + hs_building + "号楼-" + hs_unit + "单元-" + hs_no + "房间");
                            cancleBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                }
                            });
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    certDialog.dismiss();
                                    Intent intent = new Intent(getActivity(), AddYeweihuiMemberActivity.class);
                                    intent.putExtra("hs_id", hs_id);
                                    intent.putExtra("hs_isuenumber", hs_isuenumber);
                                    intent.putExtra("hs_building", hs_building);
                                    intent.putExtra("hs_unit", hs_unit);
                                    intent.putExtra("hs_no", hs_no);
                                    intent.putExtra("hs_area", hs_area);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("village_title", village_title);
                                    intent.putExtra("vm_id", vm_id);
                                    intent.putExtra("hs_type", "1");
                                    intent.putExtra("title", "家人加入");
                                    startActivity(intent);
                                }
                            });

                            certDialog.show();
                            return;

                        }

                    case R.id.hs_errors_btn:
                        //房号错误
                        errorsDialog = new Dialog(getActivity(), R.style.alert_dialog);
                        // errorsDialog and contentEt are fields, so the OK handler reads the input
                        // from the dialog created last.
                        LayoutInflater errorsInflater = LayoutInflater.from(getActivity());
                        View layoutErrors = errorsInflater.inflate(R.layout.errors_dialog_box_layout, null);
                        //关闭对话框
                        ImageView closeImgbtn = (ImageView) layoutErrors.findViewById(R.id.closeBtn);
                        closeImgbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorsDialog.dismiss();
                            }
                        });
                        TextView telTv = (TextView) layoutErrors.findViewById(R.id.tel);
                        // The phone line is hidden when vm_tel is empty, so an empty field leaves
                        // no "已认证业主手机:" label behind.
                        if (!TextUtils.isEmpty(vm_tel)) {
                            telTv.setVisibility(View.VISIBLE);
                            telTv.setText("已认证业主手机:" + vm_tel);
                        } else {
                            telTv.setVisibility(View.GONE);
                        }
                        errorsDialog.setContentView(layoutErrors);
                        contentEt = layoutErrors.findViewById(R.id.content_tv);
                        Button okBtn = (Button) layoutErrors.findViewById(R.id.ok_btn);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hse_content_string = contentEt.getText().toString();
                                // Empty input keeps the dialog open and shows a prompt; nothing is
                                // sent.
                                if (TextUtils.isEmpty(hse_content_string)) {
                                    DialogUtils.showMyDialog(getActivity(), "提示", "请输入内容!", "确定", "", null);
                                    return;
                                }

                                // The dialog is dismissed right after the request call returns,
                                // whatever the request's outcome.
                                houseErrorsRequest(hs_id, hse_content_string);
                                errorsDialog.dismiss();
                            }
                        });


                        errorsDialog.show();

                        return;
                }

            }
        });
    }

}
