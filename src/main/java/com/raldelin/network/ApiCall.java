/*
 * Runs a Retrofit call that returns a raw body and routes its outcome to a NetworkListener,
 * echoing the caller's requestCode so one listener can tell its requests apart. hitService
 * enqueues the call, and the response callback reads the JSON "code" field. A code of
 * UNAUTHORIZED_USER or INACTIVE_USER goes to AppUtils.unAuthorizedUserWithMessage instead of the
 * listener, except when the context is a WelcomeActivity. Every other JSON body reaches onSuccess
 * as text.
 */
package com.raldelin.network;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.raldelin.activities.welcome.WelcomeActivity;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCall {

    private static ApiCall apiCall;

    private final String LOG_TAG = "Network Connection";


    public ApiCall() {
    }

    public static ApiCall getInstance() {
        if (apiCall == null)
            return new ApiCall();
        return apiCall;
    }


    /**
     * Enqueues the call asynchronously. onSuccess receives the raw body text, and onFailure
     * receives transport errors and a body that is not JSON. Any other exception while reading the
     * body or in the listener is only printed.
     */
    public void hitService(final Context context, Call<ResponseBody> call, final NetworkListener networkListener, final int requestCode, final Bundle reqBundle) {
                // enqueue returns at once; one of the two callback methods below runs later with
                // the outcome.
                call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null) {
                        if (response.body() == null) {
                            if (response.errorBody() != null)
                                networkListener.onError(response.errorBody().string(), requestCode);
                            return;
                        }
                        // The body stream can be read only once, so its text is kept in result and
                        // reused for onSuccess.
                        String result = response.body().string();
                        JSONObject object = new JSONObject(result);
                        // optInt and optString give 0 and an empty string when the key is missing,
                        // so a body without a code is compared as 0.
                        int code = object.optInt("code");
                        String message = object.optString("msg");

                        Activity activity = (Activity) context;
                        // For unauthorized user
                        if (!(context instanceof WelcomeActivity) && code == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.unAuthorizedUserWithMessage(activity, message);
                            return;
                        }

                        //For inactive user
                        if (!(context instanceof WelcomeActivity) && code == AppConstant.INACTIVE_USER) {
                            AppUtils.unAuthorizedUserWithMessage(activity, message);
                            return;
                        }

                        if (response.body() != null)
                            networkListener.onSuccess(response.code(), result, requestCode, reqBundle);
                        else if (response.errorBody() != null)
                            networkListener.onError(response.errorBody().string(), requestCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not JSON reaches no other listener method.
                    if (e instanceof JSONException)
                        networkListener.onFailure(e);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout, and cancelled calls,
                // arrive here.
                networkListener.onFailure(t);
            }
        });
    }

}
