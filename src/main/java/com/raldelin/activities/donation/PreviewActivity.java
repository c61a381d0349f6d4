/*
 * Shows a read-only preview of a donation passed in by the previous screen, then creates it on the
 * server and sends the user to a browser to pay. The donate button posts the donation, and on a
 * 200 reply a dialog offers two payment options, each opening the server's redirect link in Chrome
 * with a type parameter. The link, NGO name and amount are kept in shared preferences, and the
 * link also in redirectLink. When the activity restarts after the browser, it polls the payment
 * status with the link's did parameter. Both network replies come back through onSuccess, told
 * apart by request code, and the loader is hidden in every callback.
 */
package com.raldelin.activities.donation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.donation.CreateDonationReqModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PreviewActivity extends BaseActivity implements NetworkListener {

    /**
     * Request code checked in onActivityResult, where a result under this code finishes the
     * screen.
     */
    private static final int REQ_PAYMENT=1101;
    /**
     * Passed to ApiCall so onSuccess can tell the donation creation reply (101) from the payment
     * status reply (102).
     */
    private static final int REQUEST_DONATION_CODE = 101;
    private static final int REQUEST_CODE_PAYMENT = 102;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_ngo_name)
    TextView tvNgoName;
    @BindView(R.id.tv_donation_amount)
    TextView tvDonationAmount;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_donate)
    Button btnDonate;
    @BindView(R.id.tv_lbl_message)
    TextView tvLblMessage;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.cv_card_no)
    CardView cvCardNo;
    @BindView(R.id.tv_lbl_image)
    TextView tvLblImage;
    @BindView(R.id.iv_donation_image)
    ImageView ivDonationImage;
    @BindView(R.id.rl_donation_img)
    RelativeLayout rlDonationImg;
    /**
     * The donation to preview and submit. It is read once from the launching intent and
     * dereferenced by setData and createDonationApi, so the intent must carry it.
     */
    private CreateDonationReqModel createDonationReqModel;
    /** The payment link of the donation this screen created; null until it has created one. */
    private String redirectLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        setToolbar();
        // The extra key is "intent_extra"; without it the model stays null.
        if (getIntent() != null)
            createDonationReqModel = (CreateDonationReqModel) getIntent().getSerializableExtra("intent_extra");
        // initViews and setData run after ButterKnife.bind because they write to the bound fields.
        initViews();
        setData();
    }

    private void initViews() {
        btnDonate.setText(R.string.s_sonfirm_payment);
    }

    /**
     * Sets the toolbar of the Preview Activity
     */
    private void setToolbar() {
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(getString(R.string.preview));
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the data to the respective views
     */
    @SuppressLint("SetTextI18n")
    private void setData() {
        cvCardNo.setVisibility(View.GONE);
        // The card number is shown after twelve asterisks, but its card view is hidden just above.
        tvCardNumber.setText("************" + createDonationReqModel.getCardNumber());
        tvNgoName.setText(createDonationReqModel.getNgoName());
        // A leading dollar sign is stripped before parsing. The formatted result is reparsed
        // without commas and printed with two decimals only if it contains a dot, so a formatted
        // "1,250.5" becomes "1250.50" and "1,250" becomes "1250" (in a locale using a dot as
        // decimal separator).
        String donationAmount = AppUtils.formatDecilalPointers(Double.parseDouble(createDonationReqModel.getDonationAmount().replace("$", "")));
        String newAmount = "";
        if (donationAmount.contains(".")) {
            newAmount = String.format("%.2f", Float.valueOf(donationAmount.replace(",", "")));
        } else {
            newAmount = String.format("%.0f", Float.valueOf(donationAmount.replace(",", "")));
        }
        tvDonationAmount.setText("$" + newAmount);
        // The message label and text appear only for a non-empty message; otherwise both are
        // removed from the layout.
        if (!TextUtils.isEmpty(createDonationReqModel.getMessage())) {
            tvLblMessage.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(createDonationReqModel.getMessage());
        } else {
            tvLblMessage.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
        }
        // The image field holds a URI string shown directly with setImageURI. With no image, the
        // label and frame are hidden.
        if (!TextUtils.isEmpty(createDonationReqModel.getImage())) {
            tvLblImage.setVisibility(View.VISIBLE);
            rlDonationImg.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(createDonationReqModel.getImage());
            ivDonationImage.setImageURI(uri);
        } else {
            tvLblImage.setVisibility(View.GONE);
            rlDonationImg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_donate, R.id.iv_back, R.id.fl_back})
    public void onViewClicked(View view) {
        // Both back views fall through to the same handler, and the donate button starts the
        // creation request.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.btn_donate:
                createDonationApi();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with result code 1 instead of the default back handling, so the caller sees 1
        // whether the toolbar back views or the system back triggered it.
        setResult(1);
        finish();
    }

    private void createDonationApi() {
        // Offline, nothing is sent and only a toast is shown.
        if (!AppUtils.isInternetAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.no_internet));
            return;
        }
        // The amount is sent without the dollar sign and thousands separators, so "$1,250" becomes
        // "1250".
        String amount = createDonationReqModel.getDonationAmount().replace("$", "");
        amount = amount.replace(",","");

        HashMap<String, String> map = new HashMap<>();
        // The service is built with the access token stored in shared preferences.
        ApiInterface apiService = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));
        map.put("ngo_id", createDonationReqModel.getNgoId());
        // Privacy flags are sent inverted as strings: true becomes "0" and false becomes "1".
        map.put("donation_privacy", createDonationReqModel.isDonationPrivacy() ? "0" : "1");
        map.put("donation_amount_privacy", createDonationReqModel.isAmountPrivacy() ? "0" : "1");
        map.put("donation_amount", amount);
        map.put("donation_message", createDonationReqModel.getMessage());
        // The recipient is added whenever it is non-null, while the image is added only when
        // non-empty.
        if (createDonationReqModel.getUserId() != null)
            map.put("to_user_id", createDonationReqModel.getUserId());
        if (!TextUtils.isEmpty(createDonationReqModel.getImage()))
            map.put("donation_image", createDonationReqModel.getImage());
        // A donation id takes precedence and gives type "1" plus the id. Otherwise a challenge id
        // gives type "3" plus that id, and with neither, type "1" is sent alone.
        if (!TextUtils.isEmpty(createDonationReqModel.getDonationId())) {
            map.put("donation_type", "1");
            map.put(AppConstant.DONATION_ID, createDonationReqModel.getDonationId());
        } else if (!TextUtils.isEmpty(createDonationReqModel.getChallengeId())) {
            map.put("donation_type", "3");
            map.put("challenge_id", createDonationReqModel.getChallengeId());
        } else
            map.put("donation_type", "1");

        Call<ResponseBody> call = apiService.createDonation(map);
        // The loader shown here is hidden again in onSuccess, onError or onFailure.
        pbLoader.setVisibility(View.VISIBLE);
        ApiCall.getInstance().hitService(this, call, this, REQUEST_DONATION_CODE, null);
    }

    @Override
    public void onSuccess(int statusCode, String response, int requestCode, Bundle extra) throws IOException {
        pbLoader.setVisibility(View.GONE);
        switch (requestCode) {
            case REQUEST_DONATION_CODE:
                // A Jackson ObjectMapper parses the body, and a parse failure surfaces as the
                // IOException this method declares.
                ResponseModel responseModel = new ObjectMapper().readValue(response, ResponseModel.class);
                if (responseModel.getCode() == 200) {
                    // The dialog is shown before the link is stored, which still works because its
                    // buttons read the link from shared preferences only when clicked.
                    openPaymentSelectionDialog();
                    // The link, NGO name and amount go into shared preferences so the payment
                    // dialog and the status branch can read them after the browser returns;
                    // onRestart checks the link kept here.
                    redirectLink = responseModel.getAdditionalProperties().get("redirect_link").toString();
                    AppSharedPreference.getInstance().putString(this, "redirect_link", redirectLink);
                    AppSharedPreference.getInstance().putString(this, "user", createDonationReqModel.getNgoName());
                    AppSharedPreference.getInstance().putString(this, "amount", createDonationReqModel.getDonationAmount());
                } else {
                    // A non-200 code shows the server's message and keeps the screen open.
                    AppUtils.showSnackBar(rlContainer, this, responseModel.getMsg());
                }
                return;

            case REQUEST_CODE_PAYMENT:
                ResponseModel responseModel1 = new ObjectMapper().readValue(response, ResponseModel.class);

                if (responseModel1.getCode() == 200 && responseModel1.getAdditionalProperties().get("result").toString().equals("1")) {
                    AppUtils.showToast(this, "Donation Not Completed.");
                } else {
                    // The confirmation screen gets from=13 plus the NGO name and amount stored in
                    // shared preferences when the donation was created. This screen finishes right
                    // after starting it.
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 13);
                    bundle.putString("user", AppSharedPreference.getInstance().getString(this, "user"));
                    bundle.putString("amount", AppSharedPreference.getInstance().getString(this, "amount"));
                    Intent intent = new Intent(this, ConfirmationActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1112);
                    finish();
                }
                break;
        }

    }

    private void openPaymentSelectionDialog(){
        // Each call builds a new dialog, and the cancel option only dismisses it.
        Dialog dialog=new Dialog(this, R.style.picPickerDialog);
        dialog.setContentView(R.layout.dialog_payment_selection);
        AppUtils.dimDialogBackground(dialog);
        TextView tvCard = dialog.findViewById(R.id.tv_card);
        TextView tvAccountPayment = dialog.findViewById(R.id.tv_account_payment);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvAccountPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account option appends "&type=2" to the stored link, so the link must
                // already carry a query string, and Chrome is set as the only handler.
                String redirectLink=AppSharedPreference.getInstance().getString(PreviewActivity.this,"redirect_link")+"&type=2";
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink));
                launchBrowser.setPackage("com.android.chrome");
                startActivity(launchBrowser);
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        tvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card option opens the same stored link with "&type=1".
                String redirectLink=AppSharedPreference.getInstance().getString(PreviewActivity.this,"redirect_link")+"&type=1";
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectLink));
                launchBrowser.setPackage("com.android.chrome");
                startActivity(launchBrowser);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onError(String error, int requestCode) throws IOException {
        pbLoader.setVisibility(View.GONE);
        // A null error only hides the loader, with no message.
        if (error != null)
            AppUtils.showSnackBar(rlContainer, this, error);
    }

    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        // Every transport failure shows the same generic retry message, whatever the request.
        AppUtils.showSnackBar(rlContainer, this, getString(R.string.please_try_again));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results under REQ_PAYMENT are handled: RESULT_OK is passed on to the caller, and
        // the screen finishes for any result code.
        if(requestCode==REQ_PAYMENT){
            if(resultCode==RESULT_OK){
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * This runs on every return to this screen, including from the payment browser. It polls the
     * status with the "did" query parameter of the link of the donation this screen created. If it
     * created none yet, nothing is sent. Offline, the screen leaves with result 1 and shows a toast.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppUtils.isInternetAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));
            if (redirectLink != null) {
                Uri uri = Uri.parse(redirectLink);
                // If the link has no did parameter, getQueryParameter returns null and that null
                // goes into the map.
                map.put("did", uri.getQueryParameter("did"));
                pbLoader.setVisibility(View.VISIBLE);
                Call<ResponseBody> call = apiService.checkPaymentStatus(map);
                ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE_PAYMENT, null);
            }

        } else {
            onBackPressed();
            AppUtils.showToast(this, getString(R.string.no_internet));
        }
    }
}
