// The image loader's configuration under its shipped short name: Universal Image Loader's default one.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class h {

    public static ImageLoaderConfiguration a(Context context) {
        return ImageLoaderConfiguration.createDefault(context);
    }
}
