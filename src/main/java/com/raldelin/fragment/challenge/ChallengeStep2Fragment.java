/*
 * Edits the second step of creating a bet: a question, two answers and an amount, held in a
 * CreateBetReqModel that belongs to the host, either ChallenegeActivity or a parent
 * CreateChallengeFragment. onCreateView binds the views, copies the host model's values into the
 * fields, then attaches text watchers, in that order so reqModel is set before any watcher writes
 * to it. The watchers push answer and amount edits into the shared model as they happen.
 * checkValidation reports the first empty field, and setData writes all four trimmed fields back
 * to the model.
 */
package com.raldelin.fragment.challenge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.activities.challengeActivity.ChallenegeActivity;
import com.raldelin.customviews.CustomEditText;
import com.raldelin.models.createbet.CreateBetReqModel;
import com.raldelin.utils.AppUtils;

public class ChallengeStep2Fragment extends Fragment {
    @BindView(R.id.et_input_box)
    CustomEditText etInputBox;
    @BindView(R.id.tv_text_length)
    AppCompatTextView tvTextLength;
    @BindView(R.id.et_your_answer)
    CustomEditText etYourAnswer;
    @BindView(R.id.et_opponents_answer)
    CustomEditText etOpponentsAnswer;
    @BindView(R.id.et_amount)
    CustomEditText etAmount;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to null the view fields again.
     */
    Unbinder unbinder;
    private Activity mActivity;
    /**
     * The host's own model object, held by reference, so watcher writes are seen by the host at
     * once.
     */
    private CreateBetReqModel reqModel;
    /**
     * Last amount text the amount watcher produced, null until its first run; a change whose text
     * equals it is skipped.
     */
    private String current;

    public ChallengeStep2Fragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so that setInitialData and the snackbars in checkValidation can reach the
        // host activity.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bet_create, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Fields are filled before the watchers are attached, so this first setText neither
        // rewrites the model nor reformats the amount.
        setInitialData();
        addTextListeners();
        return view;
    }

    /**
     * Takes the model from the host and copies each non-null value into its field. The amount
     * always shows exactly one leading text_dollar prefix: a stored "12" and a stored text_dollar
     * + "12" both display text_dollar + "12".
     */
    private void setInitialData() {
        if (mActivity != null && mActivity instanceof ChallenegeActivity) {
            reqModel = ((ChallenegeActivity) mActivity).createBetReqModel;
            if (reqModel != null) {
                if (reqModel.getQues() != null)
                    etInputBox.setText(reqModel.getQues().trim());
                if (reqModel.getOption1() != null)
                    etYourAnswer.setText(reqModel.getOption1());
                if (reqModel.getOption2() != null)
                    etOpponentsAnswer.setText(reqModel.getOption2());
                if (reqModel.getAmount() != null)
                    etAmount.setText(getString(R.string.text_dollar) + reqModel.getAmount().toString().replace(getString(R.string.text_dollar), ""));
            }
        } else if (getParentFragment() != null) {
            reqModel = ((CreateChallengeFragment) getParentFragment()).createBetReqModel;
            if (reqModel != null) {
                if (reqModel.getQues() != null)
                    etInputBox.setText(reqModel.getQues().trim());
                if (reqModel.getOption1() != null)
                    etYourAnswer.setText(reqModel.getOption1());
                if (reqModel.getOption2() != null)
                    etOpponentsAnswer.setText(reqModel.getOption2());
                if (reqModel.getAmount() != null)
                    etAmount.setText(getString(R.string.text_dollar) + reqModel.getAmount().toString().replace(getString(R.string.text_dollar), ""));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addTextListeners() {
        etYourAnswer.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change is written straight into the shared model, untrimmed.
                reqModel.setOption1(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etOpponentsAnswer.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reqModel.setOption2(s.toString());
            }

            public void afterTextChanged(Editable s) {

            }
        });
        etInputBox.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the field's current length against 100, so 42 characters read "42/100"; no
                // limit on input is enforced here.
                tvTextLength.setText(etInputBox.length() + "/100");
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformat as "$" + digits; the listener is detached while the text is rewritten
                if (!s.toString().equals(current)) {
                    // Removed so that the setText calls below don't re-enter this watcher.
                    etAmount.removeTextChangedListener(this);
                    // Strips "$" and "," as typed: "$1,2.5" gives cleanString "12.5" and the
                    // field shows "$12.5"; "12.50" stays "12.50".
                    String replaceable = String.format("[$,]");
                    String cleanString = s.toString().replaceAll(replaceable, "");
                    // The model gets the amount without "$" or ",", whereas setData later stores
                    // the field text with its "$" prefix.
                    reqModel.setAmount(cleanString);
                    current = "$" + cleanString;
                    etAmount.setText(current);
                    // Deleting everything gives s "" and current "$", and the field is then
                    // emptied so that a lone "$" is never left behind. current stays "$", so a
                    // next typed "7" differs from it and is formatted to "$7".
                    if (current.length() > 0) {
                        if (current.length() > 0 && current.equalsIgnoreCase("$")) {
                            etAmount.setText("");
                        } else {
                            // Places the cursor after the last character, so typing continues at
                            // the end of the rewritten text.
                            etAmount.setSelection(current.length());
                        }
                    }
                    // Reattached only after the text and cursor are final, so later user edits are
                    // caught again.
                    etAmount.addTextChangedListener(this);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Method to check validation of edit texts
     */
    public boolean checkValidation() {
        if (TextUtils.isEmpty(etInputBox.getText().toString())) {
            AppUtils.showSnackBar(llQuestion, mActivity, getString(R.string.enter_question));
            return false;
        } else if (TextUtils.isEmpty(etYourAnswer.getText().toString())) {
            AppUtils.showSnackBar(llQuestion, mActivity, getString(R.string.enter_your_answer));
            return false;
        } else if (TextUtils.isEmpty(etOpponentsAnswer.getText().toString())) {
            AppUtils.showSnackBar(llQuestion, mActivity, getString(R.string.enter_other_answer));
            return false;
        } else if (TextUtils.isEmpty(etAmount.getText().toString())) {
            AppUtils.showSnackBar(llQuestion, mActivity, getString(R.string.enter_amount_msg));
            return false;
        }
        return true;
    }

    /**
     * Method to set data in Model class
     */
    public void setData() {
        if (mActivity != null && mActivity instanceof ChallenegeActivity) {
            reqModel = ((ChallenegeActivity) mActivity).createBetReqModel;
            reqModel.setQues(etInputBox.getText().toString().trim());
            reqModel.setOption1(etYourAnswer.getText().toString().trim());
            reqModel.setOption2(etOpponentsAnswer.getText().toString().trim());
            reqModel.setAmount(etAmount.getText().toString().trim());
        } else {
            reqModel = ((CreateChallengeFragment) getParentFragment()).createBetReqModel;
            reqModel.setQues(etInputBox.getText().toString().trim());
            reqModel.setOption1(etYourAnswer.getText().toString().trim());
            reqModel.setOption2(etOpponentsAnswer.getText().toString().trim());
            reqModel.setAmount(etAmount.getText().toString().trim());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call on the same binding throws.
        unbinder.unbind();
    }
}
