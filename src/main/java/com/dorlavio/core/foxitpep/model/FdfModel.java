/*
 * Maps the fdf_name and last_modify_time keys to Java fields through Gson, both kept as strings.
 */
package com.dorlavio.core.foxitpep.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description fdf文件model
 */
public class FdfModel {
    @SerializedName("fdf_name")
    public String fdfName; //fdf文件名

    @SerializedName("last_modify_time")
    public String lastModifyTime;  //发生修改的时间
}
