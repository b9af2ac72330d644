/*
 * Stand-in for BGAQRCode, cn.bingoogolapple:bga-qrcode-zxing (not served by any registry here):
 * the unit helper QRCodeOpenDoorFragment uses to size its QR code.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {

    private BGAQRCodeUtil() {
    }

    /** dp to whole pixels on this context's display. */
    public static int dp2px(Context context, int dpValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
        return (int) (px + 0.5f);
    }
}
