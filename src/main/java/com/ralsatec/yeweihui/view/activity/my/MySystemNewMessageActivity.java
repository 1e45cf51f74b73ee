/*
 * Shows a list of system messages. onCreate binds the views, wires the back button and loads the
 * data once. getData reads "my_system_new_message.json" through ParentBusiness, converts it into a
 * list of string maps, and hands the list to SystemListNewAdapter for the ListView. Nothing
 * reloads the list after onCreate.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.SystemListNewAdapter;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySystemNewMessageActivity extends Activity {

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
    @BindView(R.id.listView)
    ListView listView;

    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_sytem_new_message_layout);
        // Binding must come before eventView and getData, because both use the bound views.
        ButterKnife.bind(this);
        context = this;
        eventView();
        getData();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets MainActivity's static MAIN_INDEX and MAIN_STATUS before finishing, matching
                // the other screens in this package.
                MainActivity.MAIN_INDEX=4;
                MainActivity.MAIN_STATUS=1;
                finish();
            }
        });
    }

    private void getData(){
        // ParentBusiness keeps its context in a static field, which is set here before its helper
        // methods are called.
        ParentBusiness.context=context;
        String jsonData="";
        List<String> paramUrl = new ArrayList<String>();
        // The single entry "result" goes to getJsonString along with the file name.
        paramUrl.add("result");
        List<String> listParameter = new ArrayList<String>();
        jsonData= ParentBusiness.getJsonString(context, paramUrl, "my_system_new_message.json");
        List<Map<String, String>> getDataList = ParentBusiness.dataMakeJsonToList(jsonData);
        SystemListNewAdapter adapter = new SystemListNewAdapter(context,getDataList);
        listView.setAdapter(adapter);
        // The adapter was just built with the full list, so this refresh does not change the rows
        // shown.
        adapter.notifyDataSetChanged();
    }
}
