package com.raldelin;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this up by name in place of RaldeLinApplication: Fresco's native code can't
 * load on the JVM, so SoLoader goes into test mode and Fresco is set up again with Java memory
 * chunks and the Java transcoder. An installed app is signed: the package gets a certificate,
 * which SplashActivity reads.
 */
public class TestRaldeLinApplication extends RaldeLinApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("30")};
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
