package com.valrinor.amazons3library;

import android.app.Activity;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.valrinor.amazons3library.interfaces.AmazonCallback;
import com.valrinor.amazons3library.model.ImageBean;

import java.io.File;

/**
 * Uploads an ImageBean's file to the bucket on a background thread and reports through the
 * AmazonCallback on the main thread, the bean then carrying the object's URL.
 * <p>
 * With the system property raldelin.s3.endpoint set (the S3 stand-in), requests go path-style,
 * unsigned, to endpoint/bucket/key, and that is the URL handed back. Otherwise the Cognito pool's
 * credentials (region from the pool id's prefix) are used against the given S3 host, and the URL
 * is baseUrl + key.
 */
public class AmazonS3 {

    private String poolId;
    private String bucket;
    private String baseUrl;
    private String endpoint;
    private Activity activity;
    private AmazonCallback callback;

    public void setVariables(String poolId, String bucket, String baseUrl, String endpoint) {
        this.poolId = poolId;
        this.bucket = bucket;
        this.baseUrl = baseUrl;
        this.endpoint = endpoint;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(AmazonCallback callback) {
        this.callback = callback;
    }

    public void uploadImageProfile(final ImageBean imageBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String standIn = System.getProperty("raldelin.s3.endpoint");
                    AmazonS3Client client;
                    if (standIn != null) {
                        client = new AmazonS3Client(new AnonymousAWSCredentials());
                        client.setEndpoint(standIn);
                        client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
                    } else {
                        client = new AmazonS3Client(new CognitoCachingCredentialsProvider(activity, poolId,
                                Regions.fromName(poolId.substring(0, poolId.indexOf(':')))));
                        client.setEndpoint(endpoint);
                    }
                    File file = new File(imageBean.getImagePath());
                    // The time prefix keeps keys distinct, e.g. "1700000000000_ImageCrop-1.jpg".
                    String key = System.currentTimeMillis() + "_" + file.getName();
                    client.putObject(new PutObjectRequest(bucket, key, file).withCannedAcl(CannedAccessControlList.PublicRead));
                    imageBean.setServerUrl(standIn != null ? standIn.replaceAll("/+$", "") + "/" + bucket + "/" + key : baseUrl + key);
                    report(0, null, imageBean);
                } catch (AmazonServiceException e) {
                    report(1, e, imageBean);
                } catch (Exception e) {
                    report(2, e, imageBean);
                }
            }
        }).start();
    }

    /** 0 success, 1 refused by the server, 2 any other error. */
    private void report(final int outcome, final Exception error, final ImageBean imageBean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (outcome == 0) {
                    callback.uploadSuccess(imageBean);
                } else if (outcome == 1) {
                    callback.uploadFailed(imageBean);
                } else {
                    callback.uploadError(error, imageBean);
                }
            }
        });
    }
}
