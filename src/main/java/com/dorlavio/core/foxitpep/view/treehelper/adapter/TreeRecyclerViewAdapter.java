package com.dorlavio.core.foxitpep.view.treehelper.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.view.treehelper.adapter.holder.TreeViewHolder;
import com.dorlavio.core.foxitpep.view.treehelper.annotation.NodeId;
import com.dorlavio.core.foxitpep.view.treehelper.annotation.NodeName;
import com.dorlavio.core.foxitpep.view.treehelper.annotation.NodePid;
import com.dorlavio.core.foxitpep.view.treehelper.model.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter that shows a list of beans as a collapsible tree. The beans are linked by
 * the fields marked NodeId and NodePid; a bean whose parent id matches no other bean is a root.
 * Only roots and the children of expanded nodes are shown, in the order of the list.
 * <p>
 * A tap selects the row. On a leaf it goes to OnLeafNodeClickListener; on a parent it goes to
 * OnParentNodeClickListener and then expands or collapses the node, unless that listener returns
 * true.
 */
public abstract class TreeRecyclerViewAdapter<VH extends TreeViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final List<Node> allNodes = new ArrayList<>();
    private final List<Node> visibleNodes = new ArrayList<>();

    private OnLeafNodeClickListener onLeafNodeClickListener;
    private OnParentNodeClickListener onParentNodeClickListener;

    public interface OnLeafNodeClickListener {
        void onLeafNodeClick(View view, Node node, int position);
    }

    public interface OnParentNodeClickListener {
        /**
         * @return true when the click is handled and the node must not expand or collapse
         */
        boolean onParentNodeClick(View view, Node node, int position);
    }

    public void setOnLeafNodeClickListener(OnLeafNodeClickListener onLeafNodeClickListener) {
        this.onLeafNodeClickListener = onLeafNodeClickListener;
    }

    public void setOnParentClickListener(OnParentNodeClickListener onParentNodeClickListener) {
        this.onParentNodeClickListener = onParentNodeClickListener;
    }

    /**
     * Rebuilds the tree from the beans. All nodes start collapsed and unselected.
     */
    public void setData(List<T> datas) {
        allNodes.clear();
        if (datas != null) {
            for (T bean : datas) {
                allNodes.add(toNode(bean));
            }
        }
        // The first bean with a given id is the one its children hang under.
        Map<String, Node> nodesById = new HashMap<>();
        for (Node node : allNodes) {
            if (node.getId() != null && !nodesById.containsKey(node.getId())) {
                nodesById.put(node.getId(), node);
            }
        }
        for (Node node : allNodes) {
            Node parent = node.getpId() == null ? null : nodesById.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        refreshVisibleNodes();
        notifyDataSetChanged();
    }

    /**
     * Reads the NodeId, NodePid and NodeName fields of the bean (or of its superclasses).
     */
    private Node toNode(T bean) {
        String id = null;
        String pId = null;
        String name = null;
        Class<?> clazz = bean.getClass();
        try {
            while (clazz != null && clazz != Object.class) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (field.isAnnotationPresent(NodeId.class)) {
                        field.setAccessible(true);
                        id = toText(field.get(bean));
                    } else if (field.isAnnotationPresent(NodePid.class)) {
                        field.setAccessible(true);
                        pId = toText(field.get(bean));
                    } else if (field.isAnnotationPresent(NodeName.class)) {
                        field.setAccessible(true);
                        name = toText(field.get(bean));
                    }
                }
                clazz = clazz.getSuperclass();
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return new Node(id, pId, name, bean);
    }

    private static String toText(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Lists the roots and, depth first, the children of every expanded node.
     */
    private void refreshVisibleNodes() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (node.isRoot()) {
                addVisible(node);
            }
        }
    }

    private void addVisible(Node node) {
        visibleNodes.add(node);
        if (node.isExpand()) {
            for (Node child : node.getChildren()) {
                addVisible(child);
            }
        }
    }

    private void onNodeClick(View view, Node node, int position) {
        for (Node n : allNodes) {
            n.setSelect(false);
        }
        node.setSelect(true);
        if (node.isLeaf()) {
            if (onLeafNodeClickListener != null) {
                onLeafNodeClickListener.onLeafNodeClick(view, node, position);
            }
        } else {
            boolean handled = onParentNodeClickListener != null
                    && onParentNodeClickListener.onParentNodeClick(view, node, position);
            if (!handled) {
                node.setExpand(!node.isExpand());
            }
        }
        refreshVisibleNodes();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onNodeClick(v, visibleNodes.get(pos), pos);
                }
            }
        });
        onBindViewHolder(visibleNodes.get(position), holder, position);
    }

    /**
     * Fills the row of the node shown at position.
     */
    public abstract void onBindViewHolder(Node node, VH holder, int position);

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }
}
