// Stand-in for the GPU vignette filter (its renderer can't run here): from the start distance to the end
// distance from the centre (in parts of the picture's size) the picture fades into the vignette colour.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

public class VignetteFilterTransformation extends CpuFilter {
    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public VignetteFilterTransformation(Context context, PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double distance = Math.hypot((x + 0.5) / width - center.x, (y + 0.5) / height - center.y);
                float t = (float) Math.max(0, Math.min(1, (distance - start) / (end - start)));
                t = t * t * (3 - 2 * t);
                int c = pixels[y * width + x];
                pixels[y * width + x] = Color.argb(Color.alpha(c), clamp(Color.red(c) + (color[0] * 255 - Color.red(c)) * t),
                        clamp(Color.green(c) + (color[1] * 255 - Color.green(c)) * t),
                        clamp(Color.blue(c) + (color[2] * 255 - Color.blue(c)) * t));
            }
        }
        return pixels;
    }

    @Override
    public String key() {
        return "vignette(" + center.x + "," + center.y + "," + color[0] + "," + color[1] + "," + color[2] + ","
                + start + "," + end + ")";
    }
}
