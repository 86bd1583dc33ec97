/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves; it is not the SDK. It
 * holds only the members this app calls: ads "load" at once and show as plain views and a plain
 * dialog, so that the app's own ad code runs. No network, no real ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
