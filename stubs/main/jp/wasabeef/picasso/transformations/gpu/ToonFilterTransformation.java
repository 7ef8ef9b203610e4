// Stand-in for the GPU toon filter (its renderer can't run here): black outlines where the edge strength
// passes the threshold, elsewhere the colours quantised to a few levels.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;
import android.graphics.Color;

public class ToonFilterTransformation extends CpuFilter {
    private static final float THRESHOLD = 0.2f;
    private static final float LEVELS = 10f;

    public ToonFilterTransformation(Context context) {
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        float[] edges = edges(pixels, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = edges[i] > THRESHOLD ? Color.argb(Color.alpha(c), 0, 0, 0)
                    : Color.argb(Color.alpha(c), quantise(Color.red(c)), quantise(Color.green(c)), quantise(Color.blue(c)));
        }
        return pixels;
    }

    private static int quantise(int channel) {
        return clamp(Math.round(channel / 255f * LEVELS) / LEVELS * 255);
    }

    @Override
    public String key() {
        return "toon(" + THRESHOLD + "," + LEVELS + ")";
    }
}
