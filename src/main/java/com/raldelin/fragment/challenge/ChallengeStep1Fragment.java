/*
 * First step of creating a challenge, where the user picks an opponent either by choosing a friend
 * in SearchUserActivity or by typing an email. The chosen values are written into a shared
 * CreateBetReqModel. That model belongs to the host ChallenegeActivity when the fragment is inside
 * one, and to the parent CreateChallengeFragment otherwise. The friend and email inputs exclude
 * each other: picking a friend blanks the email field, and typing more than two email characters
 * clears the friend name and user id. checkvalidation is called by the owner before moving on and
 * reports problems in a snackbar.
 */
package com.raldelin.fragment.challenge;

import android.app.Activity;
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.activities.challengeActivity.ChallenegeActivity;
import com.raldelin.activities.search.SearchUserActivity;
import com.raldelin.models.createbet.CreateBetReqModel;
import com.raldelin.models.user.Result;
import com.raldelin.utils.AppUtils;

/**
 * used to open add users fragment
 */
public class ChallengeStep1Fragment extends Fragment {
    /**
     * Request code used when launching SearchUserActivity to pick a friend.
     */
    private static final int REQUEST_CODE = 101;
    @BindView(R.id.et_select_friend)
    AppCompatEditText etSelectFriend;
    @BindView(R.id.ll_bet_create)
    LinearLayout llBetCreate;
    Unbinder unbinder;
    @BindView(R.id.iv_pin)
    ImageView ivPin;
    @BindView(R.id.tv_lbl_select_friend)
    AppCompatTextView tvLblSelectFriend;
    @BindView(R.id.et_email)
    AppCompatEditText etEmail;
    private Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate so that it is available before onCreateView decides which owner
        // holds the model.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Show/Hide select friend based on from
        View view = inflater.inflate(R.layout.fragment_bet, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Chooses the owner of the model: the activity when it is a ChallenegeActivity, otherwise
        // the parent fragment cast to CreateChallengeFragment.
        if (mActivity != null && mActivity instanceof ChallenegeActivity) {
            // An isFrom of 1 hides the email box and its label, leaving only the friend field; any
            // other value shows both.
            if (((ChallenegeActivity) mActivity).createBetReqModel.getIsFrom() == 1) {
                etEmail.setVisibility(View.GONE);
                tvLblSelectFriend.setVisibility(View.GONE);
            } else {
                etEmail.setVisibility(View.VISIBLE);
                tvLblSelectFriend.setVisibility(View.VISIBLE);
            }
            // Set the bet user fullname or email
            CreateBetReqModel createBetReqModel = ((ChallenegeActivity) mActivity).createBetReqModel;
            // A saved friend name takes priority over a saved email, so only one field is refilled
            // when the user returns to this step.
            if (!TextUtils.isEmpty(createBetReqModel.getUser())) {
                etSelectFriend.setText(createBetReqModel.getUser());
            } else if (!TextUtils.isEmpty(createBetReqModel.getEmail())) {
                etEmail.setText(createBetReqModel.getEmail());
            }
        } else {
            etEmail.setVisibility(View.VISIBLE);
            tvLblSelectFriend.setVisibility(View.VISIBLE);
            // Without a parent fragment, nothing is prefilled in this branch.
            if (getParentFragment() != null)
                if (((CreateChallengeFragment) getParentFragment()).createBetReqModel != null) {
                    if (!TextUtils.isEmpty(((CreateChallengeFragment) getParentFragment()).createBetReqModel.getUser())) {
                        etSelectFriend.setText(((CreateChallengeFragment) getParentFragment()).createBetReqModel.getUser());
                    } else if (!TextUtils.isEmpty(((CreateChallengeFragment) getParentFragment()).createBetReqModel.getEmail())) {
                        etEmail.setText(((CreateChallengeFragment) getParentFragment()).createBetReqModel.getEmail());
                    }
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
            public void afterTextChanged(Editable s) {
                // Only text longer than two characters updates the model: "ab" changes nothing,
                // while "abc" stores "abc" as the email. Deleting back down to two or fewer
                // characters leaves the last stored email in the model.
                if (s.length() > 2) {
                    if (mActivity != null && mActivity instanceof ChallenegeActivity) {
                        // Clearing the friend field and its id keeps the model holding either an
                        // email or a friend, not both.
                        if (!TextUtils.isEmpty(etSelectFriend.getText())) {
                            etSelectFriend.setText("");
                            ((ChallenegeActivity) mActivity).createBetReqModel.setUserId("");
                            ((ChallenegeActivity) mActivity).createBetReqModel.setUser("");
                        }
                        ((ChallenegeActivity) mActivity).createBetReqModel.setEmail(s.toString());
                    } else {
                        if (!TextUtils.isEmpty(etSelectFriend.getText())) {
                            etSelectFriend.setText("");
                            ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setUserId("");
                            ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setUser("");
                        }
                        ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setEmail(s.toString());
                    }
                }
            }
        });
        return view;
    }

