/*
 * Binds a response with string errno and errmsg around data holding a page object, a total kept as
 * text, and entries with mixed numeric fields and four url strings.
 */
package com.dorlavio.szjc.model;

import com.dorlavio.core.foxitpep.model.TextBookModel;

import java.util.List;

public class WisdomTextBookModel {

    public String errno;
    public DataBean data;
    public String errmsg;

    public static class DataBean {

        /**
         * Reuses PageBean from TextBookModel in another package, so any change to that class
         * changes how this page is parsed.
         */
        public TextBookModel.DataBean.PageBean page;
        public String total;
        public List<ListBean> list;

        public static class ListBean {

            public String isbn;
            public Integer rkxd;
            public Integer authState;
            public String folio;
            public String name;
            public String down_times;
            /**
             * mobile_size and res_size are primitive long and read 0 when absent, while size and
             * pc_size are Integer and read null.
             */
            public long mobile_size;
            public Integer size;
            public String publisher;
            public String nj_name;
            public Integer pc_size;
            public Integer file_type;
            public String zxxkc_name;
            public String rkxd_name;
            public String res_count;
            public long res_size;
            public String fascicule_name;
            public String ed;
            public String id;
            public String series;
            public String publich_time;
            public String content;
            public String s_modify_time;
            public Integer zxxkc;
            public UrlsBean urls;

            public static class UrlsBean {

                public String body1;
                public String body2;
                public String head;
                public String body3;

            }
        }
    }
}
