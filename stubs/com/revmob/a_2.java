// Stand-in for the RevMob ad service's session, which is not rebuilt here: it serves a blank banner.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class a_2 {

    public static a_2 a(Activity activity, b_2 listener, String appId) {
        return new a_2();
    }

    // The banner is reported as received once the caller holds it, as a loaded ad would be.
    public com.revmob.b.b.a_2 a(Activity activity, final b_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.b();
            }
        });
        return new com.revmob.b.b.a_2(activity);
    }
}
