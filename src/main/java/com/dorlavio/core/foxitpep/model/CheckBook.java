/*
 * Bundles a book id, two versions and chapter ids into private fields with no getters, so their
 * values leave only through reflection, such as Gson under the SerializedName keys.
 */
package com.dorlavio.core.foxitpep.model;

import com.google.gson.annotations.SerializedName;

public class CheckBook {

    @SerializedName("res_version")
    private int resVersion;
    @SerializedName("tb_id")
    private String tbId;
    @SerializedName("tb_version")
    private int tbVersion;

    @SerializedName("chapter_ids")
    private String chapter_ids = "";

    /**
     * Arguments come as tbId, tbVersion, resVersion, chapter_ids, unlike the field order; the ""
     * initializer is always overwritten, even by null.
     */
    public CheckBook(String tbId, int tbVersion, int resVersion,String chapter_ids){
        this.resVersion = resVersion;
        this.tbId = tbId;
        this.tbVersion = tbVersion;
        this.chapter_ids = chapter_ids;
    }
}
