/*
 * Opens 远程定位 from the grid after setting location providers through the shadow LocationManager.
 * When GPS has a last known fix, the screen shows the coordinates formatted as longitude,latitude.
 * When GPS and network are both disabled, it shows the failure text.
 */
package com.velviro.remotelocation;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.fenbevel.R;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 远程定位 shows where the phone is, or that locating failed when location is off. */
public class RemoteLocationTest extends GridTestBase {

    @Test
    public void showsThePhonesCoordinates() {
        // locateAt takes longitude first, which matches the "120.13,30.27" order in the expected
        // text.
        locateAt(120.13, 30.27);
        Activity location = openGridItem(loginToMain(DEVICE_CODE), "远程定位");
        // settle() lets the location lookup finish before the text is read.
        settle();
        assertEquals(app.getString(R.string.ct_grid_location, "120.13,30.27"), text(location, R.id.id_tv_location));
    }

    @Test
    public void locationOffShowsTheFailure() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity location = openGridItem(loginToMain(DEVICE_CODE), "远程定位");
        settle();
        assertEquals(app.getString(R.string.ct_grid_locationFailed), text(location, R.id.id_tv_location));
    }
}
