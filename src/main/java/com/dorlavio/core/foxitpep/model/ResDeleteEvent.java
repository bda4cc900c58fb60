/*
 * Carries a resource id and file path, both set by the only constructor and left public and
 * mutable.
 */
package com.dorlavio.core.foxitpep.model;

public class ResDeleteEvent {
    public String resId;
    public String filePath;

    public ResDeleteEvent(String resId, String filePath) {
        this.resId = resId;
        this.filePath = filePath;
    }
}
