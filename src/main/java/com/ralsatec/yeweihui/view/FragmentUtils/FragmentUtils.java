/*
 * Reports whether a fragment manager holds any fragments: true when its fragment list has at least
 * one entry, false when that list is null or empty.
 */
package com.ralsatec.yeweihui.view.FragmentUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class FragmentUtils {

    public static boolean getFragmentsBoolean(FragmentManager fragmentManager, String TargetTag) {
        boolean isExeit = true;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            isExeit = false;
        }
        return isExeit;
    }
}
