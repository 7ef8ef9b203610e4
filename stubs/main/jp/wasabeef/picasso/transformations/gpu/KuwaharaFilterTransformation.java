// Stand-in for the GPU Kuwahara (oil paint) filter (its renderer can't run here): each pixel takes the mean
// colour of whichever of the four square windows of the given radius beside it varies least.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;
import android.graphics.Color;

/**
 * Computes each window's mean and variance from running sums on the CPU and ignores the context,
 * which the library's version needs to set up its GPU renderer.
 */
public class KuwaharaFilterTransformation extends CpuFilter {
    private final int radius;

    public KuwaharaFilterTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        int n = (radius + 1) * (radius + 1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float least = Float.MAX_VALUE;
                for (int window = 0; window < 4; window++) {
                    int left = window % 2 == 0 ? x - radius : x;
                    int top = window < 2 ? y - radius : y;
                    float r = 0, g = 0, b = 0, squares = 0;
                    for (int dy = 0; dy <= radius; dy++) {
                        int row = Math.max(0, Math.min(height - 1, top + dy)) * width;
                        for (int dx = 0; dx <= radius; dx++) {
                            int c = pixels[row + Math.max(0, Math.min(width - 1, left + dx))];
                            r += Color.red(c);
                            g += Color.green(c);
                            b += Color.blue(c);
                            squares += Color.red(c) * Color.red(c) + Color.green(c) * Color.green(c) + Color.blue(c) * Color.blue(c);
                        }
                    }
                    r /= n;
                    g /= n;
                    b /= n;
                    float variance = squares / n - r * r - g * g - b * b;
                    if (variance < least) {
                        least = variance;
                        out[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]), clamp(r), clamp(g), clamp(b));
                    }
                }
            }
        }
        return out;
    }

    @Override
    public String key() {
        return "kuwahara(radius=" + radius + ")";
    }
}
