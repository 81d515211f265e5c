package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class r extends com.google.android.gms.internal.d.a implements c{
	
	r(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

	@Override
	public final com.google.android.gms.b.b a(com.google.android.gms.b.b firstObject,
			com.google.android.gms.b.b secondObject, Bundle bundle) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.d.c.a(parcel, firstObject);
        com.google.android.gms.internal.d.c.a(parcel, secondObject);
        com.google.android.gms.internal.d.c.a(parcel, bundle);
        parcel = a(4, parcel);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a.a(parcel.readStrongBinder());
        parcel.recycle();
        return result;
	}

	@Override
	public final void a(Bundle bundle) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.d.c.a(parcel, bundle);
        b(3, parcel);
		
	}

	@Override
	public final void a(com.google.android.gms.b.b object, GoogleMapOptions options,
			Bundle bundle) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.d.c.a(parcel, object);
        com.google.android.gms.internal.d.c.a(parcel, options);
        com.google.android.gms.internal.d.c.a(parcel, bundle);
        b(2, parcel);
		
	}

	@Override
	public final void a(h callback) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.d.c.a(parcel, callback);
        b(12, parcel);
		
	}

	@Override
	public final void b() throws RemoteException {
        b(6, a());
		
	}

	@Override
	public final void b(Bundle bundle) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.d.c.a(parcel, bundle);
        parcel = a(10, parcel);
        if (parcel.readInt() != 0) {
        	bundle.readFromParcel(parcel);
            }
        parcel.recycle();
		
	}

	@Override
	public final void c() throws RemoteException {
        b(7, a());

	}

	@Override
	public final void d() throws RemoteException {
        b(8, a());

	}

	@Override
	public final void e() throws RemoteException {
        b(9, a());

	}

	@Override
	public final void f() throws RemoteException {
        b(15, a());

	}

	@Override
	public final void g() throws RemoteException {
        b(16, a());

	}

	@Override
	public final void u_() throws RemoteException {
        b(5, a());

	}

}
