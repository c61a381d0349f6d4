/*
 * onCreateView chooses the shared request model and the mode. In picking mode it loads the cards
 * with getCardList, and tapping a card writes the card into that model. The add form is checked by
 * checkValidation and then sent by hitAddCardApi. Both responses come back to onSuccess, which
 * tells them apart by request code. It either refreshes the list or closes the host. The list
 * request uses pbCardLoader and the add request uses pbLoaderMain. Each of the three callbacks
 * hides both loaders, and each ignores a response that arrives after the view is gone.
 */
package com.raldelin.fragment.donation;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.adapter.CardsAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.donation.CardModel;
import com.raldelin.models.donation.CreateDonationReqModel;
import com.raldelin.models.donation.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Card step of a donation: lists the saved cards (with the "show_card" argument), lets one be
 * picked into the request model and adds a new one. The request model is DonationFragment's when
 * nested in it, otherwise DonatePaymentActivity's. Without "show_card" only the add form shows,
 * and a saved card closes the host with RESULT_OK.
 */
public class DonationStep3Fragment extends Fragment implements NetworkListener, RecyclerItemClickListener {

    /**
     * These codes are passed to hitService and come back in onSuccess, which uses them to tell the
     * list response from the add-card response.
     */
    private static final int REQUEST_CARDS_CODE = 101;
    private static final int REQUEST_ADD_CARD_CODE = 102;

