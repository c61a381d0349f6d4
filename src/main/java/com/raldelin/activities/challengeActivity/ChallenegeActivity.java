/*
 * Runs a three-step challenge wizard in one container: each time a step is chosen it swaps in that
 * step's fragment and repaints a row of step indicators. onCreate binds the views. It replaces the
 * shared CreateBetReqModel with one passed under the "editchallenge" extra when there is one, then
 * opens step one. Taps on the indicators, on next and on back all go through onViewClicked into
 * changeFragment, which moves to step two or three only after the current fragment's validation
 * passes. Activity results are handed to whichever step fragment is showing.
 */
package com.raldelin.activities.challengeActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.fragment.challenge.ChallengeStep1Fragment;
import com.raldelin.fragment.challenge.ChallengeStep2Fragment;
import com.raldelin.fragment.challenge.ChallengeStep3Fragment;
import com.raldelin.models.createbet.CreateBetReqModel;
import com.raldelin.utils.AppUtils;

public class ChallenegeActivity extends BaseActivity {

    /**
     * Step identifiers shared by changeFragment and setSelection; any other value reaches the
     * default branch and changes nothing.
     */
    private static final int SELECT_FRIEND = 1, BET_DETAILS = 2, SELECT_NGO = 3;

    @BindView(R.id.tv_lbl_select_friend)
    AppCompatTextView tvLblSelectFriend;
    @BindView(R.id.tv_lbl_bet_detail)
    AppCompatTextView tvLblBetDetail;
    @BindView(R.id.tv_lbl_select_ngo)
    AppCompatTextView tvLblSelectNgo;
    @BindView(R.id.tv_select_friend)
    AppCompatTextView tvSelectFriend;
    @BindView(R.id.view_right_friend)
    View viewRightFriend;
    @BindView(R.id.tv_bet_details)
    AppCompatTextView tvBetDetails;
    @BindView(R.id.view_left_bet)
    View viewLeftBet;
    @BindView(R.id.view_right_bet)
    View viewRightBet;
    @BindView(R.id.tv_select_ngo)
    AppCompatTextView tvSelectNgo;
    @BindView(R.id.view_left_ngo)
    View viewLeftNgo;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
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
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;

