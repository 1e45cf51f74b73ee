/*
 * Shows the device's contacts in a checkable list and sends an SMS invitation to each checked
 * entry. onCreate binds the views, wires the back and send buttons and calls
 * cameraTool.applyWritePermission. The list itself is built only in onRequestPermissionsResult,
 * which reads contacts through readContacts and then runs initView. The checkbox listener created
 * in initView adds and removes tag strings in dataListSelect, and the send button reads that same
 * list, so the two share it as the selection state.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.FriendsRecyclerAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.utils.toast.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToFriendsActivity extends Activity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.contentData)
    LinearLayout contentData;

    /**
     * Starts at 1 and is set to 0 in onRequestPermissionsResult when cameraTool.resultPermission
     * returns false.
     */
    int doOpen = 1;
    Context context;
    @BindView(R.id.sendBtn)
    Button sendBtn;

    /**
     * One map per contact with the keys "displayname" and "number", filled by readContacts and
     * handed to the adapter in initView.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Tag strings of the checked boxes, in the order they were checked; each entry is used as the
     * SMS destination address.
     */
    List<String> dataListSelect = new ArrayList<>();

    FriendsRecyclerAdapter friendsRecyclerAdapter;


    CameraTool cameraTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_friends_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        cameraTool = new CameraTool();
        topTitle.setText("推荐邀请朋友使用业委会app");
        // Contacts are not read here; the list appears only after the permission result callback,
        // so if that callback never runs the list stays empty.
        cameraTool.applyWritePermission(this);


    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked, a toast asks the user to pick a contact and no message is
                // sent.
                if (dataListSelect.size() == 0) {
                    Toast.makeText(context, "请选择联系人", Toast.LENGTH_SHORT).show();
                    return;
                }
                int I = 0;
                // Sends one text per selected entry, so three checked boxes give three messages;
                // the success toast is shown once, after the loop.
                for (; I < dataListSelect.size(); I++) {
                    SmsManager smsManager = SmsManager.getDefault();
                    smsManager.sendTextMessage(dataListSelect.get(I).toString(), null, "推荐您下载业委会app,查看你的小区情况下载:http://download.example/Down/index.html", null, null);
                }
                RxToast.showToast("推荐成功,谢谢您的推荐!");

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The contacts are read and the list is built whether or not resultPermission reports
        // success; only doOpen records the outcome.
        if (!cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            doOpen = 0;
        }
        // Replaces dataList with a new list, so the adapter created in initView receives the
        // freshly read contacts.
        dataList = readContacts();
        initView();

    }

    /**
     * Sets up the refresh header, the vertical list and the adapter. It is called from
     * onRequestPermissionsResult, so each permission result builds a new adapter over the current
     * dataList.
     */
    public void initView() {

        //刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, true, true);
        //设置正在加载更多时的文本
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        friendsRecyclerAdapter = new FriendsRecyclerAdapter(context, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The tag is converted to text and used as the key both when adding and when
                // removing; unchecking removes entries equal to it.
                String bb = compoundButton.getTag().toString();
                if (b) {
                    dataListSelect.add(bb);
                } else {
                    for (int I = 0; I < dataListSelect.size(); I++) {
                        if (dataListSelect.get(I).equals(bb)) {
                            dataListSelect.remove(I);
                        }
                    }
                }
            }
        });
        friendsRecyclerAdapter.setData(dataList);
        mRecyclerView.setAdapter(friendsRecyclerAdapter);
        //刷新数据
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // Pull-to-refresh and load-more are ended as soon as they start, and no data is
            // reloaded.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                bgaRefresh.endLoadingMore();

                return false;
            }
        });
    }


    /**
     * Walks every row of the contacts table, then runs a second query on the phone table filtered
     * by that contact's id. If a contact has several numbers, number ends up as the last one read,
     * and with none it stays empty. An exception is printed and the entries gathered so far are
     * returned. The outer cursor is closed in finally.
     */
    private List<Map<String, String>> readContacts() {
        List<Map<String, String>> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 查询联系人数据
            cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // 获取联系人姓名
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // 查询该联系人的电话号码
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    // 获取联系人电话号码
                    String number = "";
                    while (phones.moveToNext()) {
                        number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones.close();
                    Map<String, String> map = new HashMap<>();
                    map.put("displayname", displayName);
                    map.put("number", number);
                    list.add(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }
}
