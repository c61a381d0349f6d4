/*
 * Runs a multi-step donation flow inside the child container fl_container, and keeps the host
 * activity's toolbar and a three-circle progress bar in step with it. onCreateView binds the views
 * and relabels the bar through setTab. It then copies the starting ids from the arguments into
 * createDonationReqModel and opens step 1 when the container is empty. changeFragment handles
 * every step move: it asks the step on screen to validate, updates the toolbar, styles the bar
 * through setSelection and swaps in the next step fragment. Step fragments reach the shared
 * createDonationReqModel through getParentFragment(), so it carries the flow's data across steps.
 * Permission and activity results are passed on to the step on screen.
 */
package com.raldelin.fragment.donation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.activities.donate.DonateActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.models.donation.CreateDonationReqModel;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppUtils;

public class DonationFragment extends Fragment {


    /**
     * Anchor view for the snackbar shown when step 3 is requested while step 2 is not on screen.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Set in onCreate. changeFragment checks whether it is a HomeActivity or a DonateActivity to
     * pick the toolbar fields to change. Under any other activity no step fragment is created, so
     * no move ever happens.
     */
    private Activity mActivity;

    /**
     * Step codes shared by changeFragment and setSelection; any other value matches no case and
     * changes nothing.
     */
    private static final int STEP1 = 1;
    private static final int STEP2 = 2;
    private static final int STEP3 = 3;

    /**
     * Labels under the progress circles; setTab renames the first and third and hides this middle
     * one.
     */
    @BindView(R.id.tv_lbl_select_friend)
    AppCompatTextView tvLblSelectFriend;
    @BindView(R.id.tv_lbl_bet_detail)
    AppCompatTextView tvLblBetDetail;
    @BindView(R.id.tv_lbl_select_ngo)
    AppCompatTextView tvLblSelectNgo;
    /**
     * First circle; clicking it returns to step 1 through onViewClicked.
     */
    @BindView(R.id.tv_select_friend)
    AppCompatTextView tvSelectFriend;
    /**
     * Connector lines between circles, grey when not reached and accent colored when passed, set
     * in setSelection.
     */
    @BindView(R.id.view_right_friend)
    View viewRightFriend;
    @BindView(R.id.tv_bet_details)
    AppCompatTextView tvBetDetails;
    @BindView(R.id.view_left_bet)
    View viewLeftBet;
    @BindView(R.id.view_right_bet)
    View viewRightBet;
    /**
     * Third circle, relabeled "2" by setTab and styled as the current step for both step 2 and
     * step 3.
     */
    @BindView(R.id.tv_select_ngo)
    AppCompatTextView tvSelectNgo;
    @BindView(R.id.view_left_ngo)
    View viewLeftNgo;
    /**
     * Hidden by setTab so the bar shows only the first and third circles.
     */
    @BindView(R.id.rl_second_step)
    RelativeLayout rlSecondStep;

    /**
     * Public so DonationStep1Fragment and the other steps can read and fill it through
     * getParentFragment(). Each new instance starts with an empty model, which onCreateView
     * refills from the arguments.
     */
    public CreateDonationReqModel createDonationReqModel = new CreateDonationReqModel();

