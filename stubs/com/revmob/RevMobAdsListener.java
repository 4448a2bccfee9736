// Stand-in for the RevMob ad listener (ad service not rebuilt here): every event is a no-op.
package com.revmob;

public abstract class RevMobAdsListener {
    public void onRevMobSessionStarted() {
    }

    public void onRevMobSessionNotStarted(String error) {
    }

    public void onRevMobAdReceived() {
    }

    public void onRevMobAdNotReceived(String error) {
    }

    public void onRevMobAdDisplayed() {
    }
}
