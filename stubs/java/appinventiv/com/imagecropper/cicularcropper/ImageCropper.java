// Stand-in written for this project, not appinventiv's image cropper (no registry serves it): the
// called members only. Pick and capture start the system gallery / camera under the caller's code;
// activity(uri)...start() runs CropImageActivity, which writes the crop to the output URI and
// answers RESULT_OK under the crop code given at pick / capture time (203 if none was given).
package appinventiv.com.imagecropper.cicularcropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class ImageCropper {

    private static Uri capturedImageUri;
    private static int cropRequestCode = 203;

    public static void startPickImageFromGalleryActivity(Activity activity, int requestCode, int cropCode) {
        cropRequestCode = cropCode;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    public static void startCaptureImageActivity(Activity activity, int requestCode, int cropCode) {
        cropRequestCode = cropCode;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        capturedImageUri = Uri.fromFile(new File(dir, "Capture-" + System.currentTimeMillis() + ".jpg"));
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri), requestCode);
    }

    public static Uri getCapturedImageURI() {
        return capturedImageUri;
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** Only the shape, aspect ratio and output URI change the crop; the look-only options are taken and ignored. */
    public static final class ActivityBuilder {
        private final Bundle extras = new Bundle();

        ActivityBuilder(Uri source) {
            extras.putParcelable(CropImageActivity.EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            extras.putBoolean(CropImageActivity.EXTRA_OVAL, shape == CropImageView.CropShape.OVAL);
            return this;
        }

        public ActivityBuilder setBorderLineColor(int color) {
            return this;
        }

        public ActivityBuilder setBorderCornerColor(int color) {
            return this;
        }

        public ActivityBuilder setBorderLineThickness(float thickness) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            extras.putInt(CropImageActivity.EXTRA_ASPECT_X, x);
            extras.putInt(CropImageActivity.EXTRA_ASPECT_Y, y);
            return this;
        }

        public ActivityBuilder setOutputUri(Uri output) {
            extras.putParcelable(CropImageActivity.EXTRA_OUTPUT, output);
            return this;
        }

        public ActivityBuilder setActionbarColor(int color) {
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean enabled) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtras(extras), cropRequestCode);
        }
    }
}
