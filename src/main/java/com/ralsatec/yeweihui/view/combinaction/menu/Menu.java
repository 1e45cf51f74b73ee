/*
 * Builds a three-column grid menu: it inflates general_menu_layout, binds its views with
 * ButterKnife, and fills the grid from a list of maps through a MenuAdapter. Each button click the
 * adapter reports is passed on to the caller's ViewClickInterface.
 */
package com.ralsatec.yeweihui.view.combinaction.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewClickInterface;

import java.util.List;
import java.util.Map;

public class Menu extends LinearLayout {
    @BindView(R.id.menu_bar)
    GridView menuBar;
    @BindView(R.id.menuList)
    LinearLayout menuList;

    Fragment contextFragment;

    Context context;


    /**
     * Each map in lmenuData becomes one grid item through MenuAdapter. The fragment is only stored
     * in contextFragment.
     */
    public Menu(Context context,List<Map<String,String>> lmenuData,Fragment fragment,ViewClickInterface viewClickInterface) {
        super(context);
        this.contextFragment = fragment;
       View view = LayoutInflater.from(context).inflate(R.layout.general_menu_layout,null);
       this.addView(view);

        // menuBar and menuList stay null until this call, so it must come after inflation and
        // before the grid setup below.
        ButterKnife.bind(this,view);

        /* 金刚区*/
        MenuAdapter menuA = new MenuAdapter(context, lmenuData, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                viewClickInterface.onClick(v);
            }
        });
        menuBar.setNumColumns(3);
        // Each column gets a third of Utils.widthApp(context), using integer division, to match
        // the three columns set above; for example, 1080 gives 360 per column.
        menuBar.setColumnWidth(Utils.widthApp(context)/3);
        menuBar.setAdapter(menuA);
        menuA.notifyDataSetChanged();


        //layout height;
        Utils.linerChangeD(menuList,context,0,220);
    }




}
