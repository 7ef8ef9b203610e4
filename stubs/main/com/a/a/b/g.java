// The image loader under its shipped short name, handing on to Universal Image Loader 1.9.5.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class g extends ImageLoader {

    private static final g instance = new g();

    public static g a() {
        return instance;
    }

    public void a(ImageLoaderConfiguration configuration) {
        init(configuration);
    }

    public void a(String uri, ImageView view) {
        displayImage(uri, view);
    }

    public void a(String uri, ImageView view, d_2 options) {
        displayImage(uri, view, options.options);
    }

    public void a(String uri, ImageView view, final com.a.a.b.a.e listener) {
        displayImage(uri, view, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
                listener.a(imageUri, v);
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason reason) {
                listener.a(imageUri, v, new com.a.a.b.a.b(reason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                listener.a(imageUri, v, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View v) {
                listener.b(imageUri, v);
            }
        });
    }
}
