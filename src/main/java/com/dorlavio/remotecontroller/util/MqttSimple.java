/*
 * Carries packets between this app and the PC through an MQTT broker. connectAndSubscribe installs
 * the callbacks first and then connects with automatic reconnect. Each successful connect, first
 * or repeated, subscribes to the shared topic. Each arriving payload is decoded with MsgParse and
 * posted on the default EventBus. publishMessage sends one encoded packet per MQTT message, and
 * closeMqtt disconnects and releases the client.
 */
package com.dorlavio.remotecontroller.util;

import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.socket.parser.MsgParse;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;
import com.orhanobut.logger.Logger;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * The MQTT route of online mode. A packet travels as one MQTT message on OnlineConfig.topic whose
 * payload is the same frame as on TCP (MsgPkt.encode()); frames received on the topic are parsed
 * and posted as Msg, like frames from the TCP link.
 */
public class MqttSimple {
    private static final String TAG = "MqttSimple";
    /**
     * QoS 1 means at-least-once delivery, so a packet can arrive more than once.
     */
    private static final int QOS = 1;

    private final MqttAndroidClient client;

    public MqttSimple(MqttAndroidClient client) {
        this.client = client;
    }

    /**
     * Connects to the broker and subscribes to OnlineConfig.topic.
     */
    public void connectAndSubscribe() {
        // The callback is set before connect, so no message or connect event is missed.
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // With a clean session the broker forgets subscriptions, so after an automatic
                // reconnect the topic is subscribed again. The first connect subscribes in
                // onSuccess instead.
                if (reconnect) {
                    try {
                        client.subscribe(OnlineConfig.topic, QOS);
                    } catch (MqttException e) {
                        Logger.e(TAG + ": subscribe failed: " + e.getMessage());
                    }
                }
            }
            @Override
            public void connectionLost(Throwable cause) {
                Logger.e(TAG + ": connectionLost " + (cause != null ? cause.getMessage() : ""));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // Only an IllegalArgumentException from decoding is caught. The frame is logged
                // and dropped, and nothing is posted for it.
                try {
                    Msg msg = MsgParse.parser(new MsgPkt(message.getPayload()));
                    EventBus.getDefault().post(msg);
                } catch (IllegalArgumentException e) {
                    Logger.e(TAG + ": bad frame on " + topic + ": " + e.getMessage());
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        // A clean session keeps no subscriptions or queued messages across connections, which is
        // why connectComplete resubscribes.
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    try {
                        client.subscribe(OnlineConfig.topic, QOS);
                    } catch (MqttException e) {
                        Logger.e(TAG + ": subscribe failed: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.e(TAG + ": connect failed: " + (exception != null ? exception.getMessage() : ""));
                }
            });
        } catch (MqttException e) {
            Logger.e(TAG + ": connect failed: " + e.getMessage());
        }
    }

    public void publishMessage(MsgPkt pkt) {
        try {
            // The message is not retained, so later subscribers get no stored copy. A failed
            // publish is only logged and is not retried.
            client.publish(OnlineConfig.topic, pkt.encode(), QOS, false);
        } catch (MqttException e) {
            Logger.e(TAG + ": publish cmd " + pkt.getCmd() + " failed: " + e.getMessage());
        }
    }

    public void closeMqtt() {
        try {
            client.disconnect();
        } catch (MqttException e) {
            Logger.e(TAG + ": disconnect failed: " + e.getMessage());
        }
        // Runs even when disconnect throws, since that exception is caught above.
        client.unregisterResources();
    }
}
