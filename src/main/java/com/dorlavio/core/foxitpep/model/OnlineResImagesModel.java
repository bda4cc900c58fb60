/*
 * Holds one server result: a numeric code and message plus a single resource record in res_info,
 * whose images_url list gives a name, title and url for each image. No class here has methods or
 * constructors beyond the default, so every field keeps its Java default (null for references, 0
 * for int fields) until something assigns it.
 */
package com.dorlavio.core.foxitpep.model;

import java.util.List;

public class OnlineResImagesModel {

    /**
     * Defaults to 0 when nothing assigns it, so a 0 here cannot be told apart from an unset code.
     */
    public int _APP_RESULT_OPT_CODE;
    public String _APP_RESULT_OPT_INFO;

    public ResInfoBean res_info;

    /**
     * Mixes String, int and Object fields; the Object-typed ones carry no static type, so code
     * reading them must check and cast before use.
     */
    public static class ResInfoBean {
        public String id;
        public String file_format;
        public String thumb_url;
        public String prev_url;
        public String title;
        public String source_id;
        public String source_app;
        public String source_handler;
        public String source_batch;
        public Object source_pid;
        public String ex_zynrlx;
        public String ex_zynrlx_name;
        public Object measure_resinfo;
        public Object relation_resinfo;
        public String dzwjlx;
        public String dzwjlx_name;
        public String ori_tree_code;
        public String ori_tree_name;
        public String ori_tree_pos;
        public String keywords;
        public int ex_gallery;
        public Object ex_pos_description;
        public Object ex_from;
        public int ex_linktype;
        public int ex_linksort;
        public int ex_linkcolor;
        public String ex_zycj;
        public String zylx;
        public String zylx_name;
        public String mtgslx;
        public String ex_turnpage;
        public Object ex_jxsx;
        public String tb_id;
        public Object ex_page;
        public String ex_rely;
        public String yhlx;
        public Object ex_limit_plat;
        public String resume;
        public Object jump_page;
        public int pic_thumb_state;
        public String ex_content_version;
        public String file_path_d;
        public int time_length;
        public int score;
        public int view_numb;
        public int down_numb;
        public int s_state;
        public String s_edu_code;
        public String s_create_time;
        public String s_creator;
        public String s_creator_name;
        public String s_modify_time;
        public String s_modifier;
        public String s_modifier_name;
        public int s_bak_flag;
        public int pic_pre_sum;
        public String file_md5;
        public int year;
        public String file_ecry_type;
        /**
         * An int, so sizes above 2147483647 cannot be held here.
         */
        public int file_size;
        public Object res_group;
        public Object res_setting;
        public String file_path;
        public Object ex1;
        public Object ex2;
        public Object ex3;
        public Object ex4;
        public Object ex5;

        /**
         * Null until assigned, so iterate only after a null check; each entry is one
         * ImagesUrlBean.
         */
        public List<ImagesUrlBean> images_url;

        public static class ImagesUrlBean{
            public String name;
            public String title;
            public String url;
        }
    }
}
