// Stand-in for the AppLovin ad load listener (ad service not rebuilt here).
package com.applovin.c;

public interface d {
    void a(a_2 ad);

    void a(int errorCode);
}
