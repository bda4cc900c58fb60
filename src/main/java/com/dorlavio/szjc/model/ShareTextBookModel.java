/*
 * Paged list of shared textbooks: paging counters, a result count and code, and APPRESULTLISTBean
 * entries. Each entry carries ctree_id and ctree_name, fdf_url, from_area, the user id and name,
 * creation time, score, and is_sub and sub_count values.
 */
package com.dorlavio.szjc.model;

import java.util.List;

/**
 * 共享教材
 **/
public class ShareTextBookModel {

    public int _APP_P_COUNT;
    public int _APP_P_NO;
    public int _APP_P_ROW_SIZE;
    public int _APP_RESULT_COUNT;
    public int _APP_RESULT_OPT_CODE;
    public List<APPRESULTLISTBean> _APP_RESULT_LIST;

    public static class APPRESULTLISTBean {

        public String ctree_id;
        public String ctree_name;
        public String fdf_url;
        public String from_area;
        public String id;
        public int is_sub;
        public String org_name;
        public String s_create_time;
        public int score;
        public int sub_count;
        public String user_id;
        public String user_name;
    }
}
