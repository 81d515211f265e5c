package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.b.b;
import com.google.android.gms.maps.a.c;
import com.google.android.gms.maps.a.h;

/** Stand-in for the maps client's map fragment: its life and getMapAsync go through r to the map service. */
public class SupportMapFragment extends Fragment {
    /**
     * Built from a new in-process MapService per fragment, unlike the maps client, whose delegate
     * comes from the installed maps service.
     */
    private final c delegate = c.a.a(new MapService());
    private View view;

    private interface Call {
        void run() throws RemoteException;
    }

    private static void call(Call call) {
        try {
            call.run();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        call(() -> delegate.a(new b.a(activity), new GoogleMapOptions(), savedInstanceState));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        call(() -> delegate.a(savedInstanceState));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        call(() -> view = (View) ((b.a) delegate.a(new b.a(inflater), new b.a(container), savedInstanceState)).a);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        call(delegate::f);
    }

    @Override
    public void onResume() {
        super.onResume();
        call(delegate::u_);
    }

    @Override
    public void onPause() {
        call(delegate::b);
        super.onPause();
    }

    @Override
    public void onStop() {
        call(delegate::g);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        call(delegate::c);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        call(delegate::d);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        call(delegate::e);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        call(() -> delegate.b(outState));
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // The callback runs before getMapAsync returns, while the maps client delivers it later on
        // the main thread once the map is ready.
        call(() -> delegate.a(new h.a() {
            @Override
            public void a(GoogleMap map) {
                callback.onMapReady(map);
            }
        }));
    }
}
