/*
 * Holds one resource record parsed by Gson, where almost every field is a String bound through
 * SerializedName, even numeric-looking codes and sizes. The nested ResourceType class gathers
 * status and kind codes that are compared against text fields such as resourceStatus.
 * resourceStatus starts as "3", the same text as ResourceType.STATE_DOWNLOADING. The local
 * selection flag isSelect sits beside the parsed fields, and toString prints it with them.
 */
package com.dorlavio.core.foxitpep.db.model;

import com.google.gson.annotations.SerializedName;

public class Resource {

    @SerializedName("id")
    public String resourceId;
    @SerializedName("title")
    public String resourceName;
    @SerializedName("tb_id")
    public String bookId;
    @SerializedName("zylx")
    public String zylx;
    @SerializedName("zylx_name")
    public String zylxName;
    /**
     * Several Java names differ from their keys: ori_tree_code fills sectionId and ori_tree_pos
     * fills ctreePos, so lookups by JSON key must follow the annotation, not the field name.
     */
    @SerializedName("ori_tree_code")
    public String sectionId;
    @SerializedName("zxxkc")
    public String zxxkc;
    @SerializedName("zxxkc_name")
    public String zxxkcName;
    @SerializedName("rkxd")
    public String rkxd;
    @SerializedName("rkxd_name")
    public String rkxdName;
    @SerializedName("nj")
    public String nj;
    @SerializedName("nj_name")
    public String njName;
    @SerializedName("fascicule")
    public String fascicule;
    @SerializedName("fascicule_name")
    public String fasciculeName;
    /**
     * The key is spelled loacl_path, and the annotation must keep that exact text to match the
     * incoming JSON.
     */
    @SerializedName("loacl_path")
    public String loaclPath;
    @SerializedName("file_path")
    public String filePath;
    /**
     * Gson builds this class through its no-argument constructor, so when resource_status is
     * absent the field keeps "3". An explicit JSON null replaces it with null.
     */
    @SerializedName("resource_status")
    public String resourceStatus = "3"; //默认给个
    @SerializedName("user_id")
    public String userId;
    // 实体属性

    @SerializedName("resource_type")
    public String resourceType;
    @SerializedName("resource_format")
    public String resourceFormat;//资源格式
    /**
     * Sizes and codes here are text, so arithmetic or numeric comparison needs a parse first, and
     * an empty or non-numeric value must be handled there.
     */
    @SerializedName("file_size")
    public String fileSize;
    @SerializedName("mtgslx")
    public String mtgslx;
    @SerializedName("file_format")
    public String fileFormat;//文档类型
    @SerializedName("range_type")
    public String rangeType;//使用范围
    @SerializedName("groupids")
    public String groupids;//用户组标识
    @SerializedName("ex_linkcolor")
    public String exLinkcolor;
    @SerializedName("ex_linktype")
    public String exLinktype;
    @SerializedName("ex_linksort")
    public String exLinksort;
    @SerializedName("s_modify_time")
    public String sModifyTime;
    @SerializedName("resourcePosition")
    public String resourcePosition;
    @SerializedName("file_md5")
    public String fileMd5;
    @SerializedName("s_state")
    public String sState;
    @SerializedName("ori_tree_name")
    public String oriTreeName;
    @SerializedName("ori_tree_pos")
    public String ctreePos;
    @SerializedName("year")
    public String year;
    @SerializedName("dzwjlx")
    public String dzwjlx;
    @SerializedName("dzwjlx_name")
    public String dzwjlxName;
    @SerializedName("ex_gallery")
    public String exGallery;
    @SerializedName("ex_turnpage")
    public String exTurnpage;
    @SerializedName("ex_zynrlx")
    public String exZynrlx;
    @SerializedName("ex_zynrlx_name")
    public String exZynrlxName;
    @SerializedName("yhlx")
    public String yhlx;
    @SerializedName("s_create_time")
    public String sCreateTime;
    @SerializedName("s_creator_name")
    public String sCreatorName;
    @SerializedName("s_modifier")
    public String sModifier;
    @SerializedName("s_modifier_name")
    public String sModifierName;
    @SerializedName("s_creator")
    public String sCreator;

