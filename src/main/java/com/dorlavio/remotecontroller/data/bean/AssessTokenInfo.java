package com.dorlavio.remotecontroller.data.bean;

/**
 * Reply of GET .../p/user/accesstoken. A result code of 110 means success.
 */
public class AssessTokenInfo {
    public int _APP_RESULT_OPT_CODE;
    public String accesstoken;
    public String userid;
    public String msg;

    @Override
    public String toString() {
        return "AssessTokenInfo{_APP_RESULT_OPT_CODE=" + _APP_RESULT_OPT_CODE + ", userid=" + userid + ", msg=" + msg + "}";
    }
}
