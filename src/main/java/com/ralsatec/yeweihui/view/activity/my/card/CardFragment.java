/*
 * Fragment that inflates one card layout and keeps its CardView. It sets the card's maximum
 * elevation to MAX_ELEVATION_FACTOR times its resting elevation, so the card reserves shadow room
 * for raised elevations.
 */
package com.ralsatec.yeweihui.view.activity.my.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ralsatec.yeweihui.R;

public class CardFragment extends Fragment {
    private CardView mCardView;

    public CardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_card_adapter, container, false /* attachToRoot */);

        mCardView = (CardView) view.findViewById(R.id.cardView);
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

        return view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public CardView getCardView() {
        return mCardView;
    }

}
