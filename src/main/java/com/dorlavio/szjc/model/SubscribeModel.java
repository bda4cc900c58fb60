/*
 * Maps a response whose five counters are primitive ints, reading 0 when a key is absent,
 * alongside a list of entries.
 */
package com.dorlavio.szjc.model;

import java.util.List;

public class SubscribeModel {

    public int _APP_RESULT_COUNT;
    public int _APP_P_ROW_SIZE;
    public int _APP_P_NO;
    public int _APP_P_COUNT;
    public int _APP_RESULT_OPT_CODE;
    /**
     * Null, not empty, when the key is missing, so iteration needs a check first.
     */
    public List<APPRESULTLISTBean> _APP_RESULT_LIST;

    public static class APPRESULTLISTBean {

        public String fdf_url;
        public String s_create_time;
        public String org_name;
        public String user_name;
        public String user_id;
        public String ctree_id;
        public String ctree_name;
        public int score;
        public String id;

    }
}
