package com.komi.slider;

import android.graphics.Color;

/**
 * Stand-in for the Slider library (not served by any registry): how an activity may be slid away
 * to close it: whether it slides at all, only from the left edge, the colour shown behind it, and
 * whether it slides in when it opens and out when it closes.
 */
public class SliderConfig {
    boolean slidable = true;
    boolean edge = true;
    int secondaryColor = Color.TRANSPARENT;
    boolean slideEnter;
    boolean slideExit = true;

    public void setSlideEnter(boolean slideEnter) {
        this.slideEnter = slideEnter;
    }

    public void setSlideExit(boolean slideExit) {
        this.slideExit = slideExit;
    }

    public static class Builder {
        private final SliderConfig mConfig = new SliderConfig();

        /** The colour behind the sliding screen. */
        public Builder secondaryColor(int color) {
            mConfig.secondaryColor = color;
            return this;
        }

        /** true: the slide must start at the left edge. */
        public Builder edge(boolean edge) {
            mConfig.edge = edge;
            return this;
        }

        public Builder slidable(boolean slidable) {
            mConfig.slidable = slidable;
            return this;
        }

        public SliderConfig build() {
            return mConfig;
        }
    }
}
