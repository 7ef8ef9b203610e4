// Stand-in for the ad service's interstitial: it never loads, so d() is false and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    public f(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
    }

    public void a(d request) {
    }

    public boolean d() {
        return false;
    }

    public void f() {
    }
}
