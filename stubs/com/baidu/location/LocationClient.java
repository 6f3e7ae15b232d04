package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Baidu location SDK's LocationClient (the Baidu SDK is not served). No
 * positioning service is rebuilt: start() hands on what Android's own LocationManager reports from
 * its GPS (when the option asks for it) and network providers, first the newest last known fix,
 * then every update, to the registered listeners on the main thread. The address comes from
 * Android's Geocoder when the option asks for it, and is "" when none is known. Coordinates are
 * passed on as the providers give them; no conversion to Baidu's coordinate system is made.
 * Without location permission nothing is reported.
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private LocationListener providerListener;

    public LocationClient(Context context) {
        this.context = context;
        BMapManager.setContext(context);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (providerListener != null) {
            return;
        }
        providerListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                report(location);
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
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location lastKnown = null;
        try {
            for (String provider : providers) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0,
                            providerListener, Looper.getMainLooper());
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                        lastKnown = location;
                    }
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限：不上报任何位置
            return;
        }
        if (lastKnown != null) {
            // The last known fix reaches the listeners inside start() itself when no address is
            // needed, whereas the Baidu SDK delivers fixes asynchronously.
            report(lastKnown);
        }
    }

    private void report(final Location location) {
        // Only GPS or network types are given and failures are never reported, whereas the Baidu
        // SDK also hands failed attempts to the listener with an error type.
        final int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (!option.isNeedAddress || !Geocoder.isPresent()) {
            deliver(new BDLocation(type, location.getLatitude(), location.getLongitude(), ""));
            return;
        }
        // Geocoder may go to the network, so the address is looked up off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String address = lookUpAddress(location);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(new BDLocation(type, location.getLatitude(), location.getLongitude(), address));
                    }
                });
            }
        }).start();
    }

    private String lookUpAddress(Location location) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    text.append(address.getAddressLine(i));
                }
                return text.toString();
            }
        } catch (IOException e) {
            // 地址查询失败：地址留空
        }
        return "";
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
