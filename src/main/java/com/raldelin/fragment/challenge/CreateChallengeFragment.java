/*
 * Runs a three-step challenge-creation wizard: a row of three tappable step circles above a middle
 * FrameLayout that holds one step fragment at a time. changeFragment is the single entry point for
 * moving between steps. It checks which step fragment is showing, asks that step to validate
 * before moving forward, and toggles the host HomeActivity's next and back controls. It then
 * restyles the indicator through setSelection and swaps in a new step fragment on the child back
 * stack. Activity results are handed down to whichever step is showing.
 */
package com.raldelin.fragment.challenge;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.models.createbet.CreateBetReqModel;
import com.raldelin.utils.AppUtils;

public class CreateChallengeFragment extends Fragment {
    // identifiers
    private static final int BET_DETAILS = 2, SELECT_FRIEND = 1, SELECT_NGO = 3;

    // Butterknife annotations
    @BindView(R.id.tv_lbl_select_friend) AppCompatTextView tvLblSelectFriend;
    @BindView(R.id.tv_select_friend) AppCompatTextView tvSelectFriend;
    @BindView(R.id.view_right_friend) View viewRightFriend;
    @BindView(R.id.tv_lbl_bet_detail) AppCompatTextView tvLblBetDetail;
    @BindView(R.id.tv_bet_details) AppCompatTextView tvBetDetails;
    @BindView(R.id.view_left_bet) View viewLeftBet;
    @BindView(R.id.view_right_bet) View viewRightBet;
    @BindView(R.id.tv_lbl_select_ngo) AppCompatTextView tvLblSelectNgo;
    @BindView(R.id.tv_select_ngo) AppCompatTextView tvSelectNgo;
    @BindView(R.id.view_left_ngo) View viewLeftNgo;
    @BindView(R.id.fl_container) FrameLayout flContainer;
    @BindView(R.id.ll_container) LinearLayout llContainer;

    // request model filled by the steps for creating the bet
    public CreateBetReqModel createBetReqModel;

    // instance vars //
    private Activity mActivity;

    /**
     * butterknife
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because changeFragment casts it to HomeActivity to reach tvNext, flBack and ivBack;
        // in any other host activity the first step change throws ClassCastException.
        mActivity = getActivity();
        createBetReqModel = new CreateBetReqModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_bet, container, false);

        // Binding must come before changeFragment below, since setSelection writes to the bound
        // indicator views.
        unbinder = ButterKnife.bind(this, view);

        // Every new view opens on the friend step.
        changeFragment(SELECT_FRIEND);
        return view;
    }

    /**
     * This method will change the fragment of middle container on click of the three tabs
     */
    public void changeFragment(int index) {

        // selectedFragment stays null when a move is refused, which skips the transaction at the
        // end; currentFragment is the step the container holds now, and it decides which moves are
        // allowed.
        Fragment selectedFragment = null;
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fl_container);

