/*
 * Adds nothing to WrapContentHeightViewPager: both constructors forward, so any change in
 * measuring belongs there.
 */
package com.ralsatec.yeweihui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsatec.yeweihui.custom.WrapContentHeightViewPager;

/**
 * A pager inside a ScrollView; it takes the height of its tallest page (WrapContentHeightViewPager).
 */
public class ViewPagerForScrollView extends WrapContentHeightViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
