// Stand-in for the GPU pixelation filter (its renderer can't run here): the picture in square blocks of the
// given size, each of the colour at its centre.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;

public class PixelationFilterTransformation extends CpuFilter {
    private final float pixel;

    public PixelationFilterTransformation(Context context, float pixel) {
        this.pixel = pixel;
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        int size = Math.max(1, (int) pixel);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            int sy = Math.min(height - 1, y / size * size + size / 2);
            for (int x = 0; x < width; x++) {
                out[y * width + x] = pixels[sy * width + Math.min(width - 1, x / size * size + size / 2)];
            }
        }
        return out;
    }

    @Override
    public String key() {
        return "pixelation(" + pixel + ")";
    }
}
