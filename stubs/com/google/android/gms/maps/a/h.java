package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for the maps client's map-ready callback, a Binder that the map service calls back. */
public interface h extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.a.h";

    void a(GoogleMap map);

    abstract class a extends Binder implements h {
        public a() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
