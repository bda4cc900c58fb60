/*
 * Plain holder for an annotation's file path, ids, page numbers and an Android RectF area; nothing
 * is initialized, so rectF stays null until assigned.
 */
package com.dorlavio.core.foxitpep.model;

import android.graphics.RectF;

/**
 * @description 文章描述
 */
public class AnnotContentModel {

    public String filepath;//文件路径
    public String id;
    public String title;
    public int restype;
    public int flag;
    public int PageNum;
    public String Yhlx;
    public String ex_turnpage;
    public RectF rectF;
    public int gotopageindex;
}