        switch (index) {

            // Returning to the first step needs no validation, and the back controls are hidden
            // because there is no earlier step.
            case SELECT_FRIEND:
                ((HomeActivity) mActivity).tvNext.setVisibility(View.VISIBLE);
                ((HomeActivity) mActivity).flBack.setVisibility(View.GONE);
                ((HomeActivity) mActivity).ivBack.setVisibility(View.GONE);
                setSelection(SELECT_FRIEND);
                selectedFragment = new ChallengeStep1Fragment();
                break;

            case BET_DETAILS:
                // Bet details opens forward from step 1 only if its checkvalidation passes, or
                // backward from step 3 with no check; from any other state, such as tapping it
                // while already on step 2, nothing happens.
                if (currentFragment instanceof ChallengeStep1Fragment) {
                    if (((ChallengeStep1Fragment) currentFragment).checkvalidation()) {
                        ((HomeActivity) mActivity).tvNext.setVisibility(View.VISIBLE);
                        ((HomeActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                        ((HomeActivity) mActivity).ivBack.setVisibility(View.VISIBLE);
                        setSelection(BET_DETAILS);
                        selectedFragment = new ChallengeStep2Fragment();
                    }
                } else if (currentFragment instanceof ChallengeStep3Fragment) {
                    ((HomeActivity) mActivity).tvNext.setVisibility(View.VISIBLE);
                    ((HomeActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                    ((HomeActivity) mActivity).ivBack.setVisibility(View.VISIBLE);
                    setSelection(BET_DETAILS);
                    selectedFragment = new ChallengeStep2Fragment();
                }
                break;

            // The NGO step opens only from step 2 and only when its checkValidation passes;
            // setData runs on the outgoing step 2 before it is replaced.
            case SELECT_NGO:
                if (currentFragment instanceof ChallengeStep2Fragment) {
                    ChallengeStep2Fragment step2Fragment = (ChallengeStep2Fragment) currentFragment;
                    if (step2Fragment.checkValidation()) {
                        ((HomeActivity) mActivity).tvNext.setVisibility(View.GONE);
                        ((HomeActivity) mActivity).flBack.setVisibility(View.VISIBLE);
                        ((HomeActivity) mActivity).ivBack.setVisibility(View.VISIBLE);
                        step2Fragment.setData();
                        setSelection(SELECT_NGO);
                        selectedFragment = new ChallengeStep3Fragment();
                    }
                }

                // The snackbar appears only when the current step is not step 2, for example when
                // tapping the NGO circle from step 1; a step 2 that fails validation shows nothing
                // from here.
                if (!(currentFragment instanceof ChallengeStep2Fragment)) {
                    AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.select_previous_steps));
                }
                break;
        }

        if (selectedFragment != null) {
            // Each successful move pushes a back-stack entry tagged with the class's toString, so
            // repeated moves pile up entries rather than replacing one.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, selectedFragment).addToBackStack(selectedFragment.getClass().toString()).commit();
        }
    }

    /**
     * Steps before the given one get the filled circle and textFilled style, the current one the
     * large selected circle, and later ones the deselected circle. Connector lines up to the
     * current step turn colorAccent and the rest stay greyish2. For example, BET_DETAILS colours
     * viewRightFriend and viewLeftBet but leaves viewRightBet and viewLeftNgo grey. Any other
     * index changes nothing.
     */
    private void setSelection(int index) {
        switch (index) {
            case SELECT_FRIEND:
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

            case BET_DETAILS:
                tvSelectFriend.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected));
                tvSelectFriend.setTextAppearance(mActivity, R.style.textFilled);

                tvBetDetails.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected_large));
                tvBetDetails.setTextAppearance(mActivity, R.style.textSelected);

                tvSelectNgo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_deselected));
                tvSelectNgo.setTextAppearance(mActivity, R.style.textDeSelected);

                viewRightFriend.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewLeftBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewRightBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.greyish2));
                viewLeftNgo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.greyish2));
                break;

            case SELECT_NGO:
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
     * This method will handle click for various views
     */
    @OnClick({R.id.tv_select_friend, R.id.tv_bet_details, R.id.tv_select_ngo})
    public void onViewClicked(View view) {
        // Each circle maps to one step, and refusal is left to changeFragment, so tapping ahead
        // cannot skip a step's validation.
        switch (view.getId()) {
            case R.id.tv_select_friend:
                changeFragment(SELECT_FRIEND);
                break;

            case R.id.tv_bet_details:
                changeFragment(BET_DETAILS);
                break;

            case R.id.tv_select_ngo:
                changeFragment(SELECT_NGO);
                break;
        }
    }

    /**
     * Forwards the activity result to the fragment shown in the middle container
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result straight to the step fragment now in the container, whatever step
        // started the request.
        getChildFragmentManager().findFragmentById(R.id.fl_container).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, so the fragment, which can outlive its view, keeps no
        // references into the destroyed layout.
        unbinder.unbind();
    }
}
