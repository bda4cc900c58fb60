package com.dorlavio.core.foxitpep.view.treehelper.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree built from a list of beans: its id, parent id and name come from the bean
 * fields marked NodeId, NodePid and NodeName, and data is the bean itself.
 */
public class Node {

    private final String id;
    private final String pId;
    private final String name;
    private final Object data;

    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private boolean isExpand = false;
    private boolean isSelect = false;

    public Node(String id, String pId, String name, Object data) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Depth in the tree: 0 for a root, 1 for its children and so on.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node also collapses everything below it.
     */
    public void setExpand(boolean expand) {
        this.isExpand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
