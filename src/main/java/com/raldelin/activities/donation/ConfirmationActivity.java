/*
 * Shows the outcome of a completed payment. It reads an amount, a recipient and a from code from
 * the launching intent, and builds a message with the amount and recipient in bold colored type.
 * The same code picks one of two images. Pressing OK opens one of two list screens chosen by that
 * code, sends a local "payment" broadcast and closes this screen.
 */
package com.raldelin.activities.donation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.profile.MyChallengesActivity;
import com.raldelin.activities.profile.MyDonationActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.utils.AppUtils;

public class ConfirmationActivity extends BaseActivity {

    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.tv_success_msg)
    TextView tvSuccessMsg;
    @BindView(R.id.iv_image_donation)
    ImageView ivImageDonation;
    @BindView(R.id.iv_create_bet)
    ImageView ivCreateBet;
    Unbinder unbinder;

    private String amount = "";
    private String user = "";
    /**
     * Stays 0 when no extras arrive, which takes the non-12 branch everywhere.
     */
    private int from;
    private static final int REQ_PAYMENT = 1101;
    private Activity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        mActivity = this;
        unbinder = ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            amount = getIntent().getExtras().getString("amount");
            // The recipient comes from the "user" extra, falling back to "email" when that is
            // absent.
            if (getIntent().getExtras().getString("user") != null) {
                user = getIntent().getExtras().getString("user");
            } else {

                user = getIntent().getExtras().getString("email");
            }
            from = getIntent().getExtras().getInt("from");
            // Both values must be non-empty; otherwise the success text is left untouched.
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(user)) {
                setSpannableData();
            }
        }
        // A from code of 12 shows the second image and hides the donation image; any other value,
        // including the default 0, does the reverse.
        if (from == 12) {
            ivCreateBet.setVisibility(View.VISIBLE);
            ivImageDonation.setVisibility(View.GONE);
        } else {
            ivImageDonation.setVisibility(View.VISIBLE);
            ivCreateBet.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {

        if (from == 12) {
            startActivity(new Intent(this, MyChallengesActivity.class));
        } else {
            startActivity(new Intent(this, MyDonationActivity.class));
        }

        // The broadcast reaches local receivers registered for the "payment" action before this
        // screen finishes.
        Intent myIntent = new Intent("payment");
        LocalBroadcastManager.getInstance(this).sendBroadcast(myIntent);
        finish();
    }

    /**
     * Expects amount to parse as a number once every "$" is removed; Double.parseDouble throws
     * otherwise.
     */
    private void setSpannableData() {

        //$amount was sent to email"
        String amt = amount.replace("$", "");

        //set min digit format
        amt = AppUtils.formatDecilalPointers(Double.parseDouble(amt));

        // Commas are stripped before re-parsing. A value with a decimal point is shown with two
        // places, and one without is shown as a whole number, so "1,250" becomes "1250".
        if (amt.contains(".")) {
            amt = String.format("%.2f", Float.valueOf(amt.replace(",", "")));
        } else {
            amt = String.format("%.0f", Float.valueOf(amt.replace(",", "")));
        }

        String str1 = "", str2 = "";

        if (from == 12) {
            str1 = getString(R.string.successfull_created);
            str2 = str1 + " $" + amt + " " + getString(R.string.was_sent_to) + " " + user;
        } else {
            str1 = getString(R.string.successfully_donate);
            str2 = str1 + " $" + amt + " " + getString(R.string.to) + " " + user;
        }

        SpannableString spannableString = new SpannableString(str2);

        // The span starts just past str1 and its space, at the "$", and covers amt.length()+1
        // characters; with str1 of length 20 and amt "25" it spans indices 21 to 24, exactly
        // "$25".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.greyish_brown_two)), str1.length() + 1, (str1.length() + 1) + (amt.length() + 1), 0);
        // This span covers the last user.length() characters, which is the recipient appended at
        // the end of str2.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.greyish_brown_two)), str2.length() - user.length(), str2.length(), 0);

        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_bold));
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), str1.length() + 1, (str1.length() + 1) + (amt.length() + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), str2.length() - user.length(), str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSuccessMsg.setText(spannableString);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
