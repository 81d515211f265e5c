package com.google.android.gms.maps.model;

/** Stand-in for the maps client's BitmapDescriptorFactory. */
public final class BitmapDescriptorFactory {
    /**
     * Gives a plain 48-pixel square of that hue, not the maps client's pin-shaped default marker.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, 0);
    }
}
