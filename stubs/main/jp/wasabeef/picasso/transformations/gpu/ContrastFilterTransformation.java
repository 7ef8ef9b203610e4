// Stand-in for the GPU contrast filter (its renderer can't run here): each channel's distance from mid-grey
// multiplied by the contrast.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;
import android.graphics.Color;

public class ContrastFilterTransformation extends CpuFilter {
    private final float contrast;

    public ContrastFilterTransformation(Context context, float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = Color.argb(Color.alpha(c), clamp((Color.red(c) - 127.5f) * contrast + 127.5f),
                    clamp((Color.green(c) - 127.5f) * contrast + 127.5f), clamp((Color.blue(c) - 127.5f) * contrast + 127.5f));
        }
        return pixels;
    }

    @Override
    public String key() {
        return "contrast(" + contrast + ")";
    }
}
