/*
 * Room entity stored in table SimpleBook, one row per id. The DAO writes and reads every public
 * field as a column of the same name.
 */
package com.dorlavio.szjc.db.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SimpleBook")
public class SimpleBook {
    //是主键，且不能重复
    @PrimaryKey
    public long id;                     // 教材id

    public int zxxkc;                   // 教材学段

    public String cover_url;            // 教材封面url

    public long resource_size_mobile;   // 移动端字节大小

    public long resource_size_pc;       // PC端字节大小

    public String name;                 // 教材名字

    public int rkxd;                    // 教材学段

    public long textbook_size_pc;       // 教材pc端字节大小

    public long textbook_size_mobile;   // 教材mobile端字节大小

    public String fascicule;            // 教材分册

    public String publisher;            // 出版社

    /**
     * The DAO scopes deletes and reads by this field, but the key is id alone, so an insert with
     * an existing id replaces that row whatever its user_id.
     */
    public String user_id;

    /**
     * Stored as an integer, 1 for true and 0 for false.
     */
    public boolean isSelect;
}
