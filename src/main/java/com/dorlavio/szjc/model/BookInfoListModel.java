/*
 * Paged result holder: page count, number and row size, a result count, SimpleBook entries and a
 * code.
 */
package com.dorlavio.szjc.model;

import com.dorlavio.szjc.db.model.SimpleBook;

import java.util.List;

public class BookInfoListModel {

    public int _APP_P_COUNT;
    public int _APP_P_NO;
    public int _APP_P_ROW_SIZE;
    public int _APP_RESULT_COUNT;
    public List<SimpleBook> _APP_RESULT_LIST;
    public int _APP_RESULT_OPT_CODE;

}
