/*
 * Shows a paged, searchable list of houses in one village and lets the user start certification, a
 * family-member join or an error report for a tapped house. onCreate binds views, reads the login
 * token and the launching intent, wires the list and refresh layout in initReFresh, then fetches
 * page 1 through getThread, whose reply reaches mHandle and getLayoutData. A tap on a row stores
 * that house's fields in the hs_* fields, which the dialogs, toLock and lockData read afterwards,
 * so a tap must come before them. Each request runs through UtilTools.doThead and answers on its
 * own Handler: mHandle for the list, mHandleLock for the certification check, mHandleHse for error
 * reports.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.village.HouseresourcesRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiMemberActivity;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小区房子
 */
public class HouseresourcesActivity extends BaseActivity {
	Context context;
	String token;
	String village_id = "";
	/**
	 * Current page number, sent as the /p/ segment; set back to 1 on every new search or
	 * pull-down, raised by load-more and lowered again when a load-more request fails.
	 */
	int p = 1;
	/**
	 * Total pages from the last non-empty reply; load-more stops once p reaches it. It starts at
	 * 1, so no load-more can run before the first reply arrives.
	 */
	int pagecount = 1;
	@BindView(R.id.houseRecycler)
	RecyclerView houseRecycler;
	@BindView(R.id.houseReftesh)
	BGARefreshLayout houseReftesh;
	HouseresourcesRecycler houseresourcesRecycler;
	DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
	@BindView(R.id.isuenumber_et)
	EditText isuenumberEt;
	@BindView(R.id.building_et)
	EditText buildingEt;
	@BindView(R.id.unit_et)
	EditText unitEt;
	@BindView(R.id.no_et)
	EditText noEt;
	@BindView(R.id.s_btn)
	Button sBtn;
	String building_string = "";
	String unit_string = "";
	String no_string = "";
	/**
	 * Holds the launching intent's "ye" extra; "2" routes joins and certifications to
	 * AddYeweihuiOaMemberActivity, any other value to AddYeweihuiMemberActivity.
	 */
	String ye = "0";
	String hse_content_string = "";

