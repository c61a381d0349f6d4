/*
 * Notifies that the row at the given position has changed.
 */
package com.raldelin.interfaces;

public interface RowItemChangeListner {
    void onItemChange(int position);
}
