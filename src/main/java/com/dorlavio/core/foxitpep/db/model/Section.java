/*
 * Holds one node of a book's section tree parsed by Gson, linked to its book through tb_id. Each
 * node carries two page ranges, index_s to index_e and index_s_pdf to index_e_pdf, plus local
 * download and selection state. The id, name and pid fields carry the tree helper's NodeId,
 * NodeName and NodePid annotations.
 */
package com.dorlavio.core.foxitpep.db.model;

import com.google.gson.annotations.SerializedName;
import com.dorlavio.core.foxitpep.view.treehelper.annotation.NodeId;
import com.dorlavio.core.foxitpep.view.treehelper.annotation.NodeName;
import com.dorlavio.core.foxitpep.view.treehelper.annotation.NodePid;

public class Section {
    /**
     * Plain int download codes 0 to 2, with the same values as Book's first three status
     * constants.
     */
    public static final int SECTION_STATUS_DOWNLOAD_PAUSE = 0;
    public static final int SECTION_STATUS_DOWNLOAD_START = 1;
    public static final int SECTION_STATUS_DOWNLOAD_SUCESS = 2;

    /**
     * id and pid have no SerializedName, so Gson fills them from the keys id and pid by default.
     */
    @NodeId
    public String id;

    @SerializedName("index_e")
    public int indexEnd;
    @NodeName
    public String name;

    public int level;

    @NodePid
    public String pid;

    @SerializedName("index_s")
    public int indexStart;

    @SerializedName("tb_id")
    public String tbId;
    @SerializedName("cascade_ids")
    public String cascadeIds;
    @SerializedName("cascade_names")
    public String cascadeNames;
    @SerializedName("sort_num")
    public int sortNum;
    @SerializedName("is_chapter")
    public int isChapter;
    public String content;
    @SerializedName("ex_anchor")
    public String exAnchor;

    @SerializedName("index_s_pdf")
    public int indexStartPdf;
    @SerializedName("index_e_pdf")
    public int indexEndPdf;
    /**
     * resSize is an int while zipSize is a long, so only zipSize can hold a value above
     * 2147483647.
     */
    @SerializedName("res_size")
    public int resSize;

    @SerializedName("ex_keywords")
    public String exKeywords;

    @SerializedName("zip_size")
    public long zipSize;

    public int status;

    public boolean statusDownload;

    public boolean isSelect;

    /**
     * The id value is printed under the label bookId, and tbId is printed without quotes.
     */
    @Override
    public String toString() {
        return "Section{" +
                "bookId='" + id + '\'' +
                ", name='" + name + '\'' +
                ", tbId=" + tbId +
                ", indexStart=" + indexStart +
                ", indexEnd=" + indexEnd +
                ", pid='" + pid + '\'' +
                ", level=" + level +
                ", cascadeIds='" + cascadeIds + '\'' +
                ", cascadeNames='" + cascadeNames + '\'' +
                ", isChapter=" + isChapter +
                ", content='" + content + '\'' +
                ", sortNum=" + sortNum +
                ", exAnchor='" + exAnchor + '\'' +
                ", indexStartPdf=" + indexStartPdf +
                ", indexEndPdf=" + indexEndPdf +
                ", resSize=" + resSize +
                ", exKeywords='" + exKeywords + '\'' +
                ", zipSize=" + zipSize +
                ", status=" + status +
                '}';
    }
}
