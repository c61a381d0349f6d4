/*
 * Final step of creating or editing a challenge: the user picks a nonprofit, an end date and time,
 * and an optional message, then submits. Each choice is written into a shared CreateBetReqModel
 * owned either by the hosting ChallenegeActivity or by the parent CreateChallengeFragment, and
 * setInitialData reads that same model back into the views. The OK button runs checkValidation and
 * then createBet, which builds a form map from the model plus the displayed date, time and message
 * and sends it through ApiCall. The reply arrives in onSuccess, onError or onFailure, which hide
 * the loader and then either close the flow or show a message.
 */
package com.raldelin.fragment.challenge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.challengeActivity.ChallenegeActivity;
import com.raldelin.activities.donation.ConfirmationActivity;
import com.raldelin.activities.search.SearchNgoActivity;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.createbet.CreateBetReqModel;
import com.raldelin.models.ngo.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Implements NetworkListener so ApiCall can hand the create or update response back to this
 * fragment.
 */
public class ChallengeStep3Fragment extends Fragment implements NetworkListener{
    @BindView(R.id.tv_bet_end_date)
    AppCompatTextView tvBetEndDate;
    @BindView(R.id.tv_bet_end_time)
    AppCompatTextView tvBetEndTime;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.iv_pin3)
    ImageView ivPin3;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.rl_create_bet)
    RelativeLayout rlCreateBet;
    @BindView(R.id.et_ngo_name)
    AppCompatEditText etNgoName;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are valid only between the two.
     */
    Unbinder unbinder;
    /**
     * Captured in onCreate so dialogs, intents and snackbars have a context; it is also tested
     * with instanceof ChallenegeActivity to decide which object owns the request model.
     */
    private Activity mActivity;
    /**
     * Used both as the request code for the nonprofit search screen and as the request id passed
     * to ApiCall; onActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 101;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bet_select_ngo, container, false);
        // Binding must come before setInitialData and the listener below, because both use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        setInitialData();
        // Attached after setInitialData, so the prefilled message does not fire it and the counter
        // keeps its layout text until the first edit.
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a parent CreateChallengeFragment receives the message; with no parent
                // fragment nothing is stored and the counter is not refreshed.
                if (getParentFragment() != null){
                    ((CreateChallengeFragment)getParentFragment()).createBetReqModel.setSenderMsg(s + "");
                    // Shows the current length over the R.string.hundred text, e.g. 12 characters
                    // gives "12/" followed by that string.
                    tvTextLength.setText(String.format("%s/%s",s.length(),getString(R.string.hundred)));

                }
            }
        });
        return view;
    }

    /**
     * Copies the nonprofit name, end date, end time and message from the shared model into the
     * views. A ChallenegeActivity host takes precedence over a parent fragment, and a null model
     * leaves the layout defaults.
     */
    private void setInitialData() {
        if (mActivity != null && mActivity instanceof ChallenegeActivity) {
            CreateBetReqModel createBetReqModel = ((ChallenegeActivity) mActivity).createBetReqModel;
            if (createBetReqModel != null){
              etNgoName.setText(createBetReqModel.getNgoName());
                tvBetEndDate.setText(createBetReqModel.getBetEndDate());
                tvBetEndTime.setText(createBetReqModel.getBetEndTime());
                etMessage.setText(createBetReqModel.getSenderMsg());
            }
        } else if (getParentFragment() != null){
            CreateBetReqModel createBetReqModel = ((CreateChallengeFragment)getParentFragment()).createBetReqModel;
            if (createBetReqModel != null){
                etNgoName.setText(createBetReqModel.getNgoName());
                tvBetEndDate.setText(createBetReqModel.getBetEndDate());
                tvBetEndTime.setText(createBetReqModel.getBetEndTime());
                etMessage.setText(createBetReqModel.getSenderMsg());
            }
        }
    }

    /**
     * Opens a date picker that starts at today and has today as its minimum, so earlier days
     * cannot be chosen.
     */
    private void showDateDialog() {
        final Calendar currentDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar dateSet = Calendar.getInstance();
                // Only year, month and day are set; the time-of-day fields keep the current time.
                dateSet.set(year, month, day);
                tvBetEndDate.setText((AppUtils.dateFormat.format(dateSet.getTime())));

                // Clearing the time forces a new time pick after any date change, so validTime
                // runs again against the new date.
                tvBetEndTime.setText("");
                if (getParentFragment() != null) {
                    // The parent model's end date is written only when the host is not a
                    // ChallenegeActivity; with that host only the text view changes, and createBet
                    // reads the date from the view.
                    if (mActivity != null && !(mActivity instanceof ChallenegeActivity))
                        ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setBetEndDate((AppUtils.dateFormat.format(dateSet.getTime())));
                }
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(currentDate.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time picker preset to the current time; the chosen time must pass validTime
     * before it is shown and stored.
     */
    private void showTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hour and minute are joined without padding, e.g. 9 and 5 give "9:5"; parsing
                // with time24HourFormat and formatting again turns this into that format's own
                // text before the comparison.
                String timeInput = selectedHour + ":" + selectedMinute;
                Date date = null;
                try {
                    date = (Date) AppUtils.time24HourFormat.parse(timeInput);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // On a parse failure the previous view and model values stay as they were; a
                // rejected time has already been cleared from the view by validTime.
                if (date == null || !validTime(AppUtils.time24HourFormat.format(date)))
                    return;
                tvBetEndTime.setText(AppUtils.timeFormat.format(date));
                // In the else branch a parent CreateChallengeFragment must exist, because
                // getParentFragment is cast directly.
                if (mActivity != null && mActivity instanceof ChallenegeActivity) {
                    ((ChallenegeActivity) mActivity).createBetReqModel.setBetEndTime(AppUtils.timeFormat.format(date));
                } else {
                    ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setBetEndTime(AppUtils.timeFormat.format(date));
                }
            }
        }, hour, minute, false);
        mTimePicker.setTitle(getString(R.string.select_time));
        mTimePicker.show();
    }

    /**
     * Accepts any time when the displayed end date differs from today's date text. For today, the
     * input must sort after the current time as a string, e.g. current "14:05" and input "14:30"
     * pass, while an equal time fails. On rejection it shows a snackbar, clears the end time view
     * and returns false.
     */
    private boolean validTime(String inputTime) {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String currentTime = AppUtils.time24HourFormat.format(date);
        String currentDate = AppUtils.dateFormat.format(date);
        // Today is detected by comparing dateFormat text with the view's text, so the view must
        // hold text made by the same format, as showDateDialog writes it.
        if (currentDate.equals(tvBetEndDate.getText().toString())) {
            if (currentTime.compareTo(inputTime) < 0) {
                return true;
            }
        } else {
            return true;
        }
        AppUtils.showSnackBar(rlCreateBet, mActivity, mActivity.getString(R.string.please_select_future_time));

        tvBetEndTime.setText("");
        return false;
    }

    /**
     * Single handler for the four clickable views that the binding class registers.
     */
    @OnClick({R.id.tv_bet_end_date, R.id.tv_bet_end_time, R.id.et_ngo_name, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bet_end_date:
                showDateDialog();
                break;
            case R.id.tv_bet_end_time:
                // The end time depends on the end date because validTime compares the time against
                // that date.
                if (!TextUtils.isEmpty(tvBetEndDate.getText().toString())) {
                    showTimeDialog();
                } else {
                    AppUtils.showSnackBar(rlCreateBet, mActivity, "Please select challenge end date first.");
                }
                break;
            case R.id.et_ngo_name:
                Intent intent = new Intent(mActivity,
                        SearchNgoActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.tv_ok:
                if (checkValidation()) {
                    createBet();
                }
                break;
        }
    }

    /**
     * Stores the picked nonprofit's id and name in whichever model owns the flow, with the same
     * precedence as setInitialData; with neither host nothing is stored.
     */
    public void setSelectedFriend(Result ngoData) {
        if (mActivity != null && mActivity instanceof ChallenegeActivity) {
            ((ChallenegeActivity) mActivity).createBetReqModel.setNgoId(ngoData.getNgoId());
            ((ChallenegeActivity) mActivity).createBetReqModel.setNgoName(ngoData.getNgoName());
        } else if (getParentFragment() != null){
            ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setNgoId(ngoData.getNgoId());
            ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setNgoName(ngoData.getNgoName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with data is treated as a nonprofit pick, whatever the request or
        // result code; the Result parcelable is read under the key "intent_extra".
        if (data != null){
            Result ngoData = data.getParcelableExtra("intent_extra");
            setSelectedFriend(ngoData);

            String ngoId = ngoData.getNgoId();
            etNgoName.setText(ngoData.getNgoName());
        }
    }

    /**
     * Checks the nonprofit, end date and end time in that order and reports only the first empty
     * one; the message is optional.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(etNgoName.getText().toString())){
            AppUtils.showSnackBar(rlCreateBet, mActivity, getString(R.string.enter_nonprofit_name));
            return false;
        }
        else if (TextUtils.isEmpty(tvBetEndDate.getText().toString())) {
            AppUtils.showSnackBar(rlCreateBet, mActivity, getString(R.string.msg_end_date));
            return false;
        } else if (TextUtils.isEmpty(tvBetEndTime.getText().toString())) {
            AppUtils.showSnackBar(rlCreateBet, mActivity, getString(R.string.msg_end_time));
            return false;
        }
        return true;
    }

    private void createBet() {
        // Builds and sends the request only when a connection is available; otherwise a toast is
        // shown and nothing is sent.
        if (AppUtils.isInternetAvailable(mActivity)) {
            CreateBetReqModel createBetReqModelTemp = null;

            // Uses the same model precedence as setInitialData.
            if (mActivity != null && mActivity instanceof ChallenegeActivity) {
                createBetReqModelTemp = ((ChallenegeActivity) mActivity).createBetReqModel;
            } else if (getParentFragment() != null){
                createBetReqModelTemp = ((CreateChallengeFragment)getParentFragment()).createBetReqModel;
            }
            HashMap<String, String> requestData = new HashMap<>();
            // The service is created with the stored access token.
            ApiInterface apiService = RestApi.createService(mActivity,
                    ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            requestData.put("sender_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            requestData.put("challenge_question", createBetReqModelTemp.getQues());
            requestData.put("option1", createBetReqModelTemp.getOption1());
            requestData.put("option2", createBetReqModelTemp.getOption2());
            // End date and time come from the views, not the model, and are converted to a GMT
            // string by createDateTimeString.
            requestData.put("challenge_end_datetime", createDateTimeString(tvBetEndDate.getText().toString(), tvBetEndTime.getText().toString()));
            // Dollar signs are removed, e.g. "$25" is sent as "25".
            requestData.put("challenge_amount", createBetReqModelTemp.getAmount().replace("$", ""));
            requestData.put("sender_challenge_message", etMessage.getText().toString());
            Call<ResponseBody> call = null;
            // Update mode applies only when the host is a ChallenegeActivity and its model's
            // isFrom is 1; that path sends challenge_id and calls updateBet, without receiver or
            // nonprofit fields.
            if (mActivity != null && mActivity instanceof ChallenegeActivity && (((ChallenegeActivity) mActivity).createBetReqModel.getIsFrom() == 1)) {
                requestData.put("challenge_id", createBetReqModelTemp.getChallengeId());

                call = apiService.updateBet(requestData);
            } else {
                // A new challenge names the opponent by user id when one is set, otherwise by
                // email.
                if (!TextUtils.isEmpty(createBetReqModelTemp.getUserId())) {
                    requestData.put("receiver_id", createBetReqModelTemp.getUserId());
                } else {
                    requestData.put("email", createBetReqModelTemp.getEmail());
                }
                requestData.put("sender_ngo_id",createBetReqModelTemp.getNgoId());
                call = apiService.createBet(requestData);
            }
            // The loader is hidden again in each of the three callbacks.
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Joins date and time with a space, parses the result with the pattern MM/dd/yyyy hh:mm aa in
     * the device's time zone, and formats it as yyyy-MM-dd HH:mm:ss in GMT; outputFormat does the
     * parsing and inputFormat the formatting. On a device at UTC+05:30, 02:30 PM becomes 09:00:00
     * on the same day. Text that does not match the pattern is logged and yields an empty string.
     */
    private String createDateTimeString(String betEndDate, String betEndTime) {
        String dateString = betEndDate +" "+betEndTime;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");

        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String requiredString = "";
        Date date = null;
        try {
            date = outputFormat.parse(dateString);

            requiredString = inputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return requiredString;
    }

    @Override
    public void onSuccess(int statusCode, String result, int requestCode, Bundle extras) throws IOException {
        // Callbacks can arrive after the fragment is detached; returning early keeps the code away
        // from views and resources at that point.
        if (!isAdded())
            return;
        pbLoader.setVisibility(View.GONE);

        ObjectMapper objectMapper = new ObjectMapper();
        // The raw body is mapped with Jackson; a body that does not fit ResponseModel throws
        // IOException to the caller.
        ResponseModel responseModel = objectMapper.readValue(result, ResponseModel.class);
        if (responseModel.getCode() == 200) {
            // With a ChallenegeActivity host, success finishes that activity with RESULT_OK;
            // otherwise ConfirmationActivity opens with amount, user and email from the parent
            // model and "from" set to 12.
            if (mActivity != null && mActivity instanceof ChallenegeActivity) {
                Intent mIntent = new Intent();
                mActivity.setResult(Activity.RESULT_OK, mIntent);
                mActivity.finish();
            } else {
                Bundle b = new Bundle();
                b.putString("amount", ((CreateChallengeFragment)getParentFragment()).createBetReqModel.getAmount());
                b.putString("user", ((CreateChallengeFragment)getParentFragment()).createBetReqModel.getUser());
                b.putString("email", ((CreateChallengeFragment)getParentFragment()).createBetReqModel.getEmail());
                b.putInt("from",12);
                Intent intent = new Intent(mActivity, ConfirmationActivity.class);
                intent.putExtras(b);
                // Started from the activity, so request code 1112 is answered in the activity's
                // onActivityResult and not in this fragment's.
                mActivity.startActivityForResult(intent, 1112);
            }
        } else if (responseModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
            AppUtils.showSnackBar(rlCreateBet, mActivity, responseModel.getMsg());
            AppUtils.unAuthorizedUser(mActivity);
        } else {
            AppUtils.showSnackBar(rlCreateBet, mActivity, responseModel.getMsg());
        }
    }

    @Override
    public void onError(String result, int requestCode) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            // A null error text only hides the loader.
            if (result != null)
                AppUtils.showSnackBar(rlCreateBet, mActivity, result);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            // Transport failures show a generic retry message instead of details.
            AppUtils.showSnackBar(rlCreateBet, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds again.
        unbinder.unbind();
    }
}
