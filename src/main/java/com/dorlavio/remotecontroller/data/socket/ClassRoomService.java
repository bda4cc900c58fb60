/*
 * Keeps a foreground service that links this phone to a classroom PC and relays teaching commands
 * to it, either over a TCP session (local mode) or over MQTT when OnlineConfig.isOnline is true.
 * Other components start the service through the static startNewService overloads with an "action"
 * extra; onStartCommand turns each action into a MsgPkt, and sendMsg routes it to the MQTT helper
 * or to SessionManager. Local connections are opened by connectToPc, which runs ConnectionThread
 * against the shared mTcpManager and isConnection fields. Incoming PC messages arrive as EventBus
 * Msg events and are re-posted as UI events, and a Wi-Fi loss broadcast tears the TCP link down
 * through beginRetreyConnect.
 */
package com.dorlavio.remotecontroller.data.socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.example.remotecontroller.R;
import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.PepCallback;
import com.dorlavio.remotecontroller.data.RemoteImageRepository;
import com.dorlavio.remotecontroller.data.bean.ConnectEvent;
import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.bean.SimpleUserInfo;
import com.dorlavio.remotecontroller.data.bean.event.AgreeConEvent;
import com.dorlavio.remotecontroller.data.bean.event.CloseOnlineEvent;
import com.dorlavio.remotecontroller.data.bean.event.CloseTeachingEvent;
import com.dorlavio.remotecontroller.data.bean.event.NbPageResult;
import com.dorlavio.remotecontroller.data.bean.event.PenStateEvent;
import com.dorlavio.remotecontroller.data.bean.event.PenStateResult;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.bean.event.SendNbPageEvent;
import com.dorlavio.remotecontroller.data.socket.mina.ConnectionConfig;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig;
import com.dorlavio.remotecontroller.data.socket.socket.IManager;
import com.dorlavio.remotecontroller.data.socket.socket.SessionManager;
import com.dorlavio.remotecontroller.data.socket.socket.TcpConnManager;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;
import com.dorlavio.remotecontroller.util.HandlerManager;
import com.dorlavio.remotecontroller.util.MqttSimple;
import com.dorlavio.remotecontroller.util.OnlineConfig;
import com.dorlavio.remotecontroller.util.RCAppPref;
import com.dorlavio.remotecontroller.util.StrUtil;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来和教室中PC连接的Sevice，采用MINA框架连接。
 */
