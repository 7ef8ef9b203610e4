// Stand-in for the greyscale filter, on the CPU: each pixel turned to its luminance.
package jp.wasabeef.picasso.transformations;

import android.graphics.Color;

import jp.wasabeef.picasso.transformations.gpu.CpuFilter;

public class GrayscaleTransformation extends CpuFilter {

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int grey = luminance(pixels[i]);
            pixels[i] = Color.argb(Color.alpha(pixels[i]), grey, grey, grey);
        }
        return pixels;
    }

    @Override
    public String key() {
        return "greyscale";
    }
}
