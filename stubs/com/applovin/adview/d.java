// Stand-in for the AppLovin interstitial (ad service not rebuilt here): showing an ad shows nothing.
package com.applovin.adview;

import com.applovin.c.a_2;

public class d {
    public void a(a_2 ad) {
    }
}
