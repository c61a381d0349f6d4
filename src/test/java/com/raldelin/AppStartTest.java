package com.raldelin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raldelin.activities.tutorial.TutorialActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the manifest's launcher under Robolectric, past the splash delay;
 * prints the screen reached and saves a screenshot of it to target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void startsAtTheLauncherAndReachesTheFirstScreen() throws IOException {
        Activity screen = launch();
        System.out.println("API stand-in at " + server.baseUrl());
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Screenshot: " + screenshot(screen, "start").getPath());
        assertEquals(TutorialActivity.class, screen.getClass());
    }

    /** Lays the window out at a phone's size and draws it into a PNG. */
    static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
