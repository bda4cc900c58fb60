/*
 * Gson maps each JSON key named in @SerializedName to the camelCase field beside it, such as
 * index_s_pdf to indexSPdf, so a field can be renamed without changing parsing, while editing an
 * annotation value changes which key is read.
 */
package com.dorlavio.core.foxitpep.model;

import com.google.gson.annotations.SerializedName;

public class PeriodicalSectionModel {
    @SerializedName( "name")
    public String name;
    @SerializedName("index_s")
    public String indexS;
    @SerializedName("index_s_pdf")
    public String indexSPdf;
    @SerializedName("index_e")
    public String indexE;
    @SerializedName("index_e_pdf")
    public String indexEPdf;
    @SerializedName("level")
    public int level;
    @SerializedName("is_chapter")
    public int isChapter;
    @SerializedName("id")
    public String id;
    @SerializedName("tb_id")
    public String tbId;
    @SerializedName("pid")
    public String pid;
    /**
     * Typed Object, so Gson fills it with a generic value (map, list, string, number or boolean)
     * matching whatever JSON shape arrives.
     */
    @SerializedName("content")
    public Object content;
    @SerializedName("ex_anchor")
    public Object exAnchor;
    @SerializedName("res_size")
    public long resSize;
    @SerializedName("sort_num")
    public String sortNum;
    @SerializedName("ex_keywords")
    public String exKeywords;
}
