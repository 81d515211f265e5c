package com.google.android.gms.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the maps client's object wrapper: an object of this process handed on as a Binder. */
public interface b extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.b.b";

    class a extends Binder implements b {
        public final Object a;

        public a(Object object) {
            a = object;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static b a(IBinder binder) {
            return (b) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
