/*
 * Infers whether coarse location is granted by checking that the network provider appears among
 * the enabled providers.
 */
package com.zaltatro.common.permission.checker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

class LocationCoarseTest implements PermissionTest {

    private Context mContext;

    LocationCoarseTest(Context context) {
        mContext = context;
    }

    @Override
    public boolean test() throws Throwable {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context
                .LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers that this app may use.
        boolean enable = manager.getProviders(true).contains(LocationManager.NETWORK_PROVIDER);
        if (! enable) {
            boolean canUse = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
            if (canUse) {
                // The device has network location but the provider is not listed: a provider that
                // is switched off reads as granted, while one that is on yet hidden from the list
                // reads as denied.
                return !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }
        return true;
    }
}
