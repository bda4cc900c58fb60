package com.dorlavio.core.foxitpep.view.treehelper.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the rows of a TreeRecyclerViewAdapter.
 */
public class TreeViewHolder extends RecyclerView.ViewHolder {

    public TreeViewHolder(View itemView) {
        super(itemView);
    }
}
