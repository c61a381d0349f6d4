/*
 * Decides where the app goes at launch. onCreate schedules a routing runnable for 3000 ms later,
 * and onStart asks the Branch SDK to resolve the incoming link, copying ngo_id and subjectId into
 * donationId and challengeId. The flags sessionFinished and routingPending let whichever comes
 * second, the timer or the Branch callback, run the routing, so the ids are read only after Branch
 * has answered. Routing reads stored preferences to pick a base screen, may open a donation or
 * challenge screen above it, then closes the splash.
 */
package com.raldelin.activities.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.acceptBetchallenge.AcceptBetActivity;
import com.raldelin.activities.donationviewactivity.DonationViewActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.tutorial.TutorialActivity;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * Splash screen. It waits at least 3000 ms and until the Branch session answers, then opens the
 * tutorial, welcome or home screen based on stored
 * state. If a Branch link carried an ngo_id or subjectId, it also opens the donation or challenge
 * screen on top.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;

    /**
     * Created in startHandler and cleared in onDestroy, which drops a routing run that is still
     * waiting.
     */
    private Handler mHandler;
    Context context;
    private Branch branch;

    String challengeId;
    String donationId;
    private Runnable routeRunnable;
    /**
     * Set by the Branch callback, on success or error, so that routing is never blocked waiting
     * for a session that failed.
     */
    private boolean sessionFinished;
    /**
     * Set when the timer fired before Branch answered; the callback then posts the routing run
     * itself.
     */
    private boolean routingPending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the splash; the flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = SplashActivity.this;

        branch = Branch.getInstance(this);

        // The delayed routing reads donationId and challengeId only when it fires. If the Branch
        // session has not answered by then, routing waits for it.
        startHandler();

        float f = 1235f;
        float af = f / 2;
        // Logs 1235 / 2 under the tag "payment", formatted with the default locale to two
        // decimals, e.g. 617.50.
        Log.e("payment", String.format("%.2f", af));


        try {
            // Logs a Base64 SHA digest of each signing certificate of the package. Both exceptions
            // are swallowed, so a lookup failure never stops the splash.
            PackageInfo info = getPackageManager().getPackageInfo("com.raldelin", PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }




    }



    @Override
    protected void onStart() {
        super.onStart();
        // Passing getIntent().getData() lets Branch resolve the link that launched this activity.
        // The result fills fields that the routing runnable reads, and runs it if it is waiting.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // On error the ids keep their previous values, which start as null, so only the
                // base screen is opened.
                if (error == null) {
                    Log.e("referring ", "" + referringParams.toString());
                    // optString with an empty default means a missing key yields "", which routing
                    // treats the same as no link.
                    String number = referringParams.optString("ngo_id", "");
                    String subjectId = referringParams.optString("subjectId", "");
                    donationId = number;
                    challengeId = subjectId;
                }
                sessionFinished = true;
                if (routingPending) {
                    routingPending = false;
                    // Posting instead of calling run directly puts routing on the handler's
                    // looper, the one that onCreate created it on.
                    mHandler.post(routeRunnable);
                }
            }
        }, getIntent().getData(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent lets the next onStart pass the new link's data to Branch
        // instead of the old one.
        this.setIntent(intent);
    }


    private void startHandler() {
        mHandler = new Handler();
        routeRunnable = new Runnable() {
            @Override
            public void run() {
                // Timer fired first: mark routing as pending and let the Branch callback repost
                // this same runnable.
                if (!sessionFinished) {
                    routingPending = true;
                    return;
                }
                // walkthrough_status stays false until the tutorial's button sets it, so the
                // tutorial opens in a fresh task until then.
                if (!AppSharedPreference.getInstance().getBoolean(SplashActivity.this, "walkthrough_status")) {
                    startActivity(new Intent(SplashActivity.this, TutorialActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (TextUtils.isEmpty(AppSharedPreference.getInstance().getString(SplashActivity.this, "user_id"))) {
                    startActivity(new Intent(SplashActivity.this, WelcomeScreenActivity.class));

                } else {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                }
                // Started after the base screen so it sits above it. A donation id wins when both
                // ids are present, so the challenge screen opens only when ngo_id was empty or
                // absent.
                if (donationId != null && !donationId.equals("")) {
                    Intent i = new Intent(SplashActivity.this, DonationViewActivity.class);
                    i.putExtra(AppConstant.DONATION_ID, donationId);
                    startActivity(i);
                } else if (challengeId != null && !challengeId.equals("")) {
                    Intent i = new Intent(context, AcceptBetActivity.class);
                    i.putExtra("subjectId", challengeId);
                    startActivity(i);


                }
                // Finishing removes the splash so back from the next screen does not return here.
                finish();
            }
        };
        mHandler.postDelayed(routeRunnable, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including a routeRunnable not yet run, so
        // no screen is started after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }
}
