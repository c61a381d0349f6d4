/*
 * Collects a pledge amount for one of two people named in the launching bundle and submits it.
 * onCreate reads ids and names from the "intent_extra" bundle. The radio group switches the chosen
 * person and their NGO, and a text watcher keeps the amount formatted as dollars with US grouping.
 * Submit validates, posts the pledge through ApiCall and shows the loader, and the NetworkListener
 * callbacks hide it. On a 200 code the screen returns RESULT_OK with the position, the plain
 * amount and the chosen side.
 */
package com.raldelin.activities.donation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PledgeDonationActivity extends AppCompatActivity implements NetworkListener {

  private static final int REQ_PLEDGE_DONATION = 101;

  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.iv_cross)
  ImageView ivCross;
  @BindView(R.id.tv_bet_question)
  TextView tvBetQuestion;
  @BindView(R.id.tv_lbl)
  TextView tvLbl;
  @BindView(R.id.radio1)
  RadioButton radio1;
  @BindView(R.id.radio2)
  RadioButton radio2;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.tv_lbl_select_person)
  TextView tvLblSelectPerson;
  @BindView(R.id.v_center)
  View vCenter;
  @BindView(R.id.tv_lbl_ngo_name)
  TextView tvLblNgoName;
  @BindView(R.id.tv_ngo_name)
  TextView tvNgoName;
  @BindView(R.id.tv_lbl_amount)
  TextView tvLblAmount;
  @BindView(R.id.et_amount)
  EditText etAmount;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  @BindView(R.id.cv_data)
  CardView cvData;
  @BindView(R.id.ll_contain)
  LinearLayout llContain;
  @BindView(R.id.pb_loader)
  FrameLayout pbLoader;
  private Bundle bundle;
  private Activity mActivity;
  /**
   * These start as the sender's ids once onCreate runs, matching isSender's default of true.
   */
  private String selectedUserId = "";
  private String selectedNgoId = "";
  private String challengeId = "";
  private int position;
  private WeakReference<EditText> editTextWeakReference;
  /**
   * Holds the last text the watcher wrote; incoming text equal to it is the watcher's own change
   * and is ignored.
   */
  private String current = "";
  private boolean isSender = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pledge_donation);
    ButterKnife.bind(this);
    mActivity = this;
    if (getIntent() != null) {
      bundle = getIntent().getBundleExtra("intent_extra");
      selectedUserId = bundle.getString("sender_id");
      selectedNgoId = bundle.getString("sender_ngo_id");
      challengeId = bundle.getString("challenge_id");
      position = bundle.getInt("position");

      initializeData();
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets the Calligraphy library apply its fonts to this screen's
    // views.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  private void initializeData() {

    editTextWeakReference = new WeakReference<>(etAmount);

    if (bundle != null) {
      radio1.setText(bundle.getString("sender_name"));
      radio2.setText(bundle.getString("receiver_name"));
      tvNgoName.setText(bundle.getString("sender_ngo_name"));
    }

    // Each case replaces the user id, NGO id, shown NGO name and isSender together, so the request
    // and the returned status follow the checked button.
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.radio1:

            // If radio button is checked
            if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
              selectedUserId = bundle.getString("sender_id");
              selectedNgoId = bundle.getString("sender_ngo_id");
              tvNgoName.setText(bundle.getString("sender_ngo_name"));
              isSender = true;
            }
            break;

          case R.id.radio2:

            if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
              selectedUserId = bundle.getString("receiver_id");
              selectedNgoId = bundle.getString("receiver_ngo_id");
              tvNgoName.setText(bundle.getString("receiver_ngo_name"));
              isSender = false;
            }
            break;
        }
      }
    });

    etAmount.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        EditText editText = editTextWeakReference.get();

        // Besides this guard, the watcher removes itself during the rewrite so its own setText
        // does not call back into it.
        if (!s.toString().equals(current)) {
          editText.removeTextChangedListener(this);

          String amt = "";
          // Dollar signs, commas and dots are all stripped before parsing. Typing 5 after "$1,234"
          // gives "12345", shown as "$12,345". A typed dot is dropped as well, so "$12.5" becomes
          // "$125".
          String amount = s.toString().replaceAll("[$,.]", "");
          if (!TextUtils.isEmpty(amount)) {
            double parsed = Double.parseDouble(amount);
            amt = NumberFormat.getInstance(Locale.US).format(parsed);
          }

          // Emptied input still becomes "$", which checkValidation treats as no amount.
          current = "$" + amt;
          editText.setText(current);
          // The cursor goes to the end because the whole text was replaced.
          editText.setSelection(current.length());
          editText.addTextChangedListener(this);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }


  @OnClick({R.id.iv_cross, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_cross:
        onBackPressed();
        break;
      case R.id.btn_submit:
        if (checkValidation()) {
          pledgeDonation();
        }
        break;
    }
  }

  /*
   * Method to validate the form
   * */
  private boolean checkValidation() {

    // Only "$" and commas are removed, so a bare "$" counts as empty and shows a snackbar.
    if (TextUtils.isEmpty(etAmount.getText().toString().replaceAll("[$,]", ""))) {
      AppUtils.showSnackBar(llContain, mActivity, getString(R.string.please_enter_pleadge_amount));
      return false;
    }

    return true;
  }

  /*
   * Method to call api
   * */
  private void pledgeDonation() {
    // Without a connection only a toast is shown and no request is made.
    if (AppUtils.isInternetAvailable(mActivity)) {
      HashMap<String, String> map = new HashMap<>();
      // The service is built with the access token stored in shared preferences.
      ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));

      map.put("to_user_id", selectedUserId);
      map.put("challenge_id", challengeId);
      // The "$" and the watcher's grouping commas are removed, so the value sent is a plain number.
      map.put("donation_amount", etAmount.getText().toString().replaceAll("[$,]", ""));
      map.put("donation_type", "2");
      map.put("ngo_id", selectedNgoId);
      Call<ResponseBody> call = apiInterface.pladgeDonate(map);

      // This bundle is handed to hitService with the request code; onSuccess puts the bundle it
      // receives into the result intent under "intent_extra".
      Bundle bundle = new Bundle();
      bundle.putInt("position", position);
      bundle.putString("pledge_amount", etAmount.getText().toString().replaceAll("[$,]", ""));
      // status records whether the sender side was chosen when the request was sent.
      bundle.putBoolean("status", isSender);

      pbLoader.setVisibility(View.VISIBLE);
      ApiCall.getInstance().hitService(mActivity, call, this, REQ_PLEDGE_DONATION, bundle);

    } else {
      AppUtils.showToast(this, getString(R.string.no_internet));
    }
  }

  @Override
  public void onSuccess(int statusCode, String responseStr, int requestType, Bundle bundle) throws IOException {
    pbLoader.setVisibility(View.GONE);

    if (requestType == REQ_PLEDGE_DONATION) {
      pbLoader.setVisibility(View.GONE);
      ObjectMapper mapper = new ObjectMapper();
      // readValue throws an IOException on malformed JSON, which onSuccess passes up as declared.
      ResponseModel response = mapper.readValue(responseStr, ResponseModel.class);
      if (response.getCode() == 200) {
        Intent intent = new Intent();
        // With no bundle the screen still finishes, but without setting RESULT_OK.
        if (bundle != null) {
          intent.putExtra("intent_extra", bundle);
          setResult(RESULT_OK, intent);
        }
        finish();
      } else if (response.getCode() == AppConstant.UNAUTHORIZED_USER) {
        AppUtils.showSnackBar(llContain, mActivity, response.getMsg());
        AppUtils.unAuthorizedUser(this);
      } else {
        AppUtils.showSnackBar(llContain, mActivity, response.getMsg());
      }
    }


  }

  @Override
  public void onError(String responseStr, int requestType) {
    pbLoader.setVisibility(View.GONE);

    // A null error body only hides the loader, with no message shown.
    if (responseStr != null) {
      AppUtils.showSnackBar(llContain, mActivity, responseStr);
    }
  }

  @Override
  public void onFailure(Throwable t) {
    pbLoader.setVisibility(View.GONE);
    // Failures get a generic retry message rather than the throwable's text.
    AppUtils.showSnackBar(llContain, mActivity, getString(R.string.please_try_again));
  }
}
