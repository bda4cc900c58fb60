package com.dorlavio.remotecontroller.util;

import org.eclipse.paho.client.mqttv3.MqttClient;

/**
 * Online (internet) mode: packets go through an MQTT broker instead of the classroom TCP link.
 * The guide page turns it off and sets topic from the scanned QR code.
 */
public class OnlineConfig {
    public static boolean isOnline = false;
    /**
     * Broker address, e.g. "tcp://host:1883".
     */
    public static String serverUri;
    public static String clientId = MqttClient.generateClientId();
    /**
     * Topic shared with the PC ("FullTopic" of the QR code).
     */
    public static String topic;
    /**
     * True while the picture feature is open; an upload that ends after it closed is not announced.
     */
    public static boolean isSendPic = false;
}
