/*
 * Adds spacing between the two columns of a staggered grid while leaving the first adapter item
 * without any offset. The gap is given in dp and converted to pixels on every call.
 */
package com.ralsatec.yeweihui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MainStaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int interval;

    public MainStaggeredDividerItemDecoration(Context context, int interval) {
        this.context = context;
        this.interval = interval; //设置的分割线间隔距离
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Span index is the column the item sits in, not its adapter position.
        int itemPosition = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int pos = parent.getChildLayoutPosition(view);
        //这里用TypedValue来配置分割线间隔 效果等同于在xml文件中设置值
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, this.context.getResources().getDisplayMetrics());
        // Only the item at layout position 0 gets all offsets set to zero.
        if (pos < 1) {
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else {
            // Even spans get the full gap on the outer left and half on the inner right, odd spans
            // the reverse, e.g. 10 dp at density 3 gives 30 px outer edges and 15 + 15 = 30 px
            // between columns.
            if (itemPosition % 2 == 0) {
                outRect.left = spacingInPixels;
                outRect.right = spacingInPixels / 2;
                outRect.bottom = 0;
            } else {
                outRect.left = spacingInPixels / 2;
                outRect.right = spacingInPixels;
                outRect.bottom = 0;
            }
        }
    }
}
