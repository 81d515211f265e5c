package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** Stand-in for the maps client's map, as plain views: map type and camera, info window, markers. */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    final LinearLayout view;
    private final TextView state;
    private final TextView infoWindow;
    int type;
    private CameraUpdate camera = new CameraUpdate(new LatLng(0, 0), 2);
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        state = new TextView(context);
        infoWindow = new TextView(context);
        infoWindow.setVisibility(View.GONE);
        view.addView(state);
        view.addView(infoWindow);
        setMapType(MAP_TYPE_NORMAL);
    }

    public void setMapType(int type) {
        this.type = type;
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    private void show() {
        state.setText("type " + type + ", camera " + camera.target.latitude + "," + camera.target.longitude
                + ", zoom " + camera.zoom);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(final MarkerOptions options) {
        TextView markerView = new TextView(view.getContext());
        markerView.setText(options.title);
        // A marker with no icon throws here, while the maps client draws its default marker.
        markerView.setCompoundDrawablesWithIntrinsicBounds(options.icon.toDrawable(view.getContext()), null, null, null);
        final Marker marker = new Marker(view, markerView, options.title);
        markerView.setOnClickListener(v -> {
            // With no marker click listener set, a tap throws here, while the maps client falls
            // back to showing the info window and centring the camera.
            if (!markerClickListener.onMarkerClick(marker)) {
                infoWindow.setText(options.title + (options.snippet == null ? "" : "\n" + options.snippet));
                infoWindow.setVisibility(View.VISIBLE);
                infoWindow.setOnClickListener(w -> infoWindowClickListener.onInfoWindowClick(marker));
                moveCamera(new CameraUpdate(options.position, camera.zoom));
            }
        });
        view.addView(markerView);
        return marker;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
