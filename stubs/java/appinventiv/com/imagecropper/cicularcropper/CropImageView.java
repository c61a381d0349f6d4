// Stand-in written for this project, not appinventiv's image cropper (no registry serves it): only
// the option values the app passes to ImageCropper's builder.
package appinventiv.com.imagecropper.cicularcropper;

public final class CropImageView {

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
