/*
 * Builds a village committee home screen from one server reply, then routes menu taps using a
 * second, permission-style reply. Once the view is bound, onActivityCreated reads village_id and a
 * stored token, shows a loading state and calls getThead. mHandle passes a status "0" reply to
 * getData, which keeps each section of the "result" object as a raw JSON string field, fills the
 * banner and then calls Querylevel/index through getCheckThreadQuery. That answer picks which menu
 * asset to load, and the complaint, process, statistics, grid, meeting and vote views are then
 * appended to mainScrollHeight in a fixed order before the chapter, finance, member and news lists
 * are filled. A menu tap stores a code in varObj.btnKnowledge and calls Querylevel/index again
 * through getCheckThread, and checkData opens a screen chosen by that code and by the returned ye
 * and yememberlevel values.
 */
package com.ralsatec.yeweihui.view.fragment;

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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.ChapterBaseAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.FinancialBaseAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.VillageNewsBaseAdpter;
import com.ralsatec.yeweihui.adapter.yeweihui.VillageokmemberBaseAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiHomeBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.village.GoodInstrActivity;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;
import com.ralsatec.yeweihui.view.combinaction.menu.Menu;
import com.ralsatec.yeweihui.view.combinaction.sue.SueLinear;
import com.ralsatec.yeweihui.view.combinaction.yeweihui_home.Yeweihui_home_docreate_select;
import com.ralsatec.yeweihui.view.combinaction.yeweihui_home.Yeweihui_home_grid;
import com.ralsatec.yeweihui.view.combinaction.yeweihui_home.Yeweihui_home_statistical;
import com.ralsatec.yeweihui.view.combinaction.yeweihui_home.Yeweihui_home_votes;
import com.ralsatec.yeweihui.view.combinaction.yeweihui_home.Yeweihui_home_yeweihui_conferencelayout;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyStimulateFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.VillageNewsFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.FinancialCopyYeweihuiOAFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.FinancialYeweihuiOAFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.TalkAboutCopyHomeFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.TalkAboutHomeFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 	业委会管理中心
 */
