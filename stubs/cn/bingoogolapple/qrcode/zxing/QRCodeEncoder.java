/*
 * Stand-in for BGAQRCode, cn.bingoogolapple:bga-qrcode-zxing (not served by any registry here): the
 * QR code image maker the app calls (QRCodeOpenDoorFragment, InviteCardActivity, InvitePresenter,
 * InviteRecordPresenter). It hands the encoding to zxing (com.google.zxing:core) and paints the
 * modules into an android.graphics.Bitmap of size x size pixels: foreground colour on white, with
 * an optional logo in the middle. HINTS are the zxing encode hints used for every code; callers may
 * change them (QRCodeOpenDoorFragment sets MARGIN to 1). The default error correction is the
 * highest level (H), so a code with a logo over its middle still reads.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QRCodeEncoder {

    public static final Map<EncodeHintType, Object> HINTS = new ConcurrentHashMap<>();

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    }

    private QRCodeEncoder() {
    }

    /** A black QR code of content, size x size pixels; null when content cannot be encoded. */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        return syncEncodeQRCode(content, size, Color.BLACK, null);
    }

    /**
     * A QR code of content in foregroundColor on white, size x size pixels, with logo (if not null)
     * centred over it, shrunk to at most a quarter of the side; null when content cannot be
     * encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, HINTS);
        } catch (Exception e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
            }
        }
        if (logo != null) {
            drawLogo(pixels, width, height, logo);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Paints logo, scaled down to fit a quarter of the side, over the middle of pixels. */
    private static void drawLogo(int[] pixels, int width, int height, Bitmap logo) {
        int lw = logo.getWidth();
        int lh = logo.getHeight();
        if (lw <= 0 || lh <= 0) {
            return;
        }
        int[] src = new int[lw * lh];
        logo.getPixels(src, 0, lw, 0, 0, lw, lh);
        int max = Math.min(width, height) / 4;
        float scale = Math.min(1f, Math.min(max / (float) lw, max / (float) lh));
        int dw = Math.max(1, Math.round(lw * scale));
        int dh = Math.max(1, Math.round(lh * scale));
        int left = (width - dw) / 2;
        int top = (height - dh) / 2;
        for (int y = 0; y < dh; y++) {
            int sy = Math.min(lh - 1, (int) (y / scale));
            for (int x = 0; x < dw; x++) {
                int sx = Math.min(lw - 1, (int) (x / scale));
                int i = (top + y) * width + left + x;
                pixels[i] = over(src[sy * lw + sx], pixels[i]);
            }
        }
    }

    /** Colour top painted over the opaque colour bottom. */
    private static int over(int top, int bottom) {
        int a = Color.alpha(top);
        if (a == 255) {
            return top;
        }
        if (a == 0) {
            return bottom;
        }
        int r = (Color.red(top) * a + Color.red(bottom) * (255 - a)) / 255;
        int g = (Color.green(top) * a + Color.green(bottom) * (255 - a)) / 255;
        int b = (Color.blue(top) * a + Color.blue(bottom) * (255 - a)) / 255;
        return Color.rgb(r, g, b);
    }
}
