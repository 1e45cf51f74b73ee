/*
 * Interface for card pagers: base elevation, lookup of a card view by position, the card count,
 * and a factor that scales maximum elevation.
 */
package com.ralsatec.yeweihui.view.activity.my.card;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
