package com.dorlavio.core.foxitpep.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.RequiresApi;

import com.dorlavio.core.foxitpep.BuildConfig;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.fragment.CommonDialogFragment;
import com.dorlavio.core.foxitpep.util.DataUtils;
import com.dorlavio.core.libbase.PEPBaseActivity;
import com.dorlavio.core.libcommon.PermissionUtils;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 电子书H5
 */
public class BookHtmlPlayerActivity extends PEPBaseActivity {
    /**
     * Resource id from the intent; it is sent with the open event in initData and again with the
     * duration event in onDestroy.
     */
    private String resId;
    public WebView webView;
    private LinearLayout llWebBase;
    private LinearLayout llClose;
    /**
     * Set in initData; onDestroy passes it to DataUtils.getUpdateTime for the duration event.
     */
    private long startPageTime;



    @Override
    public int getLayoutId() {
        return R.layout.activity_book_html_player;
    }

    @Override
    public void initView() {
        llWebBase = findViewById(R.id.ll_web_base);
        llClose = findViewById(R.id.ll_close);
        // Built in code rather than inflated so onDestroy can remove it from llWebBase; its
        // context comes from createConfigurationContext with a fresh Configuration instead of the
        // activity itself.
        webView = new WebView(createConfigurationContext(new Configuration()));
        llWebBase.addView(webView);
        // addView gave the WebView default LinearLayout params because its parent is a
        // LinearLayout, so this cast holds; the height is then set to fill the container.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.weight = RadioGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = RadioGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
        //web浏览内部关闭
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Both extras are written by invoke; htmlUrl is used below without a null check, so
        // callers must always pass it.
        String htmlUrl = getIntent().getStringExtra("htmlUrl");
        resId = getIntent().getStringExtra("resId");
        UmsAgent.onEventSyn("jx200305", resId);
        startPageTime = System.currentTimeMillis();
        webSetings();
        final boolean localPage = !htmlUrl.contains("http");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Swallows navigation to any URL containing pepdata.html: returning true keeps the
                // WebView on the current page and loads nothing.
                if (url.contains("pepdata.html")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Same rule for the request-based overload; the platform calls only one of the two
            // overloads depending on its version, so both carry the check.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("pepdata.html")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // In the string overload only the /20/ rule applies; a null from getResponse falls
                // back to the default load.
                if (url.contains("/20/") || url.contains("../20/")) {
                    WebResourceResponse response = getResponse(url);
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains("/20/") || url.contains("../20/")) {
                    WebResourceResponse response = getResponse(url);
                    if (response != null) {
                        return response;
                    }
                } else if (localPage && url.contains("file://")) {
                    String path = url.replace("file://", "");
                    try {
                        FileInputStream fileInputStream = new FileInputStream(new File(path));
                        WebResourceResponse webResourceResponse = new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)), "UTF-8", fileInputStream);
                        return webResourceResponse;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Each media permission request from the page shows this dialog. The left button
                // starts the runtime permission request and the right one denies the page's
                // request.
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment("情景对话功能,需要授权麦克风权限", "去授权", "取消");
                commonDialogFragment.show(getSupportFragmentManager(), "CommonDialogFragmentRes");
                commonDialogFragment.setOnSelectListener(new CommonDialogFragment.OnSelectListener() {
                    @Override
                    public void onLeftSelected() {
                        PermissionUtils.permission(getApplicationContext(), "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS").callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                // Grants the page every resource it asked for only when both audio
                                // permissions come back granted. In onDenied nothing is granted or
                                // denied.
                                if (permissionsGranted.size() == 2 && Build.VERSION.SDK_INT >= 21) {
                                    request.grant(request.getResources());
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            }
                        }).request();
                    }

                    @Override
                    public void onRightSelected() {
                        request.deny();
                    }
                });

            }
        });
        if (htmlUrl.contains("http")) {
            webView.loadUrl(htmlUrl);
        } else {
            htmlUrl = "file://" + htmlUrl.replaceAll("\\\\", "/");
            webView.loadUrl(htmlUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void webSetings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);//Load local file html file
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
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
        webSettings.setTextZoom(100);

        if (BuildConfig.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

    }

    /**
     * Starts the activity with the htmlUrl and resId extras that initData reads; url may be an
     * http URL or a local file path.
     */
    public static void invoke(Context context, String url, String resId) {
        Intent intent = new Intent(context, BookHtmlPlayerActivity.class);
        intent.putExtra("htmlUrl", url);
        intent.putExtra("resId", resId);
        context.startActivity(intent);
    }

    public WebResourceResponse getResponse(String url) {
        WebResourceResponse response = null;
        try {
            String[] strings = url.split("/20/");
            String fileName = strings[1];
            if (fileName.contains("?")) {
                strings = fileName.split("\\?");
                fileName = strings[0];
            }
            String targetUrl = getRootPath() + "/resource/pub_cloud/20/";
            File baseDir = new File(targetUrl);
            File file = new File(targetUrl + fileName);
            // Canonical paths resolve .. and links. With the trailing separator, the check accepts
            // only files strictly inside baseDir, not baseDir itself or a sibling folder whose
            // name begins the same way.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                return null;
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            response = new WebResourceResponse("application/x-javascript", "utf-8", fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public String getRootPath() {
        return PepApp.getRootPath();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            //（每个预处理事件）当与WebView相关联的Activity调用onPause()时，onPause()也调用。但 WebView 元件在 Activity 之间仍可以进行计时器运行及在后台播放影片或音效。此时该做则处理。
            webView.onPause();
            //全局停止（全部的WebView）
            webView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the time since startPageTime before the WebView is torn down.
        UmsAgent.onRetEvent("jx600001", resId, "", DataUtils.getUpdateTime(startPageTime));
        if (webView != null) {
            // The WebView is detached from llWebBase before destroy, and the field is nulled so
            // the null checks in onPause and onResume skip it.
            llWebBase.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes onPause in reverse order: timers restart for all WebViews in the process, then
        // this one resumes.
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
