// Stand-in for the StartApp ad service's set-up: does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String applicationId, boolean returnAds) {
    }
}
