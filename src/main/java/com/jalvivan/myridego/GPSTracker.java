/*
 * Takes one location fix when constructed, preferring the GPS provider's last known fix and
 * falling back to the network provider's. The getters expose that fix. Nothing in the class
 * refreshes it, so an instance reports where the device was when it was built; make a new one for
 * a newer reading.
 */
package com.jalvivan.myridego;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Reads the device's last known location, from GPS and else from the network. With no location,
 * or no permission to read one, canGetLocation() is false.
 */
public class GPSTracker {

    /**
     * Stays null until a provider has a last known fix. Every getter except canGetLocation()
     * dereferences it, so check that first.
     */
    Location location;

    public GPSTracker(Context cnt) {
        try {
            LocationManager locationManager = (LocationManager) cnt.getSystemService(Context.LOCATION_SERVICE);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The network provider is asked only when GPS has no cached fix, so a GPS fix wins
            // whatever its age.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
            // Any failure, such as a denied location permission, is only logged. location is still
            // null at that point, so canGetLocation() reports false.
            Log.e("GPSTracker ", " 1" + ex.getMessage());
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public String getProvider() {
        return location.getProvider();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public long getTime() {
        return location.getTime();
    }
}
