/*
 * Groups a Book record, two file descriptors, a list of Section chapters, a preview string and a
 * result code as public fields with no logic.
 */
package com.dorlavio.core.foxitpep.model;

import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;

import java.util.List;

public class BookDetailModel {

    public Book textbook;
    public FileMobieBean fileMobie;
    public FilePCBean filePC;
    public List<Section> chapterList;
    public String preview;
    public int _APP_RESULT_OPT_CODE;

    /**
     * FileMobieBean and FilePCBean declare the same fields but are separate types, so one cannot
     * be assigned to the other and copying must go field by field.
     */
    public static class FileMobieBean {

        public long id;
        public int file_type;
        public String path;
        public String md5;
        /**
         * An int while id and tb_id are long, so it holds at most 2147483647.
         */
        public int size;
        public int encrpytion_type;
        public int file_version;
        public String packfile_time;
        public String provider;
        public long tb_id;
        public int s_state;
        public String s_creator;
        public String s_creator_name;
        public String s_create_time;
        public String s_modifier;
        public String s_modifier_name;
        public String s_modify_time;
    }

    public static class FilePCBean {

        public long id;
        public int file_type;
        public String path;
        public String md5;
        public int size;
        public int encrpytion_type;
        public int file_version;
        public String packfile_time;
        public String provider;
        public long tb_id;
        public int s_state;
        public String s_creator;
        public String s_creator_name;
        public String s_create_time;
        public String s_modifier;
        public String s_modifier_name;
        public String s_modify_time;
    }

}
