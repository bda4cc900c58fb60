/*
 * Builds a record at construction: identity values come from PreInfo, app and device values from
 * AppInfo, and the wall-clock time is formatted then. The record therefore keeps the moment it was
 * built, not the moment it is serialised. The event fields start as "" and are filled through
 * setters or copied from an AddLogParam. toString puts every field into a JSONObject and maps any
 * null to "".
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log record: what happened (the setters, or an AddLogParam) plus the app, user and device
 * facts of the moment it was built. toString gives the record as one line of JSON, which is what
 * is stored in datainfo and uploaded.
 */
public class Action {
    /**
     * Event fields default to "", so an unset field still appears in the JSON as an empty string.
     */
    private String action_title = "";
    private String action_type = "";
    private String passive_object = "";
    private String request = "";
    private String request_param = "";
    private String result_flag = "";
    private String result = "";
    private String frome_pos = "";
    private String start_time = "";
    private String end_time = "";

    private final String app_key;
    private final String product;
    private final String user_id;
    private final String user_from;
    private final String from;
    private final String group;
    private final String log_version;
    private final String location;
    private final String app_version;
    private final String device;
    private final String hardware;
    private final String sys;
    private final String software;
    private final String time;

    public Action(Context context) {
        PreInfo preInfo = PreInfo.getInstance(context);
        app_key = preInfo.getKEY();
        product = preInfo.getPRODUCT();
        user_id = preInfo.getUSERID();
        user_from = preInfo.getUSERFROM();
        from = preInfo.getFROM();
        group = preInfo.getGROUP();
        log_version = preInfo.getLogVersion();
        // Location is filled only when UmsConstants.mProvideGPSData is set; otherwise it is "".
        location = UmsConstants.mProvideGPSData ? preInfo.getDEVICELOCATION() : "";
        app_version = AppInfo.getAppVersion(context);
        device = AppInfo.getDeviceInfo(context);
        hardware = AppInfo.getHardWareInfo(context);
        sys = AppInfo.getSysInfo(context);
        software = AppInfo.getSoftInfo(context);
        // Uses the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone. A new formatter
        // per record means no SimpleDateFormat is shared between threads.
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Parameter names differ from the JSON keys: action_id goes to action_title, params to
     * request_param, retCode to result_flag and retInfo to result. Null values are kept as they
     * are and become "" in toString.
     */
    public Action(Context context, AddLogParam param) {
        this(context);
        setAction_title(param.getAction_id());
        // These three fields have no setter and are assigned directly.
        action_type = param.getAction_type();
        start_time = param.getStart_time();
        end_time = param.getEnd_time();
        setRequest(param.getRequest());
        setRequest_param(param.getParams());
        setResult_flag(param.getRetCode());
        setResult(param.getRetInfo());
        setPassive_object(param.getPassive_object());
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public void setPassive_object(String passive_object) {
        this.passive_object = passive_object;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setRequest_param(String request_param) {
        this.request_param = request_param;
    }

    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setFrome_pos(String frome_pos) {
        this.frome_pos = frome_pos;
    }

    /**
     * Null values are written as "".
     */
    @Override
    public String toString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("action_title", nonNull(action_title));
            jo.put("action_type", nonNull(action_type));
            jo.put("passive_object", nonNull(passive_object));
            jo.put("request", nonNull(request));
            jo.put("request_param", nonNull(request_param));
            jo.put("result_flag", nonNull(result_flag));
            jo.put("result", nonNull(result));
            jo.put("frome_pos", nonNull(frome_pos));
            jo.put("start_time", nonNull(start_time));
            jo.put("end_time", nonNull(end_time));
            // time is the only value not passed through nonNull; the constructor always sets it
            // from the formatter's output.
            jo.put("time", time);
            jo.put("app_key", nonNull(app_key));
            jo.put("product", nonNull(product));
            jo.put("user_id", nonNull(user_id));
            jo.put("user_from", nonNull(user_from));
            jo.put("from", nonNull(from));
            jo.put("group", nonNull(group));
            jo.put("log_version", nonNull(log_version));
            jo.put("location", nonNull(location));
            jo.put("app_version", nonNull(app_version));
            jo.put("device", nonNull(device));
            jo.put("hardware", nonNull(hardware));
            jo.put("sys", nonNull(sys));
            jo.put("software", nonNull(software));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without an indent argument the JSON has no line breaks, so each record is a single line.
        return jo.toString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
