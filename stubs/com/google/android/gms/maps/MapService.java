package com.google.android.gms.maps;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.b.b;
import com.google.android.gms.internal.d.c;
import com.google.android.gms.maps.a.h;

/** Stand-in for the map service, a renderer not rebuilt: answers r's codes in this process, logging each. */
final class MapService extends Binder {
    private GoogleMap map;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
        Log.d("MapService", String.valueOf(code));
        reply.writeNoException();
        if (code == 2) {
            // inflate, with the activity
            map = new GoogleMap((Context) ((b.a) b.a.a(data.readStrongBinder())).a);
        } else if (code == 3) {
            Bundle saved = readBundle(data);
            if (saved != null) {
                map.setMapType(saved.getInt("map_type"));
            }
        } else if (code == 4) {
            reply.writeStrongBinder(new b.a(map.view));
        } else if (code == 10) {
            Bundle outState = readBundle(data);
            // Only the map type is saved and brought back at code 3, while the maps client also
            // keeps the camera position across recreation.
            outState.putInt("map_type", map.type);
            c.a(reply, outState);
        } else if (code == 12) {
            ((h) data.readStrongBinder().queryLocalInterface(h.DESCRIPTOR)).a(map);
        }
        return true;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }
}
