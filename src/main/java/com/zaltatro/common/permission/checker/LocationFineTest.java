/*
 * Infers whether fine location is granted by checking whether the GPS or passive provider appears
 * among the enabled providers.
 */
package com.zaltatro.common.permission.checker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.List;

class LocationFineTest implements PermissionTest {

    private Context mContext;

    LocationFineTest(Context context) {
        mContext = context;
    }

    @Override
    public boolean test() throws Throwable {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context
                .LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        boolean enableGps = providers.contains(LocationManager.GPS_PROVIDER);
        boolean enablePassive = providers.contains(LocationManager.PASSIVE_PROVIDER);
        // Either provider being listed counts as granted; the fallback runs only when both are
        // absent.
        if (! enableGps && ! enablePassive) {
            boolean canUse = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
            if (canUse) {
                // If the GPS provider is switched on yet missing from the list, access is treated
                // as denied; if it is switched off, the test passes.
                return !manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }
        return true;
    }
}
