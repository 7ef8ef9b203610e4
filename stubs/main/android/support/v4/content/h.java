// Stand-in for the support library's permission check, handing on to the framework's own.
package android.support.v4.content;

import android.content.Context;

public final class h {

    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
