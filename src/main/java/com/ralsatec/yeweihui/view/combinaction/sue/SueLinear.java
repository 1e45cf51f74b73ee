/*
 * Builds a list from a JSON string. It inflates layout_sue and reads the count field. When count
 * is positive, it turns the list field into rows with ParentBusiness.dataMakeJsonToArray, shows
 * them through a SueAdapter and passes each row's button clicks on to the caller. A positive type
 * first passes the rows through ProperyBusiness.villageProperySueAdd, and the list gets an adapter
 * only if the rows that result are not empty.
 */
package com.ralsatec.yeweihui.view.combinaction.sue;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.sue.SueAdapter;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SueLinear extends LinearLayout {
    Context mcontext;
    @BindView(R.id.village_ico_sue_linear)
    LinearLayout villageIcoSueLinear;
    @BindView(R.id.village_sue_listView)
    ListView villageSueListView;
    @BindView(R.id.village_list_sue_linear)
    LinearLayout villageListSueLinear;
    @BindView(R.id.lineHeight)
    LinearLayout lineHeight;
    public SueLinear(Context context,String dataSource,ViewBtnClickInterface viewBtnClickInterface,int type) {
        super(context);

        this.mcontext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_sue,null);
        addView(view);
        //根据ID找到控件
        villageSueListView = (ListView)view.findViewById(R.id.village_sue_listView);

        // Null or empty input leaves the list without an adapter. count goes through
        // Integer.parseInt, so a missing or non-numeric count, or malformed JSON, throws out of
        // the constructor.
        if(!TextUtils.isEmpty(dataSource)){
            int cout = Integer.parseInt(JSON.parseObject(dataSource).getString("count"));
            if(cout>0){

                List<Map<String,String>> record = new ArrayList<Map<String,String>>();
                record = ParentBusiness.dataMakeJsonToArray(dataSource,"list");

                // The list that villageProperySueAdd returns replaces record, and the size check
                // below runs on that result.
                if(type>0){
                    // 增加数据
                   record = ProperyBusiness.villageProperySueAdd(record);
                }
                // If no rows remain, no adapter is set and the list shows nothing.
                if(record.size()>0){
                    SueAdapter sueAdapter = new SueAdapter(mcontext,record,new ViewBtnClickInterface(){
                        @Override
                        public void clickResult(View v) {
                            viewBtnClickInterface.clickResult(v);
                        }
                    });
                    villageSueListView.setAdapter(sueAdapter);
                    sueAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
