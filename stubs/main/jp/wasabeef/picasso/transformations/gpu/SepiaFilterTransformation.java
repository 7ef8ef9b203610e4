// Stand-in for the GPU sepia filter (its renderer can't run here): each pixel moved towards its sepia tone by
// the intensity (1 is plain sepia, more goes past it).
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;
import android.graphics.Color;

public class SepiaFilterTransformation extends CpuFilter {
    private final float intensity;

    public SepiaFilterTransformation(Context context, float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int r = Color.red(pixels[i]), gr = Color.green(pixels[i]), b = Color.blue(pixels[i]);
            float sr = 0.393f * r + 0.769f * gr + 0.189f * b;
            float sg = 0.349f * r + 0.686f * gr + 0.168f * b;
            float sb = 0.272f * r + 0.534f * gr + 0.131f * b;
            pixels[i] = Color.argb(Color.alpha(pixels[i]), clamp(r + (sr - r) * intensity),
                    clamp(gr + (sg - gr) * intensity), clamp(b + (sb - b) * intensity));
        }
        return pixels;
    }

    @Override
    public String key() {
        return "sepia(intensity=" + intensity + ")";
    }
}
