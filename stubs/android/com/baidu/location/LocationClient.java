// Stand-in for the Baidu location SDK's LocationClient (a location device service, not served):
// between start() and stop() it hands the device's fixes from Android's LocationManager to its
// listeners, with the address and description from Android's Geocoder where it has one.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation bdLocation = toBDLocation(location);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(bdLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            if (option.scanSpan < 1000) {
                locationManager().requestSingleUpdate(provider, deviceListener, Looper.getMainLooper());
            } else {
                locationManager().requestLocationUpdates(provider, option.scanSpan, 0, deviceListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or no such provider on this device: no fixes.
            e.printStackTrace();
        }
    }

    public void stop() {
        locationManager().removeUpdates(deviceListener);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation bdLocation = new BDLocation();
        // The device's WGS-84 coordinates pass on unchanged whatever setCoorType named, which this
        // stub ignores; the Baidu SDK returns them converted to the requested coordinate type.
        bdLocation.latitude = location.getLatitude();
        bdLocation.longitude = location.getLongitude();
        bdLocation.radius = location.getAccuracy();
        bdLocation.direction = location.getBearing();
        if ((option.needAddress || option.needLocationDescribe) && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    if (option.needAddress) bdLocation.addrStr = address.getAddressLine(0);
                    if (option.needLocationDescribe && address.getFeatureName() != null) {
                        bdLocation.locationDescribe = "在" + address.getFeatureName() + "附近";
                    }
                }
            } catch (Exception e) {
                // The geocoder service is unavailable: the fix goes out without an address.
                e.printStackTrace();
            }
        }
        return bdLocation;
    }
}
