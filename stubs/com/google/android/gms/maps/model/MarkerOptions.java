package com.google.android.gms.maps.model;

/** Stand-in for the maps client's MarkerOptions. */
public final class MarkerOptions {
    /**
     * These fields are public here, while the maps client keeps them private behind getters.
     */
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
