/*
 * Shows a scanning guide page in a WebView and leads the user from it into QR scanning and then
 * into the teaching screen. The scan button checks four runtime permissions. When any is missing,
 * it either explains and requests them (API 23 and up) or shows a tip, and a full grant opens
 * CaptureActivity for a result. The returned QrIpPortBean is checked for an IP and a positive port
 * and is rejected on mobile data, before OnlineConfig is set and TeachingActivity is started.
 * Meanwhile the presenter's loading and retry signals are observed and it is asked for the user
 * access token; a retry leads back to login through result code 77.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.Observer;

import com.example.remotecontroller.R;
import com.orhanobut.logger.Logger;
import com.dorlavio.core.uibase.PEPLoadingView;
import com.dorlavio.remotecontroller.base.BaseModelActivity;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;
import com.dorlavio.remotecontroller.util.AppUtils;
import com.dorlavio.remotecontroller.util.OnlineConfig;
import com.dorlavio.remotecontroller.util.PEPToast;
import com.dorlavio.remotecontroller.util.RCAppPref;
import com.dorlavio.remotecontroller.util.StrUtil;
import com.dorlavio.remotecontroller.util.webviews.WebviewManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;

public class GuideScannerActivity extends BaseModelActivity<GuideScannerPresenter> {
    LinearLayout llBack;
    TextView tvTitle;
    FrameLayout flWebviewContainer;
    RelativeLayout relativeLayout;
    private PEPLoadingView loadingView;

    private WebView webView;
    private AlertDialog mPermissionDialog;
    private AlertDialog mPermissionErrorDialog;
    /**
     * Request code passed to requestPermissions; the result handler does not compare it.
     */
    private final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Index into noPermissionTip of the first missing permission found by the last permissionCheck
     * call.
     */
    private int mNoPermissionIndex = 0;
    /**
     * Tips line up by index with permissionManifest, so both arrays must keep the same order and
     * length.
     */
    private final int[] noPermissionTip = {R.string.rc_no_camera_permission, R.string.rc_no_record_bluetooth_permission, R.string.rc_no_write_external_storage_permission, R.string.rc_no_read_external_storage_permission};
    private final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    public int getLayoutId() {
        if(RCAppPref.getInstance().isPadMode()){
            return R.layout.rc_activity_guide_scanner_landscape;
        }
        return R.layout.rc_activity_guide_scanner;
    }

    /**
     * Makes the presenter's clearImgs run at most once per instance of this activity, on the first
     * scan launch.
     */
    private boolean cleanImgs = false;

    @Override
    public void initData() {
        // For the Xizang variant the title bar and the scan button are recolored before the other
        // views are bound.
        if (AppUtils.isXizangApp(this)) {
            relativeLayout = findViewById(R.id.rl_title_color);
            relativeLayout.setBackgroundColor(mContext.getColor(R.color.rc_xizang));
            View btnToSan = findViewById(R.id.btn_to_san);
            btnToSan.setBackgroundColor(mContext.getColor(R.color.rc_xizang));
        }
        llBack = AppUtils.$(this, R.id.ll_back);
        tvTitle = AppUtils.$(this, R.id.tv_middle_title);
        loadingView = AppUtils.$(this,R.id.pep_loading);
        flWebviewContainer = AppUtils.$(this, R.id.fl_webview_container);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.rc_app_title_guide_scan_to_teaching);
        // Picks one bundled HTML guide per app variant. The checks run in order, so the first
        // matching variant wins, and the generic page is the fallback.
        if (AppUtils.isWuHanApp(getApplicationContext())){
            webView = WebviewManager.initWebView(getApplicationContext(), "file:///android_asset/scanner_guide_wh.html");
        } else if (AppUtils.isGuangXiApp(getApplicationContext())) {
            webView = WebviewManager.initWebView(getApplicationContext(), "file:///android_asset/scanner_guide_gx.html");
        } else if (AppUtils.isXizangApp(getApplicationContext())) {
            webView = WebviewManager.initWebView(getApplicationContext(), "file:///android_asset/scanner_guide_xz.html");
        } else {
            webView = WebviewManager.initWebView(getApplicationContext(), "file:///android_asset/scanner_guide.html");
        }
        // The WebView is created with the application context and attached here; onDestroy
        // releases it through WebviewManager.
        flWebviewContainer.addView(webView);
        View.OnClickListener btnToScan = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a scan-button event with the logged-in user's name before the permission
                // check.
                UmsAgent.onEvent("jx500001", RCAppPref.getInstance().getLoginInfo().getName());
                Logger.d("onClick btnToScan: ");
                if (permissionCheck()) {
                    toScannerPager();
                } else {
                    // Before M, permissions are granted at install, so only a tip is shown.
                    // permissionCheck leaves mNoPermissionIndex at the first
                    // permission that is not granted, so its tip is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showPermissionDialog();
                    } else {
                        PEPToast.INSTANCE.atCenter(getApplicationContext(), getString(noPermissionTip[mNoPermissionIndex]));
                    }
                }
            }
        };
        findViewById(R.id.btn_to_san).setOnClickListener(btnToScan);

        // When present is null, presenter wiring is skipped, so there is no loading view, no retry
        // dialog and no token request.
        if (present != null){
            // Observed with this activity as lifecycle owner; true shows the loading view and
            // false hides it.
            present.getShowLoading().observe(this,new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean){
                        showLoadingView();
                    }else{
                        hideLoadingView();
                    }
                }
            });
            present.getShowRetryDialog().observe(this,new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    Logger.d("showRetryDialog onChanged : "+ integer);
                    // Any positive value shows the retry dialog, while zero or negative values are
                    // only logged.
                    if (integer>0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRetryDialog();
                            }
                        });
                    }
                }
            });
            // The token request is issued after both observers are registered, so its loading and
            // retry signals reach this activity.
            present.reqUserAssessToken();
        }
    }

    /**
     * 权限检测，无论检测哪个权限，只为return回值，跳转Activity
     *
     * @return true：所有权限检测成功，false：权限检测失败
     */
    private boolean permissionCheck() {
        // Sums the checks: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0
        // only when all four are granted. For example, with camera granted and Bluetooth and both
        // storage permissions denied, the sum is -3 and the method returns false.
        // mNoPermissionIndex ends at 1, because the index is taken only while the sum is still 0.
        int permissionCheck = 0;
        for (int i = 0; i < permissionManifest.length; i++) {
            String permission = permissionManifest[i];
            int check = PermissionChecker.checkSelfPermission(this, permission);
            if (check != PackageManager.PERMISSION_GRANTED && permissionCheck == PackageManager.PERMISSION_GRANTED) {
                mNoPermissionIndex = i;
            }
            permissionCheck += check;
        }
        return (permissionCheck == PackageManager.PERMISSION_GRANTED) ;

    }


    void toScannerPager() {
        // clearImgs is called only if the presenter exists, but the flag is set either way.
        if (!cleanImgs) {
            if (present != null)
                present.clearImgs();
            cleanImgs = true;
        }
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), CaptureActivity.class.getName());
        // CaptureActivity reports back through onActivityResult with its REQUEST_CODE and
        // RESULT_CODE.
        startActivityForResult(intent, CaptureActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.d("onActivityResult " + requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as leaving the scanner with the back button, is ignored and
        // the guide page stays open.
        if (requestCode == CaptureActivity.REQUEST_CODE && resultCode == CaptureActivity.RESULT_CODE) {
            if (data != null) {
                QrIpPortBean dto = data.getExtras().getParcelable(CaptureActivity.EXTRA_SCAN_RESULT);
                toTeaching(dto);
            }
        }
    }

    private void toTeaching(QrIpPortBean qrIpPortBean) {
        // A bean is accepted only with a non-empty IP and a port above zero. A port of 0 or a null
        // port falls to the invalid-code toast, and the activity stays open for another scan.
        if (qrIpPortBean != null && StrUtil.isNotEmpty(qrIpPortBean.getIP())
                && qrIpPortBean.getPort() != null && qrIpPortBean.getPort() > 0) {
            //不支持4G数据
            if (!isMobileData()) {
                // Set before TeachingActivity starts, with the topic taken from the bean's
                // getFullTopic.
                OnlineConfig.isOnline = false;
                OnlineConfig.topic = qrIpPortBean.getFullTopic();
                UmsAgent.onEvent("jx500003", RCAppPref.getInstance().getLoginInfo().getName());
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), TeachingActivity.class.getName());
                Bundle bundle = new Bundle();
                // The bean is passed on under the key "data", and this activity finishes so that
                // back does not return to the guide.
                bundle.putParcelable("data", qrIpPortBean);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                // On mobile data the user is told to use a local network, and the guide page
                // closes as well.
                PEPToast.INSTANCE.atCenter(getApplicationContext(), "请在局域网下使用该功能");
                finish();
            }
        } else {
            PEPToast.INSTANCE.atCenter(getApplicationContext(), "该二维码不正确,请按照指引进行操作");
        }
    }

    /**
     * True only when the active network is available and of mobile type. Wi-Fi, other types or no
     * active network return false, so toTeaching also proceeds when there is no network at all.
     */
    public boolean isMobileData() {
        NetworkInfo activeNetwork = getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.isAvailable() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        return false;
    }

    private NetworkInfo getActiveNetworkInfo() {
        // Returns null when the connectivity service is unavailable, which isMobileData treats as
        // not mobile.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cm) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PERMISSION_GRANTED, and any other value sets result to 0. An empty grantResults
        // sets result to 0. requestCode is not checked.
        int result = grantResults.length > 0 ? 1 : 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) ;
            else result = 0;
        }
        if (result == 1) {
            // Every requested permission was granted, so scanning starts directly without calling
            // permissionCheck again.
            toScannerPager();
        } else {
            showPermissionErrorDialog("请允许使用运行需要的权限");
        }
    }
    private void showPermissionErrorDialog(String msg) {
        // The dialog is built once and reused, so the message shown is the one from the first call
        // and msg from later calls is not applied.
        if (null == mPermissionErrorDialog) {
            mPermissionErrorDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage(msg)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != mPermissionErrorDialog) {
                                mPermissionErrorDialog.dismiss();
                                // "设置" opens this app's system details screen, where the user can
                                // grant permissions by hand; "退出" only dismisses the dialog.
                                Uri uri = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                startActivity(intent);
                            }
                        }
                    }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != mPermissionErrorDialog)
                                mPermissionErrorDialog.dismiss();

                        }
                    }).create();
        }
        // The dialog buttons exist only once it is shown, so the text colors are set after show.
        mPermissionErrorDialog.show();
        //更改"设置"和"退出"按钮字体颜色
        Button btnLeft = mPermissionErrorDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnLeft.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_green));
        Button btnRight = mPermissionErrorDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnRight.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_black));
    }
    private void showPermissionDialog() {
        // Only "同意" triggers the system permission request, whose outcome arrives in
        // onRequestPermissionsResult; "拒绝" just dismisses the dialog.
        if (null == mPermissionDialog) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setTitle("权限申请")
                    .setMessage("我们将在投屏时使用相机功能进行扫码，使用蓝牙功能用以连接电脑，使用存储权限进行数据存储。")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != mPermissionDialog) {
                                mPermissionDialog.dismiss();
                                ActivityCompat.requestPermissions(GuideScannerActivity.this, permissionManifest, PERMISSION_REQUEST_CODE);
                            }
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != mPermissionDialog)
                                mPermissionDialog.dismiss();

                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is created only in initData, so the null check covers destruction before
        // that ran.
        if (webView != null){
            WebviewManager.destroyWebView(webView);
        }
    }

    AlertDialog retryDialog = null;
    public void showRetryDialog() {
        if (retryDialog == null){
            // The dialog cannot be cancelled by back or an outside tap, so its single "确定" button
            // is the only way out, and it leads to jumpToLogin.
            retryDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("获取用户信息失败,请重新登陆")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != retryDialog) {
                                retryDialog.dismiss();
                                jumpToLogin();
                            }
                        }
                    }).setCancelable(false).create();
        }
        retryDialog.show();
        // 此对话框没有取消按钮，getButton 可能返回 null
        Button btnLeft = retryDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (btnLeft != null) {
            btnLeft.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_green));
        }
        Button btnRight = retryDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnRight.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_black));

    }

    public void jumpToLogin() {
        // Result code 77 tells the activity that started this one that the user must log in again.
        setResult(77);
        finish();
    }
}
