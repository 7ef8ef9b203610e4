// Stand-in for the ad service's request builder: a() builds the request, which the stand-ins accept and ignore.
package com.google.android.gms.ads;

public class d {

    public d a() {
        return this;
    }
}
