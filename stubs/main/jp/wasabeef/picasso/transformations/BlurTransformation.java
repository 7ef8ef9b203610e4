// Stand-in for the blur filter, on the CPU: the picture shrunk by the sampling factor, then box-blurred over
// the given radius across and down.
package jp.wasabeef.picasso.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import jp.wasabeef.picasso.transformations.gpu.CpuFilter;

public class BlurTransformation extends CpuFilter {
    private final int radius;
    private final int sampling;

    /**
     * The context is ignored here; the library's blur uses it for RenderScript and otherwise falls
     * back to a stack blur, not this two-pass box blur.
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (sampling > 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / sampling),
                    Math.max(1, source.getHeight() / sampling), true);
            source.recycle();
            source = scaled;
        }
        return super.transform(source);
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        return blur(blur(pixels, width, height, true), width, height, false);
    }

    private int[] blur(int[] pixels, int width, int height, boolean across) {
        int[] out = new int[pixels.length];
        int n = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = across ? Math.max(0, Math.min(width - 1, x + k)) : x;
                    int sy = across ? y : Math.max(0, Math.min(height - 1, y + k));
                    int c = pixels[sy * width + sx];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                }
                out[y * width + x] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        return out;
    }

    @Override
    public String key() {
        return "blur(radius=" + radius + ",sampling=" + sampling + ")";
    }
}
