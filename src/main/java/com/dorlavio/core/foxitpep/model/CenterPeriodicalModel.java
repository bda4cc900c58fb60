/*
 * Maps a flat record of a periodical's publication, file, version and audit fields to Java fields
 * through Gson's SerializedName, so each Java name can differ from its key. No field has logic or
 * a default, so an absent key leaves a number at 0, a boolean false and an object null.
 */
package com.dorlavio.core.foxitpep.model;

import com.google.gson.annotations.SerializedName;

public class CenterPeriodicalModel {

    /**
     * Each annotation string must match its key exactly, case included, e.g. book_progress beside
     * LocalPath and PageE; editing one changes which key binds to the field.
     */
    @SerializedName("book_progress")
    public int bookProgress;
    @SerializedName("book_size")
    public int bookSize;
    /**
     * Object fields like this one, ed, folio, isBn and series take any value; Gson fills them with
     * its generic types, e.g. a number as Double and an object as a map, so readers must check the
     * type before casting.
     */
    @SerializedName("chapter_json")
    public Object chapterJson;
    @SerializedName("content")
    public String content;
    @SerializedName("ed")
    public Object ed;
    @SerializedName("encrpytion_type")
    public int encrpytionType;
    /**
     * ex_booke and ex_books bind to exBookE and exBookS, one letter apart, so swapping the two
     * annotations would silently exchange the values.
     */
    @SerializedName("ex_booke")
    public String exBookE;
    @SerializedName("ex_books")
    public String exBookS;
    @SerializedName("ex_content_version")
    public String exContentVersion;
    @SerializedName("ex_pages")
    public String exPageS;
    @SerializedName("file_type_1")
    public String fileType1;
    @SerializedName("file_type_2")
    public String fileType2;
    @SerializedName("folio")
    public Object folio;
    @SerializedName("id")
    public String id;
    @SerializedName("isbn")
    public Object isBn;
    @SerializedName("is_process_tb")
    public boolean isProcessTb;
    /**
     * Capitalised key, unlike most here, so writing it as local_path would stop it from binding.
     */
    @SerializedName("LocalPath")
    public String localPath;
    @SerializedName("md5_1")
    public String md5_1;
    @SerializedName("md5_2")
    public String md5_2;
    @SerializedName("name")
    public String name;
    @SerializedName("packfile_time1")
    public String packFileTime1;
    @SerializedName("packfile_time2")
    public String packFileTime2;
    @SerializedName("PageE")
    public String pageE;
    @SerializedName("path_1")
    public String path1;
    @SerializedName("path_2")
    public String path2;
    @SerializedName("per_amount")
    public int perAmount;
    @SerializedName("per_edit_pub")
    public String perEditPub;
    @SerializedName("per_month")
    public String perMonth;
    @SerializedName("per_pub_date")
    public String perPubDate;
    @SerializedName("per_satrap")
    public String perSatrap;
    @SerializedName("per_sponsor")
    public String perSponsor;
    @SerializedName("per_unified_num")
    public String perUnifiedNum;
    @SerializedName("per_vertion")
    public int perVertion;
    @SerializedName("per_wechat_id")
    public String perWechatId;
    @SerializedName("per_year")
    public String perYear;
    @SerializedName("provider")
    public String provider;
    @SerializedName("publication_time")
    public String publicationTime;
    @SerializedName("reading_add_covers")
    public int readingAddCovers;
    /**
     * resSize and resZipSize are ints, so each holds at most 2147483647.
     */
    @SerializedName("res_size")
    public int resSize;
    @SerializedName("res_version")
    public int resVersion;
    @SerializedName("res_zip_size")
    public int resZipSize;
    @SerializedName("s_create_time")
    public String sCreateTime;
    @SerializedName("s_creator")
    public String sCreator;
    @SerializedName("s_creator_name")
    public String sCreatorName;
    @SerializedName("s_modifier")
    public String sModifier;
    @SerializedName("s_modifier_name")
    public String sModifierName;
    @SerializedName("s_modify_time")
    public String sModifyTime;
    @SerializedName("s_state")
    public int sState;
    @SerializedName("series")
    public Object series;
    @SerializedName("size_1")
    public int size1;
    @SerializedName("size_2")
    public int size2;
    @SerializedName("source_id")
    public String sourceId;
    @SerializedName("PeriodicalID")
    public String periodicalID;
    @SerializedName("sub_heading")
    public String subHeading;
    @SerializedName("tb_version")
    public int tbVersion;
    @SerializedName("WorkFlowName")
    public String workFlowName;
    @SerializedName("WorkFlowTaskType")
    public int workFlowTaskType;
}
