package com.dorlavio.core.foxitpep.model;

/**
 * One filter choice: the static-metadata key and its label. isSelect marks the chosen chip.
 */
public class ContentBean {

    public String id;
    public String value;
    public boolean isSelect;

    public ContentBean(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
