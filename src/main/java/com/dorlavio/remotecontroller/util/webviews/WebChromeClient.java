/*
 * Chrome client set on each WebView that WebviewManager builds. Most callbacks log the event
 * (progress, console output, title, alerts, before-unload, custom views) and then fall back to the
 * platform's default handling. Two callbacks decide for themselves: JavaScript prompts are
 * cancelled, and geolocation requests are granted for the asking origin.
 */
package com.dorlavio.remotecontroller.util.webviews;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;

public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100 and may be reported several times per page.
        Logger.i("onProgressChanged : " + newProgress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.i("onConsoleMessage : " + consoleMessage.message());
        // The default returns false, so the WebView may also print the message itself.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.i("onJsAlert : " + url + " , message : " + message);
        // Delegating to super lets the default alert dialog handle the alert and confirm the
        // result.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.i("onJsPrompt : " + url + ", message : " + message);
        // Cancelling the result and returning true marks the prompt as handled without showing a
        // dialog, so the page's prompt() call gets null.
        result.cancel();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Logger.i("onReceivedTitile : " + title);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Logger.i("onJsBeforeUnload : " + url);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Logger.i("onShowCustomView : ");
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Arguments are origin, allow=true and retain=true, so the grant is remembered for that
        // origin and later requests from it are not asked again.
        callback.invoke(origin, true, true);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        Logger.i("onGeolocationPermissionsShowPrompt");
    }
}
