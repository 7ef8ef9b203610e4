// Stand-in for the support library's permission requests, handing on to the framework's own.
package android.support.v4.app;

import android.app.Activity;

public final class m {

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