    /**
     * Starts as an empty request and is replaced in onCreate when a challenge is passed in;
     * onBackPressed and the step-one header read it without a null check.
     */
    public CreateBetReqModel createBetReqModel = new CreateBetReqModel();
    /**
     * Used as the context for drawables, colors, text styles and the snackbar.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        ButterKnife.bind(this);
        mActivity = this;

        // Both checks matter: the extras bundle may be absent, and even when present the edit key
        // may be missing, in which case the fresh empty model is kept.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("editchallenge") != null) {
                createBetReqModel = (CreateBetReqModel) getIntent().getSerializableExtra("editchallenge");
            }
        }

        // The wizard always opens at step one, whether the model is new or passed in.
        changeFragment(SELECT_FRIEND);
    }

    @Override
    public void onBackPressed() {
        // With no NGO name set the activity closes at once; once one is set, the discard dialog
        // opens with the discard_challenge message instead.
        if (createBetReqModel.getNgoName() == null) {
            finish();
        } else {
            openDiscardDialogue(getString(R.string.discard_challenge));
        }
    }

    /**
     * Commits the fragment for type in place of the current one, and commits nothing while
     * fragment stays null because a guard rejected the move. Step two opens from step one only
     * after checkvalidation passes, or from step three without a check; step three opens only from
     * a valid step two. For example, tapping the NGO indicator while step one is shown produces
     * the snackbar and leaves step one in place, and tapping bet details while step two is shown
     * does nothing.
     */
    public void changeFragment(int type) {
        Fragment fragment = null;
        // Read before the switch so the guards can test which step is currently shown.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        switch (type) {
            case SELECT_FRIEND:
                tvNext.setVisibility(View.VISIBLE);
                flBack.setVisibility(View.VISIBLE);
                // A value of 1 selects the edit title; any other value shows the create title.
                if (createBetReqModel.getIsFrom() == 1) {
                    tvHeader.setText(R.string.text_edit);
                } else {
                    tvHeader.setText(R.string.title_create_bet);
                }
                tvHeader.setVisibility(View.VISIBLE);
                setSelection(SELECT_FRIEND);
                fragment = new ChallengeStep1Fragment();
                break;
            case BET_DETAILS:
                if (currentFragment instanceof ChallengeStep1Fragment) { //check validation from step-1
                    if (((ChallengeStep1Fragment) currentFragment).checkvalidation()) {
                        tvNext.setVisibility(View.VISIBLE);
                        flBack.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);
                        setSelection(BET_DETAILS);
                        fragment = new ChallengeStep2Fragment();
                    }
                } else if (currentFragment instanceof ChallengeStep3Fragment) {
                    tvNext.setVisibility(View.VISIBLE);
                    flBack.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    setSelection(BET_DETAILS);
                    fragment = new ChallengeStep2Fragment();
                }
                break;
            case SELECT_NGO:
                if (currentFragment instanceof ChallengeStep2Fragment) {
                    if (((ChallengeStep2Fragment) currentFragment).checkValidation()) {
                        // Next is hidden on the last step because there is no step after it.
                        tvNext.setVisibility(View.GONE);
                        flBack.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);
                        ((ChallengeStep2Fragment) currentFragment).setData();
                        setSelection(SELECT_NGO);
                        fragment = new ChallengeStep3Fragment();
                    }
                } else {
                    // Reached when step one, step three or an empty container is showing, so only
                    // a valid step two can open the NGO step.
                    AppUtils.showSnackBar(llContainer, mActivity, getString(R.string.select_previous_steps));
                }
                break;
            default:
                break;
        }

        // Each accepted move is pushed onto the back stack under the fragment class's string form,
        // so back-and-forth moves between steps keep adding entries.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, fragment)
                    .addToBackStack(fragment.getClass().toString())
                    .commit();
        }
    }

    /**
     * Repaints the three step circles and four connector lines. The current step gets the large
     * selected circle, earlier steps the filled style and later steps the deselected one, while
     * connectors up to the current step turn accent and the rest stay grey. Every branch sets all
     * seven views, so the result never depends on which step was shown before.
     */
    private void setSelection(int type) {
        switch (type) {
            case SELECT_FRIEND:
                tvSelectFriend.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_selected_large));
                tvSelectFriend.setTextAppearance(mActivity, R.style.textSelected);

                tvBetDetails.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_deselected));
                tvBetDetails.setTextAppearance(mActivity, R.style.textDeSelected);

                tvSelectNgo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_circle_deselected));
                tvSelectNgo.setTextAppearance(mActivity, R.style.textDeSelected);

                // At step one no step is complete, so all four connectors are grey.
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

                // Only the two connectors between the friend and bet circles turn accent.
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

                // All four connectors turn accent on the last step.
                viewRightFriend.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewLeftBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewRightBet.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                viewLeftNgo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches the five bound clickable views by id. Indicator taps request a step directly and
     * rely on changeFragment's guards. Next advances from whichever step is shown. Back goes
     * through onBackPressed, so it closes or asks to discard rather than returning to the previous
     * step.
     */
    @OnClick({R.id.tv_select_friend, R.id.tv_bet_details,
            R.id.tv_next, R.id.tv_select_ngo, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_friend:
                changeFragment(SELECT_FRIEND);
                break;
            case R.id.tv_select_ngo:
                changeFragment(SELECT_NGO);
                break;
            case R.id.tv_bet_details:
                changeFragment(BET_DETAILS);
                break;
            case R.id.tv_next:
                tvNext.setVisibility(View.VISIBLE);
                // The target step is chosen from the fragment in the container; on step three,
                // where next is hidden, no branch matches and nothing happens.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                if (fragment instanceof ChallengeStep1Fragment) {
                    changeFragment(BET_DETAILS);
                    // Runs whether or not changeFragment accepted the move, so the back icon
                    // becomes visible even when step one's validation fails.
                    ivBack.setVisibility(View.VISIBLE);
                } else if (fragment instanceof ChallengeStep2Fragment) {
                    changeFragment(SELECT_NGO);
                    if (mActivity instanceof ChallenegeActivity) {
                        ivBack.setVisibility(View.VISIBLE);
                    } else {
                        ivBack.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every activity result to the fragment currently in the container, so the step on
        // screen handles it; the activity adds no handling of its own.
        getSupportFragmentManager().findFragmentById(R.id.fl_container).onActivityResult(requestCode, resultCode, data);
    }
}
