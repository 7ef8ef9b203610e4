// The image loader's display options builder under its shipped short name, handing on to Universal Image Loader's.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Shown while loading. */
    public f_2 a(int drawableId) {
        builder.showStubImage(drawableId);
        return this;
    }

    /** Shown while loading. */
    public f_2 b(int drawableId) {
        builder.showImageOnLoading(drawableId);
        return this;
    }

    /** Shown for an empty address. */
    public f_2 c(int drawableId) {
        builder.showImageForEmptyUri(drawableId);
        return this;
    }

    /** Shown when loading fails. */
    public f_2 d(int drawableId) {
        builder.showImageOnFail(drawableId);
        return this;
    }

    public f_2 b(boolean resetViewBeforeLoading) {
        builder.resetViewBeforeLoading(resetViewBeforeLoading);
        return this;
    }

    public f_2 c(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 d(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public d_2 d() {
        return new d_2(builder.build());
    }
}
