/*
 * Inflates yeweihui_home_grid_layout and adds it as the only child of this LinearLayout, with no
 * data binding or click handling.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsatec.yeweihui.R;

public class Yeweihui_home_grid extends LinearLayout {
    Context context;

    public Yeweihui_home_grid(Context context,String dataSource) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.yeweihui_home_grid_layout, null);
        addView(view);
    }


}
