/*
 * Holds one bookmark record parsed by Gson, tied to its book through the tb_id key and to a page
 * through page_num.
 */
package com.dorlavio.core.foxitpep.db.model;

import com.google.gson.annotations.SerializedName;

public class Mark {
    @SerializedName("id")
    public String markId;
    @SerializedName("tb_id")
    public String bookId;
    @SerializedName("userid")
    public String userId;
    @SerializedName("mark_name")
    public String markName;
    @SerializedName("page_num")
    public int pageNum;
    /**
     * The key filename fills an int field, so Gson needs a numeric value there or the parse fails.
     */
    @SerializedName("filename")
    public int pdfNum;
    @SerializedName("last_modify_time")
    public String lastModifyTime;
    @SerializedName("delflg")
    public String delFlag;
}
