/*
 * Flags for reader features; each boolean starts false and moreMenu starts null, so a fresh
 * instance has every flag off until set.
 */
package com.dorlavio.core.foxitpep.model;

public class ConfigBean {

    public boolean Note;
    public boolean HighLight;
    public boolean Ink;
    public boolean ProgressList;
    public boolean AddBookMark;
    public boolean ChapterOrMarkList;
    public boolean ResourceCatalog;
    public boolean Booktitle;
    public boolean Back;
    public boolean Sync;
    public boolean Share;
    public boolean More;
    public MoreItem moreMenu;
    public boolean Search;
    public boolean ShowOrHideAnnot;
    public boolean replacetext;
    public boolean hotRect;

    /**
     * Holds two more flags, including a Share of its own that is separate from the outer Share.
     */
    public static class MoreItem{
        public boolean Share;
        public boolean transList;
    }
}
