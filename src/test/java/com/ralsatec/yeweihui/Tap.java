package com.ralsatec.yeweihui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

/** For the job tests: a person's tap on a text shown in a list, received by the first view under it that listens. */
public final class Tap {
    private Tap() {
    }

    public static void on(View root, String text) {
        View v = JobTestBase.findText(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            assertNotNull("nothing listens under " + text, parent instanceof View ? parent : null);
            v = (View) parent;
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
