/*
 * Runs the card-selection step for a payment and turns Next into the preview launch. onCreate
 * copies the extras into the public request model. It then attaches DonationStep3Fragment, with a
 * show_card flag only when extras exist. The chosen card id has to end up in that same model,
 * because onViewClicked checks it before starting PreviewActivity for a result. A preview result
 * other than 1 ends this screen with RESULT_OK.
 */
package com.raldelin.activities.donate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.donation.PreviewActivity;
import com.raldelin.fragment.donation.DonationStep3Fragment;
import com.raldelin.models.donation.CreateDonationReqModel;
import com.raldelin.utils.AppUtils;

/**
 * Pays a challenge's stake: the extras (ngo_id, ngo_name, challenge_id, userId, donation_amount
 * and the two privacy flags) fill the request model, DonationStep3Fragment picks the card, and
 * Next opens PreviewActivity. Started without extras (from edit profile) it only adds a card.
 */
public class DonatePaymentActivity extends BaseActivity {

    /**
     * Request code for the preview launch. onActivityResult closes this screen only for results
     * carrying this code.
     */
    private static final int REQ_PAYMENT = 1101;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_notification_red)
    ImageView ivNotificationRed;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Anchor for the snackbar shown when Next is pressed with no card chosen.
     */
    @BindView(R.id.rlDonateContainer)
    RelativeLayout rlDonateContainer;

    /**
     * Read by CardsAdapter and DonationStep3Fragment for the selected card.
     */
    public CreateDonationReqModel createDonationReqModel = new CreateDonationReqModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_payment);
        // Must follow setContentView. The bound views are looked up in the inflated layout, and a
        // missing one makes binding throw.
        ButterKnife.bind(this);
        // getExtras() is null when the intent carries no extras. That is the add-card path, which
        // leaves the model, header and Next button as they are.
        Bundle extras = getIntent().getExtras();
        Bundle arguments = new Bundle();
        if (extras != null) {
            createDonationReqModel.setNgoId(extras.getString("ngo_id"));
            createDonationReqModel.setNgoName(extras.getString("ngo_name"));
            createDonationReqModel.setChallengeId(extras.getString("challenge_id"));
            createDonationReqModel.setUserId(extras.getString("userId"));
            createDonationReqModel.setDonationAmount(extras.getString("donation_amount"));
            // getBoolean returns false for an absent key, so a caller that omits a privacy flag
            // gets false.
            createDonationReqModel.setDonationPrivacy(extras.getBoolean("donation_privacy"));
            createDonationReqModel.setAmountPrivacy(extras.getBoolean("donation_amount_privacy"));
            createDonationReqModel.setMessage("");
            tvHeader.setText(getString(R.string.title_donate));
            tvNext.setText(getString(R.string.preview));
            tvNext.setVisibility(View.VISIBLE);
            // Without extras this bundle stays empty, so the fragment reads show_card as false.
            arguments.putBoolean("show_card", true);
        }
        DonationStep3Fragment fragment = new DonationStep3Fragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * Only the back icon and Next are routed here. fl_back is bound but has no click handler in
     * this class.
     */
    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_next:
                // TextUtils.isEmpty is true for both null and an empty id. Either way, the
                // snackbar is shown instead of the preview.
                if (!TextUtils.isEmpty(createDonationReqModel.getCardId())) {
                    startActivityForResult(new Intent(this, PreviewActivity.class).putExtra("intent_extra", createDonationReqModel), REQ_PAYMENT);
                } else {
                    AppUtils.showSnackBar(rlDonateContainer, this, getString(R.string.text_please_select_payment_option));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is Back on the preview, which returns to the cards. Otherwise the payment went on and
        // the caller refreshes its list.
        if (requestCode == REQ_PAYMENT && resultCode != 1) {
            // The result is set before finish() so that the starting screen receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
}