    @BindView(R.id.rv_cards)
    RecyclerView rvCards;
    @BindView(R.id.iv_pin2)
    ImageView ivPin2;
    @BindView(R.id.ll_card_type)
    RelativeLayout llCardType;
    @BindView(R.id.et_name_on_card)
    AppCompatEditText etNameOnCard;
    @BindView(R.id.et_card_no)
    AppCompatEditText etCardNo;
    @BindView(R.id.et_cvv)
    AppCompatEditText etCvv;
    @BindView(R.id.btn_add_card)
    Button btnAddCard;
    @BindView(R.id.rl_card_info)
    RelativeLayout rlCardInfo;
    @BindView(R.id.rl_select_payment_option)
    RelativeLayout rlSelectPaymentOption;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_drop_down)
    ImageView ivDropDown;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.scroll_main)
    ScrollView rootll;
    @BindView(R.id.tv_expiry_month)
    TextView tvExpiryMonth;
    @BindView(R.id.tv_expiry_year)
    TextView tvExpiryYear;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.pb_loader_main)
    View pbLoaderMain;
    @BindView(R.id.tv_please_select)
    TextView tvPleaseSelect;
    @BindView(R.id.pb_card_loader)
    ProgressBar pbCardLoader;
    @BindView(R.id.view_expiry_mm)
    View viewExpiryMm;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.txt_amnt)
    TextView txtAmnt;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    private Activity mActivity;
    /**
     * The host's object itself, not a copy, so setCardId and setCardNumber change the host's
     * model.
     */
    private CreateDonationReqModel reqModel;
    private ArrayList<Result> mList;
    private CardsAdapter cardsAdapter;
    private boolean showCard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the network callbacks and click handlers all use it.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation_step3, container, false);
        unbinder = ButterKnife.bind(this, view);
        // When nested, the parent must be a DonationFragment; otherwise the activity must be a
        // DonatePaymentActivity. Any other host fails with a ClassCastException.
        if (getParentFragment() != null) {
            reqModel = ((DonationFragment) getParentFragment()).createDonationReqModel;
        } else {
            reqModel = ((DonatePaymentActivity) mActivity).createDonationReqModel;
        }
        // Missing arguments count as false, which gives the add-only mode.
        showCard = getArguments() != null && getArguments().getBoolean("show_card");
        // The adapter holds this same list instance, so later responses refill it in place instead
        // of replacing it.
        mList = new ArrayList<>();
        cardsAdapter = new CardsAdapter(mActivity, mList, this, this);
        rvCards.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvCards.setAdapter(cardsAdapter);
        if (showCard) {
            // Shows the amount exactly as the model stores it.
            txtAmnt.setText(reqModel.getDonationAmount());
            getCardList();
        } else {
            // Add-card only: the form is open and there is nothing to pick.
            txtAmnt.setVisibility(View.GONE);
            rlSelectPaymentOption.setVisibility(View.GONE);
            rlCardInfo.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @OnClick({R.id.ll_card_type, R.id.btn_add_card, R.id.rl_card_info, R.id.tv_expiry_month, R.id.tv_expiry_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_card_type:
                // Opens or closes the new-card form.
                rlCardInfo.setVisibility(rlCardInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The drop-down arrow's selected state follows whether the form is open.
                ivDropDown.setSelected(rlCardInfo.getVisibility() == View.VISIBLE);
                break;
            case R.id.rl_card_info:
                // Tapping the form's background closes the keyboard.
                AppUtils.hideKeyboard(mActivity);
                break;
            case R.id.tv_expiry_month:
                // Months are two-digit strings, and hitAddCardApi sends them as exp_month without
                // change.
                showPicker(tvExpiryMonth, new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"});
                break;
            case R.id.tv_expiry_year:
                // This year and the next 19.
                String[] years = new String[20];
                // The list starts at the current year Y and runs to Y+19, so an expiry year in the
                // past cannot be picked.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                for (int i = 0; i < years.length; i++) {
                    years[i] = String.valueOf(year + i);
                }
                showPicker(tvExpiryYear, years);
                break;
            case R.id.btn_add_card:
                if (checkValidation()) {
                    hitAddCardApi();
                }
                break;
        }
    }

    /**
     * Hides the keyboard first so it does not cover the dialog. The chosen entry is written into
     * textView, where checkValidation and hitAddCardApi read it. Choosing an item closes the
     * dialog.
     */
    private void showPicker(final TextView textView, final String[] items) {
        AppUtils.hideKeyboard(mActivity);
        new AlertDialog.Builder(mActivity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(items[which]);
            }
        }).show();
    }

    private boolean checkValidation() {
        // Only the lengths of the trimmed card number and CVV are checked, not their characters.
        int cardLength = etCardNo.getText().toString().trim().length();
        int cvvLength = etCvv.getText().toString().trim().length();
        // Passes only if the name is not blank, the card number has 12 to 19 characters, a month
        // and a year are picked, and the CVV has 3 or 4 characters. For example, a 16-character
        // number with a 3-character CVV passes, and an 11-character number fails. Every failure
        // shows the same message.
        if (TextUtils.isEmpty(etNameOnCard.getText().toString().trim()) || cardLength < 12 || cardLength > 19
                || TextUtils.isEmpty(tvExpiryMonth.getText()) || TextUtils.isEmpty(tvExpiryYear.getText())
                || cvvLength < 3 || cvvLength > 4) {
            AppUtils.showSnackBar(llContainer, mActivity, "Please enter valid card details");
            return false;
        }
        return true;
    }

    /**
     * Card list service api calling
     */
    private void getCardList() {
        // When offline, a snackbar shows and the loader is never shown, so no callback is needed
        // to hide it.
        if (AppUtils.isInternetAvailable(mActivity)) {
            // Authorised with the stored access token; a rejected token comes back as
            // AppConstant.UNAUTHORIZED_USER in onSuccess.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            Call<ResponseBody> call = apiInterface.getCardList();
            // Hidden again in whichever of onSuccess, onError or onFailure runs.
            pbCardLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CARDS_CODE, null);
        } else {
            AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.no_internet));
        }
    }

    private void hitAddCardApi() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            // The card is saved under the stored user id.
            map.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            map.put("name", etNameOnCard.getText().toString().trim());
            map.put("card_number", etCardNo.getText().toString().trim());
            map.put("exp_month", tvExpiryMonth.getText().toString());
            map.put("exp_year", tvExpiryYear.getText().toString());
            map.put("cvv", etCvv.getText().toString().trim());
            Call<ResponseBody> call = apiInterface.addCard(map);
            // The full-screen loader covers the form while the card is being saved.
            pbLoaderMain.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_ADD_CARD_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * A tapped card becomes the one paid with.
     */
    @Override
    public void onItemClicked(View v, int position, Object object) {
        // The row object is a donation Result. Only its id and last four digits are copied into
        // the model.
        Result card = (Result) object;
        reqModel.setCardId(card.getId());
        reqModel.setCardNumber(card.getLast4());
        // Redraws every row so the list reflects the newly chosen card.
        cardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(int code, String response, int requestCode, Bundle bundle) throws IOException {
        // Once onDestroyView has run, the bound views are null, so a late response is dropped
        // here.
        if (!isAdded() || getView() == null) {
            return;
        }
        // Both loaders are hidden, whichever request this response belongs to.
        pbCardLoader.setVisibility(View.GONE);
        pbLoaderMain.setVisibility(View.GONE);
        switch (requestCode) {
            case REQUEST_CARDS_CODE:
                // A malformed body makes readValue throw an IOException, which leaves onSuccess
                // through its throws clause.
                CardModel cardModel = new ObjectMapper().readValue(response, CardModel.class);
                if (cardModel.getCode() == 200) {
                    // The list is refilled in place, because the adapter holds this same list
                    // instance.
                    mList.clear();
                    mList.addAll(cardModel.getResult());
                    cardsAdapter.notifyDataSetChanged();
                    // An empty result shows the no-data text.
                    tvNoDataFound.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (cardModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llContainer, mActivity, cardModel.getMsg());
                    // The server's message is shown first, and then AppUtils.unAuthorizedUser
                    // handles the signed-out state.
                    AppUtils.unAuthorizedUser(mActivity);
                } else {
                    AppUtils.showSnackBar(llContainer, mActivity, cardModel.getMsg());
                }
                break;
            case REQUEST_ADD_CARD_CODE:
                ResponseModel model = new ObjectMapper().readValue(response, ResponseModel.class);
                if (model.getCode() == 200) {
                    // In picking mode the form is cleared and closed, the arrow is reset and the
                    // list is reloaded so the new card appears. In add-only mode the host gets
                    // RESULT_OK and is closed.
                    if (showCard) {
                        etNameOnCard.setText("");
                        etCardNo.setText("");
                        etCvv.setText("");
                        tvExpiryMonth.setText("");
                        tvExpiryYear.setText("");
                        rlCardInfo.setVisibility(View.GONE);
                        ivDropDown.setSelected(false);
                        getCardList();
                    } else {
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                } else if (model.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(llContainer, mActivity, model.getMsg());
                    AppUtils.unAuthorizedUser(mActivity);
                } else {
                    AppUtils.showSnackBar(llContainer, mActivity, model.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        if (isAdded() && getView() != null) {
            pbCardLoader.setVisibility(View.GONE);
            pbLoaderMain.setVisibility(View.GONE);
            // A null error text shows nothing, but the loaders are still hidden.
            if (error != null) {
                AppUtils.showSnackBar(llContainer, mActivity, error);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (isAdded() && getView() != null) {
            pbCardLoader.setVisibility(View.GONE);
            pbLoaderMain.setVisibility(View.GONE);
            // Any failure shows one generic retry message.
            AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why every callback checks getView
        // first.
        unbinder.unbind();
    }
}
