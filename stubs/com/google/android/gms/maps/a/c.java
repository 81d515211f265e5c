package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.b.b;
import com.google.android.gms.maps.GoogleMapOptions;

/** Stand-in for the maps client's map fragment delegate, which r carries to the map service. */
public interface c {
    b a(b inflater, b container, Bundle savedInstanceState) throws RemoteException;

    void a(Bundle savedInstanceState) throws RemoteException;

    void a(b activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;

    void a(h callback) throws RemoteException;

    void b() throws RemoteException;

    void b(Bundle outState) throws RemoteException;

    void c() throws RemoteException;

    void d() throws RemoteException;

    void e() throws RemoteException;

    void f() throws RemoteException;

    void g() throws RemoteException;

    void u_() throws RemoteException;

    final class a {
        public static c a(IBinder binder) {
            return new r(binder);
        }
    }
}
