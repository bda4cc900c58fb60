/*
 * Parses the collector's token response JSON into errcode, errmsg and a nested ResultEntity
 * holding the access token, its expiry and upload settings. TokenTools builds it both from a fresh
 * response and from the cached response text, and reads the upload settings through getResult.
 */
package com.velvalix.frame.bigdata.net;

import org.json.JSONObject;

public class TokenBean {
    private String errcode;
    private String errmsg;
    private ResultEntity result;

    /**
     * A null or empty string leaves every field null, so a caller reaching into getResult gets a
     * NullPointerException, which TokenTools catches. Otherwise errcode, errmsg, result,
     * access_token and active_time are required, and a missing one throws JSONException.
     */
    public TokenBean(String s) throws Exception {
        if (s != null && !s.equalsIgnoreCase("")) {
            JSONObject jo = new JSONObject(s);
            this.errcode = jo.getString("errcode");
            this.errmsg = jo.getString("errmsg");
            JSONObject jResult = jo.getJSONObject("result");
            if (jResult != null) {
                this.result = new ResultEntity();
                this.result.access_token = jResult.getString("access_token");
                // TokenTools compares active_time with System.currentTimeMillis, treating it as an
                // absolute expiry in epoch milliseconds.
                this.result.active_time = jResult.getLong("active_time");
                // The remaining keys are optional: a missing uploadInterval, acks, batchSize or
                // batchCount becomes 0, and a missing url becomes an empty string.
                this.result.uploadInterval = jResult.optLong("uploadInterval");
                this.result.acks = jResult.optInt("acks");
                this.result.batchSize = jResult.optInt("batchSize");
                this.result.batchCount = jResult.optInt("batchCount");
                this.result.url = jResult.optString("url");
            }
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
        private int timeout;

        public void setActive_time(long active_time) {
            this.active_time = active_time;
        }

        private long active_time;

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        private String access_token;

        public long getActive_time() {

            return active_time;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String url;


        public long getUploadInterval() {
            return uploadInterval;
        }

        public void setUploadInterval(long uploadInterval) {
            this.uploadInterval = uploadInterval;
        }

        /**
         * TokenTools multiplies this by 1000 before storing it in PreInfo, so 30 becomes 30000.
         */
        private long uploadInterval;

        public int getAcks() {
            return acks;
        }

        public void setAcks(int acks) {
            this.acks = acks;
        }

        private int acks;

        public int getBatchSize() {
            return batchSize;
        }

        public void setBatchSize(int batchSize) {
            this.batchSize = batchSize;
        }

        private int batchSize;

        public int getBatchCount() {
            return batchCount;
        }

        public void setBatchCount(int batchCount) {
            this.batchCount = batchCount;
        }

        /**
         * Caps how many rows ActionHelper reads per upload; a value of 0 reads none.
         */
        private int batchCount;

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }
}
