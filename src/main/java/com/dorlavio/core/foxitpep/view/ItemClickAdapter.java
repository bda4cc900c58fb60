/*
 * Empty implementation of both ItemClickListener callbacks, so a subclass overrides only the one
 * it needs.
 */
package com.dorlavio.core.foxitpep.view;

import android.view.View;

public class ItemClickAdapter implements ItemClickListener {
    @Override
    public void onClick(View itemView, int position) {
    }

    @Override
    public void onClick(View itemView, int position, int action) {
    }
}