    /**
     * The codes are grouped by meaning rather than by value: STATE_SUCESS, BD_RES and WD_RES are
     * all "1", so a matching value alone does not say which meaning applies. Only TYPE_BOOK and
     * TYPE_RESOURCE are final; the other constants are plain static fields.
     */
    public static class ResourceType {
        public static final int TYPE_BOOK = 1;
        public static final int TYPE_RESOURCE = 2;

        /**
         * STATE_LOADING is the int 2, while STATE_UPLOAD is the String "2". Only the String
         * constants compare with resourceStatus, and that comparison needs equals rather than ==.
         */
        public static int STATE_LOADING = 2;//下载中
        public static String STATE_SUCESS = "1";//下载完成
        public static String STATE_NON = "0";//未下载
        public static String STATE_UPLOAD = "2";//更新
        public static String STATE_DOWNLOADING = "3";


        public static int WXZ_CHA = 0;//未选中

        public static String BD_RES = "1";//本地资源
        public static String YD_RES = "2";//云盘资源
        /**
         * "02" and "01" are not equal to "2" and "1" under String.equals, so the leading zero must
         * be kept when these values are produced.
         */
        public static String NZ_RES = "02";
        public static String NQ_RES = "01";
        public static String LD_RES = "3";
        public static String WD_RES = "1";

    }
    /**
     * Declared after the nested class but parsed like any other field, from the key pvt_biz_type.
     */
    @SerializedName("pvt_biz_type")
    public String pvtBizType;//区分资源库类别
    /**
     * Has no annotation, so Gson uses the key isSelect by default; the field starts as false when
     * the key is absent.
     */
    public boolean isSelect;//选中

    /**
     * Prints every instance field in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "Resource{" +
                "resourceId='" + resourceId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", zylx='" + zylx + '\'' +
                ", zylxName='" + zylxName + '\'' +
                ", sectionId='" + sectionId + '\'' +
                ", zxxkc='" + zxxkc + '\'' +
                ", zxxkcName='" + zxxkcName + '\'' +
                ", rkxd='" + rkxd + '\'' +
                ", rkxdName='" + rkxdName + '\'' +
                ", nj='" + nj + '\'' +
                ", njName='" + njName + '\'' +
                ", fascicule='" + fascicule + '\'' +
                ", fasciculeName='" + fasciculeName + '\'' +
                ", loaclPath='" + loaclPath + '\'' +
                ", filePath='" + filePath + '\'' +
                ", resourceStatus='" + resourceStatus + '\'' +
                ", userId='" + userId + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", resourceFormat='" + resourceFormat + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", mtgslx='" + mtgslx + '\'' +
                ", fileFormat='" + fileFormat + '\'' +
                ", rangeType='" + rangeType + '\'' +
                ", groupids='" + groupids + '\'' +
                ", exLinkcolor='" + exLinkcolor + '\'' +
                ", exLinktype='" + exLinktype + '\'' +
                ", exLinksort='" + exLinksort + '\'' +
                ", sModifyTime='" + sModifyTime + '\'' +
                ", resourcePosition='" + resourcePosition + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", sState='" + sState + '\'' +
                ", oriTreeName='" + oriTreeName + '\'' +
                ", ctreePos='" + ctreePos + '\'' +
                ", year='" + year + '\'' +
                ", dzwjlx='" + dzwjlx + '\'' +
                ", dzwjlxName='" + dzwjlxName + '\'' +
                ", exGallery='" + exGallery + '\'' +
                ", exTurnpage='" + exTurnpage + '\'' +
                ", exZynrlx='" + exZynrlx + '\'' +
                ", exZynrlxName='" + exZynrlxName + '\'' +
                ", yhlx='" + yhlx + '\'' +
                ", sCreateTime='" + sCreateTime + '\'' +
                ", sCreatorName='" + sCreatorName + '\'' +
                ", sModifier='" + sModifier + '\'' +
                ", sModifierName='" + sModifierName + '\'' +
                ", sCreator='" + sCreator + '\'' +
                ", pvtBizType='" + pvtBizType + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
