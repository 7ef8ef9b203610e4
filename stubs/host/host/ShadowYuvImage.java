// The host's stand-in for YuvImage.compressToJpeg, which does nothing under Robolectric: encodes the NV21
// frame to JPEG in plain Java, so a camera frame can become a bitmap. Registered in robolectric.properties.
package host;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        byte[] data = image.getYuvData();
        int width = image.getWidth();
        BufferedImage rgb = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
        // Unlike the real YuvImage, which throws IllegalArgumentException, this stub does not
        // check that the rectangle lies inside the image.
        for (int y = rectangle.top; y < rectangle.bottom; y++) {
            for (int x = rectangle.left; x < rectangle.right; x++) {
                int luma = data[y * width + x] & 0xFF;
                // Reads every frame as NV21, with one interleaved V/U pair per 2x2 block after the
                // luma; the real YuvImage also encodes YUY2.
                int vu = width * image.getHeight() + y / 2 * width + x / 2 * 2;
                int v = (data[vu] & 0xFF) - 128;
                int u = (data[vu + 1] & 0xFF) - 128;
                rgb.setRGB(x - rectangle.left, y - rectangle.top,
                        clamp(luma + 1.402 * v) << 16 | clamp(luma - 0.344 * u - 0.714 * v) << 8 | clamp(luma + 1.772 * u));
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality / 100f);
        try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(rgb, null, null), param);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
