/*
 * Shows the signed-in user's donations as a paged, pull-to-refresh list, with an optional
 * date-range filter and a cumulative mode chosen by a checkbox. Every load goes through
 * getMyDonations, which posts the paging cursor, the mode type and any date range, and the
 * NetworkListener callbacks (onSuccess, onError, onFailure) fill the shared donationList and reset
 * the loading flags. Scrolling to the end, the refresh gesture, the checkbox, the date dialog and
 * the clear-dates button all re-enter that same method, guarded by isServiceComplete so only one
 * page request is in flight from scrolling. Row clicks come back through onItemClicked to open
 * details, a share menu or the donation image.
 */
package com.raldelin.activities.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.donationviewactivity.DonationViewActivity;
import com.raldelin.adapter.DonationAdapter;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.mydonation.DonationModel;
import com.raldelin.models.mydonation.Result;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyDonationActivity extends BaseActivity implements NetworkListener, RecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Passed to ApiCall as the screen code and checked in onSuccess, so only responses to this
     * screen's donation request are parsed.
     */
    private static final int REQUEST_CODE = 101;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rv_donation)
    RecyclerView rvDonation;
    @BindView(R.id.fb_donate)
    FloatingActionButton fbDonate;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_top_layout)
    RelativeLayout rlTopLayout;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.tv_total_amt_donated)
    TextView tvTotalAmtDonated;
    @BindView(R.id.tv_lbl_date)
    TextView tvLblDate;
    @BindView(R.id.tv_lbl_amount)
    TextView tvLblAmount;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.iv_edit)
    ImageView ivCalendar;
    @BindView(R.id.pb_loader)
    View pbLoader;
    @BindView(R.id.check_cumulative)
    CheckBox checkCumulative;

    private Activity mActivity;
    private DonationAdapter mDonationAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Same list instance handed to DonationAdapter, so clearing or appending here and then calling
     * notifyDataSetChanged is how the adapter sees new data.
     */
    private ArrayList<Result> donationList = new ArrayList<>();
    /**
     * Paging cursor: 0 means load the first page and replace the list, -1 stops further page loads
     * from scrolling, and any other value comes from the server's last response.
     */
    private int nextCount = 0;
    /**
     * Set false just before a scroll-triggered page request and back to true in every callback or
     * offline path, so repeated onScrolled events cannot start overlapping requests.
     */
    private boolean isServiceComplete = false;
    /**
     * 1 while a pull-to-refresh or checkbox refresh is pending, otherwise -1; onSuccess uses it to
     * decide between clearing the list and hiding the loaders.
     */
    private int swipe = -1;

    /**
     * The filter range is only sent when both startDate and endDate are set; they are written
     * directly by the date picker.
     */
    private Date startDate;
    private Date endDate;
    private final int SELECT_START_DATE = 1;
    private final int SELECT_END_DATE = 2;

    /**
     * Views must be bound before setToolbar and setAdapter touch them, and the adapter must exist
     * before the first load, because onSuccess notifies it. The first load always requests type
     * "1", whatever the checkbox shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);
        ButterKnife.bind(this);
        mActivity = this;
        setToolbar();
        tvHeader.setText(getResources().getString(R.string.my_donations));
        swipeToRefresh.setOnRefreshListener(this);
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        setAdapter();
        addScrollListener();
        getMyDonations("1");
        checkCumulative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches call onRefresh, which reads the new checkbox state to pick type
                // "2" for cumulative or "1" otherwise.
                if (checkCumulative.isChecked()) {
                    onRefresh();
                } else {
                    onRefresh();
                }
            }
        });
    }

    /**
     * The settings icon is given the refresh drawable and is the control that clears the date
     * filter; ivCalendar, bound to iv_edit, opens the date-range dialog.
     */
    private void setToolbar() {
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        ivCalendar.setVisibility(View.VISIBLE);
        ivCalendar.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.ic_donate_calender));
        ivSettings.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_refresh));
    }

    private void setAdapter() {
        mDonationAdapter = new DonationAdapter(mActivity, donationList, this);
        rvDonation.setAdapter(mDonationAdapter);
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvDonation.setLayoutManager(linearLayoutManager);
        // Tells the adapter the current cumulative state so rows are drawn to match; onRefresh
        // repeats this after each toggle.
        mDonationAdapter.stateCumulative(checkCumulative.isChecked());
    }

    private void addScrollListener() {
        rvDonation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page once the last loaded row is on screen: with 10 rows, 5
                // visible and the first visible at position 5, 5 + 5 >= 10 fires the load.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    // A negative first position means no row is laid out yet, and nextCount of -1
                    // means the server reported no more pages.
                    if (pastVisibleItems >= 0 && nextCount != -1) {
                        if (isServiceComplete) {
                            isServiceComplete = false;
                            if (checkCumulative.isChecked()) {
                                getMyDonations("2");
                            } else {
                                getMyDonations("1");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The menu's "report" item is retitled to share on Facebook and its "share" item to copy link;
     * both use the fbsharelink of the row at the given position.
     */
    private void initiatePopupWindow(View view, int position) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(mActivity, R.style.MyPopupMenu);
        final android.support.v7.widget.PopupMenu popup = new android.support.v7.widget.PopupMenu(ctw, view);
        popup.getMenuInflater().inflate(R.menu.menu_my_options, popup.getMenu());
        MenuItem menuItem1 = popup.getMenu().findItem(R.id.report);
        MenuItem menuItem2 = popup.getMenu().findItem(R.id.share);

        menuItem1.setTitle(getString(R.string.share_to_facebbok));
        menuItem2.setTitle(getString(R.string.copy_link));
        popup.setOnMenuItemClickListener(new android.support.v7.widget.PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        copyLink(donationList.get(position).getFbsharelink());
                        popup.dismiss();
                        break;
                    case R.id.report:
                        shareOnFacebook(donationList.get(position).getFbsharelink());
                        popup.dismiss();
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Puts the link on the clipboard as plain text and confirms with a snackbar on the top layout.
     */
    private void copyLink(String link) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("label", link);
        clipboard.setPrimaryClip(clip);
        AppUtils.showSnackBar(rlTopLayout, this, getString(R.string.link_copied_successfully));
    }

    /**
     * Looks for an installed app that handles text ACTION_SEND and whose package starts with
     * com.facebook.katana, and pins the intent to the first match.
     */
    private void shareOnFacebook(String link) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);

        boolean found = false;

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(sharingIntent, 0);
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.toLowerCase().startsWith("com.facebook.katana")) {
                sharingIntent.setPackage(packageName);
                found = true;
                break;
            }
        }
        // With no such app, the link is appended to the Facebook sharer URL as its u parameter and
        // opened with ACTION_VIEW instead.
        if (!found) {
            String sharer = "https://www.facebook.com/sharer/sharer.php?u=" + link;
            sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharer));
        }