    public DonationFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation, container, false);
        // Must run before setTab, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        setTab();
        // Null when no step has been restored into the container, meaning the flow is starting
        // fresh.
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fl_container);
        // Arguments are copied on a fresh start, or on a state restore where the new instance's
        // model is empty again. Missing keys give null from getString, so the matching model field
        // stays null.
        if (getArguments() != null && (currentFragment == null || savedInstanceState != null)) {
            createDonationReqModel.setNgoId(getArguments().getString("ngo_id"));
            createDonationReqModel.setNgoName(getArguments().getString("ngo_name"));
            createDonationReqModel.setDonationId(getArguments().getString(AppConstant.DONATION_ID));
            createDonationReqModel.setChallengeId(getArguments().getString("challenge_id"));
        }
        // The flow opens on step 1 unless a step is already restored. Like every successful
        // change, this adds a back stack entry.
        if (currentFragment == null) {
            changeFragment(STEP1);
        }
        return view;
    }

    /**
     * Turns the three-circle bar into a two-step display: the first label reads as NGO selection,
     * the third reads as donation details and its circle shows "2", while the middle group and its
     * label are hidden.
     */
    private void setTab() {
        tvLblSelectFriend.setText(getString(R.string.select_ngo));
        tvLblSelectNgo.setText(getString(R.string.donation_details));
        rlSecondStep.setVisibility(View.GONE);
        tvSelectNgo.setText("2");
        tvLblBetDetail.setVisibility(View.GONE);
    }


    /**
     * Each case checks the step now in the container before allowing the move. STEP1 is always
     * allowed. STEP2 needs either a step 1 whose checkvalidation passes or a step 3, which gives a
     * back move without validation. STEP3 needs a step 2 whose checkValidation passes. Example:
     * tapping a circle for step 2 while step 1's NGO field is empty makes checkvalidation show a
     * snackbar and return false, so fragment stays null and nothing changes. Requesting step 2
     * while step 2 is already shown also leaves fragment null.
     */
    public void changeFragment(int postion) {

        Fragment fragment = null;
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fl_container);

        switch (postion) {
            case STEP1:
                // Under HomeActivity, step 1 hides the back controls. Under DonateActivity they
                // stay visible.
                if (mActivity instanceof HomeActivity) {
                    (((HomeActivity) mActivity).tvNext).setVisibility(View.VISIBLE);
                    (((HomeActivity) mActivity).tvNext).setText(getString(R.string.next));
                    (((HomeActivity) mActivity).ivBack).setVisibility(View.GONE);
                    ((HomeActivity) mActivity).flBack.setVisibility(View.GONE);
                    setSelection(STEP1);
                    fragment = new DonationStep1Fragment();
                } else if (mActivity instanceof DonateActivity) {
                    (((DonateActivity) mActivity).tvNext).setVisibility(View.VISIBLE);
                    (((DonateActivity) mActivity).tvNext).setText(getString(R.string.next));
                    (((DonateActivity) mActivity).ivBack).setVisibility(View.VISIBLE);
                    ((DonateActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                    setSelection(STEP1);
                    fragment = new DonationStep1Fragment();
                }
                break;
            case STEP2:
                // Java groups this as (step 1 shown and valid) or (step 3 shown).
                if (currentFragment instanceof DonationStep1Fragment && (((DonationStep1Fragment) currentFragment).checkvalidation()) ||
                        currentFragment instanceof DonationStep3Fragment) {
                    if (mActivity instanceof HomeActivity) {
                        (((HomeActivity) mActivity).tvNext).setVisibility(View.VISIBLE);
                        (((HomeActivity) mActivity).ivBack).setVisibility(View.VISIBLE);
                        ((HomeActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                        (((HomeActivity) mActivity).tvNext).setText(getString(R.string.preview));
                        setSelection(STEP2);
                        fragment = new DonationStep2Fragment();
                    } else if (mActivity instanceof DonateActivity) {
                        (((DonateActivity) mActivity).tvNext).setVisibility(View.VISIBLE);
                        (((DonateActivity) mActivity).ivBack).setVisibility(View.VISIBLE);
                        ((DonateActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                        (((DonateActivity) mActivity).tvNext).setText(getString(R.string.preview));
                        setSelection(STEP2);
                        fragment = new DonationStep2Fragment();
                    }
                }
                break;


            case STEP3:
                if (currentFragment instanceof DonationStep2Fragment) {
                    // checkValidation on step 2 runs first; when it fails, fragment stays null and
                    // the toolbar and bar are left as they were.
                    if (((DonationStep2Fragment) currentFragment).checkValidation()) {
                        if (mActivity instanceof HomeActivity) {
                            (((HomeActivity) mActivity).tvNext).setVisibility(View.VISIBLE);
                            (((HomeActivity) mActivity).ivBack).setVisibility(View.VISIBLE);
                            ((HomeActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                            (((HomeActivity) mActivity).tvNext).setText(getString(R.string.preview));
                            ((DonationStep2Fragment) currentFragment).setData();
                            setSelection(STEP3);
                            Bundle bundle = new Bundle();
                            // Tells the new DonationStep3Fragment to show its card section through
                            // its arguments.
                            bundle.putBoolean("show_card", true);
                            fragment = new DonationStep3Fragment();
                            fragment.setArguments(bundle);
                        } else if (mActivity instanceof DonateActivity) {
                            (((DonateActivity) mActivity).tvNext).setVisibility(View.VISIBLE);
                            (((DonateActivity) mActivity).ivBack).setVisibility(View.VISIBLE);
                            ((DonateActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                            (((DonateActivity) mActivity).tvNext).setText(getString(R.string.preview));
                            ((DonationStep2Fragment) currentFragment).setData();
                            setSelection(STEP3);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("show_card", true);
                            fragment = new DonationStep3Fragment();
                            fragment.setArguments(bundle);
                        }
                    }
                } else if (!(currentFragment instanceof DonationStep2Fragment)) {
                    AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.select_previous_steps));
                }
                break;
        }

        // A null fragment means the move was refused. The toolbar, the indicator and the back
        // stack are then left unchanged. The back stack name is the class string, for example
        // "class com.raldelin.fragment.donation.DonationStep2Fragment".
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment)
                    .addToBackStack(fragment.getClass().toString())
                    .commit();
        }
    }

    /**
     * Styles the circles and connectors for the given step. Step 1 shows the first circle as
     * current and greys all four connectors. Step 2 marks the first circle as done, the third as
     * current, and colors only viewRightFriend and viewLeftNgo. Step 2 leaves tvBetDetails and the
     * bet connectors as they were. Step 3 also marks tvBetDetails as done and colors all four
     * connectors.
     */
    private void setSelection(int step) {
        switch (step) {
            case STEP1:
                tvSelectFriend.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected_large));
                tvSelectFriend.setTextAppearance(mActivity, R.style.textSelected);
                tvBetDetails.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_deselected));
                tvBetDetails.setTextAppearance(mActivity, R.style.textDeSelected);
                tvSelectNgo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_deselected));
                tvSelectNgo.setTextAppearance(mActivity, R.style.textDeSelected);

                viewRightFriend.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.greyish2));
                viewLeftBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.greyish2));
                viewRightBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.greyish2));
                viewLeftNgo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.greyish2));

                break;
            case STEP2:
                tvSelectFriend.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected));
                tvSelectFriend.setTextAppearance(mActivity, R.style.textFilled);
                tvSelectNgo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected_large));
                tvSelectNgo.setTextAppearance(mActivity, R.style.textSelected);

                viewRightFriend.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewLeftNgo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));

                break;
            case STEP3:
                tvSelectFriend.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected));
                tvSelectFriend.setTextAppearance(mActivity, R.style.textFilled);
                tvBetDetails.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected));
                tvBetDetails.setTextAppearance(mActivity, R.style.textFilled);
                tvSelectNgo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected_large));
                tvSelectNgo.setTextAppearance(mActivity, R.style.textSelected);

                viewRightFriend.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewLeftBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewRightBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewLeftNgo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                break;
        }
    }

    /**
     * The first circle requests step 1. The middle and third circles both request step 2, which
     * changeFragment may refuse.
     */
    @OnClick({R.id.tv_select_friend, R.id.tv_bet_details, R.id.tv_select_ngo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_friend:
                changeFragment(STEP1);
                break;
            case R.id.tv_bet_details:
                changeFragment(STEP2);
                break;
            case R.id.tv_select_ngo:
                changeFragment(STEP2);
                break;

        }
    }


    /**
     * Passes the result to the step now in fl_container, so the step that asked for the permission
     * gets the callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        getChildFragmentManager().findFragmentById(R.id.fl_container)
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Passes activity results to the step now in fl_container, such as the SearchNgoActivity pick
     * made from DonationStep1Fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getChildFragmentManager().findFragmentById(R.id.fl_container)
                .onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the circle click listeners, so nothing touches
        // the old view after it is destroyed.
        unbinder.unbind();
    }
}
