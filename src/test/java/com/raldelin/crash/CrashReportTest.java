package com.raldelin.crash;

import static org.junit.Assert.assertEquals;

import com.raldelin.AppTest;
import com.raldelin.R;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The application's ACRA setup takes over uncaught exceptions and, in toast mode, shows
 * the crash text. The report goes through ErrorReporter.handleException, as its uncaught handler
 * does, short of ending the process.
 */
public class CrashReportTest extends AppTest {

    @Test
    public void aCrashShowsTheCrashToast() throws Exception {
        ACRA.getErrorReporter().handleException(new IllegalStateException("crash"));
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.crash_toast_text), ShadowToast.getTextOfLatestToast());
    }
}
