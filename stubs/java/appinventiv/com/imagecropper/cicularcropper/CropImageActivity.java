// Stand-in written for this project, not appinventiv's image cropper (no registry serves it). A
// screenless activity: decodes the source image, centre-crops it to the asked aspect ratio (oval:
// outside the ellipse made transparent, saved as PNG; else JPEG), writes it to the output URI and
// finishes with RESULT_OK, or RESULT_CANCELED if the image can't be read or written.
package appinventiv.com.imagecropper.cicularcropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_OUTPUT = "crop_output";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_OVAL = "crop_oval";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(EXTRA_OUTPUT);
        boolean oval = intent.getBooleanExtra(EXTRA_OVAL, false);
        try {
            Bitmap source;
            InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(EXTRA_SOURCE));
            try {
                source = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            Bitmap cropped = crop(source, intent.getIntExtra(EXTRA_ASPECT_X, 0), intent.getIntExtra(EXTRA_ASPECT_Y, 0), oval);
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                cropped.compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    static Bitmap crop(Bitmap source, int aspectX, int aspectY, boolean oval) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Keeps the largest centred part of the asked ratio, e.g. 400x300 at 1:1 -> 300x300 from x 50.
            if ((long) width * aspectY > (long) height * aspectX) {
                width = (int) ((long) height * aspectX / aspectY);
            } else {
                height = (int) ((long) width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        if (!oval) {
            return cropped;
        }
        Bitmap masked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(masked).drawOval(new RectF(0, 0, width, height), paint);
        return masked;
    }
}
