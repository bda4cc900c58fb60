/*
 * Stand-in for the Aliyun live push SDK (com.alivc.live.pusher), a native AAR no registry serves.
 * Plain stand-in: there is no camera capture and no RTMP stream; every call returns at once.
 */
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

public class AlivcLivePusher {

    public void init(Context context, AlivcLivePushConfig config) {
    }

    public void startPreview(SurfaceView surfaceView) {
    }

    public void startPush(String url) {
    }

    public void startPushAysnc(String url) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stopPush() {
    }

    public void destroy() {
    }
}
