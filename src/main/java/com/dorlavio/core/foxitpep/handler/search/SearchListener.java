package com.dorlavio.core.foxitpep.handler.search;

/**
 * 搜索页面的监听
 */
public interface SearchListener extends PEPSearchView.SearchCancelListener {

}
