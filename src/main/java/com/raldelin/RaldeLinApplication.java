/*
 * Sets up app-wide libraries when the process starts and keeps the Application object in a static
 * field for global access. attachBaseContext installs MultiDex right after the base context is
 * attached, then sets the default font. onCreate then stores the instance and starts crash
 * reporting, Fresco image loading and Branch. getInstance returns null until onCreate has run.
 */
package com.raldelin;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;

import io.branch.referral.Branch;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/* used ACRA for reporting crashes */
@ReportsCrashes(formKey = "",
        mailTo = "crashes@mail.example", mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text)
public class RaldeLinApplication extends Application {

    /**
     * Written once in onCreate and read through getInstance.
     */
    private static RaldeLinApplication mApplicationInsatnce;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex has to be installed in attachBaseContext, before onCreate, so classes in
        // secondary dex files can load.
        MultiDex.install(RaldeLinApplication.this);

        /*custom font*/
         CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Nunito-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationInsatnce = RaldeLinApplication.this;
        ACRA.init(this);
        Fresco.initialize(this);
        /*init branch*/
        Branch.getAutoInstance(this);


    }


    public static RaldeLinApplication getInstance() {
        return mApplicationInsatnce;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

}