// launch intent
        startActivity(sharingIntent);
    }

    /**
     * type is "2" when the cumulative checkbox is ticked and "1" otherwise at every call site. The
     * response arrives asynchronously in onSuccess, onError or onFailure with REQUEST_CODE.
     */
    private void getMyDonations(String type) {
        if (AppUtils.isInternetAvailable(this)) {
            // A refresh shows only the SwipeRefreshLayout spinner; otherwise the first page uses
            // the full-screen pbLoader and later pages the smaller progressBar.
            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            HashMap<String, String> params = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(this, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(this, "access_token"));
            // The first page sends an empty next_count; later pages send the cursor the server
            // last returned, such as "20".
            params.put("next_count", nextCount == 0 ? "" : nextCount + "");
            params.put("type", type);
            // Dates go out only as a pair, formatted with AppUtils.serverdateFormat; one date
            // alone is not sent.
            if (startDate != null && endDate != null) {
                params.put("start_date", AppUtils.serverdateFormat.format(startDate));
                params.put("end_date", AppUtils.serverdateFormat.format(endDate));
            }
            Call<ResponseBody> mCall = apiInterface.getMyDonations(params);
            ApiCall.getInstance().hitService(mActivity, mCall, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet));
            swipeToRefresh.setRefreshing(false);
            isServiceComplete = true;
        }
    }


    /**
     * A refresh response clears the list, stops the spinner and resets swipe and nextCount; any
     * other response hides both loaders.
     */
    @Override
    public void onSuccess(int statusCode, String responseJson, int screenCode, Bundle bundle) throws IOException {
        if (swipe == 1) {
            donationList.clear();
            swipeToRefresh.setRefreshing(false);
            swipe = -1;
            nextCount = 0;
        } else {
            pbLoader.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // A first-page response replaces the list rather than appending, which also covers
        // date-filter changes that reset nextCount to 0.
        if (nextCount == 0) {
            donationList.clear();
        }

        // Set before parsing so a later scroll can load again even if the response code is not
        // 200. ObjectMapper.readValue can throw IOException, which this method passes on.
        isServiceComplete = true;
        if (screenCode == REQUEST_CODE) {
            DonationModel donationModel = new ObjectMapper().readValue(responseJson, DonationModel.class);
            if (donationModel.getCode() == 200) {
                // The returned cursor drives the next scroll load; the total is shown with a "$"
                // prefix, and the results are appended to the list the adapter holds.
                nextCount = donationModel.getNextCount();
                tvTotalAmtDonated.setText("$" + donationModel.getTotalDonation());
                donationList.addAll(donationModel.getResult());
                if (donationList.size() > 0) {
                    tvNoDataFound.setVisibility(View.GONE);
                    mDonationAdapter.notifyDataSetChanged();
                } else {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    tvNoDataFound.setText(getString(R.string.no_donation_found));
                    mDonationAdapter.notifyDataSetChanged();
                }
            } else if (donationModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                AppUtils.showSnackBar(rlTopLayout, mActivity, donationModel.getMsg());
                AppUtils.unAuthorizedUser(mActivity);
            } else {
                AppUtils.showSnackBar(rlTopLayout, mActivity, donationModel.getMsg());

            }
        }

    }


    /**
     * Clears every loading indicator and re-enables paging, so a failed page can be requested
     * again by scrolling; a null error shows no message.
     */
    @Override
    public void onError(String error, int screenCode) throws IOException {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeToRefresh.setRefreshing(false);
        isServiceComplete = true;
        if (error != null) {
            AppUtils.showSnackBar(rlTopLayout, mActivity, error);
        }
    }

    /**
     * Same reset as onError, with a generic retry message since the Throwable is not shown.
     */
    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeToRefresh.setRefreshing(false);
        isServiceComplete = true;
        AppUtils.showSnackBar(rlTopLayout, mActivity, getString(R.string.please_try_again));
    }


    @OnClick({R.id.iv_back, R.id.iv_settings, R.id.fb_donate, R.id.iv_edit, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                showAlertDialog();
                break;
            // Acts only when a full date range is set: it drops both dates, resets the cursor so
            // the response replaces the list, hides the date row and the button itself, then
            // reloads in the current mode.
            case R.id.iv_settings:
                tvNoDataFound.setText(getString(R.string.no_donation_found_with_dates));
                if (startDate != null && endDate != null) {
                    startDate = null;
                    endDate = null;
                    nextCount = 0;
                    tvDate.setText("");
                    tvLblDate.setVisibility(View.GONE);
                    tvDate.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.GONE);
                    if (checkCumulative.isChecked()) {
                        getMyDonations("2");
                    } else {
                        getMyDonations("1");
                    }
                }
                break;
            // Ends the screen with RESULT_OK so the calling activity can respond to the donate
            // button.
            case R.id.fb_donate:
                setResult(RESULT_OK);
                finish();
                break;
        }

    }

    /**
     * Fills the dialog from any range already chosen. Dates picked inside it are stored at once by
     * showDateDialog, so they stay set even if Cancel is pressed.
     */
    public void showAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_donation_date_range, null);
        alertDialog.setView(dialogView);
        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setCanceledOnTouchOutside(false);

        final TextView tvStartDate = dialogView.findViewById(R.id.tv_start_date);
        final TextView tvEndDate = dialogView.findViewById(R.id.tv_end_date);
        if (startDate != null) {
            tvStartDate.setText(AppUtils.dateFormat.format(startDate));
        }
        if (endDate != null) {
            tvEndDate.setText(AppUtils.dateFormat.format(endDate));
        }
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(SELECT_START_DATE, tvStartDate);
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(SELECT_END_DATE, tvEndDate);
            }
        });

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date row is made visible before validation runs; the range text is written
                // only once both dates pass checkValidation.
                tvDate.setVisibility(View.VISIBLE);
                tvLblDate.setVisibility(View.VISIBLE);
                ivSettings.setVisibility(View.VISIBLE);
                tvNoDataFound.setText(getString(R.string.no_donation_found_with_dates));
                if (checkValidation(dialogView)) {
                    tvLblDate.setVisibility(View.VISIBLE);
                    tvDate.setVisibility(View.VISIBLE);
                    if (startDate != null && endDate != null) {
                        tvDate.setText(AppUtils.dateFormat.format(startDate) + " - " + AppUtils.dateFormat.format(endDate));
                    }
                    // Clearing the list and zeroing the cursor makes the filtered response start a
                    // fresh list in the current mode.
                    donationList.clear();
                    nextCount = 0;
                    if (checkCumulative.isChecked()) {
                        getMyDonations("2");
                    } else {
                        getMyDonations("1");
                    }
                    alertDialog1.dismiss();
                }
            }
        });

        alertDialog1.show();
    }

    /**
     * Rejects a missing start date, a missing end date, or a start after the end; equal dates
     * pass, because after() is false for the same midnight value.
     */
    private boolean checkValidation(View dialogView) {
        if (startDate == null) {
            AppUtils.showSnackBar(dialogView, this, getString(R.string.msg_select_start_date));
            return false;
        } else if (endDate == null) {
            AppUtils.showSnackBar(dialogView, this, getString(R.string.msg_select_start_date));
            return false;
        } else if (startDate.after(endDate)) {
            AppUtils.showSnackBar(dialogView, this, getString(R.string.msg_valid_date));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the picker on the stored date for that side of the range, or on today when none is set
     * yet.
     */
    private void showDateDialog(final int type, final TextView textView) {
        Calendar cal = Calendar.getInstance(); // creates calendar
        if (type == SELECT_START_DATE) {
            if (startDate != null) {
                cal.setTime(startDate); // sets calendar time/date
            }
        } else if (type == SELECT_END_DATE) {
            if (endDate != null) {
                cal.setTime(endDate); // sets calendar time/date
            }
        }

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's. The time of day is set to the
                // start of the day.
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // type selects which field receives the picked date, and the matching TextView in
                // the range dialog shows it in AppUtils.dateFormat.
                if (type == SELECT_START_DATE) {
                    startDate = calendar.getTime();
                    if (startDate != null) {
                        textView.setText(AppUtils.dateFormat.format(startDate));
                    }
                } else {
                    endDate = calendar.getTime();
                    if (endDate != null) {
                        textView.setText(AppUtils.dateFormat.format(endDate));
                    }
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Dates after today cannot be picked, for either start or end.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    /**
     * Also called when the checkbox changes. swipe = 1 makes onSuccess clear the list and stop the
     * spinner, and the adapter is told the new cumulative state before the reload.
     */
    @Override
    public void onRefresh() {
        swipe = 1;
        nextCount = 0;
        mDonationAdapter.stateCumulative(checkCumulative.isChecked());
        if (checkCumulative.isChecked()) {
            getMyDonations("2");
        } else {
            getMyDonations("1");
        }
    }

    /**
     * A card opens DonationViewActivity with that row's donation id only outside cumulative mode.
     * The pop-up icon opens the share menu for the row, and the image click uses the Result passed
     * in rather than a list lookup.
     */
    @Override
    public void onItemClicked(View view, int position, Object object) {
        if (view.getId() == R.id.cv_donation) {
            if (!checkCumulative.isChecked()) {
                Intent intent = new Intent(mActivity, DonationViewActivity.class);
                intent.putExtra(AppConstant.DONATION_ID, donationList.get(position).getDonationId());
                startActivity(intent);
            }
        } else if (view.getId() == R.id.iv_pop_up) {
            initiatePopupWindow(view, position);
        } else if (view.getId() == R.id.iv_doation_image) {
            openProfileImage(((Result) object).getDonationImage());
        }
    }

}
