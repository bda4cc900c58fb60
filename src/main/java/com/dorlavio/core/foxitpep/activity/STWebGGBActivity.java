/*
 * Shows a web page whose URL comes from the intent, full screen, in a WebView from the layout,
 * with a back button that is hidden when the URL contains classic. onCreate sets the window flag,
 * inflates the layout, configures the WebView through initWebView and loads the page, then records
 * startPageTime and an open event. Lifecycle callbacks pause and resume the WebView and its
 * timers. onDestroy logs the time open, deletes a generated ggb_index_show.html under the
 * subject-tools path and destroys the WebView.
 */
package com.dorlavio.core.foxitpep.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.util.DataUtils;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.io.File;

public class STWebGGBActivity extends Activity {

    /**
     * Found in onCreate and nulled in onDestroy; the lifecycle methods check it for null.
     */
    WebView activityHtmlPlayerWebview;

    ImageView back_iv;
    RelativeLayout rootContainer;
    String url;
    private long startPageTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window
        // starts without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_ggb_activity);
        back_iv = findViewById(R.id.back_iv);
        rootContainer =  findViewById(R.id.ggb_root_container);
        activityHtmlPlayerWebview =  findViewById(R.id.ggb_web);
        url = getIntent().getStringExtra("url");
        initWebView();
        loadPage(url);
        // A URL containing classic anywhere in it hides the back button, and leaving then relies
        // on the system back key.
        if (url.contains("classic")) {
            back_iv.setVisibility(View.GONE);
        }
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startPageTime=System.currentTimeMillis();
        UmsAgent.onEventSyn("jx510024", "GGB工具打开");
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = activityHtmlPlayerWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);//Load local file html file
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);

        activityHtmlPlayerWebview.setHorizontalScrollBarEnabled(false);
        activityHtmlPlayerWebview.setVerticalScrollBarEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Narrow-column layout and user zoom controls. Mixed content is set below only on API 21
        // and up, where it blocks http resources on https pages.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBlockNetworkImage(false);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The initial zoom depends on the exact screen density: 120 dpi gives CLOSE, 160 gives
        // MEDIUM and 240 gives FAR. Any other density, such as 320 or 480, keeps the WebView
        // default.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        if (densityDpi == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        webSettings.setTextZoom(100);
        // Plain clients. Setting a WebViewClient keeps link navigation inside this WebView instead
        // of handing it to another app.
        activityHtmlPlayerWebview.setWebChromeClient(new WebChromeClient());

        activityHtmlPlayerWebview.setWebViewClient(new WebViewClient());

    }

    private void loadPage(String url) {
        // The load starts whether or not a network is present. The toast is only a warning, and it
        // uses the context from UmsAgent rather than this activity.
        activityHtmlPlayerWebview.loadUrl(url);
        if (!isNetworkConnected(UmsAgent.getContext())) {
            Toast.makeText(UmsAgent.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activityHtmlPlayerWebview != null) {
            //（每个预处理事件）当与WebView相关联的Activity调用onPause()时，onPause()也调用。但 WebView 元件在 Activity 之间仍可以进行计时器运行及在后台播放影片或音效。此时该做则处理。
            activityHtmlPlayerWebview.onPause();
            //全局停止（全部的WebView）
            activityHtmlPlayerWebview.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityHtmlPlayerWebview != null) {
            activityHtmlPlayerWebview.resumeTimers();
            activityHtmlPlayerWebview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The duration since startPageTime is logged before any cleanup.
        UmsAgent.onEventSyn("jx510025", DataUtils.getUpdateTime(startPageTime));
        // The path is joined straight onto getSTpath(), so that value must end with a separator.
        // The html file is deleted only if present, and the result of delete is not checked.
        String file = SubjectToolsManager.getSTpath() + "resource/pub_cloud/110/data/ggb_index_show.html";
        final File indexFile = new File(file);
        if (indexFile.exists()) {
            indexFile.delete();
        }
        if (activityHtmlPlayerWebview != null) {
            // The WebView is detached from rootContainer before destroy and the field nulled, so
            // the null checks in onPause and onResume skip it.
            rootContainer.removeView(activityHtmlPlayerWebview);
            activityHtmlPlayerWebview.removeAllViews();
            activityHtmlPlayerWebview.destroy();
            activityHtmlPlayerWebview = null;
        }
        // Here super.onDestroy runs last, after all cleanup.
        super.onDestroy();
    }

    /**
     * True only when a context is given, an active network exists and that network reports itself
     * available. A null context, no active network or an unavailable one all give false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取网络连接管理的对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                //判断当前网络是否已经连接
                if (networkInfo.isAvailable()) {
                    return networkInfo.isAvailable();
                }
            }
        }
        return false;
    }
}
