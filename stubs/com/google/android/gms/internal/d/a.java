package com.google.android.gms.internal.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for the maps client's Binder proxy base that r extends. */
public class a {
    private final IBinder binder;
    private final String descriptor;

    protected a(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel a() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        binder.transact(code, data, reply, 0);
        data.recycle();
        reply.readException();
        return reply;
    }

    protected final void b(int code, Parcel data) throws RemoteException {
        a(code, data).recycle();
    }
}
