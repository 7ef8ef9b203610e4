// Stand-in for the StartApp ad service's ad: loads and shows nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public void onBackPressed() {
    }
}
