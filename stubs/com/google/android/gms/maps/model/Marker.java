package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the maps client's Marker: a view on the map, with a title. */
public final class Marker {
    private final ViewGroup map;
    private final View view;
    private final String title;

    public Marker(ViewGroup map, View view, String title) {
        this.map = map;
        this.view = view;
        this.title = title;
    }

    public void remove() {
        map.removeView(view);
    }

    public String getTitle() {
        return title;
    }
}
