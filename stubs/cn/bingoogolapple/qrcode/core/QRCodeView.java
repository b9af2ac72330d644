/*
 * Stand-in for BGAQRCode, cn.bingoogolapple:bga-qrcode-zxing (not served by any registry here): the
 * camera scanning view as base/ScanQrCodeFragment drives it (startCamera and showScanRect in
 * onStart, stopCamera in onStop, onDestroy in onDestroy). No subclass of that fragment, and so no
 * scan screen, exists in the app, and there is no camera here: the view keeps the state it is put
 * in (previewing, scan box shown, destroyed) and draws nothing of its own.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    /**
     * What a scanning screen implements to hear from the view. ScanQrCodeFragment declares it; no
     * code in the app implements or calls any callback, so it holds none.
     */
    public interface Delegate {
    }

    private boolean previewing;
    private boolean scanRectShown;
    private boolean destroyed;

    public QRCodeView(Context context) {
        super(context);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the camera preview (not after onDestroy). */
    public void startCamera() {
        if (!destroyed) {
            previewing = true;
        }
    }

    /** Shows the scan box over the preview. */
    public void showScanRect() {
        if (!destroyed) {
            scanRectShown = true;
        }
    }

    /** Stops the camera preview; the scan box goes with it. */
    public void stopCamera() {
        previewing = false;
        scanRectShown = false;
    }

    /** Releases the view; it starts no camera afterwards. */
    public void onDestroy() {
        stopCamera();
        destroyed = true;
    }
}
