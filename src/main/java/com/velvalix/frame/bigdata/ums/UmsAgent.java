/*
 * Collects analytics actions and uploads them through one background HandlerThread. After init
 * stores the app key and settings and starts a first upload, each event method wraps its data in
 * an ActionTask and posts it to the shared handler, so actions run one at a time in posting order
 * on that thread. A Timer periodically posts the Uploader to the same handler, and messages 1 and
 * 2 rebuild that timer, with 2 making the first run immediate. Each on... event method returns
 * with a log if init has not yet set INIT, and the setters read mContext, which init assigns.
 */
package com.velvalix.frame.bigdata.ums;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.velvalix.frame.bigdata.net.TokenTools;
import com.velvalix.frame.bigdata.net.Uploader;
import com.velvalix.frame.bigdata.task.ActionTask;
import com.velvalix.frame.hook.InteractionConfig;
import com.velvalix.frame.hook.InteractionHook;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Main Class And First EntryPoint
 */
public class UmsAgent {
    /**
     * Holds the four characters backslash, r, backslash, n rather than a real line break; used as
     * a regular expression it matches a CR LF pair. It is public and changeable through setSPLIT,
     * so a change affects every later reader.
     */
    public static String SPLIT = "\\r\\n";
    /**
     * Only one Timer is live at a time: update cancels the previous one before creating its
     * replacement, and update runs only from handleMessage on the handler thread.
     */
    private static Timer timer = null;
    /**
     * Period in milliseconds for the timer; update reloads it from PreInfo each time, so a value
     * written here by setPostIntervalMillis is replaced at the next update.
     */
    private static long interval;
    private static Uploader uploader;
    private static Context mContext;
    /**
     * Set true by init once a non-empty app key is accepted; the event methods refuse to queue
     * actions while it is false, and nothing in this class resets it.
     */
    private static boolean INIT;
    private static boolean isFirst = true;
    private static HandlerThread localHandlerThread;
    private static final String EVENT_DEFAULT = "default_maadmin_event";
    private static Handler handler;
    static {
        // Created when the class loads, so the thread and handler exist before any public method
        // runs; all queued actions and uploads share this single thread.
        localHandlerThread = new HandlerThread("UmsAgent");
        localHandlerThread.start();
        handler = new Handler(localHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 reschedules uploads to start after one interval; message 2, sent by
                // onEventSyn and onSysEvent, reschedules with an immediate first upload. Other
                // codes are ignored.
                switch (msg.what) {
                    case 1:
                        update(false);
                        break;
                    case 2:
                        update(true);
                        break;
                }
            }
        };
    }

    private static void update(boolean postNow) {
        try {
            // Read before the old timer is cancelled, so if PreInfo throws here the existing
            // schedule keeps running.
            interval = PreInfo.getInstance(mContext).getUploadInterval();
            if (timer != null) timer.cancel();
            timer = new Timer();
            // The Uploader is built once and reused across reschedules; only its postNow flag
            // changes per call.
            if (uploader == null) {
                uploader = new Uploader(mContext, handler);
            }
            uploader.setPostNow(postNow);
            // The timer thread only posts the uploader, so uploads run on the UmsAgent handler
            // thread in order with queued actions. With postNow the first run is immediate; otherwise it
            // waits one interval. An interval of zero or less makes schedule throw, the catch
            // swallows it, and no periodic upload remains because the old timer is already
            // cancelled.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (uploader != null) handler.post(uploader);
                }
            }, postNow ? 0 : interval, interval);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void startUpload(Context context) {
        try {
            // Replaces any existing uploader with a fresh one and queues a single run on the
            // handler thread, separate from the timer.
            uploader = new Uploader(mContext, handler);
            handler.post(uploader);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public enum SendPolicy {
        POST_ONSTART,
        POST_NOW,
        POST_INTERVAL,
    }

    public enum LogLevel {
        Info,
        Debug,
        Warn,
        Error,
        Verbose
    }

    /**
     * set SPLIT
     *
     * @param s
     */
    public static void setSPLIT(String s) {
        SPLIT = s;
    }

    /**
     * @param context
     * @param appKey
     */
    public static void init(Application context, String appKey) {
        init(context, appKey, null, false);
    }

    public static void init(Application context, String appKey, boolean isDevMode) {
        init(context, appKey, null, isDevMode);
    }

    public static void init(Application context, String appKey, String baseUrl, boolean isDevMode) {
        init(context, appKey, baseUrl, null, isDevMode);
    }

    /**
     * you need init UmsAgent before use other function
     *
     * @param context
     * @param appKey
     */
    public static void init(Application context, String appKey, String baseUrl, String tokenUrl, boolean isDevMode) {
        // Runs outside the try, so an exception from DeviceInfo.init reaches the caller, unlike
        // failures later in this method.
        DeviceInfo.init(context);
        try {
            mContext = context;
            // A null appKey throws here and is caught, so, like an empty key, it leaves INIT
            // false; mContext is already assigned either way, so the setters can still reach
            // PreInfo.
            if (appKey.length() == 0) {
                CobubLog.e("UMSAgent", UmsAgent.class, "appkey and baseUrl are required");
                return;
            }
            // Dev mode turns on interaction logging: focus and access handling flags are set on
            // the shared hook config before the reporter is initialised with it.
            if (isDevMode){
                //初始化交互日志
                InteractionConfig interactionConfig = InteractionHook.getConfig();
                interactionConfig.installFocusHandler = true;
                interactionConfig.handleFocusEnable = true;
                InteractionConfig.isDevMode = true;
                InteractionConfig.isHandleAccess = true;
                InteractionReporter.getInstance().init(context, interactionConfig);
            }
            // Null or empty URLs leave the defaults in PreInfo and TokenTools untouched.
            if (!TextUtils.isEmpty(baseUrl))
                PreInfo.getInstance(mContext).setDefault_uploadUrl(baseUrl);
            if (!TextUtils.isEmpty(tokenUrl))
                TokenTools.getInstance().setUrl(tokenUrl);
            SharedPrefUtil sp = new SharedPrefUtil(mContext);
            sp.setValue("system_start_time", System.currentTimeMillis());
            INIT = true;
            PreInfo.getInstance(mContext).setValue(PreInfo.KEY, appKey);
            // The group is the init time in milliseconds as a string, so each init call starts a
            // new group identifier.
            PreInfo.getInstance(mContext).setValue(PreInfo.GROUP, "" + System.currentTimeMillis());
            // Only the first successful init starts uploading; repeated calls update the stored
            // settings but queue no new upload.
            if (uploader == null) {
                uploader = new Uploader(mContext, handler);
                startUpload(mContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //用户来源
    public static void setUserFrom(String from) {
        try {
            // Like the other setters below, this does not check INIT and uses mContext directly,
            // so it is meant to run after init; any exception is printed and swallowed.
            PreInfo.getInstance(mContext).setUSERFROM(from);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //设置日志版本
    public static void setLog_Version(String version){
        try {
            PreInfo.getInstance(mContext).setLogVersion(version);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setUserID(String userid) {
        try {
            PreInfo.getInstance(mContext).setUSERID(userid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setProductID(String productid) {
        try {
            PreInfo.getInstance(mContext).setPRODUCT(productid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setSoft(String soft) {
        try {
            // Stored with a prefix, so setSoft("x") saves "d-type:x".
            PreInfo.getInstance(mContext).setSOFTWARE("d-type:" + soft);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setAutoLocation(boolean provideGPSData) {
        // The global GPS flag changes only after init; before init the value is discarded.
        if (!INIT) {
            CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
            return;
        }
        UmsConstants.mProvideGPSData = provideGPSData;
        CobubLog.i("UMSAgent", UmsAgent.class, "setAutoLocation = " + provideGPSData);
    }


    public static void onResume(Context context) {
        if (!INIT) {
            CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
            return;
        }
        try {
            // Queued rather than run inline, so the RESUME record is built on the handler thread
            // in call order with the other actions.
            addAction(new ActionTask(ActionType.RESUME));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onPause(Context context) {
        if (!INIT) {
            CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
            return;
        }
        try {
            addAction(new ActionTask(ActionType.PAUSE));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        // Unlike the other guarded methods this does not return: the flag is set even before init,
        // with only an error logged.
        if (!INIT) {
            Log.e("UMSAgent", "sdk is not init!");
        }
        UmsConstants.DebugEnabled = enabled;
    }

    public static void setPostIntervalMillis(Context context, long time) {
        // The in-memory interval changes even before init, but it is saved under interval_time
        // only after init. The running timer is not touched here; update takes its period from
        // PreInfo.
        interval = time;
        if (!INIT) {
            CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
            return;
        }
        SharedPrefUtil s = new SharedPrefUtil(mContext);
        s.setValue("interval_time", interval);
        CobubLog.i("UMSAgent", UmsAgent.class, "interval_time = " + interval);
    }

    public static void onEvent(String action_id, String param) {
        try {
            if (!INIT) {
                CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
                return;
            }
            addAction(new ActionTask(action_id, param));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onEventSyn(String action_id, String param) {
        try {
            if (!INIT) {
                CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
                return;
            }
            addAction(new ActionTask(action_id, param));
            // Posted after the action, so the handler stores the event first; then update(true)
            // reschedules with zero delay, and the timer's first post of the uploader lands behind
            // it.
            handler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String request, String retCode, String startTime, String endTime) {
        try {
            if (!INIT) {
                CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
                return;
            }
            addAction(new ActionTask(request, retCode, startTime, endTime));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 系统性事件记录函数,记录后立即触发上传。
     *
     * @param action_id           action_id
     * @param startTime           event start_time
     * @param endTime             end_time
     * @param action_type         action_type
     * @param request             request_url
     * @param params              params
     * @param retCode             返回值
     * @param retInfo             ret_info
     * @param passive_object_info 被动接触对象
     */
    public static void onSysEvent(String action_id
                                , String startTime
                                , String endTime
                                , String action_type
                                , String request
                                , String params
                                , String retCode
                                , String retInfo
                                , String passive_object_info) {
        try {
            AddLogParam param = new AddLogParam();
            param.setAction_id(action_id);
            param.setStart_time(startTime);
            param.setEnd_time(endTime);
            param.setAction_type(action_type);
            param.setRequest(request);
            param.setParams(params);
            param.setRetCode(retCode);
            param.setRetInfo(retInfo);
            param.setPassive_object(passive_object_info);
            // The parameter object is filled before this check, so before init it is built and
            // then discarded.
            if (!INIT) {
                CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
                return;
            }
            addAction(new ActionTask(param));
            handler.sendEmptyMessage(2);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void onRetEvent(String action_id, String startTime, String endTime, String duration) {
        try {
            if (!INIT) {
                CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
                return;
            }
            // The trailing true picks a different ActionTask constructor from the one onEvent
            // calls with four strings, which has the same leading parameter types.
            addAction(new ActionTask(action_id, startTime, endTime, duration, true));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onRetEvent(String action_id, String startTime, String endTime, String duration, String passive_object, String happen_info, String ret_info) {
        try {
            if (!INIT) {
                CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
                return;
            }
            addAction(new ActionTask(action_id, startTime, endTime, duration, passive_object, happen_info, ret_info));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onRetEvent(AddLogParam param) {
        try {
            if (!INIT) {
                CobubLog.e("UMSAgent", UmsAgent.class, "sdk is not init!");
                return;
            }
            addAction(new ActionTask(param));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * get Context
     *
     * @return Context in UmsAgent
     */
    public static Context getContext() {
        // Returns null until init has assigned mContext.
        if (mContext != null)
            return mContext;
        else
            return null;
    }

    /**
     * Every event passes through here: checkThread first, then post, so actions run one by one on
     * the UmsAgent thread in posting order; failures are printed and swallowed.
     */
    private static void addAction(ActionTask actionTask) {
        try {
            checkThread();
            handler.post(actionTask);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Public and without an INIT check, unlike the event methods; the task runs on the handler
     * thread after delayMillis, e.g. 5000 for five seconds, ordered by due time with the other
     * posts.
     */
    public static void addActionDelay(ActionTask actionTask, long delayMillis) {
        try {
            checkThread();
            handler.postDelayed(actionTask, delayMillis);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drops every pending callback and message on the handler, including queued actions, uploader
     * runs and pending message 1 or 2; the Timer keeps running and posts the uploader again at its
     * next tick.
     */
    public static void clearTask() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds the thread and handler only if they are null, with a double-checked lock for the
     * thread. The static initializer already sets both and this class never clears them, so in
     * normal use these branches do nothing.
     */
    private static void checkThread() {
        if (localHandlerThread == null) {
            synchronized (UmsAgent.class) {
                if (localHandlerThread == null) {
                    localHandlerThread = new HandlerThread("UmsAgent");
                    localHandlerThread.start();
                }
            }
        }
        if (handler == null) {
            handler = new Handler(localHandlerThread.getLooper());
        }
    }
}
