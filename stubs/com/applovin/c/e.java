// Stand-in for the AppLovin ad service (not rebuilt here): every request gets a plain ad at once.
package com.applovin.c;

public class e {
    public void a(f size, d listener) {
        listener.a(new a_2());
    }
}
