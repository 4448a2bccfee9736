// Stand-in for the AppLovin SDK instance (ad service not rebuilt here).
package com.applovin.c;

import android.content.Context;

public class m {
    private static final m instance = new m();
    private final e adService = new e();

    public static m b(Context context) {
        return instance;
    }

    public e e() {
        return adService;
    }
}
