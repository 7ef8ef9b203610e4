// Stand-in for the ad service's listener base: onAdFailedToLoad when an ad fails to load, onAdClosed when it closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