    /**
     * used to check if fragment step1 validation checkes or not
     */
    public boolean checkvalidation() {
        // Fails when both fields are empty, and fails when only an email is given and its trimmed
        // text does not match Patterns.EMAIL_ADDRESS. It passes whenever a friend name is present,
        // whatever the email field holds.
        if (TextUtils.isEmpty(etSelectFriend.getText().toString()) && TextUtils.isEmpty(etEmail.getText().toString())) {
            AppUtils.showSnackBar(llBetCreate, mActivity, getString(R.string.msg_select_opponent));
            return false;
        } else if (TextUtils.isEmpty(etSelectFriend.getText().toString()) && !TextUtils.isEmpty(etEmail.getText().toString()) && !Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
            AppUtils.showSnackBar(llBetCreate, mActivity, getResources().getString(R.string.email_invalid_val));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the picked friend's id and full name in the model, then clears the email both there
     * and in the email box; a null result is ignored.
     */
    public void setSelectedFriend(Result data) {
        if (data != null) {
            if (mActivity != null && mActivity instanceof ChallenegeActivity) {
                CreateBetReqModel createBetReqModel = ((ChallenegeActivity) mActivity).createBetReqModel;
                if (createBetReqModel != null) {
                    createBetReqModel.setUserId(data.getUserId());
                    createBetReqModel.setUser(data.getFullName());
                    createBetReqModel.setEmail("");
                }
            } else {
                if (getParentFragment() != null) {
                    ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setUserId(data.getUserId());
                    ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setUser(data.getFullName());
                    ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setEmail("");
                }
            }
            // Clearing etEmail fires its watcher with a length of 0, which is below the threshold,
            // so the model's cleared email is not written back.
            etEmail.setText("");
        }
    }

    @OnClick(R.id.et_select_friend)
    public void onViewClicked() {
        // Inside a ChallenegeActivity the picker opens only when isFrom is 0; under a parent
        // fragment it always opens.
        if (mActivity != null && mActivity instanceof ChallenegeActivity) {
            if (((ChallenegeActivity) mActivity).createBetReqModel.getIsFrom() == 0)
                startActivityForResult(new Intent(mActivity, SearchUserActivity.class), REQUEST_CODE);
        } else {
            startActivityForResult(new Intent(mActivity, SearchUserActivity.class), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent leaves the current selection unchanged.
        if (data != null) {
            // The picked user is read from the "intent_extra" parcelable.
            Result result = data.getParcelableExtra("intent_extra");
            setSelectedFriend(result);
            // The friend name is written to the visible field here because setSelectedFriend
            // updates only the model and the email box.
            etSelectFriend.setText(result.getFullName());
            if (mActivity != null && mActivity instanceof ChallenegeActivity) {
                ((ChallenegeActivity) mActivity).createBetReqModel.setUser(result.getFullName());
            } else {
                if (getParentFragment() != null) {
                    ((CreateChallengeFragment) getParentFragment()).createBetReqModel.setUser(result.getFullName());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which must not be used after this call.
        unbinder.unbind();
    }
}
