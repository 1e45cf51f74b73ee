package com.ralsatec.yeweihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsatec.yeweihui.adapter.AdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The app's resource APK loads under Robolectric and a class of the compile set runs in it
 * (with a plain Application until common.AppContext compiles).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {

    @Test
    public void resourceApkLoadsAndPagerAdapterShowsItsPages() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.ralsatec.yeweihui", app.getPackageName());
        assertEquals(34, app.getApplicationInfo().targetSdkVersion);

        TextView first = new TextView(app);
        TextView second = new TextView(app);
        ViewPager pager = new ViewPager(app);
        AdAdapter adapter = new AdAdapter(Arrays.<View>asList(first, second));
        pager.setAdapter(adapter);
        assertEquals(2, adapter.getCount());
        assertSame(second, adapter.instantiateItem(pager, 1));
        assertSame(pager, second.getParent());
    }
}
