// Stand-in for the ad service's request, made by its Builder; the stand-ins accept it and ignore it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