public class YeweihuiHomeFragment extends BaseFragment {
	/**
	 * Title bar views bound by ButterKnife in onCreateView. initEvent gives leftBtn its listener,
	 * and getData replaces topTitle's text with the village title from the server reply.
	 */
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.left_btn)
	ImageButton leftBtn;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.payto)
	ImageButton payto;
	
	/**
	 * emptyLayout covers the content while the first request runs. mHandle hides it on a status
	 * "0" reply and otherwise shows the reply's msg with an error icon.
	 */
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
    /**
     * mainScrollHeight is the container that every add* method appends to. Each of those methods
     * also adds a fixed amount to its layout height, so the number and order of additions decide
     * how far the page scrolls.
     */
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.mainScrollHeight)
    LinearLayout mainScrollHeight;
    
    /**
     * Banner area that adInit fills with one page per ad, or with a single local image when there
     * are no usable ads.
     */
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;

	/**
	 * Finance section filled by doFinancial. The first button shows the "num2" value and the
	 * second shows "num1".
	 */
	@BindView(R.id.finance_btn_num1)
	Button financeBtnNum1;
	@BindView(R.id.finance_btn_num2)
	Button financeBtnNum2;
	@BindView(R.id.finance_listview)
	ListView financeListview;
	@BindView(R.id.financial_img01)
	LinearLayout financialImg01;
	@BindView(R.id.financial_img02)
	LinearLayout financialImg02;
	
	/**
	 * Chapter section filled by doChapter, with the same num2/num1 button order as the finance
	 * section.
	 */
	@BindView(R.id.chapter_btn_num1)
	Button chapterBtnNum1;
	@BindView(R.id.chapter_btn_num2)
	Button chapterBtnNum2;
	@BindView(R.id.chapter_listview)
	ListView chapterListview;
	@BindView(R.id.chater_img01)
	LinearLayout chaterImg01;
	@BindView(R.id.chater_img02)
	LinearLayout chaterImg02;

	/**
	 * Member grid filled by doVillageokmember and news list filled by doVillageNews.
	 */
	@BindView(R.id.gridview_member_list)
	GridView gridviewMemberList;
	@BindView(R.id.village_member_more_btn)
	Button villageMemberMoreBtn;
	@BindView(R.id.village_news_listview)
	ListView villageNewsListview;
	@BindView(R.id.villagenews_more_btn)
	Button villagenewsMoreBtn;

    /**
     * Starts as "0" and is replaced by the "village_id" argument. The request methods only test
     * for an empty string, so any non-empty id is sent as it is.
     */
    String village_id="0";//小区ID
    /**
     * Each String below holds one section of the server's "result" object as raw JSON text,
     * assigned in getData. Several are parsed again later by the add* and do* methods, usually for
     * a "count" field that decides between server data and bundled asset data.
     */
    String myMember="";
    String yeweihui="";
    String village="";//小区
    String ad="";//广告
    String properysue="";//我要起诉
    String menoy="";//余额
    String gov_gu="";//政府文件
    String transactionsOne="";
    String village_count_pic="";
    String transactionsTwo="";
    String process="";
    String financialOpen="";
    String financial="";
    String chapterOpen="";
    String chapterContent="";
    String villageokmember="";
    String villagenews="";
    String donation="";
    /**
     * Set from the arguments, then overwritten with vo.village_title from the server reply. It is
     * passed to almost every screen that this fragment opens.
     */
    String village_title="";
    /**
     * Menu rows loaded from a JSON asset by addMenu or addMenuOa and handed to the Menu view.
     */
    List<Map<String,String>> datas=new ArrayList<Map<String,String>>();
	
    View view;
    Unbinder unbinder;
    Menu menu;
    String url_share="";
    /**
     * Read from the "ui_token" preference in onActivityCreated and placed in the path of every
     * request URL.
     */
    String token;
    /**
     * varObj.btnKnowledge holds the code of the last menu tap: 1 to 5 for the five known fragment
     * tags, 6 for any other tag containing "Fragment", and 7 for a tag without it. checkData
     * switches on this code, and onHiddenChanged repeats the check when it is 7.
     */
    VarObj varObj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	// The layout is inflated without attaching it to the container, as a fragment requires.
    	// The ButterKnife binding is kept in unbinder and released in onDestroyView.
    	view = inflater.inflate(R.layout.yeweihui_home_layout, container, false);
    	unbinder= ButterKnife.bind(this, view);
    	return view;
    }
    Boolean submitHome=false;
	/**
	 * Rotating spinner shown while a Querylevel/index check for a menu tap is pending. It is
	 * created only in the branch that has arguments.
	 */
	ZLoadingDialog dialogLoading;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// context is assigned before initEvent and before any request, because the handlers, the
    	// add* methods and the adapters all use it.
    	context=this.getActivity();
    	// initEvent must run before the arguments check, because the branch with no arguments
    	// depends on leftBtn's listener to remove the fragment.
    	initEvent();
		SharedPreferences shp=SharedPreferences.getInstance();
    	// An empty token is still sent, so the request URL then carries "/token/" followed
    	// directly by the village part.
    	token=shp.getString("ui_token", "");

		Bundle bundle=this.getArguments();
		if(bundle!=null){
		   // Both values come only from the arguments. village_title is replaced again once the
		   // server reply is parsed.
		   village_id=bundle.getString("village_id");
		   village_title=bundle.getString("village_title");
            Utils.emptyLayoutChange(emptyLayout,context,768,1100);
            // Both the error button and a tap anywhere on emptyLayout run getThead again. The tap
            // handler also switches back to the loading view first.
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getThead();
                }
            });
            emptyLayout.showLoading();
            varObj=new VarObj();
            // onHiddenChanged repeats the code 7 check only while this flag is true, so it is
            // cleared every time the screen is set up.
            AppYeweihuiStatus.doCreateBoolean=false;//设置初始化
            dialogLoading=new ZLoadingDialog(context);
            dialogLoading.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.WHITE)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111"));

		   emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				emptyLayout.showLoading();
				
					getThead();
		
			}
		});		
		emptyLayout.showLoading();
		// First request. Everything below the title is built from its reply, directly or through
		// the check request that follows.
		getThead();
		
		// The shared fast-click flag is cleared on entry, and again in onResume and
		// onHiddenChanged.
		ClickCheck.clickFast=false;
		}else{
			// With no arguments there is no village to show, so the fragment clicks its own back
			// button and removes itself.
			leftBtn.callOnClick();
		}
		
    	
    }
    
    /**
     * Only the banner is built directly from the home reply. The remaining sections wait for the
     * Querylevel/index answer in checkDataQuery, which also decides which menu is used.
     */
    private void mainLayout(){
        adInit();
    }

    /**
     * Builds the banner pages from the "ad" JSON. For example, count "2" with a two-item list
     * gives two ImageViews filled by Picasso, using ad_01 as the placeholder and on error. Count
     * "0", an empty list or a parse exception gives the single sm_01 page instead, so the banner
     * always gets at least one page.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        int num=Integer.parseInt(JSON.parseObject(ad).getString("count"));
        if(num>0){
            if(!TextUtils.isEmpty(ad)){
                try {
                    JSONObject jsonObject = JSON.parseObject(ad);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");;
                    for(int i=0;i<jsonArray.size();i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        ImageView iv = new ImageView(getActivity());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context)
                                .load(object.getString("pic"))
                                .placeholder(R.mipmap.ad_01)
                                .error(R.mipmap.ad_01)
                                .into(iv);
                        views.add(iv);
                    }
                    // Covers a positive count that arrives with an empty list, so the banner still
                    // has one page.
                    if (jsonArray.size() == 0){
                        views.add(UtilTools.getPageView(R.mipmap.sm_01,context));
                    }
                }catch (Exception e){
                    views.add(UtilTools.getPageView(R.mipmap.sm_01,context));
                }

            }else{
                views.add(UtilTools.getPageView(R.mipmap.sm_01,context));
            }
        }else{
            views.add(UtilTools.getPageView(R.mipmap.sm_01,context));
        }
        bannerAd.setData(views);
        // The click delegate parses the ad JSON again on every tap and uses the page position as
        // an index into "list". A list page's position therefore matches its item. A tap on a
        // fallback page either skips the lookup because count is not positive, or throws and is
        // absorbed by the catch below.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                try {
                    JSONObject jsonObject = JSON.parseObject(ad);
                    int num=Integer.parseInt(jsonObject.getString("count"));
                    if(num>0){
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONObject object = jsonArray.getJSONObject(position);
                        // A link is followed only when ad_url is present, not empty and not "#",
                        // so items without a usable link ignore taps.
                        if(object.getString("ad_url")!=null && !TextUtils.isEmpty(object.getString("ad_url")) && !"#".equals(object.getString("ad_url")) ){
                            //点击事件 这里进行跳转
                            if (ClickCheck.isFastClick()) {
                                return;
                            }
                            String url=object.getString("ad_url");
                            Intent intent=new Intent(context,WebViewActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("title","详情");
                            startActivity(intent);
                        }
                    }

                }catch (Exception e){
                    // 广告数据异常时忽略点击
                }

            }
        });
        Utils.bgaBannerChange(bannerAd,context,768,300);
    }

	/**
	 * leftBtn looks up the fragment tagged "YeweihuiHomeFragment" in the activity's support
	 * fragment manager and removes it. If nothing is registered under that tag, the tap does
	 * nothing.
	 */
	public void initEvent() {

		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickCheck.isFastClick()){
					return;
				}
				FragmentManager fm= getActivity().getSupportFragmentManager();
				Fragment yeweihuiHomeFragment = fm.findFragmentByTag("YeweihuiHomeFragment");
				if(null != yeweihuiHomeFragment){
					FragmentTransaction fragmentTransaction=fm.beginTransaction();
				
				    fragmentTransaction.remove(yeweihuiHomeFragment);
					fragmentTransaction.commit();
				}
			}
		});
	}
	
	/**
	 * Loads the default menu rows from the asset yeweihui_home_menu.json (key "list").
	 * ParentBusiness's static context is assigned first, because dataList is called without a
	 * context argument.
	 */
	public void addMenu(){
		ParentBusiness.context=context;
		datas= ParentBusiness.dataList("yeweihui_home_menu.json","list");
			/*
            添加导航条
             */
		ViewClickInterface viewBtnClickListener=new ViewClickInterface(new ViewBtnClickInterface() {

			@Override
			public void clickResult(View view) {
				if(ClickCheck.isFastClick()){
					return;
				}
				try{
					// The view tag chooses the tap code. For example,
					// "FinancialYeweihuiOAFragment" maps to caseFlag 2 and then btnKnowledge 3. A
					// tag such as "XFragment" maps to 6, which has no case in checkData, so that
					// tap shows and then hides the dialog without opening anything. A tag without
					// "Fragment" maps to 7.
					if(view.getTag().toString().indexOf("Fragment")>-1){
						int caseFlag=-1;
						switch (view.getTag().toString()){
							case "YeweihuiOaHomeFragment":
								caseFlag=0;
								break;
							case "OwnersCommitteeChapterFragment":
								caseFlag=1;
								break;
							case "FinancialYeweihuiOAFragment":
								caseFlag=2;
								break;
							case "TalkAboutHomeFragment":
								caseFlag=3;
								break;
							case "VillageNewsFragment":
								caseFlag=4;
								break;
						}
						switch (caseFlag){
							case 0:
								varObj.btnKnowledge=1;
								break;
							case 1:
								varObj.btnKnowledge=2;
								break;
							case 2:
								varObj.btnKnowledge=3;
								break;
							case 3:
								varObj.btnKnowledge=4;
								break;
							case 4:
								varObj.btnKnowledge=5;
								break;
								default:
									varObj.btnKnowledge=6;
									break;
						}
					}else{
						varObj.btnKnowledge=7;//添加OA功能
					}

					// The dialog is shown before the request, and mHandleCheck dismisses it when
					// the reply arrives while the view still exists.
					dialogLoading.show();
					getCheckThread();
				}catch (Exception e){
					e.printStackTrace();
					// A failure here, such as a view with no tag, clears the fast-click flag so
					// that the next tap is not dropped.
					ClickCheck.clickFast=false;
					return;
				}
			}
		});
		menu = new Menu(context,datas,this,viewBtnClickListener);
		mainScrollHeight.addView(menu);
		ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
		// The container grows by 1.2 times the app width. The compound assignment narrows the
		// double result to an int, so a width of 1080 adds 1296.
		layoutParams.height+=Utils.widthApp(context)*1.2;
	}
    /**
     * Same menu setup as addMenu, but the rows come from yeweihui_home_menucheck.json.
     * checkDataQuery chooses it when ye is "2". The tap mapping to btnKnowledge codes is the same.
     */
    public void addMenuOa(){
        ParentBusiness.context=context;
        datas= ParentBusiness.dataList("yeweihui_home_menucheck.json","list");
			/*
            添加导航条
             */
        ViewClickInterface viewBtnClickListener=new ViewClickInterface(new ViewBtnClickInterface() {

            @Override
            public void clickResult(View view) {
                if(ClickCheck.isFastClick()){
                    return;
                }
                try{
                    if(view.getTag().toString().indexOf("Fragment")>-1){
						int caseFlag=-1;
						switch (view.getTag().toString()){
							case "YeweihuiOaHomeFragment":
								caseFlag=0;
								break;
							case "OwnersCommitteeChapterFragment":
								caseFlag=1;
								break;
							case "FinancialYeweihuiOAFragment":
								caseFlag=2;
								break;
							case "TalkAboutHomeFragment":
								caseFlag=3;
								break;
							case "VillageNewsFragment":
								caseFlag=4;
								break;
						}
						switch (caseFlag){
							case 0:
								varObj.btnKnowledge=1;
								break;
							case 1:
								varObj.btnKnowledge=2;
								break;
							case 2:
								varObj.btnKnowledge=3;
								break;
							case 3:
								varObj.btnKnowledge=4;
								break;
							case 4:
								varObj.btnKnowledge=5;
								break;
							default:
								varObj.btnKnowledge=6;
								break;
						}
                    }else{
						varObj.btnKnowledge=7;//添加一个查询入口后，设置变量判断执行那个公共方法呢
					}

                    dialogLoading.show();
                    getCheckThread();
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
            }
        });
        menu = new Menu(context,datas,this,viewBtnClickListener);
        mainScrollHeight.addView(menu);
        ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
        layoutParams.height+=Utils.widthApp(context)*1.2;
    }
    /**
     * Adds the complaint strip only when properysue is not empty. With a positive count, SueLinear
     * is built from the server JSON with a final argument of 1. Otherwise it uses properysue from
     * the "result" object of the asset village_detail.json, with 0. With an empty properysue
     * nothing is added and the height stays unchanged.
     */
    public void addSue(){
    	SueLinear sueLinear = null;
    	if(!TextUtils.isEmpty(properysue)){
	    	List<Map<String,String>> datas=new ArrayList<Map<String,String>>();
	    	// The count is read through ParentBusiness.getJsonKeyString rather than fastjson
	    	// directly, and then parsed as an int.
	    	int num= Integer.parseInt(ParentBusiness.getJsonKeyString(context, properysue, "count"));
	    	if(num>0){
	    		/*
	    		 添加投诉起诉滚动导航
	    		  */

	    		sueLinear=new SueLinear(context, properysue, new ViewBtnClickInterface() {
					
					@Override
					public void clickResult(View view) {
						// The tapped view's tag is sent to ProperySueViewActivity as "ps_id",
						// together with the village id.
						String position=view.getTag().toString();
						if (ClickCheck.isFastClick()) {
					            return;
				        }
						Intent intent=new Intent(getContext().getApplicationContext(), ProperySueViewActivity.class);
						intent.putExtra("village_id", village_id);
						intent.putExtra("ps_id", position);
				        startActivity(intent);
					}
				},1);
	    	}else{
	    		String tempJson= UtilTools.getAssetsFile(context, "village_detail.json");
				JSONObject jsonObject=JSON.parseObject(tempJson);
				jsonObject=jsonObject.getJSONObject("result");
				sueLinear=new SueLinear(context, jsonObject.getString("properysue"), new ViewBtnClickInterface() {
					
					@Override
					public void clickResult(View view) {
						String position=view.getTag().toString();
						if (ClickCheck.isFastClick()) {
					            return;
				        }
						Intent intent=new Intent(getContext().getApplicationContext(), ProperySueViewActivity.class);
						intent.putExtra("village_id", village_id);
						intent.putExtra("ps_id", position);
				        startActivity(intent);
					}
				},0);
	    	}
    	}
    	if(sueLinear==null){
    		return;
    	}
    	mainScrollHeight.addView(sueLinear);
    	ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
    	// The height step is proportionHeight times 360, truncated to an int.
    	layoutParams.height+= (int)(Utils.proportionHeight(context)*360);
    }
	/**
	 * Appends the process menu built from the "process" JSON. The do_create_03 view always opens a
	 * fixed instruction page under AppHttpOpenUrl.URLH5. Any other view opens the URL stored in
	 * its tag, and does nothing when the tag is empty.
	 */
	public void addProcess(){
		/*
		 添加活动菜单
		  */
		Yeweihui_home_docreate_select yeweihui_home_docreate_select= new Yeweihui_home_docreate_select(context, process, new ViewClickInterface(new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				if(ClickCheck.isFastClick()){
					return;
				}
				String urlTemp;
				if(view.getId()==R.id.do_create_03){
					urlTemp= AppHttpOpenUrl.URLH5+"Public/instruction/video-xsclywh.html";
					Intent intent=new Intent(getContext().getApplicationContext(),WebViewActivity.class);
					intent.putExtra("url",urlTemp);
					startActivity(intent);
				}else{
					if(!TextUtils.isEmpty(view.getTag().toString())){
						urlTemp= view.getTag().toString();
						Intent intent=new Intent(getContext().getApplicationContext(),WebViewActivity.class);
						intent.putExtra("url",urlTemp);
						startActivity(intent);
					}
				}
			}
		}));
		mainScrollHeight.addView(yeweihui_home_docreate_select);
		ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
		// The height grows by 50 units scaled from Utils.heightDefault to the app height.
		layoutParams.height+= Utils.heightApp(context)*50/Utils.heightDefault;
	}
	/**
	 * Shows the donation total from donation.sum. It falls back to "0" when donation is empty or
	 * cannot be parsed, and the second text value is always "0".
	 */
	public void addStatistical(){
		/*
		可用金额统计
		 */
		String sumDonation="0";
		if(!TextUtils.isEmpty(donation)){
			try {
				JSONObject donationObject=JSON.parseObject(donation);
				sumDonation=donationObject.getString("sum");
			}catch (Exception e){
				sumDonation="0";
			}
		}
		Yeweihui_home_statistical yeweihui_home_statistical= new Yeweihui_home_statistical(context, sumDonation, "0", village_id, new ViewClickInterface(new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {

				if(ClickCheck.isFastClick()){
					return;
				}

				// right_btn opens ProperyStimulateFragment, rankBtn opens OrderLoveActivity, and
				// online_use_btn opens GoodInstrActivity with fixed identity, table and class-type
				// extras. Any other id does nothing.
				switch (view.getId()){
					case R.id.right_btn:
						//跳转到activity
						ProperyStimulateFragment properyStimulateFragment = new ProperyStimulateFragment();
						FragmentManager manager = getActivity().getSupportFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						properyStimulateFragment.setArguments(bundle);
						ft.add(R.id.content, properyStimulateFragment, "ProperyStimulateFragment");
						ft.commit();
						break;
					case R.id.rankBtn:
						Intent intent=new Intent(getContext().getApplicationContext(),OrderLoveActivity.class);
						intent.putExtra("village_id",village_id);
						intent.putExtra("village_title",village_title);
						startActivity(intent);
						break;
					case R.id.online_use_btn:
						Intent intent3=new Intent(getContext().getApplicationContext(),GoodInstrActivity.class);
						intent3.putExtra("village_id",village_id);
						intent3.putExtra("ac_identity","4");
						intent3.putExtra("ac_tablename","village");
						intent3.putExtra("ac_classtype","1");
						startActivity(intent3);
						break;
				}
			}
		}));
		mainScrollHeight.addView(yeweihui_home_statistical);
		ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
		layoutParams.height+=Utils.heightApp(context)*700/Utils.heightDefault;
	}
	/**
	 * Appends the nine-cell grid. The grid itself receives only the village id and handles its own
	 * content.
	 */
	public void addGrid(){
		/*
		九宫格
		 */
		Yeweihui_home_grid yeweihui_home_grid=new Yeweihui_home_grid(context, village_id);
		mainScrollHeight.addView(yeweihui_home_grid);
		ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
		layoutParams.height+=Utils.heightApp(context)*150/Utils.heightDefault;
	}
	/*
    物业会议管理
     */
	public void addConferencelayout(){
		int num=Integer.parseInt(JSON.parseObject(transactionsOne).getString("count"));
		if(num==0){
			List<String> index0= new ArrayList<>();
			index0.add("transactions");
			transactionsOne= YeweihuiHomeBusiness.getJsonString(context,index0, "yeweihui_home_index0.json");
		}
		Yeweihui_home_yeweihui_conferencelayout yeweihui_home_yeweihui_conferencelayout= new Yeweihui_home_yeweihui_conferencelayout(context, transactionsOne, village_count_pic, new ViewClickInterface(new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				if(ClickCheck.isFastClick()){
					return;
				}
				// The tag has the form "id|type". For example, "15|1" opens SingeOrderActivity
				// with t_id "15", "15|2" or any other type opens MultipleOrderActivity, and a
				// negative id such as "-1|1" opens nothing.
				String[] temp=view.getTag().toString().split("\\|");
				String tid=temp[0];
				int tidInt=Integer.parseInt(tid);
				if(tidInt<0){
					return;
				}
				if("1".equals(temp[1])){
					Intent intent=new Intent(getContext().getApplicationContext(), SingeOrderActivity.class);
					intent.putExtra("t_id", tid);
					intent.putExtra("village_id", village_id);
					startActivity(intent);
				}else{
					Intent intent=new Intent(getContext().getApplicationContext(), MultipleOrderActivity.class);
					intent.putExtra("t_id", tid);
					intent.putExtra("village_id", village_id);
					startActivity(intent);
				}				
			}
		}));
		mainScrollHeight.addView(yeweihui_home_yeweihui_conferencelayout);
		ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
		layoutParams.height+= Utils.proportionHeight(context)*400;
	}
	/*
	表决
	 */
	public void addVotes(){
		// YeweihuiHomeBusiness gets its static context before getJsonString runs, just as
		// ParentBusiness does in the menu methods.
		YeweihuiHomeBusiness.context=context;
		List<String> index0= new ArrayList<>();
		index0.add("vopublic");
		String jsonstring0= YeweihuiHomeBusiness.getJsonString(context, index0, "yeweihui_home_index0.json");
		int coun=0;
		if(!TextUtils.isEmpty(transactionsTwo)){
			coun=Integer.parseInt(JSON.parseObject(transactionsTwo).getString("count"));
		}

		String jsonstringt;
		if(coun>0){
			jsonstringt=transactionsTwo;
		}else{
			jsonstringt=jsonstring0;
		}

		Yeweihui_home_votes yeweihui_home_votes= new Yeweihui_home_votes(context, jsonstringt, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
			}
		});
		mainScrollHeight.addView(yeweihui_home_votes);
		ViewGroup.LayoutParams layoutParams=mainScrollHeight.getLayoutParams();
		layoutParams.height+= Utils.proportionHeight(context)*260;
	}
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen clears the shared fast-click flag, so taps are accepted again
        // after another screen returns.
        submitHome=false;
		ClickCheck.clickFast=false;
    }
    /*
    服务器请求开始
     */
    Handler mHandle=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(getView()==null){
				return;
			}
			Bundle b = msg.getData();
			String status=b.getString("status");
			String msgString=b.getString("msg");
			String data;
			// Only status "0" counts as success. Its data goes to getData before emptyLayout is
			// hidden, and any other status shows the server message on the error view.
			if("0".equals(status)){
                data = b.getString("data");
                getData(data);
                emptyLayout.hide();
			}else{
				emptyLayout.showError(R.drawable.ic_error,msgString);
			}
		}		
	};
    /**
     * Requests the home data. For example, token "abc" and village_id "12" produce the path
     * "/token/abc/village_id/12" under "Yeweihui/getIndexDefault". An empty id shows the empty
     * state and sends no request.
     */
    private void getThead(){
		if(!TextUtils.isEmpty(village_id)){
			String postString="/village_id/"+village_id;
			String url= AppHttpOpenUrl.getUrl("Yeweihui/getIndexDefault", "/token/"+token+postString);
			UtilTools.doThead(mHandle,url);
		}else{
			emptyLayout.showEmpty();
		}

	}
	/**
	 * Parses result.village.vo.village_title into the title and copies each result section into
	 * its field through local variables of the same names. Any exception skips the remaining
	 * assignments and the banner, but the check request below still runs.
	 */
	private void getData(String data){
		try {
			JSONObject resultObject=JSON.parseObject(data);
			resultObject=resultObject.getJSONObject("result");

			JSONObject villageObject=resultObject.getJSONObject("village");
			villageObject=villageObject.getJSONObject("vo");
			topTitle.setText(villageObject.getString("village_title"));
			village_title=villageObject.getString("village_title");

			String village=resultObject.getString("village");//小区
			String properysue=resultObject.getString("properysue");//我要起诉
			String menoy=resultObject.getString("menoy");//余额
			String myMember=resultObject.getString("myMember");
			String ad=resultObject.getString("ad");//广告
			String gov_gu=resultObject.getString("gov_gu");//政府文件


			String transactionsOne=resultObject.getString("transactionsOne");
			String village_count_pic=resultObject.getString("village_count_pic");
			String transactionsTwo=resultObject.getString("transactionsTwo");
			String process=resultObject.getString("process");
			String financialOpen=resultObject.getString("financialOpen");
			String financial=resultObject.getString("financial");
			String chapterOpen=resultObject.getString("chapterOpen");
			String chapterContent=resultObject.getString("chapter");
			String villageokmember=resultObject.getString("villageokmember");
			String  villagenews=resultObject.getString("villagenews");
			String  donation=resultObject.getString("donation");


			this.village=village;//小区
			this.properysue=properysue;//我要起诉
			this.menoy=menoy;//余额
			this.myMember=myMember;
			this.ad=ad;//广告
			this.gov_gu=gov_gu;//政府文件


			this.transactionsOne=transactionsOne;
			this.village_count_pic=village_count_pic;
			this.transactionsTwo=transactionsTwo;
			this.process=process;
			this.financialOpen=financialOpen;
			this.financial=financial;
			this.chapterOpen=chapterOpen;
			this.chapterContent=chapterContent;
			this.villageokmember=villageokmember;
			this.villagenews= villagenews;
			this.donation=donation;

			mainLayout();
		}catch (Exception e){
			e.printStackTrace();
		}

        // The check request runs even when parsing failed, so the later sections are built from
        // whatever the fields hold, starting from "".
        getCheckThreadQuery();

	}
    /**
     * Sends the same Querylevel/index request as getCheckThreadQuery, but its answer goes to
     * mHandleCheck, which opens a screen for the tapped menu item instead of building sections.
     */
    public void getCheckThread(){
        if(!TextUtils.isEmpty(village_id)){
            String text="/village_id/"+village_id;
            String url= AppHttpOpenUrl.getUrl("Querylevel/index", "/token/"+token+text);
            UtilTools.doThead(mHandleCheck,url);
        }else{
            emptyLayout.showEmpty();
        }
    }
    /**
     * Only status "0" is routed. The loading dialog is closed for every answer while the view
     * exists.
     */
    Handler mHandleCheck=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(getView()==null){
                return;
            }
            dialogLoading.dismiss();
            Bundle b = msg.getData();
            String status=b.getString("status");
            String msgString=b.getString("msg");
            String data;
            if("0".equals(status)){
				data = b.getString("data");
				checkData(data);
            }
        }
    };
	public void checkData(String data){
		// With empty data the method returns without routing. The handler has already closed the
		// loading dialog.
		if(TextUtils.isEmpty(data)){
			Toast.makeText(context,"参数不正确",Toast.LENGTH_SHORT).show();
			return;
		}
		dialogLoading.dismiss();

		try {
		JSONObject jsonObject=JSON.parseObject(data);
		jsonObject=jsonObject.getJSONObject("result");
		String ye=jsonObject.getString("ye");
		String yeMember=jsonObject.getString("yememberlevel");
		String p=jsonObject.getString("p");
		String plevel=jsonObject.getString("plevel");
		String vy_type=jsonObject.getString("vy_type");


		// Routing depends on the tap code, then on ye, then on yememberlevel. In every case, ye
		// "3" opens NotOkMemberActivity with the disabled message and ye "4" with the under-review
		// message. A ye value that matches no branch, or code 6, opens nothing.
		switch (varObj.btnKnowledge){
			// Code 1: ye "0" or "1" opens ApplyYeweihuiOaActivity. With ye "2", level "0" or "8"
			// opens AddYeweihuiOaMemberActivity and any other level adds YeweihuiOaHomeFragment.
			case 1:
				if("0".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
					intent.putExtra("village_id",village_id);
					intent.putExtra("village_title",village_title);
					startActivity(intent);
				}else if("1".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
					intent.putExtra("village_id",village_id);
					intent.putExtra("village_title",village_title);
					startActivity(intent);
				}else if("2".equals(ye)){
					if("0".equals(yeMember)||"8".equals(yeMember)){
						Intent intent=new Intent(getContext().getApplicationContext(), AddYeweihuiOaMemberActivity.class);
						intent.putExtra("village_id",village_id);
						intent.putExtra("village_title",village_title);
						startActivity(intent);
					}else if("1".equals(yeMember)){
						YeweihuiOaHomeFragment yeweihuiOaHomeFragment =new YeweihuiOaHomeFragment();
						// Destination fragments are added over R.id.content through the manager
						// that holds this fragment, using add, so the home screen stays
						// underneath.
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						yeweihuiOaHomeFragment.setArguments(bundle);
						ft.add(R.id.content, yeweihuiOaHomeFragment, "YeweihuiOaHomeFragment");
						ft.commit();
					}else{
						YeweihuiOaHomeFragment yeweihuiOaHomeFragment = new YeweihuiOaHomeFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						yeweihuiOaHomeFragment.setArguments(bundle);
						ft.add(R.id.content, yeweihuiOaHomeFragment, "YeweihuiOaHomeFragment");
						ft.commit();
					}
				}else if("3".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经被禁用");
					intent.putExtra("village_id",village_id);
					startActivity(intent);return;
				}else if("4".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经创建在审核中");
					intent.putExtra("village_id",village_id);
					startActivity(intent);return;
				}

				break;
			// Code 2: ye "0", ye "1", or ye "2" with level "0" or "8" adds the copy chapter
			// fragment. Level "1" shows the wait-for-review message, and any other level adds
			// OwnersCommitteeChapterFragment.
			case 2:
				if("0".equals(ye)){
					OwnersCommitteeChapteCopyrFragment ownersCommitteeChapteCopyrFragment = new OwnersCommitteeChapteCopyrFragment();
					FragmentManager manager = getFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					Bundle bundle=new Bundle();
					bundle.putString("village_id",village_id);
					bundle.putString("village_title",village_title);
					ownersCommitteeChapteCopyrFragment.setArguments(bundle);
					ft.add(R.id.content, ownersCommitteeChapteCopyrFragment, "OwnersCommitteeChapteCopyrFragment");
					ft.commit();
				}else if("1".equals(ye)){
					OwnersCommitteeChapteCopyrFragment ownersCommitteeChapteCopyrFragment = new OwnersCommitteeChapteCopyrFragment();
					FragmentManager manager = getFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					Bundle bundle=new Bundle();
					bundle.putString("village_id",village_id);
					bundle.putString("village_title",village_title);
					ownersCommitteeChapteCopyrFragment.setArguments(bundle);
					ft.add(R.id.content, ownersCommitteeChapteCopyrFragment, "OwnersCommitteeChapteCopyrFragment");
					ft.commit();
				}else if("2".equals(ye)){
					if("0".equals(yeMember)||"8".equals(yeMember)){
						OwnersCommitteeChapteCopyrFragment ownersCommitteeChapteCopyrFragment = new OwnersCommitteeChapteCopyrFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						ownersCommitteeChapteCopyrFragment.setArguments(bundle);
						ft.add(R.id.content, ownersCommitteeChapteCopyrFragment, "OwnersCommitteeChapteCopyrFragment");
						ft.commit();
					}else if("1".equals(yeMember)){
						//申请中
						Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
						intent.putExtra("msg","请等待审核");
						intent.putExtra("village_id",village_id);
						startActivity(intent);
					}else{
						OwnersCommitteeChapterFragment ownersCommitteeChapterFragment = new OwnersCommitteeChapterFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						ownersCommitteeChapterFragment.setArguments(bundle);
						ft.add(R.id.content, ownersCommitteeChapterFragment, "OwnersCommitteeChapterFragment");
						ft.commit();
					}
				}else if("3".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经被禁用");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}else if("4".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经创建在审核中");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}
				break;
			// Code 3 follows the same pattern as code 2, using FinancialCopyYeweihuiOAFragment and
			// FinancialYeweihuiOAFragment as the destinations.
			case 3:
				if("0".equals(ye)){
					FinancialCopyYeweihuiOAFragment financialCopyYeweihuiOAFragment = new FinancialCopyYeweihuiOAFragment();
					FragmentManager manager = getFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					Bundle bundle=new Bundle();
					bundle.putString("village_id",village_id);
					bundle.putString("village_title",village_title);
					financialCopyYeweihuiOAFragment.setArguments(bundle);
					ft.add(R.id.content, financialCopyYeweihuiOAFragment, "FinancialCopyYeweihuiOAFragment");
					ft.commit();
				}else if("1".equals(ye)){
					FinancialCopyYeweihuiOAFragment financialCopyYeweihuiOAFragment = new FinancialCopyYeweihuiOAFragment();
					FragmentManager manager = getFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					Bundle bundle=new Bundle();
					bundle.putString("village_id",village_id);
					bundle.putString("village_title",village_title);
					financialCopyYeweihuiOAFragment.setArguments(bundle);
					ft.add(R.id.content, financialCopyYeweihuiOAFragment, "FinancialCopyYeweihuiOAFragment");
					ft.commit();
				}else if("2".equals(ye)){
					if("0".equals(yeMember)||"8".equals(yeMember)){
						FinancialCopyYeweihuiOAFragment financialCopyYeweihuiOAFragment = new FinancialCopyYeweihuiOAFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						financialCopyYeweihuiOAFragment.setArguments(bundle);
						ft.add(R.id.content, financialCopyYeweihuiOAFragment, "FinancialCopyYeweihuiOAFragment");
						ft.commit();
					}else if("1".equals(yeMember)){
						//申请中
						Intent intent=new Intent(context, NotOkMemberActivity.class);
						intent.putExtra("msg","请等待审核");
						intent.putExtra("village_id",village_id);
						startActivity(intent);
					}else{
						FinancialYeweihuiOAFragment financialYeweihuiOAFragment = new FinancialYeweihuiOAFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						financialYeweihuiOAFragment.setArguments(bundle);
						ft.add(R.id.content, financialYeweihuiOAFragment, "FinancialYeweihuiOAFragment");
						ft.commit();
					}
				}else if("3".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经被禁用");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}else if("4".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经创建在审核中");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}

				break;
			// Code 4 differs when ye is "1": level "1" or "0" adds TalkAboutCopyHomeFragment, and
			// any other level adds TalkAboutHomeFragment. ye "0" always uses the copy fragment,
			// and ye "2" follows the code 2 pattern.
			case 4:
				if("0".equals(ye)){
					TalkAboutCopyHomeFragment talkAboutCopyHomeFragment = new TalkAboutCopyHomeFragment();
					FragmentManager manager = getFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					Bundle bundle=new Bundle();
					bundle.putString("village_id",village_id);
					bundle.putString("village_title",village_title);
					talkAboutCopyHomeFragment.setArguments(bundle);
					ft.add(R.id.content, talkAboutCopyHomeFragment, "TalkAboutCopyHomeFragment");
					ft.commit();
				}else if("1".equals(ye)){
					if("1".equals(yeMember)||"0".equals(yeMember)){
						TalkAboutCopyHomeFragment talkAboutCopyHomeFragment = new TalkAboutCopyHomeFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						talkAboutCopyHomeFragment.setArguments(bundle);
						ft.add(R.id.content, talkAboutCopyHomeFragment, "TalkAboutCopyHomeFragment");
						ft.commit();
					}else{
						TalkAboutHomeFragment talkAboutHomeFragment = new TalkAboutHomeFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						talkAboutHomeFragment.setArguments(bundle);
						ft.add(R.id.content, talkAboutHomeFragment, "TalkAboutHomeFragment");
						ft.commit();
					}
				}else if("2".equals(ye)){
					if("0".equals(yeMember)||"8".equals(yeMember)){
						TalkAboutCopyHomeFragment talkAboutCopyHomeFragment = new TalkAboutCopyHomeFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						talkAboutCopyHomeFragment.setArguments(bundle);
						ft.add(R.id.content, talkAboutCopyHomeFragment, "TalkAboutCopyHomeFragment");
						ft.commit();
					}else if("1".equals(yeMember)){
						//申请中
						Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
						intent.putExtra("msg","请等待审核");
						intent.putExtra("village_id",village_id);
						startActivity(intent);
					}else{
						TalkAboutHomeFragment talkAboutHomeFragment = new TalkAboutHomeFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						talkAboutHomeFragment.setArguments(bundle);
						ft.add(R.id.content, talkAboutHomeFragment, "TalkAboutHomeFragment");
						ft.commit();
					}
				}else if("3".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经被禁用");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}else if("4".equals(ye)){
					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经创建在审核中");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}
				break;
			// Code 5 follows code 1 for ye "0", "1" and "2" with level "0" or "8". Level "1" shows
			// the wait message, and any other level adds VillageNewsFragment.
			case 5:
				if("0".equals(ye)){
					//ApplyYeweihuiOaActivity
					Intent intent=new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
					intent.putExtra("village_id",village_id);
					intent.putExtra("village_title",village_title);
					startActivity(intent);
				}else if("1".equals(ye)){
					//ApplyYeweihuiOaActivity
					Intent intent=new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
					intent.putExtra("village_id",village_id);
					intent.putExtra("village_title",village_title);
					startActivity(intent);
				}else if("2".equals(ye)){
					if("0".equals(yeMember)||"8".equals(yeMember)){
						Intent intent=new Intent(getContext().getApplicationContext(), AddYeweihuiOaMemberActivity.class);
						intent.putExtra("village_id",village_id);
						intent.putExtra("village_title",village_title);
						startActivity(intent);
					}else if("1".equals(yeMember)){
						//申请中
						Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
						intent.putExtra("msg","请等待审核");
						intent.putExtra("village_id",village_id);
						startActivity(intent);
					}else{
						VillageNewsFragment villageNewsFragment = new VillageNewsFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						villageNewsFragment.setArguments(bundle);
						ft.add(R.id.content, villageNewsFragment, "VillageNewsFragment");
						ft.commit();
					}
				}else if("3".equals(ye)){

					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经被禁用");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}else if("4".equals(ye)){

					Intent intent=new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
					intent.putExtra("msg","已经创建在审核中");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}
				break;
			// Code 7 comes from a tag without "Fragment". ye "0", or ye "1" with level "0" or "8",
			// goes through CheckUtils.toCheck with vy_type. ye "1" with any other level adds
			// UpOnlineYeweihuiFragment. With ye "2", only level "0" opens
			// AddYeweihuiOaMemberActivity, and every other level, "8" included, adds
			// YeweihuiOaHomeFragment.
			case 7:
				if("0".equals(ye)){
					//游客状态跳转
					CheckUtils.toCheck(context,village_id,village_title,ye,yeMember,vy_type);
				}else if("1".equals(ye)){
					if("0".equals(yeMember)||"8".equals(yeMember)){
						//游客状态跳转
						CheckUtils.toCheck(context,village_id,village_title,ye,yeMember,vy_type);
					}else if("1".equals(yeMember)){
						//登录认证在审核中
						UpOnlineYeweihuiFragment upOnlineYeweihuiFragment = new UpOnlineYeweihuiFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						upOnlineYeweihuiFragment.setArguments(bundle);
						ft.add(R.id.content, upOnlineYeweihuiFragment, "UpOnlineYeweihuiFragment");
						ft.commit();
					}else{
						//登录认证
						UpOnlineYeweihuiFragment upOnlineYeweihuiFragment = new UpOnlineYeweihuiFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						upOnlineYeweihuiFragment.setArguments(bundle);
						ft.add(R.id.content, upOnlineYeweihuiFragment, "UpOnlineYeweihuiFragment");
						ft.commit();
					}
				}else if("2".equals(ye)){
					if("0".equals(yeMember)){
						Intent intent=new Intent(getContext().getApplicationContext(), AddYeweihuiOaMemberActivity.class);
						intent.putExtra("village_id",village_id);
						intent.putExtra("village_title",village_title);
						startActivity(intent);
					}else if("1".equals(yeMember)){
						//登录认证
						YeweihuiOaHomeFragment yeweihuiOaHomeFragment = new YeweihuiOaHomeFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						yeweihuiOaHomeFragment.setArguments(bundle);
						ft.add(R.id.content, yeweihuiOaHomeFragment, "YeweihuiOaHomeFragment");
						ft.commit();
					}else{
						YeweihuiOaHomeFragment yeweihuiOaHomeFragment = new YeweihuiOaHomeFragment();
						FragmentManager manager = getFragmentManager();
						FragmentTransaction ft = manager.beginTransaction();
						Bundle bundle=new Bundle();
						bundle.putString("village_id",village_id);
						bundle.putString("village_title",village_title);
						yeweihuiOaHomeFragment.setArguments(bundle);
						ft.add(R.id.content, yeweihuiOaHomeFragment, "YeweihuiOaHomeFragment");
						ft.commit();
					}
				}else if("3".equals(ye)){
					//禁用
					Intent intent=new Intent(context, NotOkMemberActivity.class);
					intent.putExtra("msg","已经被禁用");
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}else if("4".equals(ye)){
					//创建在审核中
					Intent intent=new Intent(context, NotOkMemberActivity.class);
					intent.putExtra("msg","已经创建在审核中");
					intent.putExtra("village_id",village_id);
					startActivity(intent);

				}
				break;

		}
		}catch (Exception e){
			// 返回数据异常时不做跳转
		}


	}
    /*
    服务器请求结束
     */
    public void getCheckThreadQuery(){
        if(!TextUtils.isEmpty(village_id)){
            String text="/village_id/"+village_id;
            String url= AppHttpOpenUrl.getUrl("Querylevel/index", "/token/"+token+text);
            UtilTools.doThead(mHandleCheckQuery,url);
        }else{
            emptyLayout.showEmpty();
        }
    }
    /**
     * A status other than "0" builds nothing further, leaving only the banner. An exception thrown
     * out of checkDataQuery leads to a call to addMenu.
     */
    Handler mHandleCheckQuery=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(getView()==null){
                return;
            }
            Bundle b = msg.getData();
            String status=b.getString("status");
            String msgString=b.getString("msg");
            String data;
            if("0".equals(status)){
                data = b.getString("data");
                try {
                    checkDataQuery(data);
                }catch (Exception e){
                    addMenu();
                }
            }
        }
    };
    /**
     * ye "2" loads the menu from the check asset through addMenuOa, and any other ye value loads
     * the default menu. If parsing fails, no menu is added, but the sections below are still
     * built.
     */
    private void checkDataQuery(String data){
            try {
                JSONObject jsonObject=JSON.parseObject(data);
                jsonObject=jsonObject.getJSONObject("result");
                String ye=jsonObject.getString("ye");
                String yeMember=jsonObject.getString("yememberlevel");
                String p=jsonObject.getString("p");
                String pLevel=jsonObject.getString("plevel");
                if("2".equals(ye)){
                    addMenuOa();
                }else{
                    addMenu();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
			// The sections are appended in this order, each one below the previous, and each adds
			// its own height step to the container.
			addSue();
			addProcess();
			addStatistical();
			addGrid();
			addConferencelayout();
			addVotes();

            // The four list fills share one try block. A failure in one skips the rest and shows a
            // single toast, so for example a chapter parse error leaves the finance, member and
            // news lists empty.
            try {
                doChapter();//章程
                doFinancial();//财务公开
                doVillageokmember();//会员
                doVillageNews();//会员新闻
            }catch (Exception e){
                Toast.makeText(context,"数据解析错误",Toast.LENGTH_SHORT).show();
            }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ButterKnife views are released here. The handlers check getView first, so a late
        // reply does not touch the unbound views.
        unbinder.unbind();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the screen is shown again after code 7 and the doCreateBoolean flag is set, the
        // check is repeated, so CheckUtils or the destination screen reflects the new state.
        if(!hidden){
			submitHome=false;
			ClickCheck.clickFast=false;
			if(varObj.btnKnowledge==7 && AppYeweihuiStatus.doCreateBoolean){
				dialogLoading.show();
				getCheckThread();
			}


        }
    }

    /*
	 财务公开
	 */
	private void doFinancial(){
		List<Map<String,String>> data=new ArrayList<Map<String,String>>();;
		int num=Integer.parseInt(JSON.parseObject(financial).getString("count"));
		if(num==0){
			String jsonstring0=UtilTools.getAssetsFile(context, "yeweihui_home_index0.json");
			JSONObject jsonObject0=JSON.parseObject(jsonstring0);
			JSONObject financialOpenObject=jsonObject0.getJSONObject("financialOpen");
			financeBtnNum1.setText(financialOpenObject.getString("num2"));
			financeBtnNum2.setText(financialOpenObject.getString("num1"));
			jsonstring0=jsonObject0.getString("financial");
			data= ParentBusiness.dataMakeJsonToArray(jsonstring0,"list");
		}else{
			JSONObject jsonObject1=JSON.parseObject(financialOpen);
			financeBtnNum1.setText(jsonObject1.getString("num2"));
			financeBtnNum2.setText(jsonObject1.getString("num1"));
			data= ParentBusiness.dataMakeJsonToArray(financial,"list");
		}

		FinancialBaseAdapter adapter=new FinancialBaseAdapter(data, context, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {

			}
		});
		financeListview.setAdapter(adapter);
		adapter.notifyDataSetChanged();


	}

	/*
	章程
	 */
	private void doChapter(){
		List<Map<String,String>> data=new ArrayList<Map<String,String>>();

		int num=Integer.parseInt(JSON.parseObject(chapterContent).getString("count"));
		if(num==0){
			String jsonstring0=UtilTools.getAssetsFile(context, "yeweihui_home_index0.json");
			JSONObject jsonObject0=JSON.parseObject(jsonstring0);
			JSONObject chapterOpenObject=jsonObject0.getJSONObject("chapterOpen");
			chapterBtnNum1.setText(chapterOpenObject.getString("num2"));
			chapterBtnNum2.setText(chapterOpenObject.getString("num1"));
			jsonstring0=jsonObject0.getString("chapter");
			data= ParentBusiness.dataMakeJsonToArray(jsonstring0,"list");
		}else{
			JSONObject jsonObject1=JSON.parseObject(chapterOpen);
			chapterBtnNum1.setText(jsonObject1.getString("num2"));
			chapterBtnNum2.setText(jsonObject1.getString("num1"));
			data= ParentBusiness.dataMakeJsonToArray(chapterContent,"list");
		}

		ChapterBaseAdapter adapter=new ChapterBaseAdapter(data, context, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				String cId=view.getTag().toString();
				int cIdInt=Integer.parseInt(cId);
				if(cIdInt>0){
					Intent intent=new Intent(getContext().getApplicationContext(),ChapterViewActivity.class);
					intent.putExtra("c_id",cId);
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}
			}
		});
		chapterListview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/*
    成员
     */
	private void doVillageokmember(){
		List<Map<String,String>> data=new ArrayList<Map<String,String>>();;
		int num=Integer.parseInt(JSON.parseObject(villageokmember).getString("count"));
		if(num==0){
			String jsonstring0=UtilTools.getAssetsFile(context, "yeweihui_home_index0.json");
			JSONObject jsonObject0=JSON.parseObject(jsonstring0);
			jsonstring0=jsonObject0.getString("villageokmember");
			data= ParentBusiness.dataMakeJsonToArray(jsonstring0,"list");
		}else{
			data= ParentBusiness.dataMakeJsonToArray(villageokmember,"list");;
		}

		VillageokmemberBaseAdapter adapter=new VillageokmemberBaseAdapter(data, context, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
			}
		});
		gridviewMemberList.setAdapter(adapter);
		gridviewMemberList.setNumColumns(3);
		int screenHeight= Utils.widthApp(context);
		int itemWidth=screenHeight/3;
		gridviewMemberList.setColumnWidth(itemWidth); // 设置列表项宽
		adapter.notifyDataSetChanged();
		Utils.gridviewChange(gridviewMemberList,context,0,Utils.heightApp(context)*300/Utils.heightDefault);
	}

	/*
	业委会信息
	 */
	private void doVillageNews(){
		List<Map<String,String>> data=new ArrayList<Map<String,String>>();;
		int num=Integer.parseInt(JSON.parseObject(villagenews).getString("count"));
		if(num==0){
			String jsonstring0=UtilTools.getAssetsFile(context, "yeweihui_home_index0.json");
			JSONObject jsonObject0=JSON.parseObject(jsonstring0);
			jsonstring0=jsonObject0.getString("villagenews");
			data= ParentBusiness.dataMakeJsonToArray(jsonstring0,"list");
		}else{
			data= ParentBusiness.dataMakeJsonToArray(villagenews,"list");;
		}

		VillageNewsBaseAdpter adapter=new VillageNewsBaseAdpter(data, context, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				String vnId=view.getTag().toString();
				int vnIdInt=Integer.parseInt(vnId);
				if(vnIdInt>0){
					Intent intent=new Intent(getContext().getApplicationContext(), VillageNewsDetailActivity.class);
					intent.putExtra("vn_id",vnId);
					intent.putExtra("village_id",village_id);
					startActivity(intent);
				}
			}
		});
		villageNewsListview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
