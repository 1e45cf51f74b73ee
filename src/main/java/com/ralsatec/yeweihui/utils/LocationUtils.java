/*
 * Reverse-geocodes one point with the platform Geocoder in the default locale and keeps only the
 * first match.
 */
package com.ralsatec.yeweihui.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

public class LocationUtils {

    /**
     * The address at the point, or null when the geocoder has none.
     */
    public static Address getAddress(Context context, double latitude, double longitude) {
        try {
            // getFromLocation blocks until it has an answer, so callers should keep this off the
            // main thread.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
