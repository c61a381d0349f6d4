/*
 * Reports a list item click by its position and the clicked view.
 */
package com.raldelin.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
