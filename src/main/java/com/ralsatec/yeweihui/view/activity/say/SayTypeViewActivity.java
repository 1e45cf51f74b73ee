/*
 * Shows the posts of one say topic in a paged list whose header carries the topic title and two
 * tabs, one asking for top posts ("top" 1) and one for the rest ("top" 0). onCreate reads the
 * token and village id from preferences and the topic id from the intent, builds the list in
 * initRefresh and asks for page 1 through getThead. The reply then runs through mHandle, getData
 * and mainLayout into getDataSay, which fills the adapter and records pagecount. Row buttons go to
 * one click interface that either opens another screen or posts an update (pay-to, up, share), and
 * a separate Handler patches that row by sy_id. The fields p, pagecount, top and share_url are
 * shared by the tab listener, the load-more delegate and these handlers.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Say.SayListAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SayTypeViewActivity extends BaseActivity{
	@BindView(R.id.closetn)
	ImageButton closetn;
	@BindView(R.id.top_line)
	View topLine;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.top_add)
	ImageButton topAdd;
	@BindView(R.id.add_villageyeweihui)
	Button addVillageyeweihui;
	@BindView(R.id.payto)
	ImageButton payto;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	/**
	 * Read from preferences in onCreate (empty string if unset) and sent with every request this
	 * screen makes.
	 */
	String token;
	Context context = null;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.bga_refresh)
	BGARefreshLayout bgaRefresh;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	SayListAdapter sayListAdapter;
	CircleImageView img_imgview;
	Button users_name;
	MyGridView pic_gv;
	Button say_time;
	TextView say_content,say_heaer_view;
	Button say_type_btn;
	Button num_say_btn;
	Button up_say_btn;
	Button share_say_btn;
	Button payto_btn;
	ImageView top_pic_iv;
	/**
	 * Overwritten in onCreate by getStringExtra, which yields null when the extra is missing;
	 * getThead then leaves out the /st_id/ segment, because TextUtils.isEmpty(null) is true.
	 */
	String st_id = "0";
	/**
	 * Current page, 1-based once onCreate sets it. Load-more raises it before fetching, and
	 * endLoadMoreFailed lowers it again so a failed page is asked for again next time.
	 */
	int p = 0;
	/**
	 * Total page count from the last list reply. Load-more stops once p is no longer below it.
	 */
	int pagecount = 0;
	String say_content_string = "";
	String village_id = "";
	TabLayout tab_layout;
	int upBool = 1;
	/**
	 * Holds the "result" object of the last list reply as JSON text; getDataSay parses it.
	 */
	String sayListContent = "";
	/**
	 * Filled from the share button's tag before the share request is sent, because the share reply
	 * handler and the permission callback read it later.
	 */
	String share_url = "";
	/**
	 * Stays empty until a tab is picked, so the first request has no /top/ segment; tab 0 sets "1"
	 * and tab 1 sets "0".
	 */
	String top = "";
	String pt = "";
	/**
	 * Set to true after every list reply, success or failure.
	 */
	boolean refresh = false;
	int selectTag = 0;
	CameraTool cameraTool;
	private ShareUtils uts;
	/**
	 * Text of the post being shared, stored so the permission callback can still build the dialog
	 * after the reply handler has returned.
	 */
	private String sy_content;
	/**
	 * Receives the result of getThead on the main thread. A bundle status of "0" passes the raw
	 * JSON to getData; any other status shows the empty view and rolls back a load-more that is in
	 * progress.
	 */
	Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String msgTxt = bundle.getString("msg");
			if ("0".equals(status)) {
				String data = bundle.getString("data");
				getData(data);
			} else {
				showEmpltyMsg(1, "");
				endLoadMoreFailed();
			}
			refresh = true;
		}
	};
	/**
	 * Handles the reply to getTheadPayto. The flag given to the adapter is the opposite of the
	 * returned status: vo.status "0" refreshes the row with "1", and any other value refreshes it
	 * with "0". Parse errors are only printed, and the row is left unchanged.
	 */
	Handler mHandleSavePayto = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String msgTxt = bundle.getString("msg");
			if ("0".equals(status)) {
				String dataJson = bundle.getString("data");
				try {
					JSONObject jo = JSON.parseObject(dataJson);
					// A missing or non-numeric status makes parseInt throw; the catch below
					// swallows it.
					int status_yeweihuis = Integer.parseInt(jo.getString("status"));
					if(status_yeweihuis == 0) {
						JSONObject obj = jo.getJSONObject("result");
						JSONObject vo = obj.getJSONObject("vo");
		    	        String sy_status = vo.getString("status");
		    	        if("0".equals(sy_status)) {
		    	        	sayListAdapter.refreshData(vo.getString("sy_id"), "1");
		    	        }else {
		    	        	sayListAdapter.refreshData(vo.getString("sy_id"), "0");
		    	        }
					}
					
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				Toast.makeText(context, msgTxt, Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Handles the reply to getTheadShare. On success it stores the new share count in the row,
	 * then loads the share image and opens the share dialog with the post text and share_url.
	 */
	Handler mHandleSaveShare = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgTxt = bundle.getString("msg");
            if ("0".equals(status)) {
                String dataJson = bundle.getString("data");
                try {
                    JSONObject jo = JSON.parseObject(dataJson);
                    int status_yeweihuis = Integer.parseInt(jo.getString("status"));

                    if (status_yeweihuis == 0) {
                        JSONObject obj = jo.getJSONObject("result");
                        JSONObject vo = obj.getJSONObject("vo");
                        String sy_status = vo.getString("status");
                        if ("0".equals(sy_status)) {
                            sayListAdapter.refreshData(vo.getString("sy_id"), vo.getString("sy_share"));

                            //1.创建ShareUtils分享工具类

                            uts = new ShareUtils(SayTypeViewActivity.this);
                            sy_content = vo.getString("sy_content");
                            // Request code 1 matches the branch in onRequestPermissionsResult,
                            // which runs the same image load once the user answers the permission
                            // prompt.
                            boolean existigPermission = cameraTool.applyWritePermission(SayTypeViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                            if (!existigPermission) {
                                // Network access cannot run on the main thread, so the image is
                                // fetched in doInBackground and the dialog is opened in
                                // onPostExecute, which runs on the main thread.
                                new AsyncTask<Void, Void, Bitmap>() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    protected Bitmap doInBackground(Void... voids) {
                                        try {
                                            URL url = new URL("http://img.community.example/Public/shanghai.png");
                                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                                            httpURLConnection.setRequestMethod("GET");
                                            // 8 * 1024 gives 8192 ms for both the connect and the
                                            // read timeout.
                                            httpURLConnection.setConnectTimeout(8 * 1024);
                                            httpURLConnection.setReadTimeout(8 * 1024);
                                            int code = httpURLConnection.getResponseCode();
                                            if (code == HttpURLConnection.HTTP_OK) {
                                                InputStream inputStream = httpURLConnection.getInputStream();
                                                // A response other than HTTP 200 falls through to
                                                // return null, just as an exception does.
                                                return BitmapFactory.decodeStream(inputStream);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return null;
                                        }
                                        return null;
                                    }
                                    @Override
                                    protected void onPostExecute(Bitmap bitmap) {
                                        // Also runs when the bitmap is null, so the dialog opens
                                        // even when no image was downloaded.
                                        uts.setImageDrawable(bitmap);
                                        uts.showShareDialog("业委会", sy_content, share_url);
                                        super.onPostExecute(bitmap);
                                    }
                                }.execute();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, msgTxt, Toast.LENGTH_SHORT).show();
            }
        }
	};
	/**
	 * The order matters here. ButterKnife.bind must run before any bound view is used, initRefresh
	 * must create sayListAdapter before a reply can reach the handlers, and p is set to 1 before
	 * getThead so the first request asks for page 1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.say_typeview_listlayout);
		ButterKnife.bind(this);
		this.context = SayTypeViewActivity.this;
		this.cameraTool = new CameraTool();
		this.token = SharedPreferences.getInstance().getString("ui_token", "");
		this.village_id = SharedPreferences.getInstance().getString("default_village_id", "");
		Intent intent = getIntent();
		if (intent != null) {
			this.st_id = intent.getStringExtra("st_id");
		}
		eventView();
		initRefresh();
		p = 1;
		getThead();
	
	}
	/**
	 * Wires the back button to close this screen.
	 */
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Expects sayListContent to hold "vo" with st_title and "datalist" with pagecount, count and
	 * list. The title goes to both the top bar and the list header. When count is 0 the adapter is
	 * left alone. A missing or non-numeric number makes parseInt throw, and getData catches that
	 * and shows the parse error.
	 */
	private void getDataSay() {
		ParentBusiness.context = context;
		List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
		JSONObject jsObj1 = JSON.parseObject(sayListContent);
		JSONObject vo_data_obj = jsObj1.getJSONObject("vo");
		this.topTitle.setText("#" +vo_data_obj.getString("st_title"));
		this.say_heaer_view.setText("#" +vo_data_obj.getString("st_title"));
		String datastr = jsObj1.getString("datalist");
		String pagecount_str = ParentBusiness.getJsonKeyString(context, datastr, "pagecount");
		pagecount = Integer.parseInt(pagecount_str);
		String countpage = ParentBusiness.getJsonKeyString(context, datastr, "count");
		if ( Integer.parseInt(countpage) > 0) {

			datas = ParentBusiness.dataMakeJsonToArray(jsObj1.getString("datalist"), "list");

			sayListAdapter.setData(datas);
		}
		emptyLayout.hide();
		// Ends the load-more spinner here, because this path replaces the failure path that would
		// otherwise end it.
		if (bgaRefresh.isLoadingMore()) {
			bgaRefresh.endLoadingMore();
		}
		
	
	}
	/**
	 * Sets up the refresh layout, the RecyclerView with its adapter and header, the tab switch,
	 * the row click routing and the paging delegate.
	 */
	private void initRefresh() {
		mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, false, false);
		mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
		bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
		bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
		mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
		sayListAdapter = new SayListAdapter(context);
		// Inflated against the RecyclerView for layout params but not attached, since the adapter
		// places the header itself.
		View headerView = LayoutInflater.from(context).inflate(R.layout.say_typeview_header_layout, mRecyclerView, false);
		sayListAdapter.setHeaderView(headerView);
		say_heaer_view = headerView.findViewById(R.id.say_header_view);
		this.tab_layout = (TabLayout) headerView.findViewById(R.id.tab_layout);
		this.tab_layout.addTab(tab_layout.newTab().setText("推荐"));
		this.tab_layout.addTab(tab_layout.newTab().setText("最新"));
		// Tab 1 is selected before the listener is added, so this first selection does not start a
		// second fetch alongside the one in onCreate.
		this.tab_layout.getTabAt(1).select();
		this.tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				// Any tab change goes back to page 1 and clears the list before fetching, so items
				// from both tabs never mix. Position 0 sends top "1" and any other position sends
				// top "0".
				selectTag = tab.getPosition();
				p = 1;
				if (selectTag == 0) {
					 top = "1";
					sayListAdapter.clear();
					getThead();
				} else {
					top = "0";
					sayListAdapter.clear();
					getThead();
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// Each row view carries its data in its tag. Avatar, name, comment and content tags hold a
		// single id, pic_img holds "position,img", payto_btn holds "sy_id|status" and
		// share_say_btn holds "sy_id,url".
		sayListAdapter.setViewBtn(new ViewBtnClickInterface() {
			String stringData = "";
			String position = "0";
			Intent intent = null;
			@Override
			public void clickResult(View view) {
				switch (view.getId()) {
				case  R.id.top_pic_iv:
					stringData = view.getTag().toString();
					position = "0";
					intent = new Intent(context,SpaceImageDetailActivity.class);
					intent.putExtra("img", stringData);
					intent.putExtra("position", position);
					startActivity(intent);
					break;
				case  R.id.img_imgview:
					stringData = view.getTag().toString();
					intent = new Intent(context, SayUsersListAcitivity.class);
			        intent.putExtra("users_id", stringData);
			        startActivity(intent);
					break;
				
				case R.id.pic_img:
					stringData = view.getTag().toString();
					// For example, the tag "2,a.jpg" gives position "2" and img "a.jpg", and that
					// picture is opened in the image viewer.
					String[] stringDatas = stringData.split("\\,");
					String img = stringDatas[1];
					position = stringDatas[0];
					intent = new Intent(context,SpaceImageDetailActivity.class);
					intent.putExtra("img", img);
					intent.putExtra("position", position);
					startActivity(intent);
					break;
				case R.id.users_name:
					stringData = view.getTag().toString();
					
					intent = new Intent(context, SayUsersListAcitivity.class);
			        intent.putExtra("users_id", stringData);
			        startActivity(intent);
					break;
				case R.id.num_say_btn:
					stringData = view.getTag().toString();
					intent = new Intent(context, SayViewActivity.class);
					intent.putExtra("sy_id", stringData);
					startActivity(intent);
					break;
					case R.id.say_content:
						stringData = view.getTag().toString();
						intent = new Intent(context, SayViewActivity.class);
						intent.putExtra("sy_id", stringData);
						startActivity(intent);
						break;
				case R.id.payto_btn:
					stringData = view.getTag().toString();
					try {
						// For example, the tag "15|0" sends sy_id "15" with status "0". A tag with
						// no "|" throws, and the catch only prints it.
						String payStr[] = stringData.split("\\|");
						getTheadPayto(payStr[0], payStr[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.up_say_btn:
					stringData = view.getTag().toString();
					getTheadUp(stringData);
						break;
				case R.id.share_say_btn:
					stringData = view.getTag().toString();
					String shareStringData[] = stringData.split("\\,");
					String shareid = shareStringData[0];
					// Stored before the request, because the share URL is needed only after the
					// server reply arrives in mHandleSaveShare.
					share_url = shareStringData[1];

					getTheadShare(shareid);

					break;
				}

			}
		});
	
		mRecyclerView.setAdapter(sayListAdapter);
		bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

			// Pull-down refresh stops at once without reloading anything.
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				bgaRefresh.endRefreshing();
			}

			// Returning true keeps the load-more indicator while the next page loads, and
			// returning false stops it. For example, with p=2 and pagecount=3, p becomes 3 and
			// page 3 is requested; on the next call 3 < 3 is false, so the footer shows the
			// last-page text.
			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				if (p < pagecount) {
					p++;
					getThead();
				} else {
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
					return false;
				}
				return true;
			}
		});
	}
	/**
	 * Builds the path-style query from the non-empty fields, in this order: token, village_id,
	 * top, is_village, st_id, p. For example, token "t", village "5", top "1", st_id "9" and p=2
	 * give "/token/t/village_id/5/top/1/is_village/5/st_id/9/p/2". village_id fills both the
	 * village_id and the is_village segment.
	 */
	private void getThead() {
		String village = "";
		String country_is = "";
		if (!TextUtils.isEmpty(village_id)) {
			village = "/village_id/" + village_id;
		}
		String tops = "";
		if (!TextUtils.isEmpty(top)) {
			tops = "/top/" + this.top;
		}
		
		if (!TextUtils.isEmpty(village_id)) {
			country_is = "/is_village/" + village_id;
		}
		String country_list = "";
		if (!TextUtils.isEmpty(st_id)) {
			country_list = "/st_id/" + st_id;
		}
		
		country_list +=String.format("/p/%s",p);
		
		String urlpath = AppHttpOpenUrl.getUrl("Say/getTypeSay", "/token/" + this.token+ village+tops+country_is+country_list);

		UtilTools.doThead(mHandle, urlpath);
	}

	/**
	 * A null or empty reply shows the empty view and rolls back load-more. A status of "0" renders
	 * the result, and any other status shows the empty view. Any exception while parsing or
	 * rendering shows the error view with the text "数据解析错误" (data parse error).
	 */
	private void getData(String dataJson) {
		try {
			if (TextUtils.isEmpty(dataJson)) {
				showEmpltyMsg(1, "");
				endLoadMoreFailed();
				return;
			}
			emptyLayout.hide();
		}catch (Exception e) {
			
		}
		try {
			JSONObject jo = JSON.parseObject(dataJson);
			String status_yeweihuis = jo.getString("status");
			if("0".equals(status_yeweihuis)) {
				sayListContent = jo.getString("result");
				mainLayout();
			}else {
				emptyLayout.showEmpty();
				endLoadMoreFailed();
			}
		} catch (Exception e) {
			showEmpltyMsg(2, "数据解析错误");
			endLoadMoreFailed();
		}
	}
	/**
	 * Only acts while a load-more is running, and then lowers p by one. For example, if page 3
	 * fails, p goes back to 2, so the next load-more asks for page 3 again.
	 */
	private void endLoadMoreFailed() {
		if (bgaRefresh.isLoadingMore()) {
			bgaRefresh.endLoadingMore();
			p--;
		}
	}
	private void mainLayout() {
		getDataSay();
	}
	/**
	 * Sends status "0" only when the tag's status is exactly "0"; any other value, including null,
	 * is sent as "1".
	 */
	private void getTheadPayto(String sy_id,String sy_status) {
		String urlpath = AppHttpOpenUrl.getUrl("Saypayto/pt");
		HashMap<String, String> params = new HashMap();
		params.put("sy_id", sy_id);
		
		if ("0".equals(sy_status)) {
			params.put("status", "0");
		}else {
			params.put("status", "1");
		}
		
		params.put("village_id", village_id);
		params.put("token", token);
		params = AppHttpOpenUrl.setHashMap(params);
		UtilTools.doThead(mHandleSavePayto,urlpath, params);
	}
	/**
	 * Posts the share update for one post. The reply goes to mHandleSaveShare, which opens the
	 * share dialog.
	 */
	private void getTheadShare(String sy_id) {
		String urlpath = AppHttpOpenUrl.getUrl("Say/updateShare");
		HashMap<String, String> params = new HashMap();
		params.put("sy_id", sy_id);

		params.put("village_id", village_id);
		params.put("token", token);
		params = AppHttpOpenUrl.setHashMap(params);
		UtilTools.doThead(mHandleSaveShare,urlpath, params);
	}

	/**
	 * Handles only request code 1, the storage request made from mHandleSaveShare. uts, sy_content
	 * and share_url were already set there, so a grant repeats the image load and opens the
	 * dialog.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if(requestCode == 1){
			// 1 检查权限跳转流程
			boolean checkPermission = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
			if(checkPermission){
				//储存权限已授予，加载分享图片后弹出分享框
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
					}
					@Override
					protected Bitmap doInBackground(Void... voids) {
						try {
							URL url = new URL("http://img.community.example/Public/shanghai.png");
							HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
							httpURLConnection.setRequestMethod("GET");
							httpURLConnection.setConnectTimeout(8 * 1024);
							httpURLConnection.setReadTimeout(8 * 1024);
							int code = httpURLConnection.getResponseCode();
							if(code == HttpURLConnection.HTTP_OK){
								InputStream inputStream = httpURLConnection.getInputStream();
								return BitmapFactory.decodeStream(inputStream);
							}
						} catch (Exception e) {
							e.printStackTrace();
							return null;
						}
						return null;
					}

					@Override
					protected void onPostExecute(Bitmap bitmap) {
						uts.setImageDrawable(bitmap);
						uts.showShareDialog("业委会", sy_content, share_url);
						super.onPostExecute(bitmap);
					}
				}.execute();
			}else{
				// Tells the user that storage permission was denied, so sharing is not possible.
				RxToast.showToast("你禁止了储存权限，无法进行分享");
			}
		}
	}

	/**
	 * Closes the share dialog so it does not stay attached to a window that is being destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareUtils.dismisssShareDialog();
	}

	/**
	 * Posts an up vote for one post. mHandleSaveUp updates the row's up count from the reply.
	 */
	private void getTheadUp(String sy_id) {
		String urlpath = AppHttpOpenUrl.getUrl("Say/updateUp");
		HashMap<String, String> params = new HashMap();
		params.put("sy_id", sy_id);
		params.put("token", token);
		params = AppHttpOpenUrl.setHashMap(params);
		UtilTools.doThead(mHandleSaveUp,urlpath, params);
	}
	/**
	 * On success, shows the server's message and writes the returned sy_up into the matching row.
	 * Any other bundle status toasts the bundle message instead.
	 */
	Handler mHandleSaveUp = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String msgTxt = bundle.getString("msg");
			if ("0".equals(status)) {
				String dataJson = bundle.getString("data");
				try {
					JSONObject jo = JSON.parseObject(dataJson);
					int status_yeweihuis = Integer.parseInt(jo.getString("status"));
					if(status_yeweihuis == 0) {
						Toast.makeText(context, jo.getString("msg"), Toast.LENGTH_SHORT).show();
						JSONObject obj = jo.getJSONObject("result");
						JSONObject vo = obj.getJSONObject("vo");
						sayListAdapter.refreshDataUp(vo.getString("sy_id"), vo.getString("sy_up"));
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				Toast.makeText(context, msgTxt, Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * A value of 1 shows the plain empty view, and any other value shows the error icon with the
	 * given text. The view height is set to the app height minus 500 px, so 1920 gives 1420.
	 * Layout errors are only printed.
	 */
	private void showEmpltyMsg(int i, String dataJson) {
		try {
			ViewGroup.LayoutParams layoutParam = emptyLayout.getLayoutParams();
			layoutParam.height = Utils.heightApp(context) - 500;
			emptyLayout.setLayoutParams(layoutParam);
			if (i == 1) {
				emptyLayout.showEmpty();
			} else {
				emptyLayout.showError(R.drawable.ic_error,dataJson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
