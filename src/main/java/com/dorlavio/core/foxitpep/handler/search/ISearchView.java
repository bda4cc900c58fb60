/*
 * Controls showing and hiding a search view and sets its cancel listener.
 */
package com.dorlavio.core.foxitpep.handler.search;

public interface ISearchView {
    void launchSearchView();

    void dismiss();

    void show();

    void setSearchCancelListener(SearchListener searchCancelListener);
}
