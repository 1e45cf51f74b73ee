/*
 * Compound button that inflates btn_layout into itself and exposes setters for its icon, title,
 * bottom title and background color. Only the two-argument constructor, which is the one used when
 * inflating from XML, inflates the layout and looks up the child views. The setters therefore need
 * an instance built that way.
 */
package com.ralsatec.yeweihui.ui.btn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;

public class ButtonC1 extends LinearLayout {
    View view;
    private LinearLayout ll_all;
    private ImageView left_ico;
    private TextView button_title;
    private TextView bottom_title;

    public ButtonC1(Context context) {
        super(context);
    }

    public ButtonC1(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as root attaches the inflated views to this LinearLayout, so view refers to
        // this.
        view = LayoutInflater.from(context).inflate(R.layout.btn_layout, this);
        left_ico = (ImageView) view.findViewById(R.id.ico_btn_left);
        button_title = (TextView) view.findViewById(R.id.big_title);
        bottom_title =(TextView)view.findViewById(R.id.bottom_title);
        ll_all=(LinearLayout)view.findViewById(R.id.ll_all);
    }

    public void setButton_title(String msg) {
        button_title.setText(msg);

    }
    public void setBottom_title(String title){
        bottom_title.setText(title);
    }
    public void setBottomBackground(int color){
        // color is a color int, not a resource id.
        ll_all.setBackgroundColor(color);
    }
    public void setLeft_ico(int id) {
        // The drawable id is set as the icon's background rather than its image.
        left_ico.setBackgroundResource(id);
    }


    public ButtonC1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
