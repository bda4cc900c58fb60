/*
 * Holds the reply of the getOnlineResource request that WisdomFoxitView uses for a single online
 * image and for online HTML. It is a result code and message plus one resource record, all as
 * plain public fields with no logic. The viewer reads _APP_RESULT_OPT_CODE first and takes
 * res_info only when that code is 110. From the record it uses file_path_d alone, turning it into
 * a display address through UserDevManager.getUserDev1003.
 */
package com.dorlavio.szjc.sdk.module;

public class OnlineResourceModel {

    /**
     * Dereferenced for file_path_d only on the 110 branch of openOnlineImage and openOnlineHtml.
     */
    public ResInfoBean res_info;
    public String _APP_RESULT_OPT_INFO;
    /**
     * Unboxed into an int and compared with 110. Any other value ends in a toast that shows this
     * number.
     */
    public Integer _APP_RESULT_OPT_CODE;

    /**
     * Carries the same fields as OnlineImagesModel.ResInfoBean except images_url_info, so this
     * reply has no list of images. A single address comes from file_path_d instead.
     */
    public static class ResInfoBean {

        public String keywords;
        public Object res_setting;
        public Object producer;
        public Object zylx;
        public String prev_url;
        public Object zylx_name;
        public Object relation_resinfo;
        public String dzwjlx;
        public String source_app;
        public Integer year;
        public Object s_edu_code;
        public Integer s_bak_flag;
        public String s_creator_name;
        public String id;
        public String source_batch;
        public String source_id;
        public String ex_rely;
        public String mtgslx;
        public Integer collect_numb;
        public String ori_tree_name;
        public Object ex2;
        public String ori_tree_code;
        public Object ex1;
        public Object res_group;
        public Object ex4;
        public Object ex3;
        public Object ex5;
        public String res_type;
        public Integer time_length;
        public String dzwjlx_name;
        public Integer offline_status;
        public Integer view_numb;
        public Object source_pid;
        public String ex_turnpage;
        public String ex_content_version;
        public Object ex_pos_description;
        public String resume;
        public String h5_oss_url;
        public String s_create_time;
        public String s_modify_time;
        public String s_modifier_name;
        public Object measure_resinfo;
        public Object ex_from;
        public String s_creator;
        public String s_modifier;
        public String display_info;
        public String yhlx;
        public Object jump_page;
        public Integer s_state;
        public Object ex_online_format_time;
        public String file_ecry_type;
        public Integer pic_pre_sum;
        public Integer score;
        public Object producer_name;
        public Object ex_jxsx;
        public Integer h5_page_num;
        public Integer down_numb;
        public Object zynrlx_child;
        public Integer ex_linkcolor;
        public Integer ex_gallery;
        public Integer pic_thumb_state;
        public String ex_zynrlx;
        public String ex_zynrlx_name;
        public Integer file_size;
        public String title;
        public Object ex_limit_plat;
        public Integer ex_linktype;
        public String ori_tree_pos;
        public String file_path;
        public Integer ex_linksort;
        /**
         * The one field the viewer reads from this record. openOnlineImage and openOnlineHtml both
         * pass it through UserDevManager.getUserDev1003 and show the returned address.
         */
        public String file_path_d;
        public String thumb_url;
        public String tb_id;
        public String file_md5;
        public String source_handler;
        public String file_format;
        public String ex_zycj;
        public Object ex_page;
        public Object zynrlx_child_name;

    }
}
