/*
 * Reports the time online since PepApp.loginStartTime for logged-in, non-visitor users on a
 * background executor, then restarts the timer.
 */
package com.dorlavio.core.foxitpep.util;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.libcommon.ThreadTool;

public class InsertRecordLoginUtil {

    public static void insertRecordLogin() {
        if (!PepApp.isLogin()) {
            return;
        }
        if (PepApp.isVisitor()) {
            return;
        }
        try {
            long nowTime = System.currentTimeMillis(); // 当前时间
            // Whole seconds, truncated. For example, 1999 ms gives 1 and is sent, while 999 ms
            // gives 0 and the start time is left unchanged, so the time keeps adding up.
            long onlineTime = (nowTime - PepApp.loginStartTime) / 1000;
            //两次间隔小于1s时不上报在线时长
            if (onlineTime >= 1) {
                ThreadTool.executorServiceFixed.execute(() -> SendActionUtil.sendOnlineTime(String.valueOf(onlineTime)));
                PepApp.loginStartTime = nowTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
