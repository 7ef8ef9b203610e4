// Stand-in for the GPU sketch filter (its renderer can't run here): grey edges on white, darker where the
// edge is stronger.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;
import android.graphics.Color;

public class SketchFilterTransformation extends CpuFilter {

    public SketchFilterTransformation(Context context) {
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        float[] edges = edges(pixels, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int grey = clamp(255 * (1 - edges[i]));
            pixels[i] = Color.argb(Color.alpha(pixels[i]), grey, grey, grey);
        }
        return pixels;
    }

    @Override
    public String key() {
        return "sketch";
    }
}
