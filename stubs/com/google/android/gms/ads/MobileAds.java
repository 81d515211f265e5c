package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads service, not rebuilt: initializing it does nothing. */
public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
