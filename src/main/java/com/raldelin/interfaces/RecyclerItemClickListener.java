/*
 * Reports a clicked item's view, its position and its untyped data object.
 */
package com.raldelin.interfaces;

import android.view.View;

public interface RecyclerItemClickListener {
    void onItemClicked(View v, int position, Object object);
}
