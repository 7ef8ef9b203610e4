// Base of the stand-ins for the GPU image filters: their renderer can't run here, so each filter does its
// pixel work on the CPU, as a Picasso Transformation.
package jp.wasabeef.picasso.transformations.gpu;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.squareup.picasso.Transformation;

public abstract class CpuFilter implements Transformation {

    /** A new bitmap of the filtered pixels; the source is recycled. */
    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap result = Bitmap.createBitmap(filter(pixels, width, height), width, height, Bitmap.Config.ARGB_8888);
        source.recycle();
        return result;
    }

    /** The filtered pixels, row by row; may reuse the given array. */
    protected abstract int[] filter(int[] pixels, int width, int height);

    public static int luminance(int color) {
        return (int) (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color));
    }

    public static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** Sobel edge strength of the luminance at each pixel, 0 on flat areas, 1 and more on strong edges. */
    static float[] edges(int[] pixels, int width, int height) {
        float[] strength = new float[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float[] n = new float[9];
                for (int i = 0; i < 9; i++) {
                    int sx = Math.max(0, Math.min(width - 1, x + i % 3 - 1));
                    int sy = Math.max(0, Math.min(height - 1, y + i / 3 - 1));
                    n[i] = luminance(pixels[sy * width + sx]) / 255f;
                }
                float gx = n[2] + 2 * n[5] + n[8] - n[0] - 2 * n[3] - n[6];
                float gy = n[6] + 2 * n[7] + n[8] - n[0] - 2 * n[1] - n[2];
                strength[y * width + x] = (float) Math.sqrt(gx * gx + gy * gy);
            }
        }
        return strength;
    }
}
