/*
 * Opens the city picker for province 1 and clicks the 上海市 row. It then checks that the picker
 * finishes with result code 2 and with the city's id and name.
 */
package com.ralsatec.yeweihui.view.activity.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/** Dormant line of area B: the city picker of a province. */
public class VillagePickerDormantTest extends JobTestBase {

    @Test
    public void cityPickerListsTheProvincesCitiesAndHandsThePickedOneBack() {
        signInBySms("13850001701");
        CityLinkageActivity picker = start(CityLinkageActivity.class, new Intent().putExtra("province_id", "1"));
        ListView cities = picker.findViewById(R.id.listView);
        await("the cities", () -> findText(cities, "上海市") != null);
        int row = -1;
        // Scans the adapter's items as strings to find the row index. The last match wins, and row
        // stays -1 if nothing matches.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            row = "上海市".equals(cities.getAdapter().getItem(i)) ? i : row;
        }
        // The row index is passed as both position and id, and getChildAt assumes that row is
        // among the views already laid out.
        assertTrue(cities.performItemClick(cities.getChildAt(row), row, row));
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("1", shadowOf(picker).getResultIntent().getStringExtra("city_id"));
        assertEquals("上海市", shadowOf(picker).getResultIntent().getStringExtra("city_name"));
    }
}
