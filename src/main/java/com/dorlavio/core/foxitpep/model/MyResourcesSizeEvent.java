package com.dorlavio.core.foxitpep.model;

/**
 * Posted by each resource tab with its row count; index is the tab position.
 */
public class MyResourcesSizeEvent {

    public int index;
    public int size;

    public MyResourcesSizeEvent(int index, int size) {
        this.index = index;
        this.size = size;
    }

    @Override
    public String toString() {
        return "MyResourcesSizeEvent{" +
                "index=" + index +
                ", size=" + size +
                '}';
    }
}
