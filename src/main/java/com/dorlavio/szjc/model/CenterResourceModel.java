/*
 * Resource list result holding counts, a page total, a path string and ResListBean entries that
 * describe each file's paths, size, counters, creator, times, and preview and thumbnail URLs.
 */
package com.dorlavio.szjc.model;

import java.util.List;

public class CenterResourceModel {

    public int _APP_RESULT_COUNT;
    public int _APP_RESULT_OPT_CODE;
    public int totalpage;
    public String u_path;
    public List<ResListBean> resList;

    public static class ResListBean {
        public int down_numb;
        public String ex_zynrlx;
        public String file_format;
        public String file_path;
        public String file_path_d;
        public int file_size;
        public String id;
        public String org_name;
        public String prev_url;
        public String range_name;
        public String res_type;
        /**
         * resume and images_url are untyped (Object and List<?>), so their contents take whatever
         * shape the mapping supplies.
         */
        public Object resume;
        public String s_create_time;
        public String s_creator;
        public String s_creator_name;
        public String s_modify_time;
        public int score;
        public String thumb_url;
        public String title;
        public int view_numb;
        public List<?> images_url;
        public String dzwjlx;
    }
}
