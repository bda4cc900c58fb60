package com.dorlavio.remotecontroller.data.bean.event;

/**
 * A page of the courseware WebView finished loading; cookieStr holds the page's cookies (or a
 * marker text when the player reports itself ready).
 */
public class WebPageLoadEvent {
    private final String cookieStr;

    public WebPageLoadEvent(String cookieStr) {
        this.cookieStr = cookieStr;
    }

    public String getCookieStr() {
        return cookieStr;
    }
}
