// Stand-in for the RevMob ad listener (ad service not rebuilt here): every event is a no-op.
package com.revmob;

public abstract class b_2 {
    public void a() {
    }

    public void a(String error) {
    }

    public void b() {
    }

    public void b(String error) {
    }

    public void c() {
    }
}
