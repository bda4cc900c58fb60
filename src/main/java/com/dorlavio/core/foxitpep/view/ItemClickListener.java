/*
 * Item click callback; the second overload also carries an action code.
 */
package com.dorlavio.core.foxitpep.view;

import android.view.View;

public interface ItemClickListener {

    void onClick(View itemView, int position);

    void onClick(View itemView, int position, int action);
}
