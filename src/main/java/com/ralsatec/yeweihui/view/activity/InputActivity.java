/*
 * Builds a menu of four icon grids from the bundled asset input_data_default.json and decides,
 * from the user's levels in the current village, which entries and sections appear and which taps
 * go through. onCreate reads the village id, shows the loading layout and starts the level query
 * in getThead. mHandle receives the reply, keeps its JSON in content when the inner status is "0",
 * and calls getData, which copies the result into queryLevel and then runs dataInit to rebuild the
 * grids and section visibility. A tap is refused while permissionQueryPending is set or getPower
 * is false; otherwise the entry's "activity" value is resolved to a class, that screen starts with
 * the village extras, and this one finishes. A receiver registered in onCreate and unregistered in
 * onDestroy opens neighbourhood screens by name.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.InputBusiness;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.InterestingAutionActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.MutualHelpActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborSpecialtyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivities;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodenergyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.ReleaseIdleArticlesActivity;
import com.ralsatec.yeweihui.view.activity.propery.AppProperyOaActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * Shared state links the query and the taps: permissionQueryPending covers the time a query is in
 * flight, getPower records whether the last getData finished, and queryLevel holds the level
 * strings that the grid handlers and the check methods compare against.
 */
public class InputActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Sits over the menu while levels load: showLoading at start, showError when getData fails
	 * (its button re-queries), and showEmpty when the outer reply status is not "0".
	 */
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.mainheight)
	MyScrollView mainheight;
	@BindView(R.id.tv_1_title)
	TextView tv1Title;
	/**
	 * Section holding gridview1; dataInit hides it when p is "1" and plevel is neither "0" nor
	 * "1".
	 */
	@BindView(R.id.inputOne_01)
	LinearLayout inputOne01;
	@BindView(R.id.gridview1)
	MyGridView gridview1;
	@BindView(R.id.tv_2_title)
	TextView tv2Title;
	/**
	 * Section holding gridview2; dataInit sets it twice, and the block at the end of dataInit has
	 * the last word.
	 */
	@BindView(R.id.inputOne_02)
	LinearLayout inputOne02;
	@BindView(R.id.gridview2)
	MyGridView gridview2;
	@BindView(R.id.tv_3_title)
	TextView tv3Title;
	/**
	 * Section holding gridview3; shown only for ye "2" with p "1" and plevel "2" or "3", unless
	 * the final block of dataInit overrides it.
	 */
	@BindView(R.id.inputOne_03)
	LinearLayout inputOne03;
	@BindView(R.id.gridview3)
	MyGridView gridview3;
	@BindView(R.id.tv_5_title)
	TextView tv5Title;
	/**
	 * Section holding gridview5; its visibility is not changed anywhere in this class, so the
	 * layout's own setting stays.
	 */
	@BindView(R.id.inputOne_05)
	LinearLayout inputOne05;
	@BindView(R.id.gridview5)
	GridView gridview5;

	/**
	 * Finishes this screen through onClick with the push-bottom animations; closeInput forwards
	 * its clicks here.
	 */
	@BindView(R.id.closeBtn)
	Button closeBtn;

	@BindView(R.id.closeInput)
	Button closeInput;

	/**
	 * The activity itself, set in onCreate and used for toasts, adapters and intents, and also
	 * handed to InputBusiness.context before the grid lists are parsed.
	 */
	private Context context;
	InputBusiness inputBusiness;

	/**
	 * One entry list per grid, each parsed from one element of the asset's "data" array; grid
	 * positions index these lists after any filtering.
	 */
	List<Map<String, Object>> dataList1, dataList2, dataList3,
	dataList4, dataList5;

	private SimpleAdapter adapter1, adapter2, adapter3, adapter4,

	adapter5;

	ZLoadingDialog dialog;

	/**
	 * Holds the raw JSON of the last reply whose inner status was "0"; getData parses it again on
	 * every call, so a later rejected reply re-applies this older one.
	 */
	String content = "";
	/**
	 * Created in onCreate and filled by getData; the click handlers and the check methods read its
	 * strings, comparing with the literal first so a null value just fails to match.
	 */
	QueryLevel queryLevel = null;

	/**
	 * Read from SharedPreferences key default_village_id with default ""; it is sent with the
	 * level query, and a value of "0" or "" makes every grid tap show a toast instead.
	 */
	String village_id = "";
	/**
	 * Passed to started screens, the receiver's targets and CheckUtils; grid launches use
	 * queryLevel's village title instead.
	 */
	String village_title = "";

	// 权限查询进行中
	boolean permissionQueryPending =false;

	/**
	 * True only after getData has copied the levels and dataInit has returned; any exception on
	 * that path sets it back to false.
	 */
	boolean getPower = false;
	/**
	 * Created as a field with the no-argument constructor, so it binds to the Looper of the thread
	 * building the activity and handleMessage runs on the UI thread, where touching the views is
	 * allowed.
	 */
	Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Hides the loading layout first, so the success path shows the menu and the failure
			// path then switches to the empty layout.
			emptyLayout.hide();
			Bundle b = msg.getData();// 获取数据
			String status = b.getString("status");
			String message = b.getString("msg");

			// The outer status is read from the Bundle key "status"; only "0" carries a "data"
			// string to parse, and its own inner "status" decides whether content is replaced.
			if ("0".equals(status)) {
				String data = b.getString("data");
				JSONObject jsonResponse = JSONObject.parseObject(data);
				// Only an inner status of "0" replaces content. Otherwise getData runs again on
				// the earlier content, which starts out as "". On any exception getData clears
				// getPower and shows the error layout, whose button retries the query.
				if ("0".equals(jsonResponse.getString("status"))) {
					content = data;
					getData();
				} else {
					getData();
				}
				permissionQueryPending = false;
			} else {
				emptyLayout.showEmpty();
			}
			// Cleared for every reply so taps stop getting the wait toast; whether they go through
			// still depends on getPower.
			permissionQueryPending = false;
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_layout);
		// Binding must follow setContentView, because the annotated fields are looked up in the
		// layout that was just inflated.
		ButterKnife.bind(this);
		x.view().inject(this);
		closeBtn.setOnClickListener(this);
		context = this;
		queryLevel = new QueryLevel();
		// Read before getThead runs, because the query sends it as a parameter.
		village_id = SharedPreferences.getInstance().getString("default_village_id", "");


		// The retry sets permissionQueryPending before re-querying so taps are held back as at
		// start; it does not call showLoading, so the error layout stays until handleMessage hides
		// it.
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				permissionQueryPending = true;
				getThead();
			}
		});
		// Loading is shown and permissionQueryPending set before the query starts, so a tap made
		// before the reply gets the wait toast.
		emptyLayout.showLoading();
		permissionQueryPending = true;
		getThead();


		dialog = new ZLoadingDialog(context);
		// parseColor reads "#CC111111" as #AARRGGBB, so the CC byte is the alpha of a mostly
		// opaque dark background.
		dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)// 设置类型
				.setLoadingColor(Color.WHITE)// 颜色
				.setHintText("Loading...").setHintTextSize(16) // 设置字体大小
				.setHintTextColor(Color.GRAY) // 设置字体颜色
				.setDurationTime(0.5) // 设置动画时间
				.setDialogBackgroundColor(Color.parseColor("#CC111111"));

		// Forwards to closeBtn so both buttons share the same animated finish.
		closeInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				closeBtn.callOnClick();

			}
		});


		// The receiver lives from this registration until onDestroy unregisters it; both calls
		// must stay paired.
		IntentFilter filterSelect = new IntentFilter();
		filterSelect.addAction("android.intent.action.FINSH_REPLACE_INPPUT");
		registerReceiver(mainReceiverInput, filterSelect);

	}





	/**
	 * Called from getData after each reply is applied; each call re-reads the asset, builds new
	 * lists and adapters for gridview1, 2, 3 and 5 from data elements 0 to 3, and sets section
	 * visibility, with the final block overriding the earlier settings.
	 */
	private void dataInit() {


		// Each entry's "img" and "text" values go to R.id.img and R.id.text in
		// input_gridview_item.
		String[] from = { "img", "text" };
		int[] to = { R.id.img, R.id.text };
		// The asset's "data" array must hold at least four objects with a "result" string each;
		// anything else throws and ends in getData's catch.
		JSONArray re = JSON.parseObject(UtilTools.getAssetsFile(context,"input_data_default.json")).getJSONArray("data");
		JSONObject firstResult = re.getJSONObject(0);
		InputBusiness.context = InputActivity.this.context;
		dataList1 = InputBusiness.mydataListData(firstResult.getString("result"),"list");

		// remove(i--) followed by continue keeps the loop on the entry that shifted into slot i.
		// Example: for [A, B, C] with B removed at i = 1, i drops to 0, the loop raises it to 1,
		// and C at index 1 is checked next.
		for (int i = 0; i <dataList1.size() ; i++) {

			// With ye "1", the "发起议事" entry stays only when yememberlevel is "5".
			if ("1".equals(queryLevel.getYe())&&"发起议事".equals(dataList1.get(i).get("text"))){
				if (!"5".equals(queryLevel.getYememberlevel())){
					dataList1.remove(i--); continue;
				}

			}

			// With ye "1" and yememberlevel other than "5", each entry of type "筹备组业主" is dropped.
			if ("1".equals(queryLevel.getYe())&&!"5".equals(queryLevel.getYememberlevel())&&"筹备组业主".equals(dataList1.get(i).get("type"))){
				dataList1.remove(i--); continue;

			}

			if ("1".equals(queryLevel.getYe())&&!"5".equals(queryLevel.getYememberlevel())&&"筹备组业主".equals(dataList1.get(i).get("type"))){
				dataList1.remove(i--); continue;

			}

			// With ye "2", every entry of type "筹备组业主" is dropped whatever the member level.
			if ("2".equals(queryLevel.getYe())&&"筹备组业主".equals(dataList1.get(i).get("type"))){
				dataList1.remove(i--); continue;

			}

			if ("2".equals(queryLevel.getYe())&&"筹备组业主".equals(dataList1.get(i).get("type"))&&"1".equals(dataList1.get(i).get("v"))){
				dataList1.remove(i--); continue;

			}

		}



		// The adapter is built after filtering, so a tap's position indexes the filtered
		// dataList1.
		adapter1 = new SimpleAdapter(context, dataList1,
				R.layout.input_gridview_item, from, to);
		gridview1.setAdapter(adapter1);
		// Each column takes a quarter of Utils.distanceWidthApp, matching the four columns set
		// next.
		gridview1.setColumnWidth(Utils.distanceWidthApp(context) / 4);
		gridview1.setNumColumns(4);
		// Checks run in a fixed order: query pending, village id "0" or empty, no queryLevel,
		// getPower false; the first one that fails shows its toast and returns.
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				if (permissionQueryPending){
					Toast.makeText(context,"请等待查询权限!",Toast.LENGTH_SHORT).show();
					return;
				}
				if ("0".equals(village_id)){
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;
				}


				if (TextUtils.isEmpty(village_id)) {
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;
				}
				if (queryLevel==null){
					Toast.makeText(context,"请等待!",Toast.LENGTH_SHORT).show();
					return;
				}

				if (getPower==false){
					Toast.makeText(context,"权限在查询中...!",Toast.LENGTH_SHORT).show();
					return;
				}
				// Entries of type "业主" launch only when toCheckYezhuQX returns true; when it
				// returns false, that method may already have opened a message screen or
				// CheckUtils.
				if ("业主".equals(dataList1.get(position).get("type"))) {
					if (toCheckYezhuQX()){

						try {
							// The target class name is Utils.getPackageNameString plus the entry's
							// "activity" value; if no such class exists, the catch ignores it and
							// this screen stays open.
							Class c = Class
									.forName(Utils.getPackageNameString + dataList1.get(position).get("activity"));

							if (c != null) {
								Intent mIntent = new Intent(InputActivity.this, c);

								// Extras depend on the entry id: "10" adds adi_class "1", "11"
								// adds adi_class "2", and "5" adds type "0".
								if ("10".equals(dataList1.get(position).get("id"))){
									mIntent.putExtra("adi_class", "1");
								}

								if ("11".equals(dataList1.get(position).get("id"))){
									mIntent.putExtra("adi_class", "2");
								}

								if ("5".equals(dataList1.get(position).get("id"))){
									mIntent.putExtra("type", "0");
								}
								mIntent.putExtra("village_id", village_id);
								mIntent.putExtra("village_title", queryLevel.getVillage_title());
								mIntent.putExtra("pv_title", queryLevel.getPv_title());
								InputActivity.this.startActivity(mIntent);
								// Finishing after startActivity takes this menu off the back
								// stack, so backing out of the target does not return here.
								InputActivity.this.finish();
							}
						} catch (ClassNotFoundException e) {
						}


					}

				}

				//筹备组业主
				if ("筹备组业主".equals(dataList1.get(position).get("type"))) {

					// Entries of this type skip toCheckYezhuQX and use these rules instead: ye "2"
					// needs yememberlevel "6" or "7", ye "1" needs "5", ye "0" is refused, and any
					// other ye value goes on to launch.
					if ("2".equals(queryLevel.getYe())&& (!"6".equals(queryLevel.getYememberlevel())&&!"7".equals(queryLevel.getYememberlevel()))) {
						Toast.makeText(context,"请联系业委会主任!",Toast.LENGTH_SHORT).show();
						return;
					}
					if ("1".equals(queryLevel.getYe())&& !"5".equals(queryLevel.getYememberlevel())) {
						Toast.makeText(context,"请联系筹备组第一人!",Toast.LENGTH_SHORT).show();
						return;
					}

					if ("0".equals(queryLevel.getYe())) {
						Toast.makeText(context,"请联系筹备组第一人!",Toast.LENGTH_SHORT).show();
						return;
					}
					// Same launch as for "业主" entries, but id "5" gets no "type" extra here.
					try {
						Class c = Class
								.forName(Utils.getPackageNameString + dataList1.get(position).get("activity"));

						if (c != null) {
							Intent mIntent = new Intent(InputActivity.this, c);

							if ("10".equals(dataList1.get(position).get("id"))){
								mIntent.putExtra("adi_class", "1");
							}

							if ("11".equals(dataList1.get(position).get("id"))){
								mIntent.putExtra("adi_class", "2");
							}
							mIntent.putExtra("village_id", village_id);

							mIntent.putExtra("village_title", queryLevel.getVillage_title());
							mIntent.putExtra("pv_title", queryLevel.getPv_title());
							InputActivity.this.startActivity(mIntent);
							InputActivity.this.finish();
						}
					} catch (ClassNotFoundException e) {
					}

				}
			}

		});
		// First visibility pass for section 2: shown only for ye "2" with yememberlevel "6" or
		// "7".
		if ("2".equals(queryLevel.getYe())) {
			if ("6".equals(queryLevel.getYememberlevel())||"7".equals(queryLevel.getYememberlevel())) {
				inputOne02.setVisibility(View.VISIBLE);
			} else {
				inputOne02.setVisibility(View.GONE);
			}
		} else {
			inputOne02.setVisibility(View.GONE);
		}

		// Built from data element 1; unlike dataList1, no entries are removed from this list.
		dataList2 = InputBusiness.mydataListData(re.getJSONObject(1).getString("result"),"list");

		adapter2 = new SimpleAdapter(context, dataList2,
				R.layout.input_gridview_item, from, to);
		gridview2.setAdapter(adapter2);
		gridview2.setColumnWidth(Utils.distanceWidthApp(context) / 4);
		gridview2.setNumColumns(4);
		// After the shared checks, entries launch directly with no type or level check.
		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				if (permissionQueryPending){
					Toast.makeText(context,"请等待查询权限!",Toast.LENGTH_SHORT).show();
					return;
				}
				if ("0".equals(village_id)){
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(village_id)) {
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;

				}

				if (queryLevel==null){
					Toast.makeText(context,"请等待!",Toast.LENGTH_SHORT).show();
					return;
				}


				if (getPower==false){
					Toast.makeText(context,"权限在查询中...!",Toast.LENGTH_SHORT).show();
					return;
				}

				try {
					Class c = Class
							.forName(Utils.getPackageNameString + dataList2.get(position).get("activity"));

					if (c != null) {
						Intent mIntent = new Intent(InputActivity.this, c);

						// Id "6" adds adi_class "3" and id "5" adds type "1", unlike the "0" that
						// grid 1 sends for id "5".
						if ("6".equals(dataList2.get(position).get("id"))){
							mIntent.putExtra("adi_class", "3");
						}

						if ("5".equals(dataList2.get(position).get("id"))){
							mIntent.putExtra("type", "1");
						}
						mIntent.putExtra("village_id", village_id);

						mIntent.putExtra("village_title", queryLevel.getVillage_title());
						mIntent.putExtra("pv_title", queryLevel.getPv_title());
						InputActivity.this.startActivity(mIntent);
						InputActivity.this.finish();
					}
				} catch (ClassNotFoundException e) {
				}


			}

		});






		// Section 3 needs ye "2", p "1" and plevel "2" or "3"; every other combination hides it.
		if ("2".equals(queryLevel.getYe())) {
			if ("1".equals(queryLevel.getP())) {
				if ("2".equals(queryLevel.getPlevel()) || "3".equals(queryLevel.getPlevel())) {
					inputOne03.setVisibility(View.VISIBLE);
				} else {
					inputOne03.setVisibility(View.GONE);
				}
			} else {
				inputOne03.setVisibility(View.GONE);
			}
		} else {

			inputOne03.setVisibility(View.GONE);
		}


		// Built from data element 2 of the asset.
		dataList3 = InputBusiness.mydataListData(re.getJSONObject(2).getString("result"),"list");

		adapter3 = new SimpleAdapter(context, dataList3,
				R.layout.input_gridview_item, from, to);
		gridview3.setAdapter(adapter3);
		gridview3.setColumnWidth(Utils.distanceWidthApp(context) / 4);
		gridview3.setNumColumns(4);
		gridview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				if (permissionQueryPending){
					Toast.makeText(context,"请等待查询权限!",Toast.LENGTH_SHORT).show();
					return;
				}
				if ("0".equals(village_id)){
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(village_id)) {
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;

				}

				if (queryLevel==null){
					Toast.makeText(context,"请等待!",Toast.LENGTH_SHORT).show();
					return;
				}


				if (getPower==false){
					Toast.makeText(context,"权限在查询中...!",Toast.LENGTH_SHORT).show();
					return;
				}


				// Entries of type "物业" also need p other than "0" and plevel "2" or "3"; the
				// refusal toast appends the entry's type.
				if ("物业".equals(dataList3.get(position).get("type"))) {
					if ("0".equals(queryLevel.getP())){
						Toast.makeText(context,"没有此权限!"+dataList3.get(position).get("type").toString(),Toast.LENGTH_SHORT).show();
						return;
					}

					if (!("2".equals(queryLevel.getPlevel())||"3".equals(queryLevel.getPlevel()))){
						Toast.makeText(context,"没有此权限!"+dataList3.get(position).get("type").toString(),Toast.LENGTH_SHORT).show();
						return;
					}
				}


				try {
					Class c = Class
							.forName(Utils.getPackageNameString + dataList3.get(position).get("activity"));
					if (c != null) {
						Intent mIntent = new Intent(InputActivity.this, c);

						mIntent.putExtra("village_id", village_id);

						mIntent.putExtra("village_title", queryLevel.getVillage_title());
						mIntent.putExtra("pv_title", queryLevel.getPv_title());
						InputActivity.this.startActivity(mIntent);
						InputActivity.this.finish();
					}
				} catch (ClassNotFoundException e) {
				}


			}

		});


		// Built from data element 3 of the asset and shown in gridview5; there is no list for
		// element 4.
		dataList5 = InputBusiness.mydataListData(re.getJSONObject(3).getString("result"),"list");

		adapter5 = new SimpleAdapter(context, dataList5,
				R.layout.input_gridview_item, from, to);
		gridview5.setAdapter(adapter5);
		gridview5.setColumnWidth(Utils.distanceWidthApp(context) / 4);
		gridview5.setNumColumns(4);
		// Only the shared checks apply before launching; no type or level rule is checked here.
		gridview5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				if (permissionQueryPending){
					Toast.makeText(context,"请等待查询权限!",Toast.LENGTH_SHORT).show();
					return;
				}
				if ("0".equals(village_id)){
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;
				}

				if (TextUtils.isEmpty(village_id)) {
					Toast.makeText(context,"请小区业主操作!",Toast.LENGTH_SHORT).show();
					return;
				}
				if (queryLevel==null){
					Toast.makeText(context,"请等待!",Toast.LENGTH_SHORT).show();
					return;
				}


				if (getPower==false){
					Toast.makeText(context,"权限在查询中...!",Toast.LENGTH_SHORT).show();
					return;
				}


				try {
					Class c = Class
							.forName(Utils.getPackageNameString + dataList5.get(position).get("activity"));
					if (c != null) {
						Intent mIntent = new Intent(InputActivity.this, c);


						mIntent.putExtra("village_id", village_id);

						mIntent.putExtra("village_title", queryLevel.getVillage_title());
						mIntent.putExtra("pv_title", queryLevel.getPv_title());
						InputActivity.this.startActivity(mIntent);
						InputActivity.this.finish();
					}
				} catch (ClassNotFoundException e) {
				}


			}

		});

		// Skipped when village_id is "0" but run when it is "". Example with ye "2", yememberlevel
		// "6", p "1", plevel "2": the earlier passes showed sections 2 and 3; here sections 1 and
		// 2 are hidden and 3 shown, then ye > 0 with level 6 shows section 2 again.
		if (!"0".equals(village_id)) {
			if ("1".equals(queryLevel.getP())) {
				if (!"0".equals(queryLevel.getPlevel())&&!"1".equals(queryLevel.getPlevel())) {
					inputOne01.setVisibility(View.GONE);
					inputOne02.setVisibility(View.GONE);
					inputOne03.setVisibility(View.VISIBLE);
				} else
					inputOne03.setVisibility(View.GONE);
			} else {
				inputOne03.setVisibility(View.GONE);
			}
			// Integer.parseInt throws on a null or non-numeric ye or yememberlevel. The exception
			// ends dataInit here, after all four grids are bound, and getData's catch handles it.
			int plevel =Integer.parseInt(queryLevel.getYe()) ;
			// For ye "0" the earlier setting of section 2 stands; for larger ye values a numeric
			// yememberlevel below 6 hides it and 6 or more shows it.
			if (plevel > 0) {
				if (Integer.parseInt(queryLevel.getYememberlevel())<6) {
					inputOne02.setVisibility(View.GONE);
				} else {
					inputOne02.setVisibility(View.VISIBLE);

				}
			}
		}

	}


	/**
	 * Returns true only for ye "2" when yememberlevel is not "1", p is not "0" and plevel parses
	 * above 1. Example: ye "2", yememberlevel "0", p "1", plevel "3" gives true, while plevel "1"
	 * opens the no-permission message and gives false. The other branches start a screen or
	 * CheckUtils and return false.
	 */
	public boolean toCheckProperyQX() {
		String infoType = "";

		String yememberlevel = queryLevel.getYememberlevel();
		String ye = queryLevel.getYe();
		String p = queryLevel.getP();

		String plevel = queryLevel.getPlevel();
		// For ye "0", levels "0" and "8" go to CheckUtils.toCheck with vy_type, "1" shows the
		// waiting message, and any other level shows the not-opened message.
		if ("0".equals(ye)) {
			if ("0".equals(yememberlevel)||"8".equals(yememberlevel)) {
				CheckUtils.toCheck(context,village_id,village_title, ye,yememberlevel,queryLevel.getVy_type());
				return false;

			}else if ("1".equals(yememberlevel)) {//审核中


				infoType = "请等待审核";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;
			} else {
				infoType = "暂未开通业委会办公，请在首页开通";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;
			}
		} else if ("1".equals(ye)) {//筹备组
			infoType = "该小区业委会已经创建，等待审核，敬请期待！";
			Intent mIntent = new Intent(context, NotOkMemberActivity.class);
			mIntent.putExtra("msg", infoType);
			mIntent.putExtra("village_id", village_id);
			startActivity(mIntent);
			return false;
		} else if ("2".equals(ye)) {

			// Level "0" and every level except "1" follow the same rule: p "0" opens
			// AppProperyOaActivity, plevel above 1 passes, otherwise the no-permission message
			// opens.
			if ("0".equals(yememberlevel)) {//不是业委会成员：p为0时进入物业服务申请


				if ("0".equals(p)) {

					Intent mIntent = new Intent(context, AppProperyOaActivity.class);
					mIntent.putExtra("village_id", village_id);
					mIntent.putExtra("village_title", village_title);
					startActivity(mIntent);
					return false;


				} else if (Integer.parseInt(plevel)  > 1) {
					return true;
				} else {
					infoType = "您没有权限查看物业服务";
					Intent mIntent = new Intent(context, NotOkMemberActivity.class);
					mIntent.putExtra("msg", infoType);
					mIntent.putExtra("village_id", village_id);
					startActivity(mIntent);
					return false;
				}

			} else if ("1".equals(yememberlevel)) {
				infoType = "请等待审核";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;
			} else {
				if ("0".equals(p)) {

					Intent mIntent = new Intent(context, AppProperyOaActivity.class);
					mIntent.putExtra("village_id", village_id);
					mIntent.putExtra("village_title", village_title);
					startActivity(mIntent);
					return false;


				} else if (Integer.parseInt(plevel) > 1) {
					return true;
				} else {
					infoType = "您没有权限查看物业服务";
					Intent mIntent = new Intent(context, NotOkMemberActivity.class);
					mIntent.putExtra("msg", infoType);
					mIntent.putExtra("village_id", village_id);
					startActivity(mIntent);
					return false;
				}
			}
		} else if ("3".equals(ye)) {//已经被禁用
			// Ye "3" and "4" start a message screen and then fall through to the final false.
			infoType = "已经被禁用";
			Intent mIntent = new Intent(context, NotOkMemberActivity.class);
			mIntent.putExtra("msg", infoType);
			mIntent.putExtra("village_id", village_id);
			startActivity(mIntent);

		} else if ("4".equals(ye)) {
			/*
			 * 审核中
			 * */
			infoType = "已经创建在审核中";
			Intent mIntent = new Intent(context, NotOkMemberActivity.class);
			mIntent.putExtra("msg", infoType);
			mIntent.putExtra("village_id", village_id);
			startActivity(mIntent);

		}


		return false;


	}


	/**
	 * Returns true only for ye "1" with yememberlevel outside "0", "8" and "1", or for ye "2" with
	 * yememberlevel outside "0" and "1". Example: ye "2", level "8" gives true, while ye "1",
	 * level "8" runs CheckUtils and gives false. A ye value outside "0" to "4" returns false
	 * without starting anything.
	 */
	public boolean toCheckYezhuQX() {
		String infoType = "";
		String yememberlevel = queryLevel.getYememberlevel();

		if ("0".equals(queryLevel.getYe())) {
			if ("0".equals(yememberlevel)||"8".equals(yememberlevel)) {

				// The CheckUtils branches start no screen here and fall through to the final
				// false.
				CheckUtils.toCheck(context,village_id,village_title, queryLevel.getYe(),yememberlevel,queryLevel.getVy_type());

			} else if ("1".equals(yememberlevel)) {

				/*
				 * 审核中
				 * */
				infoType = "请等待审核";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;

			} else {
				infoType = "暂未开通业委会办公，请在首页开通";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;
			}
		} else if ("1".equals(queryLevel.getYe())) {
			if ("0".equals(yememberlevel)||"8".equals(yememberlevel)) {
				CheckUtils.toCheck(context,village_id,village_title, queryLevel.getYe(),yememberlevel,queryLevel.getVy_type());
			} else if ("1".equals(yememberlevel)) {

				/*
				 * 审核中
				 * */
				infoType = "请等待审核";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;

			} else {
				return true;
			}
		} else if ("2".equals(queryLevel.getYe())) {

			if ("0".equals(yememberlevel)) {
				CheckUtils.toCheck(context,village_id,village_title, queryLevel.getYe(),yememberlevel,queryLevel.getVy_type());

			} else if ("1".equals(yememberlevel)) {
				infoType = "请联系业委会主任通过审核发布!";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;
			} else {

				return true;
			}
		} else if ("3".equals(queryLevel.getYe())) {

			/*
			 * 已被禁用
			 * */
			infoType = "已经被禁用";
			Intent mIntent = new Intent(context, NotOkMemberActivity.class);
			mIntent.putExtra("msg", infoType);
			mIntent.putExtra("village_id", village_id);
			startActivity(mIntent);

		} else if ("4".equals(queryLevel.getYe())) {
			/*
			 * 审核中
			 * */
			infoType = "已经创建在审核中";
			Intent mIntent = new Intent(context, NotOkMemberActivity.class);
			mIntent.putExtra("msg", infoType);
			mIntent.putExtra("village_id", village_id);
			startActivity(mIntent);

		}

		return false;
	}

	/**
	 * Applies the same ye and yememberlevel rules as toCheckYezhuQX, with the same messages and
	 * the same true cases.
	 */
	public boolean toCheckYeweihuiQX() {
		String infoType = "";
		String yememberlevel = queryLevel.getYememberlevel();

		if ("0".equals(queryLevel.getYe())) {
			if ("0".equals(yememberlevel)||"8".equals(yememberlevel)) {
				CheckUtils.toCheck(context,village_id,village_title, queryLevel.getYe(),yememberlevel,queryLevel.getVy_type());

			} else if ("1".equals(yememberlevel)) {

				/*
				 * 审核中
				 * */
				infoType = "请等待审核";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;

			}

			/*
			 * 未开通业委会办公
			 * */

			else {
				infoType = "暂未开通业委会办公，请在首页开通";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;
			}
		} else if ("1".equals(queryLevel.getYe())) {//筹备组
			if ("0".equals(yememberlevel)||"8".equals(yememberlevel)) {
				CheckUtils.toCheck(context,village_id,village_title, queryLevel.getYe(),yememberlevel,queryLevel.getVy_type());

			} else if ("1".equals(yememberlevel)) {


				/*
				 * 审核中
				 * */
				infoType = "请等待审核";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;

			} else {
				return true;
			}
		} else if ("2".equals(queryLevel.getYe())) {

			if ("0".equals(yememberlevel)) {

				CheckUtils.toCheck(context,village_id,village_title, queryLevel.getYe(),yememberlevel,queryLevel.getVy_type());

			} else if ("1".equals(yememberlevel)) {


				/*
				 * 审核中
				 * */
				infoType = "请联系业委会主任通过审核发布!";
				Intent mIntent = new Intent(context, NotOkMemberActivity.class);
				mIntent.putExtra("msg", infoType);
				mIntent.putExtra("village_id", village_id);
				startActivity(mIntent);
				return false;
			} else {

				return true;
			}
		} else if ("3".equals(queryLevel.getYe())) {

			/*
			 * 已被禁用
			 * */
			infoType = "已经被禁用";
			Intent mIntent = new Intent(context, NotOkMemberActivity.class);
			mIntent.putExtra("msg", infoType);
			mIntent.putExtra("village_id", village_id);
			startActivity(mIntent);

		} else if ("4".equals(queryLevel.getYe())) {
			/*
			 * 审核中
			 * */
			infoType = "已经创建在审核中";
			Intent mIntent = new Intent(context, NotOkMemberActivity.class);
			mIntent.putExtra("msg", infoType);
			mIntent.putExtra("village_id", village_id);
			startActivity(mIntent);

		}

		return false;
	}


	/**
	 * Builds a dialog whose cancel icon dismisses it; "create" hands the levels to
	 * CheckUtils.toCheck and "apply" opens ApplyYeweihuiOaActivity, and neither of those two
	 * dismisses it.
	 */
	private void showMessageBox() {
		// This local dialog shadows the ZLoadingDialog field of the same name.
		final Dialog dialog = new Dialog(context, R.style.alert_dialog);
		View viewEditHouse = LayoutInflater.from(context).inflate(R.layout.main_dialog, null);

		ImageView ivCancle = (ImageView) viewEditHouse.findViewById(R.id.iv_cancle);
		TextView tvchuangjian = (TextView) viewEditHouse.findViewById(R.id.tv_chuangjian);
		TextView tvapply = (TextView) viewEditHouse.findViewById(R.id.tv_apply);


		dialog.setContentView(viewEditHouse);
		dialog.setCanceledOnTouchOutside(true);
		ivCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		tvchuangjian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				CheckUtils.toCheck(context,village_id,village_title, queryLevel.getYe(),queryLevel.getYememberlevel(),queryLevel.getVy_type());

			}
		});

		tvapply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//申请业委会办公
				Intent mIntent = new Intent(context, ApplyYeweihuiOaActivity.class);
				mIntent.putExtra("village_id", village_id);
				mIntent.putExtra("village_title", village_title);

				startActivity(mIntent);

			}
		});


		// Minimum height is 23% of Utils.heightApp and the window width is 75% of Utils.widthApp;
		// for a width of 1080 pixels, (int)(1080 * .75f) gives 810.
		viewEditHouse.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (Utils.widthApp(context) * .75f); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}



	@Override
	public void onClick(View v) {
		// Only closeBtn is registered to this listener in onCreate; other ids fall to default.
		switch (v.getId()) {
			case R.id.closeBtn:

				finshActivityAnaim(InputActivity.this);

				break;

			default:
				break;
		}
	}

	/**
	 * overridePendingTransition is called right after finish so that this exit uses the
	 * push-bottom animations instead of the default ones.
	 */
	public void finshActivityAnaim(Activity context) {
		context.finish();
		context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate so the receiver does not outlive the
        // activity.
        unregisterReceiver(mainReceiverInput);
    }



	/**
	 * Maps the "activity" extra to one of six neighbourhood screens and starts it with village_id
	 * and village_title; names not listed are ignored. The onReceive context parameter shadows the
	 * field of the same name.
	 */
	private BroadcastReceiver mainReceiverInput = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String activityName = intent.getStringExtra("activity");

			switch (activityName) {
				case "Neighboractivty":
					Intent intent1 = new Intent(context, NeighborhoodActivities.class);
					intent1.putExtra("village_id",village_id);
					intent1.putExtra("village_title",village_title);
					startActivity(intent1);

					break;
				case "Neighborhelp":
					Intent intent2 = new Intent(context, MutualHelpActivity.class);
					intent2.putExtra("village_id",village_id);
					intent2.putExtra("village_title",village_title);
					startActivity(intent2);
					break;
				case "Neighborspecialty":
					Intent intent3 = new Intent(context, NeighborSpecialtyActivity.class);
					intent3.putExtra("village_id",village_id);
					intent3.putExtra("village_title",village_title);
					startActivity(intent3);
					break;

				case "Neighborauction":
					Intent intent4 = new Intent(context, InterestingAutionActivity.class);
					intent4.putExtra("village_id",village_id);
					intent4.putExtra("village_title",village_title);
					startActivity(intent4);
					break;
				case "Neighborenergy":
					Intent intent5 = new Intent(context, NeighborhoodenergyActivity.class);
					intent5.putExtra("village_id",village_id);
					intent5.putExtra("village_title",village_title);
					startActivity(intent5);
					break;

				case "Neighborunuseitems":
					Intent intent6 = new Intent(context, ReleaseIdleArticlesActivity.class);
					intent6.putExtra("village_id",village_id);
					intent6.putExtra("village_title",village_title);
					startActivity(intent6);
					break;





				default:
					break;
			}

		}
	};



	/**
	 * 查询当前用户在小区的权限
	 */
	private void getThead() {
		// Sends the token from key "ui_token" (default "") and village_id to the
		// "Querylevel/index" URL, with the parameters passed through AppHttpOpenUrl.setHashMap.
		// mHandle goes to UtilTools.doThead, and handleMessage reads the answer as a Bundle
		// holding status, msg and data.
		String token = SharedPreferences.getInstance().getString("ui_token", "");
		String url = AppHttpOpenUrl.getUrl("Querylevel/index");
		HashMap<String, String> map = new HashMap<>();

		map.put("token", token);
		map.put("village_id", village_id);
		HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(mHandle, url, params);
	}

	/**
	 * This copies the "result" fields of the last successful response into queryLevel, then
	 * rebuilds the grids. Any exception, including one from dataInit, clears getPower and shows
	 * the error layout, whose button retries the query.
	 */
	public void getData() {
		try {
			JSONObject jsonResponse = JSONObject.parseObject(content);// 获取返回结果
			JSONObject jsondata = jsonResponse.getJSONObject("result");
			// Each key is read as a string; a key missing from the result leaves null in
			// queryLevel, which the literal-first comparisons treat as no match.
			queryLevel.setP(jsondata.getString("p"));
			queryLevel.setYe(jsondata.getString("ye"));
			queryLevel.setPlevel(jsondata.getString("plevel"));
			queryLevel.setYememberlevel(jsondata.getString("yememberlevel"));
			queryLevel.setPv_title(jsondata.getString("pv_title"));
			queryLevel.setVillage_title(jsondata.getString("village_title"));
			queryLevel.setVy_type(jsondata.getString("vy_type"));
			getPower = true;
			// Each call builds all four lists and adapters again and resets section visibility, so
			// re-applying an older content redraws the same menu.
			dataInit();
		} catch (Exception e) {
			getPower = false;
			emptyLayout.showError();
		}
	}

}
