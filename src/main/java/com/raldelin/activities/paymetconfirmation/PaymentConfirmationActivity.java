/*
 * Shows a payment page in a WebView and turns its outcome into app navigation. onCreate reads the
 * intent's payment_mode into paymentType, then loadUrl appends that type to the stored
 * redirect_link and loads it, while the WebView client watches finished page URLs for
 * donation-success or donation-fail markers. Pressing back instead asks the server for the status
 * of the did taken from the same redirect link, and the NetworkListener callbacks handle that
 * reply by opening ConfirmationActivity or closing the screen. Shared preferences supply the
 * redirect link, access token, user and amount that both paths read.
 */
package com.raldelin.activities.paymetconfirmation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.donation.ConfirmationActivity;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PaymentConfirmationActivity extends BaseActivity implements NetworkListener {
    /**
     * Sent with the status check so onSuccess can tell that reply apart from other requests.
     */
    private static final int REQUEST_CODE_PAYMENT = 102;
    @BindView(R.id.wv_payment)
    WebView wvPayment;
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    private WebSettings webSettings;
    /**
     * 1 for "card", 2 for "account"; stays 0 when payment_mode is missing, null or any other
     * value, and is sent as the type query parameter.
     */
    private int paymentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirmation);
        ButterKnife.bind(this);
        getIntentData();
        loadUrl();
    }

    /**
     * Must run before loadUrl, because the URL it builds reads paymentType.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            // The hasExtra and null checks keep the equals calls below from throwing a
            // NullPointerException.
            if (getIntent().hasExtra("payment_mode") && getIntent().getStringExtra("payment_mode") != null) {
                if (getIntent().getStringExtra("payment_mode").equals("card")) {
                    paymentType = 1;
                } else if (getIntent().getStringExtra("payment_mode").equals("account")) {
                    paymentType = 2;
                }
            }
        }
    }

    /**
     * Builds the page URL by appending "&type=" and paymentType to redirect_link; for example, a
     * stored link ending in "?did=5" with card mode becomes "...?did=5&type=1". The link is
     * expected to carry a query string already, since onBackPressed also reads did from it.
     */
    private void loadUrl() {
        pbLoader.setVisibility(View.VISIBLE);
        wvPayment.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                // Unpacks the API 23 error object into code, description and URL, and passes them
                // to the older four-argument overload.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        });
        webSettings = wvPayment.getSettings();
        // JavaScript is enabled so the payment page's scripts can run.
        webSettings.setJavaScriptEnabled(true);
        final WebViewClient paymentClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Outcome detection is a substring match on each finished URL, so any URL that
                // contains the marker triggers it.
                if (url.contains("donation-success")) {
                    Bundle bundle=new Bundle();
                    // ConfirmationActivity receives from=13 plus the stored user and amount, and
                    // is started with request code 1112.
                    bundle.putInt("from",13);
                    bundle.putString("user", AppSharedPreference.getInstance().getString(PaymentConfirmationActivity.this,"user"));
                    bundle.putString("amount", AppSharedPreference.getInstance().getString(PaymentConfirmationActivity.this,"amount"));
                    Intent intent=new Intent(PaymentConfirmationActivity.this, ConfirmationActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1112);
                } else if (url.contains("donation-fail")) {
                    // On failure the screen closes without setting a result.
                    AppUtils.showToast(PaymentConfirmationActivity.this,"Payment Failed!");
                    finish();
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loader is hidden as soon as the first page starts loading, not when it
                // finishes.
                pbLoader.setVisibility(View.GONE);
            }
        };
        wvPayment.setWebViewClient(paymentClient);
        // When no redirect_link is stored, nothing loads.
        if (AppSharedPreference.getInstance().getString(this, "redirect_link") != null) {
            String url = AppSharedPreference.getInstance().getString(this, "redirect_link")+"&type="+paymentType;
            wvPayment.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // While online, back does not close the screen at once; it waits for the status call's
        // reply. Offline, it closes immediately and shows a no-internet toast.
        if (AppUtils.isInternetAvailable(this)) {
            final HashMap<String, String> payment = new HashMap<>();
            final ApiInterface apiService = RestApi.createService(this, ApiInterface.class, AppSharedPreference.getInstance().getString(this,"access_token"));
            // did is read from redirect_link's query; for example, "...?did=5&type=1" gives "5".
            payment.put("did", Uri.parse(AppSharedPreference.getInstance().getString(this, "redirect_link")).getQueryParameter("did"));

            Call<ResponseBody> call = apiService.checkPaymentStatus(payment);
            // The reply comes back through onSuccess, onError or onFailure; onSuccess also
            // receives REQUEST_CODE_PAYMENT and null extras.
            ApiCall.getInstance().hitService(this, call, this, REQUEST_CODE_PAYMENT, null);
        } else {
            super.onBackPressed();
            AppUtils.showToast(this,getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int Code, String result, int RequestCode, Bundle extras) throws IOException {
        // The reply is parsed into ResponseModel. A code of 200 with result "1" shows the failure
        // toast and finishes; every other reply opens ConfirmationActivity with the same extras as
        // the success page. Both branches set RESULT_OK for this activity's caller.
        if (RequestCode == REQUEST_CODE_PAYMENT) {
            final ResponseModel responseModel = new ObjectMapper().readValue(result, ResponseModel.class);
            if (responseModel.getCode() == 200 && responseModel.getAdditionalProperties().get("result").toString().equals("1")) {
                AppUtils.showToast(this,"Payment Failed!");
                setResult(RESULT_OK);
                finish();
            } else {
                Bundle bundle=new Bundle();
                bundle.putInt("from",13);
                bundle.putString("user", AppSharedPreference.getInstance().getString(this,"user"));
                bundle.putString("amount", AppSharedPreference.getInstance().getString(this,"amount"));
                Intent intent=new Intent(PaymentConfirmationActivity.this, ConfirmationActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,1112);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onError(String responseBody, int code) throws IOException {
        // Any error reply or network failure shows a retry toast and closes the screen without
        // setting a result.
        AppUtils.showToast(this, getString(R.string.please_try_again));
        finish();
    }

    @Override
    public void onFailure(Throwable t) {
        AppUtils.showToast(this, getString(R.string.please_try_again));
        finish();
    }
}
