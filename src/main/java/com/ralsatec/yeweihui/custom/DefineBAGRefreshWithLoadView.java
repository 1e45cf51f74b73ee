/*
 * Drives a header and a footer, each a line of text with a spinner, from BGARefreshLayout's state
 * callbacks. Both views are built lazily by their getters and kept in the inherited fields
 * mRefreshHeaderView and mLoadMoreFooterView. Every state method calls the getter first, so the
 * TextView and ProgressBar fields exist even if a callback comes before the layout has asked for
 * the view. All header callbacks go through showHeader, and only the refreshing state calls it
 * with spinning set to true. The footer text comes from the inherited mLodingMoreText on each
 * changeToLoadingMore, and the footer spinner follows mShowLoadingMoreImg, which only
 * hideLoadingMoreImg changes after construction.
 */
package com.ralsatec.yeweihui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * The pull-down header and the load-more footer of a BGARefreshLayout, both built in code: a
 * small spinner beside a status text. Both gestures stay available on every screen, because every
 * caller's delegate handles both; the two flags say whether the header and the footer show their
 * spinner while working. hideLoadingMoreImg() turns the footer spinner off for good.
 */
public class DefineBAGRefreshWithLoadView extends BGARefreshViewHolder {
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放更新";
    private String mRefreshingText = "加载中……";

    private boolean mShowHeaderImg;
    private boolean mShowLoadingMoreImg;

    private TextView mHeaderStatusTv;
    private ProgressBar mHeaderProgress;
    private ProgressBar mFooterProgress;

    public DefineBAGRefreshWithLoadView(Context context, boolean isPullDownRefreshEnable, boolean isPullUpLoadMoreEnable) {
        // The second argument enables load-more in the base holder whatever the flags say; the
        // flags only steer the spinners.
        super(context, true);
        mShowHeaderImg = isPullDownRefreshEnable;
        mShowLoadingMoreImg = isPullUpLoadMoreEnable;
        // Set before the footer is built, so the footer's first text is this one.
        mLodingMoreText = "加载中……";
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: 12 dp at density 1.5 is 18 px, and 7 dp is 10 px,
        // cut down from 10.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Places the spinner, 20 dp square with an 8 dp gap, to the left of the gray 14 sp text,
     * centred, with 12 dp above and below.
     */
    private LinearLayout makeBar(ProgressBar progress, TextView status) {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, dp(12), 0, dp(12));
        bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(dp(20), dp(20));
        pp.rightMargin = dp(8);
        bar.addView(progress, pp);
        status.setTextColor(Color.rgb(128, 128, 128));
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.addView(status, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    @Override
    public View getRefreshHeaderView() {
        // Built once; later calls return the same view, with the spinner hidden until a refresh
        // starts.
        if (mRefreshHeaderView == null) {
            mHeaderProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderStatusTv = new TextView(mContext);
            mHeaderStatusTv.setText(mPullDownRefreshText);
            mRefreshHeaderView = makeBar(mHeaderProgress, mHeaderStatusTv);
        }
        return mRefreshHeaderView;
    }

    @Override
    public View getLoadMoreFooterView() {
        if (mLoadMoreFooterView == null) {
            mFooterProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
            mFooterProgress.setVisibility(View.GONE);
            mFooterStatusTv = new TextView(mContext);
            mFooterStatusTv.setText(mLodingMoreText);
            mLoadMoreFooterView = makeBar(mFooterProgress, mFooterStatusTv);
        }
        return mLoadMoreFooterView;
    }

    public void setPullDownRefreshText(String text) {
        mPullDownRefreshText = text;
        // The header shows it at once unless it is refreshing; otherwise the next pull shows it.
        if (mHeaderStatusTv != null && (mHeaderProgress == null || mHeaderProgress.getVisibility() != View.VISIBLE)) {
            mHeaderStatusTv.setText(text);
        }
    }

    @Override
    public void setLoadingMoreText(String text) {
        // Also rewrites the footer label at once when the footer already exists.
        super.setLoadingMoreText(text);
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(text);
        }
    }

    public void hideLoadingMoreImg() {
        // Cleared for good: changeToLoadingMore reads this flag every time, so the spinner never
        // comes back.
        mShowLoadingMoreImg = false;
        if (mFooterProgress != null) {
            mFooterProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        // The header only changes its text with the pull; nothing scales.
    }

    @Override
    public void changeToIdle() {
        showHeader(mPullDownRefreshText, false);
    }

    @Override
    public void changeToPullDown() {
        showHeader(mPullDownRefreshText, false);
    }

    @Override
    public void changeToReleaseRefresh() {
        showHeader(mReleaseRefreshText, false);
    }

    @Override
    public void changeToRefreshing() {
        // The only state that can show the header spinner, and only if the constructor's pull-down
        // flag was true.
        showHeader(mRefreshingText, mShowHeaderImg);
    }

    @Override
    public void onEndRefreshing() {
        showHeader(mPullDownRefreshText, false);
    }

    private void showHeader(String text, boolean spinning) {
        // Builds the views if needed, so the two fields below are never null.
        getRefreshHeaderView();
        mHeaderStatusTv.setText(text);
        mHeaderProgress.setVisibility(spinning ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeToLoadingMore() {
        getLoadMoreFooterView();
        mFooterStatusTv.setText(mLodingMoreText);
        mFooterProgress.setVisibility(mShowLoadingMoreImg ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEndLoadingMore() {
        // The end can arrive before the footer was ever built, hence the null check.
        if (mFooterProgress != null) {
            mFooterProgress.setVisibility(View.GONE);
        }
    }
}
