// Stand-in for the RevMob ad service's session, which is not rebuilt here: it serves a blank banner.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {

    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener, String appId) {
        return new RevMob();
    }

    // The banner is reported as received once the caller holds it, as a loaded ad would be.
    public RevMobBanner preLoadBanner(Activity activity, final RevMobAdsListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRevMobAdReceived();
            }
        });
        return new RevMobBanner(activity);
    }
}
