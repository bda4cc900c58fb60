/*
 * Group lists result: an int code, a range type string, a school id, and two ResListBean lists,
 * resList and tbList. Both lists start empty, so they are not null unless null is assigned.
 */
package com.dorlavio.szjc.model;

import java.util.ArrayList;
import java.util.List;

public class ResourceMyGroupModel {


    /**
     * resList : [{"g_id":"1","group_type":1,"name":"平台教材资源","r_to_g_id":"1"},{"g_id":"2","group_type":2,"name":"我的白板","r_to_g_id":"4"},{"g_id":"3","group_type":3,"name":"个人空间","r_to_g_id":"3"},{"g_id":"7","group_type":7,"name":"校级资源","r_to_g_id":"62"}]
     * tbList : [{"g_id":"4","group_type":4,"name":"我的学校的资源","t_to_g_id":"5"},{"g_id":"6","group_type":6,"name":"区域资源","t_to_g_id":"7"}]
     * _APP_RESULT_OPT_CODE : 0
     * rangeType : 3,4,5,1,2
     */

    public int _APP_RESULT_OPT_CODE;
    public String rangeType;
    public String sch_id;
    public List<ResListBean> resList = new ArrayList<>();
    public List<ResListBean> tbList = new ArrayList<>();

    /**
     * One class serves both lists, holding both r_to_g_id and t_to_g_id plus a boolean isSelect
     * selection flag.
     */
    public static class ResListBean {
        public String g_id;
        public int group_type;
        public String name;
        public String r_to_g_id;
        public String t_to_g_id;
        /**
         * 是否选中
         */
        public boolean isSelect;
    }
}
