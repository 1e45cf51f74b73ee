/*
 * Shows a list of shortcut icons and, when one is tapped, asks the server for the user's levels in
 * the default village before opening the screen named by the icon's tag. The list is built by
 * initTopView, which is posted to the main thread from onActivityCreated and again whenever the
 * fragment is shown. A tap reaches clickResult through the adapter, and getThead then sends a
 * Querylevel/index request. The reply arrives in mHandle, where getData fills queryLevel and
 * resultActivity either adds a fragment over R.id.content or starts an activity resolved by class
 * name. The tapped tag, village_id, queryLevel and the doSumit flag are the state shared along
 * this path.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.CommonlyusedAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.LinearLayoutClickInterface;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.CommonlyusedBusiness;
import com.ralsatec.yeweihui.presenter.InputBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.fragment.committees.CommitteesFragment;
import com.ralsatec.yeweihui.view.fragment.culture.CultureHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodActivitesCopyHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodActivitesHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodAuctionCopyHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodAuctionHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodCharacteristicHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodEnergyCopyHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodEnergyHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodHelpCopyHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodHelpHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodSpecialtyCopyFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodSpecialtyFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodUnusedCopyHomeFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodUnusedHomeFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyConvenienceCopyServiceFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyConvenienceServiceFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyCopyWorkReportListFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyReportRepairFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyScoreFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyServiceLackPublicFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperySueFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyValueAddServiceListFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyWorkReportListFragment;
import com.ralsatec.yeweihui.view.fragment.volunteers.VolunteersHomeFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.ArticlesFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.ArticlesHealthFragment;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LinearLayoutClickInterface so that the list adapter, which receives this fragment in
 * initTopView, can report taps through clickResult.
 */
public class CommonlyusedFragment extends BaseFragment implements LinearLayoutClickInterface {

