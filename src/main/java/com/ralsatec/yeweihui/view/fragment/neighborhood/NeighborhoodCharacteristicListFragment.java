/*
 * Shows a grid of discounted products loaded from the Neighborspecial/index endpoint, with a row
 * of catalog buttons that filter it. onActivityCreated wires the back button and starts the first
 * request through getListThread. The reply reaches mHandle, which passes its data to messageData;
 * on success the "result" string is kept in content and mainLayout draws it into the product grid
 * and the catalog row. catalog_id is shared state: a catalog tap sets it and reloads, and every
 * later request, including the error-view retry, keeps that filter. ButterKnife binds the views in
 * onCreateView and clears them in onDestroyView, which is why mHandle checks emptyLayout for null.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.CatalogAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.CharacteristicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodCharacteristicListFragment extends BaseFragment {
    Unbinder unbinder;
    View view;
    /**
     * Rebuilt by getListThread on each request.
     */
    String url = "";

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.typeGridView)
    GridView typeGridView;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.gridview_list)
    GridView gridviewList;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bga_list_refresh)
    BGARefreshLayout bgaListRefresh;
    /**
     * Sent as they are in every request; nothing here assigns them, so both go out as empty
     * strings.
     */
    String village_id="";
    String p="";
    /**
     * Empty until a catalog item is tapped, and only a non-empty value is added to the request.
     */
    String catalog_id="";
    /**
     * The "result" string of the last successful reply; getCharacterData and getCatalog both parse
     * it.
     */
    String content="";
    /**
     * Holds the latest catalog popup so that a tap inside it can dismiss it.
     */
    PopupWindow popupWindow = null;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in view because initBind and eventView look views up on it
        // later.
        unbinder=ButterKnife.bind(this,view=inflater.inflate(R.layout.fragment_neighborhood_characteristic_list_layout,container,false));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initBind and the first request, since the adapters, toasts
        // and ParentBusiness all use it.
        context=getActivity();
        initBind();
        eventView();
        topTitle.setText("特惠产品");
        // A retry from the error view repeats the request with the current catalog_id.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListThread();
            }
        });
        // The loading state stays until mHandle receives a reply and hides it.
        emptyLayout.showLoading();
        getListThread();
    }

    private void initBind(){
        // Looks up the same views on the root again; they are the ones ButterKnife has already
        // bound.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        gridviewList=  (GridView) view.findViewById(R.id.gridview_list);
        typeGridView=  (GridView) view.findViewById(R.id.typeGridView);
        btnMore=  (Button) view.findViewById(R.id.btn_more);
        bgaListRefresh=(BGARefreshLayout) view.findViewById(R.id.bga_list_refresh);
    }

    private void eventView(){
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal only happens when the fragment was added with this exact tag; otherwise
                // the click does nothing.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("NeighborhoodCharacteristicListFragment");
                if(fragment != null) {
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * 项目列表数据组装
     */
    private void getCharacterData(){
        // ParentBusiness keeps a static context, set here before its helpers are called.
        ParentBusiness.context=context;
        JSONObject jsonObject= JSON.parseObject(content);
        List<Map<String,String>> dataList=new ArrayList<>();
        // count must parse as an int. If it is missing or not numeric, the exception reaches
        // messageData's catch and shows the parse error. When count is 0 the adapter is cleared, so
        // no list from an earlier reply stays on screen.
        if(Integer.parseInt(ParentBusiness.getJsonKeyString(context,content,"count"))>0){
            dataList=ParentBusiness.dataMakeJsonToArray(content,"list");
            // Each product view's tag holds a URL; a tap opens WebViewActivity with that URL as
            // the "url" extra.
            CharacteristicAdapter characteristicAdapter=new CharacteristicAdapter(context, dataList,new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    String strUrl=view.getTag().toString();
                    Intent intent =new Intent(context, WebViewActivity.class);
                    intent.putExtra("url",strUrl);
                    startActivity(intent);
                }
            });
            gridviewList.setAdapter(characteristicAdapter);
            // Three equal columns across the app width, e.g. a width of 1080 px gives 360 px per
            // column.
            gridviewList.setColumnWidth(Utils.widthApp(context)/3);
            gridviewList.setNumColumns(3);

        }else{
            gridviewList.setAdapter(null);
        }
    }

    private void getCatalog(){
        JSONObject jsonObject= JSON.parseObject(content);
        // The catalog is a JSON string nested in the result, parsed again by dataMakeJsonToArray
        // for its "list" array.
        String catalogString=jsonObject.getString("catalog");
        List<Map<String,String>> catalogList=new ArrayList<>();
        catalogList=ParentBusiness.dataMakeJsonToArray(catalogString,"list");
        List<Map<String,String>> finalCatalogList=new ArrayList<>();
        List<Map<String,String>> finalDataList=catalogList;
        // Only the first three catalogs go into the inline row. With five, for example, the row
        // shows items 0 to 2 and the popup under btnMore shows all five. subList is a view over
        // catalogList, not a copy.
        if(catalogList.size()>3){
            finalCatalogList=catalogList.subList(0,3);
        }else{
            finalCatalogList=catalogList;
        }

        CatalogAdapter catalogSAdapter=new CatalogAdapter(finalCatalogList,context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // A catalog item's tag is its id; tapping it sets the filter and reloads the list.
                catalog_id=view.getTag().toString();
                getListThread();
            }
        });
        typeGridView.setAdapter(catalogSAdapter);
        typeGridView.setNumColumns(4);
        // The width leaves 100 px of margin across four columns, e.g. (1080-100)/4 = 245 px. The
        // row has at most three items, so the fourth column stays empty.
        typeGridView.setColumnWidth((Utils.widthApp(context)-100)/4);

        // The listener is replaced on every successful reply, so the popup always shows the
        // catalogs of the latest reply.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view1= LayoutInflater.from(context).inflate(R.layout.catalog_s_layout,null);
                GridView catalogGridView=view1.findViewById(R.id.catalog_gridview);

                CatalogAdapter catalogAdapter=new CatalogAdapter(finalDataList,context, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                      catalog_id=view.getTag().toString();
                      getListThread();
                      // popupWindow is assigned below before showAsDropDown, so by the time an
                      // item can be tapped it refers to this popup.
                      popupWindow.dismiss();
                    }
                });

                catalogGridView.setAdapter(catalogAdapter);
                catalogGridView.setColumnWidth(Utils.widthApp(context)/4);
                catalogGridView.setNumColumns(4);
                // The popup is full width, focusable because of the last argument, and opens below
                // btnMore.
                popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                popupWindow.showAsDropDown(btnMore);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and a late reply is dropped by the null check in
        // mHandle.
        unbinder.unbind();
    }

    /**
     * 获取列表数据
     */
    private void getListThread() {
        SharedPreferences sharedPreferences= SharedPreferences.getInstance();
        // An empty token is sent when none is stored.
        String token=sharedPreferences.getString("ui_token","");
        url= AppHttpOpenUrl.getUrl("Neighborspecial/index");
        HashMap<String,String>  params=new HashMap<String,String>();
        params.put("village_id",village_id);
        params.put("p",p+"");
        if(!TextUtils.isEmpty(catalog_id)){
            params.put("catalog_id",catalog_id);
        }
        params.put("token",token);
        // The map returned by setHashMap replaces params and is the one actually sent.
        params=AppHttpOpenUrl.setHashMap(params);
        // The reply is delivered to mHandle as a Message whose data bundle carries status, msg and
        // data.
        UtilTools.doThead(mHandle,url,params);
    }

    private Handler mHandle =new Handler(){
        @Override
        public void handleMessage(Message results) {
            super.handleMessage(results);
            // The view may be gone when the reply arrives. unbind has then set emptyLayout to
            // null, so the reply is ignored.
            if(emptyLayout==null){
                return;
            }
            // Hidden on any reply, so a failed request leaves neither the loading view nor the
            // error view, only the toast.
            emptyLayout.hide();
           // 网络请求返回
            Bundle bundle=results.getData();
            String status=bundle.getString("status");
            String msg=bundle.getString("msg");
            // A transport status of "0" means the request succeeded; the status inside data is
            // checked again in messageData.
            if("0".equals(status)){
                String dataString=bundle.getString("data");
                messageData(dataString);
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 数据加载显示
     */
    private void messageData(String dataString){
        // An empty body only shows a toast; the previous content and grid stay as they were.
        if(TextUtils.isEmpty(dataString)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            JSONObject jsonObject= JSON.parseObject(dataString);
            String staString=jsonObject.getString("status");
            // Any status other than "0" inside the body shows the error view instead of the grid,
            // and content keeps its earlier value.
            if("0".equals(staString)){
                content=jsonObject.getString("result");
                mainLayout();
            }else{
                emptyLayout.showError(R.drawable.ic_error,"没有权限!");
            }
        }catch (Exception e){
            // Catches parse failures here and any exception thrown by getCharacterData.
            emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
        }
    }

    /**
     * Products are drawn first, so a failure in the catalog step cannot stop the product grid from
     * showing.
     */
    private void mainLayout(){
        //特惠产品列表
        getCharacterData();
        //分类
        try{
            // Exceptions from the catalog step are swallowed, leaving the product grid already
            // drawn in place.
            getCatalog();
        }catch (Exception e){}
    }
}
