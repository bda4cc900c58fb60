/*
 * Runs a camera QR scanner and hands back the first code that parses as a QrIpPortBean JSON
 * object. onStart starts the preview and recognition and wires the flash toggle, and onStop
 * releases the camera. The scanner library calls the delegate methods below once initData has
 * registered this activity. A successful parse stores the bean's remote source in
 * AppUtils.RemoteFrom and returns the bean to the caller under EXTRA_SCAN_RESULT with RESULT_CODE,
 * which the caller must match along with REQUEST_CODE.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.example.remotecontroller.R;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.base.BaseModelActivity;
import com.dorlavio.remotecontroller.base.BaseRcPresent;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.util.AppUtils;
import com.dorlavio.remotecontroller.util.GsonUtil;
import com.dorlavio.remotecontroller.util.PEPToast;
import com.dorlavio.remotecontroller.util.RCAppPref;

/**
 * QrCode 扫码页
 */

public class CaptureActivity extends BaseModelActivity<BaseRcPresent> implements QRCodeView.Delegate {
    /**
     * Bundle key under which the parsed bean is returned to the caller.
     */
    public static final String EXTRA_SCAN_RESULT = "data";
    public static final int REQUEST_CODE = 20;
    /**
     * Set only after a successful scan; leaving through the back button finishes without calling
     * setResult.
     */
    public static final int RESULT_CODE = 21;

    ZXingView mZXingView;
    TextView tvTitle;
    ImageButton ivFlash;
    LinearLayout llBack;

    /**
     * Tracks the flash state for the toggle button itself; the scanner view's flashlight state is
     * not queried.
     */
    private boolean openFlash = false;

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.changeToScanQRCodeStyle();
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        // The listener is set again on every onStart, replacing the previous one, and each tap
        // flips openFlash.
        ivFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!openFlash){
                    mZXingView.openFlashlight();
                    openFlash = true;
                }else{
                    mZXingView.closeFlashlight();
                    openFlash = false;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        // Reset so that, after onStart restarts the camera, the first tap opens the flashlight
        // again.
        openFlash = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }


    /**
     * 震动
     */
    private void vibrate() {
        // Vibrates for 200 ms as scan feedback, and is skipped when no vibrator service is
        // returned.
        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.i("result:" + result);
        QrIpPortBean qrIpPortBean = null;
        // On malformed JSON or a type mismatch the user is told to scan the code shown on the
        // computer; the camera is not stopped and the activity stays open.
        try {
            qrIpPortBean = GsonUtil.getInstance().fromJson(result, QrIpPortBean.class);
        } catch (JsonSyntaxException e) {
            Logger.e(e.getMessage());
            PEPToast.INSTANCE.atCenter(getApplicationContext(),"请对电脑上对应的二维码进行扫码");
        }catch (ClassCastException e) {
            Logger.e(e.getMessage());
            PEPToast.INSTANCE.atCenter(getApplicationContext(),"请对电脑上对应的二维码进行扫码");
        }
        // Only a non-null bean ends the scan: the remote source is stored globally, then the
        // camera and scan box are stopped before the result is set and the activity finishes.
        if (qrIpPortBean != null){
            AppUtils.RemoteFrom = qrIpPortBean.getRemoteFrom();
            vibrate();
            mZXingView.stopCamera();
            mZXingView.stopSpotAndHiddenRect();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_SCAN_RESULT, qrIpPortBean);
            intent.putExtras(bundle);
            setResult(RESULT_CODE, intent);
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The dark hint is kept as a suffix of the library's tip text. With tip "A", a dark frame
        // makes it "A\n环境过暗，请打开闪光灯", and a later bright frame cuts at the suffix's index back to
        // "A". The contains checks stop the suffix from being added twice.
        String tipText = mZXingView.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZXingView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
            // This method only ever makes the flash button visible and never hides it.
            ivFlash.setVisibility(View.VISIBLE);
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                String tip = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                mZXingView.getScanBoxView().setTipText(tip);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
        PEPToast.INSTANCE.atCenter(getApplicationContext(),"打开相机出错");
    }

    @Override
    public void initData() {
        mZXingView = AppUtils.$(this, R.id.zxingview);
        tvTitle = AppUtils.$(this, R.id.tv_middle_title);
        ivFlash = AppUtils.$(this, R.id.iv_flash);
        llBack = AppUtils.$(this, R.id.ll_back);
        // Registers this activity for the scan, brightness and camera-error callbacks.
        mZXingView.setDelegate(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.rc_to_scan);
        if (AppUtils.isXizangApp(this)){
            RelativeLayout rlTitle = AppUtils.$(this, R.id.rl_title);
            rlTitle.setBackgroundColor(mContext.getColor(R.color.rc_xizang));
        }
    }

    @Override
    public int getLayoutId() {
        // Pad mode uses the landscape layout, so both layouts must contain the view ids bound in
        // initData.
        if(RCAppPref.getInstance().isPadMode()){
            return R.layout.rc_activity_scan_qr_landscape;
        }
        return R.layout.rc_activity_scan_qr;
    }
}
