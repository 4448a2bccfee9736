// Stand-in for the AppLovin interstitial factory (ad service not rebuilt here).
package com.applovin.adview;

import android.app.Activity;

import com.applovin.c.m;

public class c {
    public static d a(m sdk, Activity activity) {
        return new d();
    }
}
