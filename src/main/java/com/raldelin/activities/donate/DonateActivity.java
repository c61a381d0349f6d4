package com.raldelin.activities.donate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.donation.PreviewActivity;
import com.raldelin.fragment.donation.DonationFragment;
import com.raldelin.fragment.donation.DonationStep1Fragment;
import com.raldelin.fragment.donation.DonationStep2Fragment;
import com.raldelin.fragment.donation.DonationStep3Fragment;
import com.raldelin.utils.AppUtils;

/**
 * The donation flow (DonationFragment) outside the home tabs, e.g. donating again to a challenge's
 * NGO. The extras (ngo_id, ngo_name, donation id, challenge_id) become DonationFragment's
 * arguments; its steps drive the toolbar fields below.
 */
public class DonateActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQ_PAYMENT = 1101;

    public TextView tvNext;
    public ImageView ivBack;
    public FrameLayout flBack;
    private View flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        tvNext = findViewById(R.id.tv_next);
        ivBack = findViewById(R.id.iv_back);
        flBack = findViewById(R.id.fl_back);
        flContainer = findViewById(R.id.fl_container);
        ((TextView) findViewById(R.id.tv_header)).setText(getString(R.string.title_donate));
        tvNext.setOnClickListener(this);
        flBack.setOnClickListener(this);
        Fragment fragment = new DonationFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    private Fragment getCurrentStep() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_container).getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_back) {
            onBackPressed();
            return;
        }
        DonationFragment donationFragment = (DonationFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Fragment step = getCurrentStep();
        if (step instanceof DonationStep1Fragment) {
            donationFragment.changeFragment(2);
        } else if (step instanceof DonationStep2Fragment) {
            // Same checks as the home tab: an amount and a message are needed for the preview.
            boolean hasAmount = ((DonationStep2Fragment) step).checkValidation();
            if (hasAmount && donationFragment.createDonationReqModel.getMessage() != null && !donationFragment.createDonationReqModel.getMessage().equals(" ")) {
                startActivityForResult(new Intent(this, PreviewActivity.class)
                        .putExtra("intent_extra", donationFragment.createDonationReqModel), REQ_PAYMENT);
            } else if (hasAmount) {
                AppUtils.showSnackBar(flContainer, this, "Please enter message");
            }
        } else if (step instanceof DonationStep3Fragment) {
            if (!TextUtils.isEmpty(donationFragment.createDonationReqModel.getCardId())) {
                startActivityForResult(new Intent(this, PreviewActivity.class)
                        .putExtra("intent_extra", donationFragment.createDonationReqModel), REQ_PAYMENT);
            } else {
                AppUtils.showSnackBar(flContainer, this, getString(R.string.text_please_select_payment_option));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the flow; on the first step it closes the screen.
        DonationFragment donationFragment = (DonationFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Fragment step = getCurrentStep();
        if (step instanceof DonationStep2Fragment) {
            donationFragment.changeFragment(1);
        } else if (step instanceof DonationStep3Fragment) {
            donationFragment.changeFragment(2);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_PAYMENT) {
            // 1 is Back on the preview, which returns to the form. Otherwise the donation went on
            // to payment or confirmation and this screen is done.
            if (resultCode != 1) {
                finish();
            }
        } else {
            // Picker, camera and crop results go to the current step through DonationFragment.
            getSupportFragmentManager().findFragmentById(R.id.fl_container).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions asks through this activity; DonationFragment hands the result to its step.
        getSupportFragmentManager().findFragmentById(R.id.fl_container).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
