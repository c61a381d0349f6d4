/*
 * Reports image upload outcomes and progress, each with the ImageBean concerned; errors also carry
 * their exception.
 */
package com.valrinor.amazons3library.interfaces;

import com.valrinor.amazons3library.model.ImageBean;

public interface AmazonCallback {
    void uploadSuccess(ImageBean imageBean);

    void uploadFailed(ImageBean imageBean);

    void uploadError(Exception error, ImageBean imageBean);

    void uploadProgress(ImageBean imageBean);

}
