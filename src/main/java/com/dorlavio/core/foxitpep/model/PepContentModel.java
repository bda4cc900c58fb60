/*
 * Mutable holder for one piece of content: id, resource type, file path, title, page-turn value,
 * target page index, page number, a RectF area and Yhlx, each behind a getter and setter, plus a
 * public flag with no accessors.
 */
package com.dorlavio.core.foxitpep.model;

import android.graphics.RectF;

public class PepContentModel {

    private String id;
    private int restype;
    private String filepath;
    private String title;
    private String ex_turnpage;
    private int gotopageindex;
    private int PageNum;
    /**
     * setRectF stores the given reference without copying, so later changes to that RectF show
     * through getRectF.
     */
    private  RectF rectF;
    private String Yhlx;
    /**
     * Public and without accessors; starts at 0, and toString leaves it out.
     */
    public int flag;

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTitle() {
        return title;
    }

    public String getYhlx() {
        return Yhlx;
    }

    public void setYhlx(String yhlx) {
        // Assigns the capitalized field Yhlx; the parameter differs from it only in case.
        Yhlx = yhlx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEx_turnpage() {
        return ex_turnpage;
    }

    public void setEx_turnpage(String ex_turnpage) {
        this.ex_turnpage = ex_turnpage;
    }

    public int getGotopageindex() {
        return gotopageindex;
    }

    public void setGotopageindex(int gotopageindex) {
        this.gotopageindex = gotopageindex;
    }

    public int getPageNum() {
        return PageNum;
    }

    public void setPageNum(int pageNum) {
        PageNum = pageNum;
    }

    @Override
    public String toString() {
        // Labels id as bookId and omits rectF, Yhlx and flag, so log output shows only the seven
        // listed fields.
        return "PepContentModel{" +
                "bookId='" + id + '\'' +
                ", restype=" + restype +
                ", filepath='" + filepath + '\'' +
                ", title='" + title + '\'' +
                ", ex_turnpage='" + ex_turnpage + '\'' +
                ", gotopageindex=" + gotopageindex +
                ", PageNum=" + PageNum +
                '}';
    }
}
