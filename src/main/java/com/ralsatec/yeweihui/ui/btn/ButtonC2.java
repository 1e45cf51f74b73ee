/*
 * Compound button like ButtonC1 that inflates btn_layout2 and offers only an icon and a title,
 * with no bottom title or background setter. The child views are looked up only in the
 * two-argument XML constructor, so the setters need an instance built that way.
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

public class ButtonC2 extends LinearLayout {
    View view;
    private LinearLayout ll_all;
    private ImageView left_ico;
    private TextView button_title;


    public ButtonC2(Context context) {
        super(context);
    }

    public ButtonC2(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.btn_layout2, this);
        left_ico = (ImageView) view.findViewById(R.id.ico_btn_left);
        button_title = (TextView) view.findViewById(R.id.big_title);
        ll_all=(LinearLayout)view.findViewById(R.id.ll_all);
    }

    public void setButton_title(String msg) {
        button_title.setText(msg);

    }
    public void setLeft_ico(int id) {
        // The drawable id is applied as the icon's background, not its image source.
        left_ico.setBackgroundResource(id);
    }


    public ButtonC2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
