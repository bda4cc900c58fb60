/*
 * Parses a response JSON holding errcode, errmsg and a result object with a single url field.
 */
package com.velvalix.frame.bigdata.net;

import org.json.JSONObject;

public class UploadUrlBean {
    private String errcode;
    private String errmsg;
    private ResultEntity result;

    /**
     * Unlike TokenBean, there is no empty-string guard: null or empty input throws from the
     * JSONObject constructor, and a missing errcode, errmsg, result or url throws JSONException,
     * so a newly built bean has a non-null result.
     */
    public UploadUrlBean(String s) throws Exception {
        JSONObject jo = new JSONObject(s);
        this.errcode = jo.getString("errcode");
        this.errmsg = jo.getString("errmsg");
        JSONObject jResult = jo.getJSONObject("result");
        if (jResult != null) {
            this.result = new UploadUrlBean.ResultEntity();
            this.result.url = jResult.getString("url");
        }
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getErrcode() {
        return errcode;
    }

    public static class ResultEntity {
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

}