	@BindView(R.id.backBtn)
	ImageButton backBtn;
	/**
	 * Fields of the last tapped house, filled by the item click handler and read later by dialog
	 * buttons, lockData and houseErrorsRequest, so they always describe the most recent tap.
	 */
	String hs_id = "";
	String vm_id = "";
	/**
	 * Parsed with Integer.parseInt wherever a dialog decides; above 0 leads to the
	 * already-submitted message, except "5", which may still certify when ye is not "2".
	 */
	String memberlevel = "0";
	String hs_building = "";
	String hs_unit = "";
	String hs_no = "";
	String hs_area = "";
	String hs_isuenumber = "";
	String vm_tel = "";
	@BindView(R.id.add_villageyeweihui)
	Button addVillageyeweihui;
	Dialog errorsDialog;
	EditText contentEt;
	/**
	 * Shared by every certification dialog; lockData dismisses whatever dialog this points to on
	 * success, so it must be the one last shown.
	 */
	Dialog certDialog;
	String title = "";
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.payto)
	ImageButton payto;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_add)
	ImageButton topAdd;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	String isuenumber_string = "";
	String village_title =  "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_houseresource_layout);
		ButterKnife.bind(this);
		this.context = this;
		token = SharedPreferences.getInstance().getString("ui_token", "");
		village_title = SharedPreferences.getInstance().getString("default_village_title", "");
		Intent intent = this.getIntent();
		if (intent != null) {
			// getStringExtra yields null for absent extras, replacing the field defaults above.
			village_id = intent.getStringExtra("village_id");
			ye = intent.getStringExtra("ye");
			memberlevel = intent.getStringExtra("memberlevel");
			title = intent.getStringExtra("title");
			// The village home's house search hands on its building, unit, number and certificate.
			buildingEt.setText(intent.getStringExtra("hs_building"));
			unitEt.setText(intent.getStringExtra("hs_unit"));
			noEt.setText(intent.getStringExtra("hs_no"));
			isuenumberEt.setText(intent.getStringExtra("hs_isuenumber"));
		}
		// The adapter and refresh layout must be set up before getThread, because the reply
		// handler feeds houseresourcesRecycler and ends the refresh layout's states.
		eventView();
		initReFresh();
		topTitle.setText(title);
		p = 1;
		getThread();
		// Cleared at creation so onResume closes this screen only once the shared flag has been
		// set true again after creation.
		AppYeweihuiStatus.doCreateBoolean = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, including the first one right after onCreate, where the flag is
		// false.
		if(AppYeweihuiStatus.doCreateBoolean){
			finish();
		}
	}
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Builds the list query from the current input contents and fires it; it rereads and trims all
	 * four inputs each time, so callers only set p and clear the adapter. Example: village 12,
	 * building "3", other inputs empty and p 1 give
	 * /token/<token>/p/1/village_id/12/hs_building/3.
	 */
	private void getThread() {
		String params = "";
		// An empty or null village_id sends no village segment at all.
		if(!TextUtils.isEmpty(village_id)){
			params = "/village_id/"+village_id;  
		}
		building_string = buildingEt.getText().toString().trim();
		unit_string = unitEt.getText().toString().trim();
		no_string = noEt.getText().toString().trim();
		isuenumber_string = isuenumberEt.getText().toString().trim();
		// Segments go in a fixed order: certificate number, building, unit, number; each is left
		// out when its trimmed input is empty.
		try {
			if (!TextUtils.isEmpty(isuenumber_string)) {
				params += "/hs_isuenumber/"+isuenumber_string;
			}
		} catch (Exception e) {
		}
		
		try {
			if (!TextUtils.isEmpty(building_string)) {
				params += "/hs_building/"+building_string;
			}
		} catch (Exception e) {
		}
		
		try {
			if (!TextUtils.isEmpty(unit_string)) {
				params += "/hs_unit/"+unit_string;
			}
		} catch (Exception e) {
		}
		
		try {
			if (!TextUtils.isEmpty(no_string)) {
				params += "/hs_no/"+no_string;
			}
		} catch (Exception e) {
		}
		
		String url = AppHttpOpenUrl.getUrl("Houseresources/index", "/token/" + token + "/p/" + p + params);
		// Runs the request off the UI thread; the reply arrives as a Message on mHandle.
		UtilTools.doThead(mHandle, url);
	}
	private int hs_tonum = 0;
	/**
	 * Receives list replies. Bundle status "0" means the request itself succeeded and the body
	 * goes to getLayoutData; any exception there is only printed, leaving the list as it was.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String status = data.getString("status");
			String msgStr = data.getString("msg");
			if ("0".equals(status)) {
				try {
					String dataStr = data.getString("data");
					getLayoutData(dataStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// On failure both refresh states end; a failed load-more also undoes its p++ so
				// the next load-more asks for the same page again.
				houseReftesh.endRefreshing();
				if (houseReftesh.isLoadingMore()) {
					houseReftesh.endLoadingMore();
					p--;
				}
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 初始化刷新
	 */
	private void initReFresh() {
		mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
		mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
		// Lets the refresh layout start load-more when the RecyclerView scrolls to its end.
		houseReftesh.shouldHandleRecyclerViewLoadingMore(houseRecycler);
		houseReftesh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
		houseRecycler.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		houseresourcesRecycler = new HouseresourcesRecycler(context);
		houseRecycler.setAdapter(houseresourcesRecycler);
		// Search button: clears the shown rows and restarts at page 1; getThread rereads and trims
		// the inputs itself.
		sBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				building_string = buildingEt.getText().toString();
				unit_string = unitEt.getText().toString();
				no_string = noEt.getText().toString();
				isuenumber_string = isuenumberEt.getText().toString();
				houseresourcesRecycler.clear();
				p = 1;
				getThread();
			}
		});
		houseReftesh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// Pull-down always clears and refetches page 1; only when already on page 1 does
				// the pull text change to say so.
				if (p > 1) {
					p = 1;
					houseresourcesRecycler.clear();
					getThread();
				} else {
					p = 1;
					houseresourcesRecycler.clear();
					getThread();
					mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
				}
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// Returning true keeps the load-more indicator running until the reply. Example:
				// pagecount 3 and p 2 fetch page 3, while p 3 ends loading and returns false.
				if (p < pagecount) {
					p++;
					getThread();
					return true;
				} else {
					houseReftesh.endLoadingMore();
					return false;
				}
			}
		});
		houseresourcesRecycler.setOnItemClickLitsener(new ViewBtnClickInterface() {
			@Override
			public void clickResult(View camp) {
				// tag format: id|building|unit|no|area|isuenumber[|tel[|tonum[|vm_id]]]
				String[] hs_arr = camp.getTag().toString().split("\\|");
				hs_id = hs_arr[0];
				hs_building = hs_arr[1];
				hs_unit = hs_arr[2].trim();
				hs_no = hs_arr[3];
				hs_area = hs_arr[4];
				hs_isuenumber = hs_arr[5].trim();
				// Optional fields are reset first so values from a previously tapped house never
				// carry over.
				vm_tel = "";
				hs_tonum = 0;
				vm_id = "";
				// A non-numeric value at index 7 makes parseInt throw, leaving hs_tonum 0 and
				// skipping vm_id.
				try {
					if (hs_arr.length > 6 && hs_arr[6] != "") {
						vm_tel = hs_arr[6].trim();
					}
					if (hs_arr.length > 7 && hs_arr[7] != "") {
						hs_tonum = Integer.parseInt(hs_arr[7].trim());
					}
					if (hs_arr.length > 8 && hs_arr[8] != "") {
						vm_id =  hs_arr[8].trim();
					}
				} catch (Exception e) {
				}
				// The tapped child view's id picks the action: hs_home_tv a family join, hs_num_tv
				// certification, hs_errors_btn an error report.
				switch (camp.getId()) {
				case R.id.hs_home_tv:
					// A family join needs hs_tonum to be exactly 1, so 0 and values above 1 both
					// show the owner-first message.
					if (hs_tonum == 1) {
						if("2".equals(ye)){
							// A positive member level only shows the already-submitted message;
							// level 0 gets the confirm dialog.
							if(Integer.parseInt(memberlevel)>0){
								DialogUtils.showMyDialog(context, "提示", "您已经提交过,如果还未审核请联系业委会主任", "确定", "", null);
							}else{
								certDialog = new Dialog(context, R.style.alert_dialog);
								LayoutInflater inflater = LayoutInflater.from(context);
								View layout = inflater.inflate(R.layout.dialog_cert_layout, null);
								certDialog.setContentView(layout);
								TextView tx_room = (TextView) layout.findViewById(R.id.tv_room);
								Button sure = (Button) layout.findViewById(R.id.sure);
								Button cancle = (Button) layout.findViewById(R.id.cancle);
								TextView village_name = (TextView) layout.findViewById(R.id.tv_village_name);
								village_name.setText(village_title);
								// The room line joins certificate, building, unit and number, e.g.
								// "A", "3", "2", "101" reads A3号楼-2单元-101房间.
								tx_room.setText(hs_isuenumber+hs_building+"号楼-"+hs_unit+"单元-"+hs_no+"房间");
								cancle.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										certDialog.dismiss();
									}
								});
								sure.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										// hs_type "1" marks a family join here, against "0" for
										// certification in lockData; vm_id is passed only for
										// joins.
										Intent intent = new Intent(context, AddYeweihuiOaMemberActivity.class);
										intent.putExtra("hs_id", hs_id);
										intent.putExtra("hs_isuenumber", hs_isuenumber);
										intent.putExtra("hs_building", hs_building);
										intent.putExtra("hs_unit", hs_unit);
										intent.putExtra("hs_no", hs_no);
										intent.putExtra("hs_area", hs_area);
										intent.putExtra("village_id", village_id);
										intent.putExtra("village_title", "");
										intent.putExtra("vm_id", vm_id);
										intent.putExtra("hs_type", "1");
										intent.putExtra("title", "家人加入");
										startActivity(intent);
										certDialog.dismiss();
									}
								});
								certDialog.show();
							}
						}else{
							// Same flow as the "2" branch, but confirming opens
							// AddYeweihuiMemberActivity instead.
							if(Integer.parseInt(memberlevel)>0){
								DialogUtils.showMyDialog(context, "提示", "您已经提交过,如果还未审核请联系筹备组第一人", "确定", "", null);
							}else{
								certDialog = new Dialog(context, R.style.alert_dialog);
								LayoutInflater inflater = LayoutInflater.from(context);
								View layout = inflater.inflate(R.layout.dialog_cert_layout, null);
								certDialog.setContentView(layout);
								TextView tx_room = (TextView) layout.findViewById(R.id.tv_room);
								Button sure = (Button) layout.findViewById(R.id.sure);
								Button cancle = (Button) layout.findViewById(R.id.cancle);
								TextView village_name = (TextView) layout.findViewById(R.id.tv_village_name);
								village_name.setText(village_title);
								tx_room.setText(hs_isuenumber+hs_building+"号楼-"+hs_unit+"单元-"+hs_no+"房间");
								cancle.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										certDialog.dismiss();
									}
								});
								sure.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										certDialog.dismiss();
										Intent intent =
												new Intent(context, AddYeweihuiMemberActivity.class);
												intent.putExtra("hs_id", hs_id);
												intent.putExtra("hs_isuenumber", hs_isuenumber);
												intent.putExtra("hs_building", hs_building);
												intent.putExtra("hs_unit", hs_unit);
												intent.putExtra("hs_no", hs_no);
												intent.putExtra("hs_area", hs_area);
												intent.putExtra("village_id", village_id);
												intent.putExtra("vm_id", vm_id);
												intent.putExtra("village_title", "");
												intent.putExtra("hs_type", "1");
												intent.putExtra("title", "家人加入");
												startActivity(intent);
												certDialog.dismiss();
									
									}
								});
								certDialog.show();
							}
						}
					} else {
						DialogUtils.showMyDialog(context, "提示", "请先认证产权人！", "确定", "", null);
					}
					break;
				case R.id.hs_num_tv:
					if (hs_tonum > 0) {
						// already certified: nothing to do
					} else {
						// Certification: a confirmed dialog calls toLock, and the next screen
						// opens only after the server check in lockData succeeds.
						if ("2".equals(ye)) {
							if(Integer.parseInt(memberlevel)>0){
								DialogUtils.showMyDialog(context, "提示", "您已经提交过,如果还未审核请联系业委会主任!", "确定", "", null);
							}else{
								certDialog = new Dialog(context, R.style.alert_dialog);
								LayoutInflater inflater = LayoutInflater.from(context);
								View layout = inflater.inflate(R.layout.dialog_cert_layout, null);
								certDialog.setContentView(layout);
								TextView tx_room = (TextView) layout.findViewById(R.id.tv_room);
								Button sure = (Button) layout.findViewById(R.id.sure);
								Button cancle = (Button) layout.findViewById(R.id.cancle);
								TextView village_name = (TextView) layout.findViewById(R.id.tv_village_name);
								village_name.setText(village_title);
								tx_room.setText(hs_isuenumber+hs_building+"号楼-"+hs_unit+"单元-"+hs_no+"房间");
								cancle.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										certDialog.dismiss();
									}
								});
								sure.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										// The dialog stays open until lockData dismisses it on
										// success, so a failed check leaves it shown with a toast.
										toLock(hs_id);
									}
								});
								certDialog.show();
							}
						} else {
							if (Integer.parseInt(memberlevel) > 0) {
								// Level "5" is the one positive level still allowed to certify;
								// other positive levels get the already-submitted message.
								if("5".equals(memberlevel)){
									certDialog = new Dialog(context, R.style.alert_dialog);
									LayoutInflater inflater = LayoutInflater.from(context);
									View layout = inflater.inflate(R.layout.dialog_cert_layout, null);
									certDialog.setContentView(layout);
									TextView tx_room = (TextView) layout.findViewById(R.id.tv_room);
									Button sure = (Button) layout.findViewById(R.id.sure);
									Button cancle = (Button) layout.findViewById(R.id.cancle);
									TextView village_name = (TextView) layout.findViewById(R.id.tv_village_name);
									village_name.setText(village_title);
									tx_room.setText(hs_isuenumber+hs_building+"号楼-"+hs_unit+"单元-"+hs_no+"房间");
									cancle.setOnClickListener(new View.OnClickListener() {
				
										@Override
										public void onClick(View v) {
											certDialog.dismiss();
										}
									});
									sure.setOnClickListener(new View.OnClickListener() {
				
										@Override
										public void onClick(View v) {
											toLock(hs_id);
										}
									});
									certDialog.show();
								}else{
									DialogUtils.showMyDialog(context, "提示", "您已经提交过,如果还未审核请联系筹备组第一人", "确定", "", null);
								}
							}else{
								certDialog = new Dialog(context, R.style.alert_dialog);
								LayoutInflater inflater = LayoutInflater.from(context);
								View layout = inflater.inflate(R.layout.dialog_cert_layout, null);
								certDialog.setContentView(layout);
								TextView tx_room = (TextView) layout.findViewById(R.id.tv_room);
								Button sure = (Button) layout.findViewById(R.id.sure);
								Button cancle = (Button) layout.findViewById(R.id.cancle);
								TextView village_name = (TextView) layout.findViewById(R.id.tv_village_name);
								village_name.setText(village_title);
								tx_room.setText(hs_isuenumber+hs_building+"号楼-"+hs_unit+"单元-"+hs_no+"房间");
								cancle.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										certDialog.dismiss();
									}
								});
								sure.setOnClickListener(new View.OnClickListener() {
			
									@Override
									public void onClick(View v) {
										toLock(hs_id);
									}
								});
								certDialog.show();
							}
						}
					}
					break;
				// The error-report dialog is built fresh per tap and kept in errorsDialog so its
				// buttons can dismiss it.
				case R.id.hs_errors_btn:
					errorsDialog = new Dialog(context, R.style.alert_dialog);
					LayoutInflater inflater = LayoutInflater.from(context);
					View layout = inflater.inflate(R.layout.errors_dialog_box_layout, null);
					ImageView close_btn = (ImageView) layout.findViewById(R.id.closeBtn);
					close_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							errorsDialog.dismiss();
						}
					});
					TextView tel =  (TextView) layout.findViewById(R.id.tel);
					// The certified owner's phone, from the tag's optional field at index 6, is
					// shown only when present.
					if (!TextUtils.isEmpty(vm_tel)) {
						tel.setVisibility(View.VISIBLE);
						tel.setText("已认证业主手机:"+vm_tel);
					}else{
						tel.setVisibility(View.GONE);
					}
					errorsDialog.setContentView(layout);
					contentEt = (EditText) layout.findViewById(R.id.content_tv);
					Button ok_btn = (Button) layout.findViewById(R.id.ok_btn);
					ok_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hse_content_string = contentEt.getText().toString();
							// Empty text keeps the dialog open with a prompt; otherwise the report
							// is sent and the dialog closed without waiting for the reply.
							if (TextUtils.isEmpty(hse_content_string)) {
								DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
							} else {
								houseErrorsRequest(hs_id, hse_content_string);
								errorsDialog.dismiss();
							}
						}
					});
					errorsDialog.show();
					break;
				}
			}
		});
	}

	/**
	 * Receives the certification check reply; a request failure shows the bundle's msg, a success
	 * passes the body to lockData.
	 */
	Handler mHandleLock = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String status = data.getString("status");
			String msgStr = data.getString("msg");
			if ("0".equals(status)) {
				String dataStr = data.getString("data");
				lockData(dataStr);
			} else {
				RxToast.showToast(msgStr);
			}
		}
	};

	/**
	 * @param hs_id
	 */
	private void toLock(String hs_id) {
		// Posts hs_id and token as parameters, after AppHttpOpenUrl.setHashMap processes the map.
		String url = AppHttpOpenUrl.getUrl("Houseresources/isCertification");
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("hs_id", hs_id);
		paramsMap.put("token", token);
		HashMap<String, String> params = AppHttpOpenUrl.setHashMap(paramsMap);
		UtilTools.doThead(mHandleLock, url, params);
	}

	/**
	 * Parses the server body, whose own status "0" allows certification: the dialog closes and the
	 * screen chosen by ye opens with the stored hs_* fields and hs_type "0". Any other status
	 * toasts the server msg.
	 */
	private void lockData(String dataStr) {
		JSONObject jsonObject = JSON.parseObject(dataStr);
		String msgStr = jsonObject.getString("msg");
		String status = jsonObject.getString("status");
		if ("0".equals(status)) {
			certDialog.dismiss();
			if("2".equals(ye)){
				Intent intent = new Intent(context, AddYeweihuiOaMemberActivity.class);
				intent.putExtra("hs_id", hs_id);
				intent.putExtra("hs_isuenumber", hs_isuenumber);
				intent.putExtra("hs_building", hs_building);
				intent.putExtra("hs_unit", hs_unit);
				intent.putExtra("hs_no", hs_no);
				intent.putExtra("hs_area", hs_area);
				intent.putExtra("village_id", village_id);
				intent.putExtra("village_title", "");
				intent.putExtra("hs_type", "0");
				intent.putExtra("title", "房源认证");
				startActivity(intent);
			}else{
				Intent intent = new Intent(context, AddYeweihuiMemberActivity.class);
				intent.putExtra("hs_id", hs_id);
				intent.putExtra("hs_isuenumber", hs_isuenumber);
				intent.putExtra("hs_building", hs_building);
				intent.putExtra("hs_unit", hs_unit);
				intent.putExtra("hs_no", hs_no);
				intent.putExtra("hs_area", hs_area);
				intent.putExtra("village_id", village_id);
				intent.putExtra("village_title", "");
				intent.putExtra("hs_type", "0");
				intent.putExtra("title", "房源认证");
				startActivity(intent);
			}
		} else {
			RxToast.showToast(msgStr);
		}
	}

	/**
	 * Receives error-report replies; success needs both the bundle status and the body's status to
	 * be "0", and a null body falls back to the bundle msg.
	 */
	Handler mHandleHse = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String status = data.getString("status");
			String msgStr = data.getString("msg");
			if ("0".equals(status)) {
				String dataStr = data.getString("data");
				JSONObject jsonObject = JSON.parseObject(dataStr);
				if (jsonObject != null && "0".equals(jsonObject.getString("status"))) {
					RxToast.showToast("报错成功");
				} else {
					RxToast.showToast(jsonObject != null ? jsonObject.getString("msg") : msgStr);
				}
			} else {
				RxToast.showToast(msgStr);
			}
		}
	};

	/**
	 * 房屋报错
	 * 
	 * @param id
	 * @param hse_content
	 */
	public void houseErrorsRequest(String id, String hse_content) {
		// Sends village_id from the intent along with the house id, report text and token.
		String url = AppHttpOpenUrl.getUrl("Hserror/update");
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("village_id", village_id);
		paramsMap.put("hs_id", id);
		paramsMap.put("hse_content", hse_content);
		paramsMap.put("token", token);
		HashMap<String, String> params = AppHttpOpenUrl.setHashMap(paramsMap);
		UtilTools.doThead(mHandleHse, url, params);
	}

	/**
	 * Turns a list reply into rows. Refreshing ends first, so an exception in the parsing below
	 * still leaves the pull-down stopped.
	 */
	private void getLayoutData(String dataStr) {
		houseReftesh.endRefreshing();
		if (TextUtils.isEmpty(dataStr)) {
			Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject jsonObject = JSON.parseObject(dataStr);
		String status = jsonObject.getString("status");
		// Status "-1" means login failed; confirming clears the stored token and closes the
		// screen.
		if ("-1".equals(status)) {
			DialogUtils.showMyDialog(context, "提示", "登录失败请重新登录!", "确定", "", new DialogUtils.DialogMessageClick2() {

				@Override
				public void onSureClick() {
					SharedPreferences.getInstance().putString("ui_token", "");
					finish();
				}

				@Override
				public void onCancleClick() {
				}

			});
		} else {
			JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
			// count and pagecount arrive as strings; non-numeric values throw and are caught in
			// mHandle.
			int count = Integer.parseInt(jsonObjectResult.getString("count"));
			// Zero results change nothing: pagecount keeps its old value and the adapter keeps its
			// rows, which search and pull-down have already cleared.
			if (count > 0) {
				pagecount = Integer.parseInt(jsonObjectResult.getString("pagecount"));
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				list = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list");
				houseresourcesRecycler.setData(list);
				// Load-more ends only after the new rows are handed to the adapter.
				if (houseReftesh.isLoadingMore()) {
					houseReftesh.endLoadingMore();
				}
			}
		}
	}
}