public class ClassRoomService extends Service {
    /**
     * Log tag for the android.util.Log calls in this class and its inner classes.
     */
    public static final String TAG = "ClassRoomService";
    /**
     * Created only in onCreate when online mode is on; onDestroy closes it and releases its
     * resources when it is non-null.
     */
    private MqttAndroidClient mqttAndroidClient;
    /**
     * Written by NetWorkStateReceiver on every connectivity broadcast: true while Wi-Fi is
     * reported enabled, false after it drops.
     */
    volatile boolean Wifi;
    /**
     * The current connection attempt; connectToPc stops and interrupts the previous thread before
     * it replaces this one.
     */
    private ConnectionThread thread;
    /**
     * Volatile because ConnectionThread reads it on its own thread while the main thread can set
     * it to null (disConnect, DISCONNECT action); the thread re-checks it between steps and stops
     * once it sees null.
     */
    volatile IManager mTcpManager;
    /**
     * Result of the most recent connect attempt, written by ConnectionThread on success or failure
     * and cleared by disConnect and beginRetreyConnect.
     */
    boolean isConnection;
    /**
     * Static so the static sendMsg can publish through it; it is assigned only in onCreate when
     * online, so online sends need the service to have been created first.
     */
    static MqttSimple mqttSimple;
    /**
     * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;
    /**
     * Packs the action code into the "action" extra that onStartCommand switches on. On API 26+ it
     * uses startForegroundService, which obliges the service to call startForeground soon after;
     * onCreate does that. Any exception from starting the service is printed and swallowed, so
     * callers get no failure signal.
     */
    public static void startNewService(Context context, int action, boolean newTask) {
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the action-only overload, plus a String "data" extra; onStartCommand reads it for
     * CONNECT (an "ip:port" string) and for the cases that wrap it into JSON.
     */
    public static void startNewService(Context context, int action, boolean newTask, String data) {
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            intent.putExtra("data", data);

            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {

                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Byte-array variant; the "data" extra is read back with getByteArrayExtra by the
     * ACTION_MOUSE_COMMAND case.
     */
    public static void startNewService(Context context, int action, boolean newTask, byte[] data) {
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            intent.putExtra("data", data);
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {

                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开scoket连接  操作 通过停掉其后台Service 的方式 来 断开连接
     */
    public static void stopService(Context context) {
        stopClassRoomService(context);
    }

    /**
     * 停掉
     */
    private static void stopClassRoomService(Context context) {
        // Delivers DISCONNECT to the running service through onStartCommand instead of calling
        // stopService directly, so the session teardown runs before the service stops.
        Intent intent = new Intent(context, ClassRoomService.class);
        intent.putExtra("action", ActionConfig.DISCONNECT);
        context.startService(intent);
    }

    private static void stopMqttService(Context context) {
        // Sends the same DISCONNECT action extra to the Paho MqttService instead of to this
        // service.
        Intent intent = new Intent(context, MqttService.class);
        intent.putExtra("action", ActionConfig.DISCONNECT);
        context.startService(intent);
    }

    /**
     * Generic overload with one int and one String extra under caller-chosen keys; the
     * ACTION_UPLOAD_PIC case reads an int under "index" and a String under "pic", which this
     * overload can carry.
     */
    public static void startNewService(Context context, int action, boolean newTask, String key1,int value1,String key2,String value2) {
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);

            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {

                context.startService(intent);
            }
        } catch (Exception e) {
            Logger.d("startNewService上传图片失败");
            e.printStackTrace();
        }
    }

    /**
     * API 26+ path: registers a high-importance channel and builds the foreground notification on
     * it; tapping it opens TeachingActivity. Returns null when the NotificationManager is
     * unavailable, which makes onCreate call stopSelf.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification createNotificationWithChannel() {
        String NOTIFICATION_CHANNEL_ID = "互动课堂";
        String channelName = "互动课堂后台服务";

        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setDescription("互动课堂后台服务，持续监听接单中...");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_colorPrimary));
        notificationChannel.enableVibration(true);
        // Android reads this array as alternating off and on durations in milliseconds, starting
        // with an off period.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return null;

        // The channel must exist before a notification posted on this ID can be shown; creating a
        // channel whose ID already exists does not add a second one.
        notificationManager.createNotificationChannel(notificationChannel);
        Intent notificationIntent = new Intent(this, TeachingActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);


        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.rc_launcher)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.app_name))
                .build();
        return notification;
    }

    /**
     * Pre-API 26 path: builds the notification without a channel and also posts it itself under ID
     * 101, separately from the ID 1 that onCreate passes to startForeground; it returns null only
     * when the NotificationManager is unavailable.
     */
    private Notification createNotification() {
        Intent notificationIntent = new Intent(this, TeachingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Notification notification = new Notification.Builder(this)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.rc_launcher)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.app_name))
                .build();

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return null;
        int NOTIFICATION_ID = 101;

        manager.notify(NOTIFICATION_ID, notification);
        return notification;
    }

    /**
     * Order of setup: EventBus registration so Msg and event handlers work, the connectivity
     * receiver, the foreground notification, then the MQTT client when online mode is on.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        //注册 wifi 广播
        //获取实例
        receiver = new NetWorkStateReceiver();
           /*
		       android.net.conn.CONNECTIVITY_CHANGE这个action就是网络改变的时候需要加入的
		    */
        IntentFilter filter = new IntentFilter();
        // Connectivity-change broadcast; the receiver runs on each network change and decides the
        // Wi-Fi state itself.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        //作为Android四大组件之一，我们需要去注册后 才能使用
        registerReceiver(receiver, filter);


        // Picks the builder by API level; when it returns null the service stops itself, yet the
        // MQTT setup below still runs in online mode.
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = createNotificationWithChannel();
        } else {
            notification = createNotification();
        }
        if (notification != null) {
            // Foreground ID 1; after a startForegroundService call this must happen within the
            // system's time limit.
            startForeground(1, notification);


        } else {
            Logger.d(" onCreate()  but is notification is null, so stopself()");
            stopSelf();
        }
        // In online mode the MQTT client is built from OnlineConfig's URI and client ID and
        // connected, and from then on sendMsg publishes through mqttSimple instead of the TCP
        // session.
        if(OnlineConfig.isOnline){
            mqttAndroidClient = new MqttAndroidClient(this.getApplicationContext(),
                    OnlineConfig.serverUri,
                    OnlineConfig.clientId);

            mqttSimple = new MqttSimple(mqttAndroidClient);
            mqttSimple.connectAndSubscribe();

    }


    }
        /**
         * Dispatches on the "action" extra, which defaults to 0 and then matches only a case equal
         * to 0, or default. Most cases build a MsgPkt, often with a one-key JSON body, and pass it
         * to sendMsg. A null intent, as when the system restarts the service, is skipped.
         */
        @Override
        public int onStartCommand (Intent intent, int flags,int startId){
            if (intent != null) {
                int action = intent.getIntExtra("action", 0);
                switch (action) {

                    case ActionConfig.CONNECT:
                        Logger.d("ActionConfig.CONNECT");
                        String data = intent.getStringExtra("data");

                        // Connects only in local mode and only for a non-empty "ip:port" string;
                        // online mode uses MQTT and ignores this action.
                        if (!TextUtils.isEmpty(data)&&!OnlineConfig.isOnline) {
                            connectToPc(data);
                        }
                        break;
                    // The session is removed and closed before the manager disconnects; stopSelf
                    // then leads to onDestroy, whose disConnect finds mTcpManager already null.
                    case ActionConfig.DISCONNECT:
                        Logger.d("ActionConfig.DISCONNECT");
                        if (mTcpManager != null) {
                            SessionManager.getInstance().removeSession();
                            SessionManager.getInstance().closeSession();
                            if (mTcpManager != null) {
                                mTcpManager.disConnect();
                            }

                            mTcpManager = null;
                        }
                        stopSelf();
                        break;
                    case ActionConfig.ACTION_UPLOAD_PIC:
                        Logger.d("ActionConfig.ACTION_UPLOAD_PIC");
                        // Reads the image file path from "pic" and the slot from "index", which
                        // defaults to 0.
                        sendBitmapToPc(intent.getStringExtra("pic"), intent.getIntExtra("index", 0));
                        break;
                    case ActionConfig.ACTION_CLOSE_PICS:
                        Logger.d("ActionConfig.ACTION_UPLOAD_PIC");
                        sendMsg(new MsgPkt(ActionConfig.CMD_CLOSE_PICS));
                        break;
                    // Wraps the "data" string as {"cmd": value}; for example data "1" becomes
                    // {"cmd":"1"}, and a null value leaves the object empty, because org.json's
                    // put with null removes the key.
                    case ActionConfig.Action_Pen_Locas:
                        String cmd3 = intent.getStringExtra("data");
                        JSONObject json3 = new JSONObject();
                        try {
                            json3.put("cmd", cmd3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(Objects.requireNonNull(e.getMessage()));
                        }
                        String result3 = json3.toString();
                        MsgPkt msgPkt3 = new MsgPkt(ActionConfig.CMD_Pen_Locas, result3.getBytes());
                        Logger.d("Action_Pen_Locas=" + result3);
                        sendMsg(msgPkt3);
                        break;
                    // Same wrapping as the Action_Pen_Locas case, sent with the pen-state command
                    // code.
                    case ActionConfig.Action_Pen_State:
                        String cmd = intent.getStringExtra("data");
                        JSONObject json = new JSONObject();
                        try {
                            json.put("cmd", cmd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(Objects.requireNonNull(e.getMessage()));
                        }
                        String result = json.toString();
                        MsgPkt msgPkt = new MsgPkt(ActionConfig.CMD_Pen_State, result.getBytes());
                        Logger.d("Action_Pen_State=" + result);
                        sendMsg(msgPkt);
                        break;
                    // The live, timer, notebook, spotlight and ray-pen toggle cases below send
                    // only a command code with no body.
                    case ActionConfig.ACTION_CLOSE_LIVE:
                        Logger.d("ACTION_CLOSE_LIVE");
                        sendMsg(new MsgPkt(ActionConfig.CMD_CLOSE_LIVE));
                        break;
                    case ActionConfig.ACTION_OPEN_LIVE:
                        Logger.d("ACTION_OPEN_LIVE");
                        sendMsg(new MsgPkt(ActionConfig.CMD_OPEN_LIVE));
                        break;
                    case ActionConfig.ACTION_PAUSE_LIVE:
                        Logger.d("ACTION_PAUSE_LIVE");
                        sendMsg(new MsgPkt(ActionConfig.CMD_PAUSE_LIVE));
                        break;
                    case ActionConfig.ACTION_ROTATION_LIVE:
                        // Reads an int extra, defaulting to 0, and sends it as {"orientation": n};
                        // for example 90 becomes {"orientation":90}.
                        int ori = intent.getIntExtra("data", 0);
                        JSONObject json4 = new JSONObject();
                        try {
                            json4.put("orientation", ori);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(e.getMessage());
                        }
                        String result4 = json4.toString();
                        MsgPkt msgPkt4 = new MsgPkt(ActionConfig.CMD_ROTATION_LIVE, result4.getBytes());
                        Logger.d("ACTION_ROTATION_LIVE=" + ori, ori);
                        sendMsg(msgPkt4);
                        break;
                    case ActionConfig.ACTION_SHOW_TIMER:
                        sendMsg(new MsgPkt(ActionConfig.CMD_SHOW_TIMER));
                        Logger.d("send CMD_SHOW_TIMER");
                        break;
                    case ActionConfig.ACTION_START_TIMER:
                        sendMsg(new MsgPkt(ActionConfig.CMD_START_TIMER));
                        Logger.d("send CMD_START_TIMER");
                        break;
                    case ActionConfig.ACTION_RESET_TIMER:
                        sendMsg(new MsgPkt(ActionConfig.CMD_RESET_TIMER));
                        Logger.d("send CMD_START_RESET_TIMER");
                        break;
                    case ActionConfig.ACTION_PAUSE_TIMER:
                        sendMsg(new MsgPkt(ActionConfig.CMD_PAUSE_TIMER));
                        Logger.d("send CMD_PAUSE_TIMER");
                        break;
                    case ActionConfig.ACTION_DISMISS_TIMER:
                        sendMsg(new MsgPkt(ActionConfig.CMD_DISMISS_TIMER));
                        Logger.d("send CMD_DISMISS_TIMER");
                        break;
                    case ActionConfig.ACTION_OPEN_NOTEBOOK:
                        sendMsg(new MsgPkt(ActionConfig.CMD_TO_NOTEBOOK));
                        Logger.d("send CMD_START_RESET_TIMER");
                        break;
                    case ActionConfig.ACTION_CLOSE_NOTEBOOK:
                        sendMsg(new MsgPkt(ActionConfig.CMD_TO_COURSE));
                        Logger.d("send CMD_START_RESET_TIMER");
                        break;
                    case ActionConfig.ACTION_SHOW_HIGHLIGHT:
                        sendMsg(new MsgPkt(ActionConfig.CMD_Spotlight_Open));
                        Logger.d("send CMD_Spotlight_Open");
                        break;
                    case ActionConfig.ACTION_DISMISS_HIGHLIGHT:
                        sendMsg(new MsgPkt(ActionConfig.CMD_Spotlight_Close));
                        Logger.d("send CMD_Spotlight_Close");
                        break;
                    // The "data" string goes straight into the MsgPkt String constructor without
                    // JSON wrapping.
                    case ActionConfig.ACTION_HIGHLIGHT_DATA:
                        String param = intent.getStringExtra("data");
                        sendMsg(new MsgPkt(ActionConfig.CMD_Spotlight_Edit, param));
                        Logger.d("send CMD_Spotlight_Edit");
                        break;
                    case ActionConfig.ACTION_SHOW_RAY_PEN:
                        sendMsg(new MsgPkt(ActionConfig.CMD_Ray_Pen_Open));
                        Logger.d("send ACTION_SHOW_RAY_PEN");
                        break;
                    case ActionConfig.ACTION_EDIT_RAY_PEN:
                        // Like the spotlight data case, the "data" string is passed on unwrapped.
                        String p = intent.getStringExtra("data");
                        Logger.d("DATA  : \n" + p);
                        sendMsg(new MsgPkt(ActionConfig.CMD_Ray_Pen_Edit, p));
                        Logger.d("send ACTION_EDIT_RAY_PEN");
                        break;
                    case ActionConfig.ACTION_CLOSE_RAY_PEN:
                        sendMsg(new MsgPkt(ActionConfig.CMD_Ray_Pen_Close));
                        Logger.d("send ACTION_CLOSE_RAY_PEN");
                        break;
                    case ActionConfig.ACTION_MOUSE_COMMAND:
                        // Needs a non-null byte array of at least two bytes, since x[1] is read.
                        // The bytes are sent unchanged, passed twice to the MsgPkt constructor
                        // with the same 26 type value that sendMouseToPc uses.
                        byte[] x = intent.getByteArrayExtra("data");
                        Logger.d("DATA  : \n" + new String(x));
                        String w = Integer.toBinaryString(x[0]);
                        String h = Integer.toBinaryString(x[1]&0x000000ff);
                        String r= Base64.encodeToString(x, Base64.DEFAULT);
                        sendMsg(new MsgPkt(ActionConfig.RomoteControl_Mouse_Event, (short)26,x,x));
                        Logger.d("send ACTION_EDIT_RAY_PEN");
                        break;
                    case ActionConfig.ACTION_Image_Scale:
                        // The "data" string is sent as its raw bytes with no JSON wrapping, so it
                        // must be non-null.
                        String msg2 = intent.getStringExtra("data");
                        MsgPkt msgPkt2 = new MsgPkt(ActionConfig.CMD_Image_Scale, msg2.getBytes());
                        Logger.d("ClassRoomService=CMD_Image_Scale=" + msg2, msg2);
                        sendMsg(msgPkt2);
                        break;
                    // Wraps the string as {"rotate": value}; for example "90" gives
                    // {"rotate":"90"}.
                    case ActionConfig.ACTION_Image_Rotate:
                        String msg1 = intent.getStringExtra("data");
                        JSONObject jsonR = new JSONObject();
                        try {
                            jsonR.put("rotate", msg1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(e.getMessage());
                        }
                        String r1 = jsonR.toString();
                        MsgPkt msgPkt1 = new MsgPkt(ActionConfig.CMD_Image_Rotate, r1.getBytes());
                        Logger.d("ClassRoomService=CMD_Image_Rotate=" + msg1, r1);
                        sendMsg(msgPkt1);
                        break;
                    case ActionConfig.ACTION_UPLOAD_IMAGE_BACK:
                        Logger.d("ActionConfig.ACTION_UPLOAD_IMAGE_BACK");
                        sendMsg(new MsgPkt(ActionConfig.CMD_Update_Bitmap_Back));
                        break;
                    // Wraps the string as {"select_index": value}, keeping it a JSON string and
                    // not a number.
                    case ActionConfig.Action_Image_Modify_Type:
                        String msg3 = intent.getStringExtra("data");
                        JSONObject json5 = new JSONObject();
                        try {
                            json5.put("select_index", msg3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(e.getMessage());
                        }
                        String result5 = json5.toString();
                        MsgPkt msgPkt5 = new MsgPkt(ActionConfig.CMD_Image_Modify_Type, result5.getBytes());
                        Logger.d("ClassRoomService=Action_Image_Modify_Type=" + msg3, result5);
                        sendMsg(msgPkt5);
                        break;
                    // Wraps the "data" string as {"path": value} for the doodle command.
                    case ActionConfig.Action_Doodle_Path:
                        String path = intent.getStringExtra("data");
                        JSONObject json6 = new JSONObject();
                        try {
                            json6.put("path", path);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(e.getMessage());
                        }
                        String result6 = json6.toString();
                        MsgPkt msgPkt6 = new MsgPkt(ActionConfig.CMD_Doodle_Path, result6.getBytes());
                        Logger.d("Action_Doodle_Path=" + result6);
                        sendMsg(msgPkt6);
                        break;
                    case ActionConfig.ACTION_Image_Clean:
                        sendMsg(new MsgPkt(ActionConfig.CMD_Image_Clean));
                        Logger.d("send ACTION_Image_Clean");
                        break;
                    // The PPT and courseware turn cases send only a command code; the page number
                    // travels only in the slide case below.
                    case ActionConfig.Action_PPT_Previous:
                        sendMsg(new MsgPkt(ActionConfig.CMD_PPT_Previous));
                        Logger.d("send ACTION_Image_Clean");
                        break;
                    case ActionConfig.Action_PPT_Next:
                        sendMsg(new MsgPkt(ActionConfig.CMD_PPT_Next));
                        Logger.d("send ACTION_Image_Clean");
                        break;
                    case ActionConfig.Action_Courseware_Previous:
                        sendMsg(new MsgPkt(ActionConfig.CMD_Courseware_Previous));
                        Logger.d("send Action_Courseware_Previous");
                        break;
                    case ActionConfig.Action_Courseware_Next:
                        sendMsg(new MsgPkt(ActionConfig.CMD_Courseware_Next));
                        Logger.d("send Action_Courseware_Next");
                        break;
                    // Sends the target page as a JSON string; for example "3" becomes
                    // {"page":"3"}.
                    case ActionConfig.Action_Courseware_Slide:
                        String num = intent.getStringExtra("data");
                        JSONObject json7 = new JSONObject();
                        try {
                            json7.put("page", num);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(e.getMessage());
                        }
                        String result7 = json7.toString();
                        MsgPkt msgPkt7 = new MsgPkt(ActionConfig.CMD_Courseware_Slide, result7.getBytes());
                        Logger.d("Action_Courseware_Slide=" + msgPkt7);
                        sendMsg(msgPkt7);
                        break;
                    default:

                        break;
                }
            }

            // Delegates to Service for the return value, so the system's default restart behaviour
            // applies; after a restart the intent can be null, which the check above covers.
            return super.onStartCommand(intent, flags, startId);
        }


        /**
         * Routes every outgoing packet from this service: MQTT publish in online mode, otherwise
         * SessionManager's TCP write. Being static, it can be called without a service instance,
         * but the online branch needs mqttSimple to be set.
         */
        public static void sendMsg (MsgPkt pkt){
            if(OnlineConfig.isOnline) {
                mqttSimple.publishMessage(pkt);
            } else {
                SessionManager.getInstance().writeToServer(pkt);
            }
        }
    /**
     * Builds {"index": mouseCommand} as the JSON part and the command's own bytes as the body, and
     * always writes to the TCP session, even in online mode.
     */
    public static void sendMouseToPc(String mouseCommand, int index) {
        Logger.d("MouseCommand = " + mouseCommand + ", index = " + index);

        JSONObject json = new JSONObject();
        try {
            json.put("index", mouseCommand);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = json.toString();

        MsgPkt msgPkt = new MsgPkt((short) 3001, (short) 26, result.getBytes(), mouseCommand.getBytes());


        SessionManager.getInstance().writeToServer(msgPkt);

    }

    /**
     * Decodes the file as ARGB_8888 and returns silently when decoding fails, for example on a
     * missing or unreadable file. Local mode sends the JSON index and the JPEG bytes together in
     * one RAW_IMG packet; online mode uploads the bitmap first and then sends only the stored file
     * name through sendMsg.
     */
    public static void sendBitmapToPc(String picPath, int index) {
        Logger.d("picPath = " + picPath + ", index = " + index);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
        if (bitmap == null) return;

        // JPEG bytes for the local-mode packet; the online branch uploads the Bitmap itself.
        byte[] picData = IoUtils.getJpgStream(bitmap);
        JSONObject json = new JSONObject();
        try {
            Logger.d("BitmapToPc:sendBitmapToPc-成功");
            json.put("index", index);
        } catch (JSONException e) {
            Logger.d("BitmapToPc:sendBitmapToPc-JSONException");
            e.printStackTrace();
        }
        // 外网发送文件
        if(OnlineConfig.isOnline) {
            Logger.e("外网：发送图片");
            // Set before the upload starts and checked again after it finishes, so code that
            // clears it meanwhile stops the follow-up message.
            OnlineConfig.isSendPic = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                  // The upload runs on a new thread; the callback receives the name of the file as
                  // stored remotely.
                  RemoteImageRepository.INSTANCE.updateBitmap(bitmap, getUploadPath(), new PepCallback<String>() {
                      @Override
                      public void call(String s) {
                          try {
                              // Waits one second before announcing the file; an interrupt skips
                              // the announcement entirely, because the catch below only prints the
                              // exception.
                              Thread.sleep(1000);
                              JSONObject json = new JSONObject();
                              try {
                                  json.put("index", index);
                                  json.put("fileNameOnCloud", s);

                                  Logger.e("外网：发送图片成功"+s);
                              } catch (JSONException e) {
                                  Logger.e("外网：发送图片错误");
                                  e.printStackTrace();
                              }
                              String result = json.toString();
                              MsgPkt msgPkt = new MsgPkt(ActionConfig.CMD_ONLINE_UPLOAD_PIC, result.getBytes());
                              if(OnlineConfig.isSendPic) {
                                  sendMsg(msgPkt);
                              }
                          } catch (InterruptedException e) {
                              e.printStackTrace();
                          }
                      }
                  });
                }
            }).start();
        } else {
            String result = json.toString();
            MsgPkt msgPkt = new MsgPkt(ActionConfig.CMD_UPLOAD_PIC, ActionConfig.RAW_IMG, result.getBytes(), picData);
            sendMsg(msgPkt);
        }
    }
    /**
     * Builds the remote folder from the user's ID; for example ID "ab1234567890123" gives
     * "my_cloud/123456/12345678901/ab1234567890123/sys/resuser/".
     */
    private static String getUploadPath() {
        String filePathTemp = "my_cloud/";
        StringBuilder sb = new StringBuilder(filePathTemp);
        sb.append(getUploadString(RCAppPref.getInstance().getUserWisdomId()));
        filePathTemp = sb.append("/").append(RCAppPref.getInstance().getUserWisdomId()).append("/sys/resuser/").toString();
        return filePathTemp;
    }
    /**
     * Takes characters 2 to 7 and 2 to 12 of the ID; an ID shorter than 13 characters makes
     * substring throw StringIndexOutOfBoundsException, and a null ID throws NullPointerException.
     */
    private static String getUploadString(String wisdomId) {

        return wisdomId.substring(2, 8) + "/" + wisdomId.substring(2, 13);
    }


    /**
     * 和电脑连接
     */
    private void connectToPc(String data) {
        Logger.d("connectToPc(" + data + ")");

        // 先断开原有的连接
        disConnect();
        if (thread != null) {
            // Both flags are needed: isStop ends the loop at its next check, and interrupt wakes
            // the thread if it is in its one-second retry sleep.
            thread.setStop(true);
            try {
                thread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String[] array = data.split(":");
        if (mTcpManager != null) {
            mTcpManager.disConnect();
            mTcpManager = null;
        }
        ConnectionConfig config = new ConnectionConfig.Builder(this.getApplicationContext())
                .setIp(array[0])
                .setPort(Integer.parseInt(array[1]))
                .setReadBufferSize(200 * 1024)
                .setConnectionTimeout(10000L)
                .builder();
        mTcpManager = new TcpConnManager(config);
        // Connection failures reported by the manager go to beginRetreyConnect through the
        // callback field below.
        mTcpManager.setCallBack(callback);
        thread = new ConnectionThread();
        thread.start();
    }

    /**
     * Shared failure hook; its only action is beginRetreyConnect.
     */
    IManager.CallBack callback = new IManager.CallBack() {
        @Override
        public void onFail() {
            beginRetreyConnect();
        }
    };

    /**
     * Only logs; because the service is registered on EventBus, this also receives the
     * ConnectEvents it posts itself from ConnectionThread and beginRetreyConnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connect(ConnectEvent event) {
        Logger.d("connect ( event )" + event.toString());
    }

    /**
     * Closes the MQTT link only in online mode, where mqttSimple has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseOnlineEvent(CloseOnlineEvent event) {
        if(OnlineConfig.isOnline) {
           mqttSimple.closeMqtt();
        }
    }
    /**
     * Translates PC messages into UI events on the main thread. The agree cases check the bean
     * type and drop a mismatch; the notebook, PPT and pen cases cast unchecked, so a wrong bean
     * type throws ClassCastException, which the outer catch prints, and that message is dropped.
     * Unlisted commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(Msg msg) {
        try {
            Logger.d("msg.cmd : " + msg.cmd);
            switch (msg.cmd) {
                case ActionConfig.RomoteOnlineControl_AgreeConnect: {
                    if(msg.bean!=null && msg.bean instanceof QrClassResult) {
                        AgreeConEvent event1 = new AgreeConEvent((QrClassResult) msg.bean);
                        EventBus.getDefault().post(event1);
                    }
                    break;
                }
                case ActionConfig.RomoteControl_AgreeConnect: {
                    if(msg.bean instanceof QrClassResult) {
                        AgreeConEvent event1 = new AgreeConEvent((QrClassResult)msg.bean);
                        EventBus.getDefault().post(event1);
                    }
                    break;
                }
                case ActionConfig.RomoteControl_Leave: {
                    EventBus.getDefault().post(new CloseTeachingEvent());
                    break;
                }
                case ActionConfig.Get_RomoteControl_NoBook_Previous: {

                    SendNbPageEvent event1 = new SendNbPageEvent((NbPageResult) msg.bean, ActionConfig.Get_RomoteControl_NoBook_Previous);
                    EventBus.getDefault().post(event1);
                    break;
                }
                case ActionConfig.Get_RomoteControl_NoBook_Next: {
                    SendNbPageEvent event1 = new SendNbPageEvent((NbPageResult) msg.bean, ActionConfig.Get_RomoteControl_NoBook_Next);
                    EventBus.getDefault().post(event1);
                    break;
                }
                case ActionConfig.Get_RomoteControl_NoBook_Silde: {
                    SendNbPageEvent event1 = new SendNbPageEvent((NbPageResult) msg.bean, ActionConfig.Get_RomoteControl_NoBook_Silde);
                    EventBus.getDefault().post(event1);
                    break;
                }
                case ActionConfig.RomoteControl_PPT_PAGE_TURN: {
                    SendNbPageEvent event1 = new SendNbPageEvent((NbPageResult) msg.bean, ActionConfig.RomoteControl_PPT_PAGE_TURN);
                    EventBus.getDefault().post(event1);
                    break;
                }
                case ActionConfig.RomoteControl_Pen_State: {
                    PenStateEvent event1 = new PenStateEvent((PenStateResult) msg.bean, ActionConfig.RomoteControl_Pen_State);
                    EventBus.getDefault().post(event1);
                    break;
                }
                case ActionConfig.RomoteControl_Pen_Locas: {
                    PenStateEvent event1 = new PenStateEvent((PenStateResult) msg.bean, ActionConfig.RomoteControl_Pen_Locas);
                    EventBus.getDefault().post(event1);
                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the activity 200 ms later on the UI thread; a service context needs
     * FLAG_ACTIVITY_NEW_TASK on the intent, which this method leaves to the caller, unlike
     * openIntent.
     */
    private void postLock(final Intent intent) {
        HandlerManager.getInstance().runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                ClassRoomService.this.startActivity(intent);
            }
        }, 200L);
    }

    private void openIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind( Intent intent) {
        return null;
    }

    /**
     * Reports the last connection result, which ConnectionThread may write from another thread.
     */
    public boolean isConect() {
        return isConnection;
    }

    /**
     * Nulling mTcpManager also stops a running ConnectionThread at its next null check.
     */
    public void disConnect() {
        isConnection = false;
        if (mTcpManager != null) {
            mTcpManager.disConnect();
        }
        mTcpManager = null;
    }

    /**
     * Becomes true only once the first heartbeat has been sent, 30 seconds after startHeartBeat.
     */
    public boolean isRunningHeartBeat = false;
    volatile ScheduledExecutorService heartBeatService = null;

    /**
     * Creates a single-thread scheduler if none exists and sends a heartbeat over the TCP session
     * every 30 seconds, the first one after 30 seconds. A second call without shutdownHeartBeat
     * adds another task to the same executor, doubling the beats.
     */
    public void startHeartBeat() {
        Logger.d("startHeartBeat() called at time " + System.currentTimeMillis());
        if (ClassRoomService.this.heartBeatService == null) {
            ClassRoomService.this.heartBeatService = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
        }
        heartBeatService.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.getInstance().writeToServer(new MsgPkt(ActionConfig.CMD_HEART_BEAT));
                        ClassRoomService.this.isRunningHeartBeat = true;
                    }
                },
                30,
                30, TimeUnit.SECONDS);
    }

    /**
     * shutdownNow cancels pending beats, and nulling the field lets the next startHeartBeat create
     * a new executor.
     */
    public void shutdownHeartBeat() {
        if (heartBeatService != null && !heartBeatService.isShutdown()) {
            heartBeatService.shutdownNow();
            heartBeatService = null;
        }
        isRunningHeartBeat = false;
    }

    /**
     * Releases what onCreate set up: the TCP link, EventBus registration, the connectivity
     * receiver and the MQTT client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "onDestroy");
        disConnect();

        EventBus.getDefault().unregister(this);


        unregisterReceiver(receiver);
        if (mqttAndroidClient != null) {
            // The client is closed before its Android resources are released.
            mqttAndroidClient.close();
            mqttAndroidClient.unregisterResources();
        }
    }

    /**
     * Reports DISCONNECT on EventBus, clears the flag and disconnects the manager, but keeps
     * mTcpManager set, unlike disConnect; nothing in this class starts a new attempt afterwards.
     * Called on TCP failure and on Wi-Fi loss.
     */
    private void beginRetreyConnect() {
        Log.i(TAG, "begin Retry");
        EventBus.getDefault().post(new ConnectEvent(ActionConfig.DISCONNECT));
        isConnection = false;
        if (mTcpManager != null) {
            mTcpManager.disConnect();
        }
    }

    /**
     * One connection attempt cycle over the shared mTcpManager: up to 10 tries with a one-second
     * pause after each failure, capped at 60 seconds in total. On success it posts ConnectEvent(1)
     * and sends the user info packet; if it runs out of tries without being stopped, it posts
     * ConnectEvent(0).
     */
    class ConnectionThread extends Thread {
        private volatile boolean isStop;
        private long startTime = 0;

        void setStop(boolean stop) {
            this.isStop = stop;
        }

        @Override
        public void run() {
            startTime = System.currentTimeMillis();

            int i = 0;
            // Ends when tries run out, when connectToPc stops this thread, or when another path
            // nulls the manager.
            while (i < 10 && !isStop && mTcpManager != null) {
                if (System.currentTimeMillis() - startTime > 60 * 1000L) {
                    isConnection = false;
                    break;
                }

                // Works on a local copy so that another thread setting mTcpManager to null between
                // these checks cannot cause a NullPointerException.
                IManager manager = mTcpManager;
                if (manager == null) {
                    break;
                }
                // The ping result is only logged; it does not affect the attempt.
                Log.i(TAG, "ping 结果=" + IoUtils.pingIpAddress(manager.getIp()));

                if (mTcpManager == null) {
                    break;
                }
                // Written straight into the service's shared flag, so isConect sees each attempt's
                // outcome.
                isConnection = manager.connect();
                if (!isConnection) {
                    try {
                        Log.d(TAG, "ConnectionThread 尝试重新连接");
                        Log.i(TAG, "ping 重连 =" + IoUtils.pingIpAddress(manager.getIp()));
                        // An interrupt from connectToPc lands here; it is caught, the try is
                        // counted, and the loop condition then sees isStop.
                        Thread.sleep(1 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i++;
                    continue;
                }
                Log.d(TAG, "ConnectionThread 连接成功跳出循环");

                SimpleUserInfo userInfo;
                String nickName = null;
                // Nickname comes from the login info, falling back to the stored user name when
                // empty; the user ID stays null without login info.
                if (RCAppPref.getInstance().getLoginInfo() != null) {
                    nickName = RCAppPref.getInstance().getLoginInfo().getNickname();
                }

                if (StrUtil.isEmpty(nickName)) {
                    nickName = RCAppPref.getInstance().getUser_Name();
                }
                String userId = RCAppPref.getInstance().getLoginInfo() != null
                        ? RCAppPref.getInstance().getLoginInfo().getUser_id() : null;
                userInfo = new SimpleUserInfo(userId, nickName, null);

                MsgPkt msgPkt = new MsgPkt((short) 3603, userInfo.toString());

                // The connected event is posted before the user info packet is written.
                EventBus.getDefault().post(new ConnectEvent(1));

                SessionManager.getInstance().writeToServer(msgPkt);
                Logger.d("send teacher info to pc end");

                if (mTcpManager != null) {
                    Log.i(TAG, "ping send Info 结果=" + IoUtils.pingIpAddress(manager.getIp()));
                }
                // A single success ends the thread; no further tries run.
                break;
            }

            // Stopped threads stay silent, so an attempt replaced by connectToPc reports no
            // failure; for example, ten quick refusals give about ten seconds of tries and then
            // ConnectEvent(0).
            if (!isConnection && !isStop) {
                EventBus.getDefault().post(new ConnectEvent(0));
                Log.e(TAG, "ConnectionThread 连接失败");
            }
        }
    }

    /**
     * Reacts to each connectivity broadcast by checking Wi-Fi through IoUtils: when enabled it
     * only records the state and logs; when disabled it shows a toast, records the state and tears
     * down the TCP link through beginRetreyConnect.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean netWorkState = IoUtils.isWifiEnable(context);
            if(netWorkState) {
                Wifi = true;
                Log.e(TAG,"WIFI已连接");

                if (Wifi) {
                    Log.e(TAG,"网络状态发生波动");
                } else {
                    Log.e(TAG,"网络状态断开后连接");
                }

            } else {
                // A receiver registered without a Handler runs on the main thread, so showing a
                // Toast here is allowed.
                Toast.makeText(context,"WIFI已断开",Toast.LENGTH_SHORT).show();
                Log.e(TAG,"Wifi连接断开");
                Wifi = false;
                beginRetreyConnect();
            }


        }

    }
}
