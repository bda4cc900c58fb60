/*
 * Lets a search module handle the back key and expose its search view.
 */
package com.dorlavio.core.foxitpep.handler.search;

public interface ISeachModule {
    boolean onKeyBack();

    ISearchView getSearchView();
}
