package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Stand-in for the maps client's marker icon: a drawable resource, or a square of the given hue. */
public final class BitmapDescriptor {
    private final int resource;
    private final float hue;

    BitmapDescriptor(int resource, float hue) {
        this.resource = resource;
        this.hue = hue;
    }

    public Drawable toDrawable(Context context) {
        if (resource != 0) {
            return context.getDrawable(resource);
        }
        GradientDrawable square = new GradientDrawable();
        square.setColor(Color.HSVToColor(new float[] {hue, 1, 1}));
        square.setSize(48, 48);
        return square;
    }
}
