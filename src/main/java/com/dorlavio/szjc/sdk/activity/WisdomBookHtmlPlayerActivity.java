/*
 * Activity that shows a book's HTML page and serves the page's requested files from local storage
 * instead of the network. The static invoke overloads start it with the page URL, and optionally a
 * resource id, as intent extras. getResponse maps a requested URL onto a file under
 * getRootPath()'s "resource/pub_cloud/20" directory. It returns null when the URL has no such part
 * or the resolved file falls outside that directory.
 */
package com.dorlavio.szjc.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceResponse;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.activity.BookHtmlPlayerActivity;

import java.io.File;
import java.io.FileInputStream;

/**
 * 电子书网页播放器
 */
public class WisdomBookHtmlPlayerActivity extends BookHtmlPlayerActivity {
    @Override
    public String getRootPath() {
        // App-specific external files directory plus PepApp.rootDirName; getResponse builds every
        // local lookup from this path.
        return PepApp.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/" + PepApp.rootDirName;
    }

    /***
     * 调用活动页面
     *
     */
    public static void invoke(Context context, String htmlUrl) {
        Intent intent = new Intent(context, WisdomBookHtmlPlayerActivity.class);
        intent.putExtra("htmlUrl", htmlUrl);
        context.startActivity(intent);
    }

    /** Opens a book resource page; resId is reported with the page's statistics events. */
    public static void invoke(Context context, String htmlUrl, String resId) {
        Intent intent = new Intent(context, WisdomBookHtmlPlayerActivity.class);
        intent.putExtra("htmlUrl", htmlUrl);
        // Only this overload adds "resId"; pages opened through the other overload carry no
        // resource id.
        intent.putExtra("resId", resId);
        context.startActivity(intent);
    }

    //从本地资源目录返回请求的文件
    @Override
    public WebResourceResponse getResponse(String url) {
        try {

            //取出 "/20/" 之后的相对路径，去掉查询参数
            String filename = url.split("/20/")[1];
            if (filename.contains("?")) {
                String[] lst_urls = filename.split("\\?");
                filename = lst_urls[0];
            }
            String localpath = getRootPath() + "/resource/pub_cloud/20/";
            File file = new File(localpath + filename);
            // Both paths are made canonical so "..", for example "../x.js", is resolved before
            // comparing; a file that ends up outside the base directory gets null.
            String basePath = new File(localpath).getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            // The MIME type is fixed to JavaScript whatever the file's extension; the open stream
            // is handed to the response for its reader to consume.
            return new WebResourceResponse("application/x-javascript", "utf-8", fis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity through finishAfterTransition, so any shared-element exit
        // transition plays.
        finishAfterTransition();
    }
}
