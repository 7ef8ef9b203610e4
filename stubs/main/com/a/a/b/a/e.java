// The image loader's loading listener under its shipped short name; g hands Universal Image Loader's events to it.
package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public interface e {

    /** Loading started. */
    void a(String imageUri, View view);

    /** Loading failed. */
    void a(String imageUri, View view, b failReason);

    /** Loading completed. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Loading cancelled. */
    void b(String imageUri, View view);
}
