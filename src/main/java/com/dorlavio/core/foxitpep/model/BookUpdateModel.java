/*
 * Holds a result code and message, a TbMapBean with a book's id, name, versions, size and Section
 * chapter list, and a list of Resource records.
 */
package com.dorlavio.core.foxitpep.model;

import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.db.model.Section;

import java.util.List;

public class BookUpdateModel {

    public int _APP_RESULT_OPT_CODE;
    public String _APP_RESULT_OPT_INFO;
    public TbMapBean tb_map;
    public List<Resource> res_list;

    public static class TbMapBean {

        public String ex_rely;
        public long id;
        public String name;
        public int res_version;
        public long size;
        public int tb_version;
        public List<Section> chapter_list;
    }

}
