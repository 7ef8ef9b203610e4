// Stand-in for the GPU invert filter (its renderer can't run here): each colour channel turned to its inverse.
package jp.wasabeef.picasso.transformations.gpu;

import android.content.Context;

public class InvertFilterTransformation extends CpuFilter {

    public InvertFilterTransformation(Context context) {
    }

    @Override
    protected int[] filter(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] ^ 0x00FFFFFF;
        }
        return pixels;
    }

    @Override
    public String key() {
        return "invert";
    }
}
