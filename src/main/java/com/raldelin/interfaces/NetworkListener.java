/*
 * Receives request outcomes tagged with requestCode: status and body, an error string, or a
 * Throwable.
 */
package com.raldelin.interfaces;

import android.os.Bundle;

import java.io.IOException;

public interface NetworkListener {
    void onSuccess(int statusCode, String response, int requestCode, Bundle extras) throws IOException;

    void onError(String error, int requestCode) throws IOException;

    void onFailure(Throwable throwable);
}
