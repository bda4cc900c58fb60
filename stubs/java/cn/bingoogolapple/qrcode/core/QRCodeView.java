/*
 * Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), whose AAR no registry serves. Only the
 * members the callers use. Frames come the same way as in the library: startCamera() opens the
 * back camera (android.hardware.Camera) and, while spotting, every preview frame (NV21) is handed
 * to processData, which ZXingView decodes with the served zxing core. On a JVM the frames come
 * from Robolectric's ShadowCamera (shadowOf(mCamera).invokePreviewCallback(nv21)); there is no
 * preview picture and no drawn scan box, only the tip text.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    /**
     * Average luma below this counts as a dark scene.
     */
    private static final int DARK_LUMA = 60;

    protected Camera mCamera;
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    /**
     * Set by changeToScanQRCodeStyle(): only QR codes are decoded.
     */
    protected boolean mIsQRCodeStyle = false;
    private boolean mSpotAble = false;
    private Boolean mLastDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mScanBoxView.setGravity(Gravity.CENTER);
        addView(mScanBoxView, lp);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void changeToScanQRCodeStyle() {
        mIsQRCodeStyle = true;
    }

    /**
     * Opens the back camera and starts its preview; reports onScanQRCodeOpenCameraError when there
     * is none or it cannot be opened.
     */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            mCamera.startPreview();
            if (mSpotAble) {
                mCamera.setPreviewCallback(this);
            }
        } catch (Exception e) {
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Starts decoding preview frames (opening the camera if needed) and shows the tip.
     */
    public void startSpotAndShowRect() {
        mSpotAble = true;
        mLastDark = null;
        mScanBoxView.setVisibility(VISIBLE);
        startCamera();
        if (mCamera != null) {
            mCamera.setPreviewCallback(this);
        }
    }

    public void stopSpotAndHiddenRect() {
        mSpotAble = false;
        mScanBoxView.setVisibility(INVISIBLE);
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // a camera without flash
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        reportBrightness(data, size.width * size.height);
        String result = processData(data, size.width, size.height);
        if (result != null && mSpotAble && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /**
     * Averages the luma plane (every 10th sample) and tells the delegate when the scene turns dark
     * or light again.
     */
    private void reportBrightness(byte[] data, int lumaSize) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < lumaSize; i += 10) {
            sum += data[i] & 0xff;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_LUMA;
        if (mLastDark == null || mLastDark != dark) {
            mLastDark = dark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }

    /**
     * Decodes one NV21 preview frame; returns the code's text, or null when none is found.
     */
    protected abstract String processData(byte[] data, int width, int height);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
