/*
 * Holds one book record as parsed by Gson from JSON. Keys are bound through SerializedName
 * annotations, and unannotated fields are matched by their own names under Gson's default naming.
 * Besides the server fields, it carries local download and reading state such as the paths,
 * status, statusDownload and lastReadTime. Identity rests on bookId alone: equals and hashCode
 * both use it, so collections treat two instances with the same bookId as the same book whatever
 * their other fields hold.
 */
package com.dorlavio.core.foxitpep.db.model;

import com.google.gson.annotations.SerializedName;

public class Book {
    /**
     * Plain int codes rather than an enum, so nothing stops a field from being set to a value
     * outside 0, 1, 2, 3 and 5; the value 4 has no constant here.
     */
    public static final int BOOK_STATUS_DOWNLOAD_PAUSE = 0;
    public static final int BOOK_STATUS_DOWNLOAD_START = 1;
    public static final int BOOK_STATUS_DOWNLOAD_SUCESS = 2;
    public static final int BOOK_STATUS_DOWNLOAD_CONTINUE = 3;
    public static final int BOOK_STATUS_DOWNLOAD_DELETE_ONLINE = 5;

    @SerializedName("id")
    public String bookId;
    @SerializedName("user_id")
    public String userId;
    public String name;
    @SerializedName("sub_heading")
    public String subHeading;
    /**
     * rkxd, nj and zxxkc arrive as numbers, with their display text in the matching name fields;
     * Gson fails the whole parse if one of these keys holds non-numeric text.
     */
    public int rkxd;
    @SerializedName("rkxd_name")
    public String rkxdName;
    @SerializedName("nj")
    public int nj;
    @SerializedName("nj_name")
    public String njName;
    public int zxxkc;
    @SerializedName("zxxkc_name")
    public String zxxkcName;
    public String fascicule;
    @SerializedName("fascicule_name")
    public String fasciculeName;
    @SerializedName("year")
    public String year;
    @SerializedName("isbn")
    public String isbn;
    public String publisher;
    @SerializedName("source_id")
    public String sourceId;
    @SerializedName("ex_content_version")
    public String exContentVersion;
    @SerializedName("down_times")
    public int downTimes;
    @SerializedName("s_state")
    public int sState;
    @SerializedName("s_creator")
    public String sCreator;
    @SerializedName("s_creator_name")
    public String sCreatorName;
    @SerializedName("s_create_time")
    public String sCreateTime;
    @SerializedName("s_modifier")
    public String sModifier;
    @SerializedName("s_modifier_name")
    public String sModifierName;
    @SerializedName("s_modify_time")
    public String sModifyTime;
    @SerializedName("ex_books")
    public int exBooks;
    @SerializedName("ex_booke")
    public int exBooke;
    @SerializedName("ex_pages")
    public int exPages;
    @SerializedName("ed")
    public String ed;
    @SerializedName("publication_time")
    public String publicationTime;
    public String folio;
    public String series;
    public String content;
    @SerializedName("res_size")
    public long resSize;
    @SerializedName("tb_version")
    public int tbVersion;
    @SerializedName("res_version")
    public int resVersion;
    @SerializedName("ex_rely")
    public String exRely;
    public String coverImage;
    public String downloadPath;
    @SerializedName("localPath")
    public String localPath;
    public int status;
    /**
     * Filled from the key mobile_size, so the Java name can change but the annotation must stay as
     * written for parsing to reach this field.
     */
    @SerializedName("mobile_size")
    public long bookSize;
    public String filemobilePath;
    public String zipUrl;
    public String cover_url;

    public boolean statusDownload;

    /**
     * Compares bookId only: the identity check returns early, and null or other types give false
     * through instanceof. This instance's bookId must be non-null or the call throws
     * NullPointerException, while a null bookId on the other side just yields false.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof Book)) {
            return false;
        }

        Book u = (Book) o;

        return bookId.equals(u.bookId);

    }

    /**
     * Hashes bookId alone to stay consistent with equals, so a Book whose bookId is null cannot be
     * added to a HashSet or used as a HashMap key.
     */
    @Override
    public int hashCode() {
        return bookId.hashCode();
    }

    /**
     * These trailing fields have no SerializedName, so Gson uses their Java names, such as
     * isPeriodical and lastReadTime, as JSON keys by default.
     */
    public boolean isPeriodical; // 是否是期刊
    public String perAmount; // 期刊自购金额
    public String perMonth; // 期刊自购时对应的月份，例如：1月2月

    public boolean renew; // 是否续订(重新购买)
    public long lastReadTime; // 最后一次阅读的时间

    /**
     * Lists every field except cover_url, for logging.
     */
    @Override
    public String toString() {
        return "Book{" +
                "bookId='" + bookId + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", subHeading='" + subHeading + '\'' +
                ", rkxd=" + rkxd +
                ", rkxdName='" + rkxdName + '\'' +
                ", nj=" + nj +
                ", njName='" + njName + '\'' +
                ", zxxkc=" + zxxkc +
                ", zxxkcName='" + zxxkcName + '\'' +
                ", fascicule='" + fascicule + '\'' +
                ", fasciculeName='" + fasciculeName + '\'' +
                ", year='" + year + '\'' +
                ", isbn='" + isbn + '\'' +
                ", publisher='" + publisher + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", exContentVersion='" + exContentVersion + '\'' +
                ", downTimes=" + downTimes +
                ", sState=" + sState +
                ", sCreator='" + sCreator + '\'' +
                ", sCreatorName='" + sCreatorName + '\'' +
                ", sCreateTime='" + sCreateTime + '\'' +
                ", sModifier='" + sModifier + '\'' +
                ", sModifierName='" + sModifierName + '\'' +
                ", sModifyTime='" + sModifyTime + '\'' +
                ", exBooks=" + exBooks +
                ", exBooke=" + exBooke +
                ", exPages=" + exPages +
                ", ed='" + ed + '\'' +
                ", publicationTime='" + publicationTime + '\'' +
                ", folio='" + folio + '\'' +
                ", series='" + series + '\'' +
                ", content='" + content + '\'' +
                ", resSize=" + resSize +
                ", tbVersion=" + tbVersion +
                ", resVersion=" + resVersion +
                ", exRely='" + exRely + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", localPath='" + localPath + '\'' +
                ", status=" + status +
                ", bookSize=" + bookSize +
                ", filemobilePath='" + filemobilePath + '\'' +
                ", zipUrl='" + zipUrl + '\'' +
                ", statusDownload=" + statusDownload +
                ", isPeriodical=" + isPeriodical +
                ", perAmount='" + perAmount + '\'' +
                ", perMonth='" + perMonth + '\'' +
                ", renew=" + renew +
                ", lastReadTime=" + lastReadTime +
                '}';
    }
}
