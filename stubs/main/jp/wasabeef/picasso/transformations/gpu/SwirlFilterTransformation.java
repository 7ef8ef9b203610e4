// Stand-in for the GPU swirl filter (its renderer can't run here): the middle of the picture, within half its
// size of the centre, turned about the centre, the more the nearer it lies.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;

public class SwirlFilterTransformation extends CpuFilter {
    private static final float RADIUS = 0.5f;
    private static final float ANGLE = 1.0f;

    public SwirlFilterTransformation(Context context) {
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double u = (x + 0.5) / width - 0.5;
                double v = (y + 0.5) / height - 0.5;
                double distance = Math.hypot(u, v);
                if (distance < RADIUS) {
                    double percent = (RADIUS - distance) / RADIUS;
                    double theta = percent * percent * ANGLE * 8;
                    double su = u * Math.cos(theta) - v * Math.sin(theta);
                    v = u * Math.sin(theta) + v * Math.cos(theta);
                    u = su;
                }
                int sx = Math.max(0, Math.min(width - 1, (int) ((u + 0.5) * width)));
                int sy = Math.max(0, Math.min(height - 1, (int) ((v + 0.5) * height)));
                out[y * width + x] = pixels[sy * width + sx];
            }
        }
        return out;
    }

    @Override
    public String key() {
        return "swirl(" + RADIUS + "," + ANGLE + ")";
    }
}
