/*
 * Drives card shadow and card size from ViewPager scroll progress. The constructor registers this
 * object as a page change listener. Each onPageScrolled call sets the cards on either side of the
 * scroll position by interpolating linearly on positionOffset; transformPage and the other
 * callbacks do nothing. Card views come from the CardAdapter by index, and indexes out of range
 * are skipped. enableScaling switches the size change on or off and corrects the current card at
 * once.
 */
package com.ralsatec.yeweihui.view.activity.my.card;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Lifts the card being swiped to: while the pager scrolls, the card leaving loses elevation (and,
 * with scaling on, shrinks back to normal size) and the card arriving gains it (and grows by a
 * tenth). Elevation goes from the adapter's base elevation up to MAX_ELEVATION_FACTOR times it.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Extra scale at full lift: with scaling on, a fully selected card is drawn at 1.1 times its
     * size.
     */
    private static final float SCALE_GAIN = 0.1f;

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        // Scroll updates start as soon as the object exists. mScalingEnabled starts false, so only
        // elevation changes until enableScaling(true) is called.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Turning scaling off puts the current card back to its normal size at once; turning it on
     * enlarges the current card at once.
     */
    public void enableScaling(boolean enable) {
        // Passing the current setting again does nothing, so the current card is not animated a
        // second time.
        if (mScalingEnabled != enable) {
            CardView current = cardAt(mViewPager.getCurrentItem());
            if (current != null) {
                // Turning scaling on animates the current card to 1.1; turning it off animates it
                // back to 1.
                float scale = enable ? 1 + SCALE_GAIN : 1;
                current.animate().scaleX(scale).scaleY(scale);
            }
        }
        mScalingEnabled = enable;
    }

    private CardView cardAt(int position) {
        // Guards the last page, where position + 1 has no card, and any index beyond the adapter.
        // Callers also check the adapter's result for null.
        if (position < 0 || position >= mAdapter.getCount()) {
            return null;
        }
        return mAdapter.getCardViewAt(position);
    }

    @Override
    public void transformPage(View page, float position) {
        // The work is done per scroll step in onPageScrolled, where both cards are known.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        // With base elevation b and factor f, extra is b*(f-1), so elevation runs from b at rest
        // to b*f for a fully selected card. For instance, b = 4 and f = 3 give an extra of 8 and a
        // range from 4 to 12.
        float extra = baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        // The left card of the pair fades out as the offset grows; the right one fades in.
        CardView leaving = cardAt(position);
        if (leaving != null) {
            if (mScalingEnabled) {
                // At offset 0.25 the leaving card is scaled 1 + 0.1 × 0.75 = 1.075 and the
                // arriving card 1.025, so the two gains always add up to 0.1.
                leaving.setScaleX(1 + SCALE_GAIN * (1 - positionOffset));
                leaving.setScaleY(1 + SCALE_GAIN * (1 - positionOffset));
            }
            leaving.setCardElevation(baseElevation + extra * (1 - positionOffset));
        }
        CardView arriving = cardAt(position + 1);
        if (arriving != null) {
            if (mScalingEnabled) {
                arriving.setScaleX(1 + SCALE_GAIN * positionOffset);
                arriving.setScaleY(1 + SCALE_GAIN * positionOffset);
            }
            // Elevation mirrors the scale: at offset 0.25 the arriving card gets base + extra ×
            // 0.25.
            arriving.setCardElevation(baseElevation + extra * positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
