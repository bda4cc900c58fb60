package com.dorlavio.remotecontroller.base;

import android.view.View;

/**
 * Item click of a list adapter. tag carries extra data chosen by the adapter, e.g. the drawable id
 * of a toolbar button, or 0 when unused.
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position, int tag);
}
