/*
 * Holds a result code and a list of entries, each an id string with an untyped reskeyid.
 */
package com.dorlavio.core.foxitpep.model;

import java.util.List;

public class ResourceSaveModel {

    public int _APP_RESULT_OPT_CODE;

    public List<ListResultBean> listResult;

    public static class ListResultBean {
        public String id;
        public Object reskeyid;
    }
}
