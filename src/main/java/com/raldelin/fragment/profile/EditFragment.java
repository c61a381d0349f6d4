/*
 * Shows the user's profile as kept in AppSharedPreference in editable fields, validates and
 * submits edits, and lists saved payment cards with a delete action. The fields are filled from
 * preferences when the view is created, and the card fetch starts at the same time. Three network
 * calls, for profile update, card fetch and card delete, report back to the single onSuccess,
 * which picks a branch by request code and hides the loader the call showed. Deleting a card takes
 * two steps: a tap in the list stores the row index and opens a confirm dialog, and the delete
 * response removes that stored index from the list the adapter shares.
 */
package com.raldelin.fragment.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.adapter.CardDetailAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.donation.CardModel;
import com.raldelin.models.donation.Result;
import com.raldelin.models.editprofile.EditProfileModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Acts as its own network and list-click listener, so ApiCall results arrive in onSuccess, onError
 * or onFailure, and CardDetailAdapter taps arrive in onItemClicked.
 */
public class EditFragment extends Fragment implements NetworkListener, RecyclerItemClickListener {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields below are only
     * usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.card_detail)
    CardView cardDetail;
    @BindView(R.id.card_payment)
    CardView cardPayment;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.rv_card_detail)
    RecyclerView rvCardDetail;

    /**
     * Request codes passed to ApiCall and handed back to onSuccess and onError, so one callback
     * can tell the profile update, card fetch and card delete apart.
     */
    private static final int REQUEST_CODE = 107;
    private static final int REQUEST_CARDS_CODE = 501;
    private static final int REQUEST_DELETE_CARD = 601;

    /**
     * Host activity captured once in onCreate and used as the Context for preferences, network
     * calls, snackbars and the dialog.
     */
    private Activity mActivity;
    /**
     * The same list instance is given to CardDetailAdapter, so it is only changed in place and
     * then followed by notifyDataSetChanged; assigning a new list would leave the adapter on the
     * old one.
     */
    private ArrayList<Result> mCardList;
    private CardDetailAdapter mCardDetailAdapter;
    /**
     * Index of the card whose delete was last tapped, -1 before any tap; the delete-response
     * branch reads it to know which row to remove.
     */
    private int deleteCardposition=-1;

    public EditFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list must exist before setAdapter hands it to the adapter, and both must exist
        // before getCardList, whose response fills them.
        mCardList = new ArrayList<>();
        updatetView();
        setAdapter();
        //For fetch card details....
        getCardList();
        return view;
    }

    private void setAdapter() {
        // The adapter gets this fragment as its click listener, which routes delete taps to
        // onItemClicked.
        mCardDetailAdapter = new CardDetailAdapter(this, mCardList);
        rvCardDetail.setAdapter(mCardDetailAdapter);
        rvCardDetail.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Turned off so the list does not take part in nested scrolling and moves with its
        // enclosing layout.
        ViewCompat.setNestedScrollingEnabled(rvCardDetail, false);
    }

    /**
     * fill view
     */
    private void updatetView() {
        etName.setText(AppSharedPreference.getInstance().getString(mActivity, "full_name"));
        etEmail.setText(AppSharedPreference.getInstance().getString(mActivity, "email"));
        // Phone and country code are only applied when a phone is stored; a stored code such as
        // "+91" still parses, because Integer.parseInt accepts a leading plus, and sets the picker
        // to 91.
        if (AppSharedPreference.getInstance().getString(mActivity, "phone") != null) {
            etPhoneNumber.setText(AppSharedPreference.getInstance().getString(mActivity, "phone"));
            if (!TextUtils.isEmpty(AppSharedPreference.getInstance().getString(mActivity, "country_code")))
                countryCode.setCountryForPhoneCode(Integer.parseInt(AppSharedPreference.getInstance().getString(mActivity, "country_code")));
        }

        // The verification mark comes from the stored is_verfied flag: "1" gives a tick, any other
        // non-empty value a cross, and a null or empty flag leaves no icon.
        if (!TextUtils.isEmpty(AppSharedPreference.getInstance().getString(mActivity, "is_verfied"))) {
            if (AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1")) {
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fill_tick, 0);
            } else {
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fill_cross, 0);
            }
        }

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equalsIgnoreCase(AppSharedPreference.getInstance().getString(mActivity, "email"))) {
                    etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fill_tick, 0);
                } else {
                    etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fill_cross, 0);
                }
            }
        });
    }

    /**
     * Update only proceeds when checkValidation passes. Add card starts DonatePaymentActivity
     * through the host activity, so request 111 comes back to the activity's onActivityResult, not
     * to this fragment.
     */
    @OnClick({R.id.btn_update, R.id.tv_add_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                if (checkValidation()) {
                    hitEditProfile();
                }
                break;
            case R.id.tv_add_card:
                Intent intent = new Intent(mActivity, DonatePaymentActivity.class);
                mActivity.startActivityForResult(intent, 111);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one snackbar: name filled, email
     * filled, trimmed email matching Patterns.EMAIL_ADDRESS, then phone length only if a phone was
     * typed. A blank phone passes, "12345" fails for being under 10 characters, and a 16-character
     * number fails for being over 15.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(etName.getText())) {
            AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.msg_blank_full_name));
            return false;
        } else if (TextUtils.isEmpty(etEmail.getText())) {
            AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.msg_blank_email));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
            AppUtils.showSnackBar(rlContainer, mActivity, getResources().getString(R.string.email_invalid_val));
            return false;
        } else if (!TextUtils.isEmpty(etPhoneNumber.getText())) {
            if (etPhoneNumber.getText().length() < 10 || etPhoneNumber.getText().length() > 15) {
                AppUtils.showSnackBar(rlContainer, mActivity, getResources().getString(R.string.mobile_invalid_val));
                return false;
            }
        }
        return true;
    }

    /**
     * Card list service api calling....
     */
    public void getCardList() {
        // Public, so it can be called again to refresh. It shows the loader, which the
        // REQUEST_CARDS_CODE branch, onError or onFailure hides; offline it only shows a snackbar
        // and the list stays as it was.
        if (AppUtils.isInternetAvailable(mActivity)) {
            Call<ResponseBody> call;
            // Each call builds its service with the access_token stored at that moment, so a token
            // saved by a profile update is used by later calls.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            call = apiInterface.getCardList();
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CARDS_CODE, null);
        } else {
            AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Sends the trimmed fields plus the stored user_id. country_code is the picker's selection
     * with a leading plus, e.g. "+44", and is sent even when the phone is blank. Offline it shows
     * a toast rather than a snackbar.
     */
    private void hitEditProfile() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            params.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            params.put("full_name", etName.getText().toString().trim());
            params.put("email", etEmail.getText().toString().trim());
            params.put("phone", etPhoneNumber.getText().toString().trim());
            params.put("country_code", countryCode.getSelectedCountryCodeWithPlus());
            Call<ResponseBody> call = apiInterface.editProfile(params);
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Sends only the card id; which row to drop is not part of the request but is taken from
     * deleteCardposition when the response arrives.
     */
    private void hitDeleteCarApi(String cardId) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("card_id", cardId);
            Call<ResponseBody> call = apiInterface.deleteCard(hashMap);
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_DELETE_CARD, null);
        } else {
            AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess(int code, String response, int requestCode, Bundle bundle) throws IOException {
        // Responses can arrive after the fragment is detached; isAdded() then skips all handling,
        // so no views or resources are touched.
        if (isAdded()) {
            switch (requestCode) {
                case REQUEST_CODE:
                    pbLoader.setVisibility(View.GONE);
                    ObjectMapper objectMapper = new ObjectMapper();
                    // readValue throws an IOException subtype on JSON it cannot map, and onSuccess
                    // passes that on to its caller.
                    EditProfileModel mEditProfileModel = objectMapper.readValue(response, EditProfileModel.class);
                    // On code 200 the new profile, including a possibly new access token, is saved
                    // before the flag check, because the check reads the is_verfied value just
                    // written. A "0" asks the host activity, cast to HomeActivity, to show its
                    // alert, and the screen is then popped with onBackPressed.
                    if (mEditProfileModel.getCode().equals(200)) {
                        setDataInSharedPrefrence(mEditProfileModel);
                        if (AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("0")) {
                            ((HomeActivity) mActivity).showAlertDialog();
                        }
                        mActivity.onBackPressed();
                    } else {
                        // UNAUTHORIZED_USER shows the server message and then hands off to
                        // AppUtils.unAuthorizedUser; every other code only shows the message.
                        if (mEditProfileModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.showSnackBar(rlContainer, mActivity, mEditProfileModel.getMsg());
                            AppUtils.unAuthorizedUser(mActivity);
                        } else {
                            AppUtils.showSnackBar(rlContainer, mActivity, mEditProfileModel.getMsg());
                        }
                    }
                    break;
                case REQUEST_CARDS_CODE:
                    if (isAdded()) {
                        pbLoader.setVisibility(View.GONE);
                        ObjectMapper objectMapper1 = new ObjectMapper();
                        CardModel mCardModel = objectMapper1.readValue(response, CardModel.class);
                        if (mCardModel.getCode() == 200) {
                            // A non-empty result replaces the shared list's contents in place. An
                            // empty one hides the RecyclerView and leaves mCardList as it was.
                            if (mCardModel.getResult().size() > 0) {
                                rvCardDetail.setVisibility(View.VISIBLE);
                                mCardList.clear();
                                mCardList.addAll(mCardModel.getResult());
                                mCardDetailAdapter.notifyDataSetChanged();
                            } else {
                                rvCardDetail.setVisibility(View.GONE);
                            }
                        } else if (mCardModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                            AppUtils.showSnackBar(rlContainer, mActivity, mCardModel.getMsg());
                            AppUtils.unAuthorizedUser(mActivity);
                        } else {
                            AppUtils.showSnackBar(rlContainer, mActivity, mCardModel.getMsg());
                        }
                    }
                    break;
                case REQUEST_DELETE_CARD:
                    pbLoader.setVisibility(View.GONE);
                    // Removes the item at the position stored when delete was tapped, only when the
                    // response code is 200. The position is never reset
                    // to -1 afterwards.
                    JsonNode deleteNode = new ObjectMapper().readTree(response);
                    // Parsed as a tree rather than a model: path() yields a missing node instead
                    // of null, so an absent "code" reads as 0 and an absent "msg" as empty text,
                    // which fall through to the last branch.
                    int deleteCode = deleteNode.path("code").asInt();
                    if (deleteCode == 200) {
                        mCardList.remove(deleteCardposition);
                        mCardDetailAdapter.notifyDataSetChanged();
                    } else if (deleteCode == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(rlContainer, mActivity, deleteNode.path("msg").asText());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(rlContainer, mActivity, deleteNode.path("msg").asText());
                    }
                    break;
            }
        }

    }

    /**
     * Overwrites the stored profile keys from the response. Phone, country_code and image are only
     * written when non-null, so an absent value keeps the earlier one, while the other keys are
     * written as given. It also hides the loader.
     */
    private void setDataInSharedPrefrence(EditProfileModel mEditProfileModel) {
        if (mEditProfileModel != null) {
            AppSharedPreference.getInstance().putString(mActivity, "user_id", mEditProfileModel.getResult().getUserId());
            AppSharedPreference.getInstance().putString(mActivity, "access_token", mEditProfileModel.getResult().getAccessToken());
            AppSharedPreference.getInstance().putString(mActivity, "full_name", mEditProfileModel.getResult().getFullName());
            AppSharedPreference.getInstance().putString(mActivity, "email", mEditProfileModel.getResult().getEmail());
            AppSharedPreference.getInstance().putString(mActivity, "notification_status", mEditProfileModel.getResult().getNotificationStatus());
            AppSharedPreference.getInstance().putString(mActivity, "followers_count", mEditProfileModel.getResult().getFollowersCount());
            AppSharedPreference.getInstance().putString(mActivity, "is_verfied", mEditProfileModel.getResult().getIsVerified());
            AppSharedPreference.getInstance().putString(mActivity, "following_count", mEditProfileModel.getResult().getFollowingCount());
            if (mEditProfileModel.getResult().getPhone() != null) {
                AppSharedPreference.getInstance().putString(mActivity, "phone", mEditProfileModel.getResult().getPhone());
            }
            if (mEditProfileModel.getResult().getCountryCode() != null) {
                AppSharedPreference.getInstance().putString(mActivity, "country_code", mEditProfileModel.getResult().getCountryCode());
            }
            if (mEditProfileModel.getResult().getImage() != null) {
                AppSharedPreference.getInstance().putString(mActivity, "image", mEditProfileModel.getResult().getImage());
            }
        }
        pbLoader.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message, int requestCode) {
        // Skips handling when the fragment is detached or the activity is finishing. Otherwise the
        // loader is hidden whatever the request code, and a null message is simply not shown.
        if (isAdded() && !mActivity.isFinishing()) {
            pbLoader.setVisibility(View.GONE);
            if (message != null) {
                AppUtils.showSnackBar(rlContainer, mActivity, message);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // The getView() check keeps the bound views from being used after onDestroyView; every
        // failure shows the same generic retry message.
        if (isAdded() && getView() != null) {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; onCreateView binds them again if the view is
        // recreated.
        unbinder.unbind();
    }

    @Override
    public void onItemClicked(View view, int deleteCardposition, Object item) {
        // Only tv_delete is handled. The parameter hides the field of the same name, so the index
        // is copied into this.deleteCardposition for the delete response to use. Storing it after
        // the dialog opens still works, because the dialog only acts on a later tap.
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteCardDialog(mCardList.get(deleteCardposition).getId());
                this.deleteCardposition = deleteCardposition;
                break;
        }
    }

    /**
     * Asks for confirmation before a delete. The cancel label sits on the positive button and only
     * dismisses; the OK label sits on the negative button and calls hitDeleteCarApi with the
     * captured card id.
     */
    private void deleteCardDialog(final String cardId) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setMessage(getString(R.string.msg_delete_account));
        alertDialogBuilder.setPositiveButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hitDeleteCarApi(cardId);
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }
}
