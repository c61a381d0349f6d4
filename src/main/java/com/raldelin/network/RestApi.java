/*
 * Builds Retrofit service implementations against a base URL that the raldelin.api.url system
 * property can override, and supplies helpers for multipart request parts. createService adds an
 * OkHttp interceptor that stamps each outgoing request with a Basic Authorization header and an
 * Accesstoken header. It then builds the service from the shared static builders.
 */
package com.raldelin.network;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RestApi {
    /**
     * getProperty falls back to the literal URL when the property is unset; Retrofit requires the
     * base URL to end in a slash for relative paths to resolve under it.
     */
    private static final String API_BASE_URL = System.getProperty("raldelin.api.url", "https://www.charity-app.example/api-v2/");
    private static String basicAuthUsername = "admin";
    private static String basicAuthPassword = "YOUR_BASIC_AUTH_PASSWORD";
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(API_BASE_URL).
            addConverterFactory(JacksonConverterFactory.create());

    public static <S> S createService(final Context context, Class<S> serviceClass, final String accesstoken) {

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // NO_WRAP keeps the encoded credentials on one line, since a line break is not
                // allowed in a header value.
                String hashedKey = Base64.encodeToString((basicAuthUsername + ":" + basicAuthPassword).getBytes(), Base64.NO_WRAP);
                String authToken = "Basic " + hashedKey;

                Request original = chain.request();
                // header() replaces any existing value of that name; a null accesstoken makes
                // OkHttp throw when the request is built.
                Request request = original.newBuilder()
                        .header("Authorization", authToken)
                        .header("Accesstoken", accesstoken)
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            }
        });
        Retrofit adapter = retrofitBuilder.client(httpClient.build()).build();
        return adapter.create(serviceClass);
    }


    public static RequestBody getRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value.getBytes());
    }

    public static MultipartBody.Part prepareFilePart(String fileType, File file) {
        RequestBody fileProfile = RequestBody.create(MediaType.parse("image/*; boundary=----" + System.currentTimeMillis()), file);
        return MultipartBody.Part.createFormData(fileType, file.getName(), fileProfile);
    }
}