    View view;
    Unbinder unbinder;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    PercentLinearLayout topBar;
    @BindView(R.id.listDataView)
    ListViewForScrollView listDataView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainheight)
    LinearLayout mainheight;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    /**
     * Rebuilt on every getThead call from the Querylevel/index path.
     */
    String url = "";
    /**
     * Raw JSON of the last reply whose inner status was "0"; getData parses it.
     */
    String content = "";
    /**
     * Stays null until the end of onActivityCreated; getData overwrites its fields on each
     * successful reply, and resultActivity copies them into the bundle or intent.
     */
    QueryLevel queryLevel = null;
    /**
     * Menu rows from CommonlyusedBusiness.myMenu, replaced on every initTopView call.
     */
    private List<Map<String, String>> listChatData;
    CommonlyusedBusiness commonlyusedBusiness;
    InputBusiness inputBusiness;
    /**
     * Shown by getThead just before the request is sent, and dismissed first thing in mHandle
     * whatever the reply is.
     */
    ZLoadingDialog dialog;
    String jsonString;
    List<Map<String, Object>> dataList;

    String village_id = "";
    String village_title = "";
    /**
     * Tag of the most recently tapped item; resultActivity reads it only after the reply arrives,
     * not at tap time.
     */
    String tag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the view without attaching it, because the fragment manager attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.commonlyused_layout, container, false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is used later for the toasts in getThead and for startActivity in
        // resultActivity, so it must be set before any tap can happen.
        this.context = getActivity();
        this.activity = getActivity();
        // Read when the fragment is created and again on each tap. An empty value makes the tap
        // show the follow-village toast instead of querying.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        //弹窗
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        // The error button is given a listener that does nothing, so tapping it triggers no
        // reload.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        // The loading state is shown first and then hidden by the posted task once the list is
        // built.
        emptyLayout.showLoading();
        // A Handler created without a looper binds to the current thread, here the main thread, so
        // the runnable posted to it runs on the UI thread.
        final Handler mainThreadHandler = new Handler();
        // The worker thread does no work itself and only posts back to the main thread; as a
        // result initTopView runs on a later pass of the main loop, after this method returns.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                mainThreadHandler.post(new Runnable() {
                    public void run() {
                        initTopView();
                        emptyLayout.hide();
                    }
                });
            }
        });
        thread.start();
        // This assignment runs before the posted initTopView, so queryLevel already exists by the
        // time the adapter is installed and a tap can reach resultActivity.
        queryLevel = new QueryLevel();
    }

    public void initTopView() {
        // Name of the menu description passed to myMenu together with the "list" key.
        jsonString = "used_ico_list.json";
        // The static context field on CommonlyusedBusiness is assigned before the static myMenu
        // call.
        CommonlyusedBusiness.context = getActivity();
        listChatData = CommonlyusedBusiness.myMenu(jsonString, "list");
        // A new adapter is created on every call and given this fragment as its click listener; it
        // replaces any previous adapter on the list.
        CommonlyusedAdapter commonlyusedAdapter = new CommonlyusedAdapter(getActivity(), listChatData, this);
        listDataView.setAdapter(commonlyusedAdapter);
        commonlyusedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only acts when the fragment becomes visible; hiding it does nothing here.
        if (hidden == false) {
            emptyLayout.showLoading();
            // Writes MainActivity's static index and status values each time this tab is shown.
            MainActivity.MAIN_INDEX = 2;
            MainActivity.MAIN_STATUS = 1;
            emptyLayout.showLoading();
            // Rebuilds the list in the same deferred way as onActivityCreated, so menu changes
            // appear each time the fragment is shown again.
            final Handler mainThreadHandler = new Handler();
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    mainThreadHandler.post(new Runnable() {
                        public void run() {
                            initTopView();
                            emptyLayout.hide();
                        }
                    });
                }
            });
            thread.start();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, emptyLayout and the other bound views are null; the failure branch of
        // mHandle checks emptyLayout for null for this reason.
        unbinder.unbind();
    }

    @Override
    public void clickResult(String tag) {
        this.tag = tag;
        getThead();
    }

    //判断跳转到activity还是fragment
    private void resultActivity() {
        Class activityClass = null;
        Fragment toFragment = null;
        String isFragment = "";
        try {
            // Any tag containing "Fragment" anywhere takes the fragment path. For example,
            // "CommitteesFragment" sets isFragment to "1", while a tag without that word is
            // treated as an activity class name.
            int isOrFragment = tag.indexOf("Fragment");
            if (isOrFragment > -1) {
                isFragment = "1";
            }
            // Stays -1 when the tag matches none of the cases below; in that case the second
            // switch leaves toFragment null.
            int fragmentID = -1;
            switch (tag) {
                case "ProperyConvenienceServiceFragment":
                    fragmentID = 0;
                    break;
                case "ProperyServiceLackPublicFragment":
                    fragmentID = 1;
                    break;
                case "ProperyValueAddServiceListFragment":
                    fragmentID = 2;
                    break;
                case "ProperyWorkReportListFragment":
                    fragmentID = 3;
                    break;
                case "ProperyReportRepairFragment":
                    fragmentID = 4;
                    break;
                case "CommitteesFragment":
                    fragmentID = 5;
                    break;
                case "VolunteersHomeFragment":
                    fragmentID = 6;
                    break;
                case "NeighborhoodUnusedHomeFragment":
                    fragmentID = 7;
                    break;
                case "NeighborhoodCharacteristicHomeFragment":
                    fragmentID = 8;
                    break;
                case "NeighborhoodAuctionHomeFragment":
                    fragmentID = 9;
                    break;
                case "NeighborhoodEnergyHomeFragment":
                    fragmentID = 10;
                    break;
                case "NeighborhoodActivitesHomeFragment":
                    fragmentID = 11;
                    break;
                case "NeighborhoodSpecialtyFragment":
                    fragmentID = 12;
                    break;
                case "NeighborhoodHelpHomeFragment":
                    fragmentID = 13;
                    break;
                case "CultureHomeFragment":
                    fragmentID = 14;
                    break;
                case "ProperyScoreFragment":
                    fragmentID = 15;
                    break;

                case "ArticlesFragment":
                    fragmentID = 16;
                    break;

                case "ProperySueFragment":
                    fragmentID = 17;
                    break;

                case "ArticlesHealthFragment":
                    fragmentID = 18;
                    break;
            }
            // When yememberlevel is "0", cases 0, 3, 7, 9, 10, 11, 12 and 13 build their Copy
            // variants. In cases 1 and 14, both branches build the same class. Because "0".equals
            // is used, a null level selects the non-Copy branch.
            switch (fragmentID) {
                case 0:
                    BaseFragment frg0 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg0 = new ProperyConvenienceCopyServiceFragment();
                    } else {
                        frg0 = new ProperyConvenienceServiceFragment();
                    }
                    toFragment = frg0;
                    break;
                case 1:
                    BaseFragment frg1 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg1 = new ProperyServiceLackPublicFragment();
                    } else {
                        frg1 = new ProperyServiceLackPublicFragment();
                    }
                    toFragment = frg1;
                    break;
                case 2:
                    BaseFragment frg2 = null;
                    frg2 = new ProperyValueAddServiceListFragment();
                    toFragment = frg2;
                    break;
                case 3:
                    BaseFragment frg3 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg3 = new ProperyCopyWorkReportListFragment();
                    } else {
                        frg3 = new ProperyWorkReportListFragment();
                    }
                    toFragment = frg3;
                    break;
                case 4:
                    BaseFragment frg4 = null;
                    frg4 = new ProperyReportRepairFragment();
                    toFragment = frg4;
                    break;
                case 5:
                    BaseFragment frg5 = null;
                    frg5 = new CommitteesFragment();
                    toFragment = frg5;
                    break;
                case 6:
                    BaseFragment frg6 = null;
                    frg6 = new VolunteersHomeFragment();
                    toFragment = frg6;
                    break;
                case 7:
                    BaseFragment frg7 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg7 = new NeighborhoodUnusedCopyHomeFragment();
                    } else {
                        frg7 = new NeighborhoodUnusedHomeFragment();
                    }
                    toFragment = frg7;
                    break;
                case 8:
                    BaseFragment frg8 = null;
                    frg8 = new NeighborhoodCharacteristicHomeFragment();
                    toFragment = frg8;
                    break;
                case 9:
                    BaseFragment frg9 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg9 = new NeighborhoodAuctionCopyHomeFragment();
                    } else {
                        frg9 = new NeighborhoodAuctionHomeFragment();
                    }
                    toFragment = frg9;
                    break;
                case 10:
                    BaseFragment frg10 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg10 = new NeighborhoodEnergyCopyHomeFragment();
                    } else {
                        frg10 = new NeighborhoodEnergyHomeFragment();
                    }
                    toFragment = frg10;
                    break;
                case 11:
                    BaseFragment frg11 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg11 = new NeighborhoodActivitesCopyHomeFragment();
                    } else {
                        frg11 = new NeighborhoodActivitesHomeFragment();
                    }
                    toFragment = frg11;
                    break;
                case 12:
                    BaseFragment frg12 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg12 = new NeighborhoodSpecialtyCopyFragment();
                    } else {
                        frg12 = new NeighborhoodSpecialtyFragment();
                    }
                    toFragment = frg12;
                    break;
                case 13:
                    BaseFragment frg13 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg13 = new NeighborhoodHelpCopyHomeFragment();
                    } else {
                        frg13 = new NeighborhoodHelpHomeFragment();
                    }
                    toFragment = frg13;
                    break;
                case 14:
                    BaseFragment frg14 = null;
                    if ("0".equals(queryLevel.getYememberlevel())) {
                        frg14 = new CultureHomeFragment();
                    } else {
                        frg14 = new CultureHomeFragment();
                    }
                    toFragment = frg14;
                    break;

                case 15:
                    BaseFragment frg15 = null;
                    frg15 = new ProperyScoreFragment();
                    toFragment = frg15;
                    break;

                case 16:
                    BaseFragment frg16 = null;
                    frg16 = new ArticlesFragment();
                    toFragment = frg16;
                    break;

                case 17:
                    BaseFragment frg17 = null;
                    frg17 = new ProperySueFragment();
                    toFragment = frg17;
                    break;
                case 18:
                    BaseFragment frg18 = null;
                    frg18 = new ArticlesHealthFragment();
                    toFragment = frg18;
                    break;


                default:
                    break;
            }
            // For the activity path, the class name is the app package string followed by
            // ".view.activity." and the tag. For example, tag "X" resolves to
            // <package>.view.activity.X. If that class is missing, forName throws
            // ClassNotFoundException, which the catch below prints, and nothing opens.
            if (isFragment.isEmpty()) {
                activityClass = Class.forName(Utils.getPackageNameString + ".view.activity." + tag);
            }
            if (!isFragment.isEmpty()) {
                // Carries the same six values that the activity path puts into intent extras, so
                // each target screen reads the same keys whichever way it is opened.
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("ye", queryLevel.getYe());
                bundle.putString("yememberlevel", queryLevel.getYememberlevel());
                bundle.putString("p", queryLevel.getP());
                bundle.putString("plevel", queryLevel.getPlevel());
                // Uses the fragment manager that holds this fragment, so the new fragment goes
                // into the host's R.id.content container.
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                toFragment.setArguments(bundle);
                // add places the new fragment on top of whatever is already in R.id.content, with
                // the tag as its fragment tag. No back stack entry is recorded.
                transaction.add(R.id.content, toFragment, tag);
                transaction.commit();
                // Returns so the activity branch below is skipped for fragment tags.
                return;
            }
            // Reached only for tags without "Fragment" whose class was found.
            if (null != activityClass) {
                Intent toPay = new Intent();
                toPay.setClass(context, activityClass);
                toPay.putExtra("village_id", village_id);
                toPay.putExtra("village_title", village_title);
                toPay.putExtra("ye", queryLevel.getYe());
                toPay.putExtra("yememberlevel", queryLevel.getYememberlevel());
                toPay.putExtra("p", queryLevel.getP());
                toPay.putExtra("plevel", queryLevel.getPlevel());
                context.startActivity(toPay);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getThead() {
        // The token is read fresh on every tap.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Querylevel/index");
        HashMap<String, String> mapParentPzShopDetailIndex = new HashMap<String, String>();
        mapParentPzShopDetailIndex.put("token", token);
        // Re-read on every tap, so a village chosen after the fragment was created is used.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        // This check comes before the in-flight check, so without a village no request is sent and
        // doSumit is left unchanged.
        if (TextUtils.isEmpty(village_id)) {
            Toast.makeText(context, "请关注小区!", Toast.LENGTH_SHORT).show();
            return;
        }
        mapParentPzShopDetailIndex.put("village_id", village_id);
        final HashMap<String, String> params = AppHttpOpenUrl.setHashMap(mapParentPzShopDetailIndex);
        // A tap made while a request is still pending is refused with a wait message. clickResult
        // has already replaced tag, however, so when the pending reply arrives resultActivity
        // opens the most recently tapped item.
        if (doSumit == true) {
            Toast.makeText(context, "请等待上次提交!", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        dialog.show();
        // mHandle is passed as the target for the reply, and its handleMessage reads "status" and
        // "data" from the message bundle.
        UtilTools.doThead(mHandle, url, params);
    }

    /**
     * Set true just before a request is sent and cleared at the end of mHandle's handling.
     */
    boolean doSumit = false;
    @SuppressLint("HandlerLeak")
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            // The message text is read and then discarded.
            b.getString("msg");
            String resultJson = "";
            // Two statuses must both be "0" before navigation happens: the outer one in the
            // bundle, then the one inside the returned JSON. If the outer status is "0" and the
            // inner one is not, nothing visible happens beyond the dialog closing.
            if ("0".equals(status)) {
                resultJson = b.getString("data");
                String statusWhere = JSONObject.parseObject(resultJson).getString("status");
                if ("0".equals(statusWhere)) {
                    content = resultJson;
                    getData();
                }
            } else {
                // The view may already be unbound when a late reply arrives, which is why
                // emptyLayout is checked for null first.
                if (emptyLayout != null) {
                    emptyLayout.showEmpty();
                }
            }
            // Cleared last, so another tap is accepted only after this reply has been handled.
            doSumit = false;
        }
    };

    /**
     * Expects a "result" object containing p, ye, plevel, yememberlevel, pv_title and
     * village_title. resultActivity runs inside the same try block, so a missing "result" or any
     * runtime error in navigation is caught and printed, and no screen opens.
     */
    public void getData() {
        try {
            JSONObject jsons = JSON.parseObject(content);
            JSONObject result = jsons.getJSONObject("result");
            queryLevel.setP(result.getString("p"));
            queryLevel.setYe(result.getString("ye"));
            queryLevel.setPlevel(result.getString("plevel"));
            queryLevel.setYememberlevel(result.getString("yememberlevel"));
            queryLevel.setPv_title(result.getString("pv_title"));
            queryLevel.setVillage_title(result.getString("village_title"));
            resultActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
