/*
 * Holds an id and name, plus an isSelect flag that defaults to false.
 */
package com.dorlavio.szjc.model;

/**
 * @Description: 学科
 */
public class SubjectBean {

    public String id;
    public String name;
    public boolean isSelect;

}
