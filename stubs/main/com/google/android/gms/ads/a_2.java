// Stand-in for the ad service's listener base: a(int) when an ad fails to load, c() when it closes.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a(int errorCode) {
    }

    public void c() {
    }
}
