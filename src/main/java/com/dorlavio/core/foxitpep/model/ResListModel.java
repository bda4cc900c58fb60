/*
 * Pairs an integer result code with a list of Resource entries from the db model package.
 */
package com.dorlavio.core.foxitpep.model;

import com.dorlavio.core.foxitpep.db.model.Resource;

import java.util.List;

public class ResListModel {
    public int _APP_RESULT_OPT_CODE;
    public List<Resource> resList;
}
