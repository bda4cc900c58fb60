package com.dorlavio.core.foxitpep.model;

import java.util.List;

/**
 * Reply of textbook/usersBooks.json: the ids of the books the current user has downloaded.
 */
public class UserBookListBean {

    private List<String> dataList;

    public List<String> getDataList() {
        return dataList;
    }
}
