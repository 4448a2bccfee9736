// Stand-in for the AppLovin ad size (ad service not rebuilt here).
package com.applovin.c;

public class f {
    public static final f c = new f();
}
