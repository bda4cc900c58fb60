/*
 * Plain holder whose getters Action(Context, AddLogParam) copies into a record. Every field starts
 * as null, and Action writes a null as "".
 */
package com.velvalix.frame.bigdata.ums;

/**
 * All fields of one log record, for callers that fill them directly (onSysEvent, onRetEvent).
 */
public class AddLogParam {
    /**
     * Stored in the record as action_title.
     */
    private String action_id;
    /**
     * start_time and end_time are copied as given, with no check of their format.
     */
    private String start_time;
    private String end_time;
    /**
     * Copied as given to action_type.
     */
    private String action_type;
    private String request;
    /**
     * Stored in the record as request_param.
     */
    private String params;
    /**
     * Stored in the record as result_flag.
     */
    private String retCode;
    /**
     * Stored in the record as result.
     */
    private String retInfo;
    /**
     * Stored in the record under the same name.
     */
    private String passive_object;

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public String getPassive_object() {
        return passive_object;
    }

    public void setPassive_object(String passive_object) {
        this.passive_object = passive_object;
    }
}
