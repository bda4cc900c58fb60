/*
 * Holds a result code, a message and one ResInfoBean describing a resource: file paths, formats,
 * counts, audit fields and tree codes. No field has a default or logic, so unset values stay 0 or
 * null.
 */
package com.dorlavio.core.foxitpep.model;

public class OnlineResFileModel {

    public int _APP_RESULT_OPT_CODE;
    public String _APP_RESULT_OPT_INFO;
    public ResInfoBean res_info;

    /**
     * Object fields such as ex1 to ex5, ex_page and jump_page accept any value, so callers must
     * check the runtime type before casting.
     */
    public static class ResInfoBean {

        public String ex_content_version;
        public String thumb_url;
        public String yhlx;
        public String mtgslx;
        public Object ex4;
        public Object ex5;
        public String zylx_name;
        public Object ex_page;
        public String file_format;
        public String file_path;
        public String ex_zycj;
        public Object ex3;
        public int score;
        public String ex_rely;
        public Object ex_from;
        public String file_path_d;
        public Object relation_resinfo;
        public String id;
        public int ex_linkcolor;
        public String s_create_time;
        public String keywords;
        public String zylx;
        public String dzwjlx;
        public int view_numb;
        public int s_state;
        /**
         * file_size, view_numb, down_numb and score are ints, so each holds at most 2147483647.
         */
        public int file_size;
        public String images_url;
        public String source_handler;
        public String s_edu_code;
        public String ex_zynrlx_name;
        public int s_bak_flag;
        public Object ex_jxsx;
        /**
         * An Object, while ex_turnpage is a String, so page values from the two need different
         * handling.
         */
        public Object jump_page;
        public String ex_zynrlx;
        public String ex_turnpage;
        public int pic_pre_sum;
        public Object ex_limit_plat;
        public String dzwjlx_name;
        public String ori_tree_code;
        public Object ex1;
        public Object ex2;
        public String ori_tree_name;
        public String source_app;
        public int ex_gallery;
        public String s_creator_name;
        public String s_modify_time;
        public String res_type;
        public int ex_linktype;
        public Object ex_pos_description;
        public String source_id;
        public String resume;
        public String source_batch;
        public int down_numb;
        public String tb_id;
        public String file_ecry_type;
        public String file_md5;
        public Object res_setting;
        public Object res_group;
        public String s_creator;
        public String title;
        public String s_modifier;
        public Object measure_resinfo;
        public int ex_linksort;
        public Object source_pid;
        public int pic_thumb_state;
        public String s_modifier_name;
        public String ori_tree_pos;
        public String prev_url;
        public int year;
    }
}
