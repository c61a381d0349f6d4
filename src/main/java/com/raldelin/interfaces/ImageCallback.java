/*
 * Delivers the Uri of an obtained image; no failure method is declared.
 */
package com.raldelin.interfaces;

import android.net.Uri;

public interface ImageCallback {
    void onSuccess(Uri imageUri);
}
