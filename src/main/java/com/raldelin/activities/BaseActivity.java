/*
 * Shared base for the app's screens. It wraps the context so Calligraphy fonts apply, and it hides
 * the keyboard when a touch lands outside the focused EditText. Subclasses call its helpers to
 * zoom a profile image, open other users' profiles or the challenge-completion screen from feed
 * items (Result) or search items (Postdatum), and show the donation amount dialog. That dialog
 * keeps its privacy choices in istoogleAmount, istoogleDonation and isMyDonation, resets them each
 * time it opens, and reads them when OK packs a CreateDonationReqModel for PreviewActivity.
 * mActivity is set in attachBaseContext, so the helpers work only after that.
 */
package com.raldelin.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.raldelin.R;
import com.raldelin.activities.donation.PreviewActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.finalChallenge.CompleteChallengeActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.otherProfile.OtherUserProfileActivity;
import com.raldelin.activities.profile.MyChallengesActivity;
import com.raldelin.activities.search.SearchActivity;
import com.raldelin.models.donation.CreateDonationReqModel;
import com.raldelin.models.feed.Result;
import com.raldelin.models.search.Postdatum;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Subclasses get the font wrapping and the keyboard handling just by extending this class. The
 * other helpers run only when a subclass calls them.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Privacy choices from the donation dialog's two switches, where true means public. They are
     * reset on every open of openDialogeForEnterPayment and read when OK is pressed.
     */
    boolean istoogleAmount, istoogleDonation;
    /**
     * Set only in the home-screen case where the signed-in user is neither side of the challenge;
     * the prefilled amount is then cleared.
     */
    boolean isMyDonation;
    /**
     * This activity itself, captured in attachBaseContext. It is the context for the dialogs,
     * intents and preference reads below.
     */
    private Activity mActivity;
    /**
     * Request code for PreviewActivity, which the dialog's OK button starts.
     */
    private static final int REQ_PAYMENT = 1101;

    /**
     * Last text the amount watcher wrote into the field. Input equal to it is left as it is.
     */
    private String current;
    /**
     * Rebuilt on every text change to point at the dialog's amount field.
     */
    private WeakReference<EditText> editTextWeakReference;

    /*custom font*/
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets Calligraphy apply the default font, set up in the
        // Application, to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        // Set here, before onCreate, so subclasses can call the helpers from their own onCreate
        // onward.
        mActivity = BaseActivity.this;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Acts only on a finger lift or move while an EditText has focus. Web view inputs are
        // excluded by their class name.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into the focused view's parent coordinates, the same
            // space as getLeft and getTop. Example: a view at screen x 100 with left 20, touched
            // at raw x 50, gives x = 50 + 20 - 100 = -30, which is left of the view, so the
            // keyboard hides.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard but leaves focus where it is.
                imm.hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }
        // Always forwarded, so the touch still reaches its target whether or not the keyboard was
        // hidden.
        return super.dispatchTouchEvent(event);
    }


    /*for open profile image in zoom view*/
    public void openProfileImage(String url) {
        //set image property using GenericDraweeHierarchyBuilder
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(mActivity.getResources())
                .setFailureImage(R.drawable.ic_feeds_image)
                .setProgressBarImage(R.drawable.ic_feeds_image)
                .setPlaceholderImage(R.drawable.ic_feeds_image);

        //add url in array list
        List<String> list = new ArrayList<>();
        list.clear();
        // The viewer gets a one-item list, so start position 0 is its only page.
        list.add(url);

        /*create instance for img viewer*/
        new ImageViewer.Builder<>(mActivity, list)
                .setCustomDraweeHierarchyBuilder(builder)
                .setStartPosition(0)
                .show();

    }


    /*open complete challenge screen*/
    public void openCompleteChallengeActivity(Object object, int position) {
        // Feed items (Result) and search items (Postdatum) carry the same challenge fields. Any
        // other object, or null, opens nothing.
        if (object instanceof Result) {
            Result result = (Result) object;
            Intent i = new Intent(mActivity, CompleteChallengeActivity.class);
            i.putExtra("challenge_question", result.getChallengeQuestion());
            i.putExtra("sender_id", result.getSenderId());
            i.putExtra("sender_name", result.getSenderName());
            i.putExtra("receiver_id", result.getReceiverId());
            i.putExtra("receiver_name", result.getReceiverName());
            i.putExtra("challenge_id", result.getChallengeId());
            i.putExtra("position", position);
            // Request code 223 brings the result back to this activity's onActivityResult. The
            // list position travels as an extra along with the challenge fields.
            mActivity.startActivityForResult(i, 223);
        } else if (object instanceof Postdatum) {
            Postdatum postdatum = (Postdatum) object;
            Intent i = new Intent(mActivity, CompleteChallengeActivity.class);
            i.putExtra("challenge_question", postdatum.getChallengeQuestion());
            i.putExtra("sender_id", postdatum.getSenderId());
            i.putExtra("sender_name", postdatum.getSenderName());
            i.putExtra("receiver_id", postdatum.getReceiverId());
            i.putExtra("receiver_name", postdatum.getReceiverName());
            i.putExtra("challenge_id", postdatum.getChallengeId());
            i.putExtra("position", position);
            mActivity.startActivityForResult(i, 223);

        }
    }


    /**
     * Shows the donation amount dialog. On OK with a non-empty amount, it starts PreviewActivity
     * with a CreateDonationReqModel. The bundle must hold donation_amount when called from
     * MyChallengesActivity. From HomeActivity with a non-empty donation_amount, it must also hold
     * userId and receiver_id. The NGO names and ids choose the recipient. The activity argument
     * only picks which setup case runs; the dialog and intents use mActivity.
     */
    public void openDialogeForEnterPayment(Activity activity, Bundle bundle) {
        final Dialog enterAmountDialog = new Dialog(mActivity);
        enterAmountDialog.setContentView(R.layout.layout_enter_amount);
        // Full-width, wrap-height window with no window background and the screen behind dimmed by
        // 0.7.
        enterAmountDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        enterAmountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        enterAmountDialog.getWindow().setDimAmount(0.7f);
        enterAmountDialog.show();

        Button btn_ok = enterAmountDialog.findViewById(R.id.btn_ok);
        Switch toggle_donation = enterAmountDialog.findViewById(R.id.toggle_donation);
        Switch toggle_amount = enterAmountDialog.findViewById(R.id.toggle_amount);
        Button btn_cancel = (Button) enterAmountDialog.findViewById(R.id.btn_cancel);

        TextView tv_private_donation = (TextView) enterAmountDialog.findViewById(R.id.tvPrivateDonation);
        TextView donationPrivacy = (TextView) enterAmountDialog.findViewById(R.id.tv_donation_privacy);
        TextView tv_DialogHeader = (TextView) enterAmountDialog.findViewById(R.id.tv_dialog_header);
        TextView amountPrivacy = (TextView) enterAmountDialog.findViewById(R.id.tv_amount_privacy);
        EditText et_amount = (EditText) enterAmountDialog.findViewById(R.id.et_amount);

        RadioButton radio1 = (RadioButton) enterAmountDialog.findViewById(R.id.radio1);

        RadioButton radio2 = (RadioButton) enterAmountDialog.findViewById(R.id.radio2);

        RadioGroup radio_group = (RadioGroup) enterAmountDialog.findViewById(R.id.radio_group);
        // Hidden by default. Only the home-screen case with an amount shows the choice between the
        // two participants' NGOs.
        radio_group.setVisibility(View.GONE);


        // Both labels start as public. The switch listeners rewrite them as the switches change.
        donationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_public)));
        amountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_public)));

        // With no ngo_name, the header keeps the layout's text.
        if (bundle.getString("ngo_name") != null) {
            tv_DialogHeader.setText("Donate to " + bundle.getString("ngo_name"));
        }


        // Reset on every open so choices from an earlier dialog don't carry over. Donation starts
        // true, amount false.
        istoogleAmount = false;
        istoogleDonation = true;
        isMyDonation = false;


        // On each change it records the choice, relabels the amount as public or private, and
        // shows the private-donation note only when both switches are off.
        toggle_amount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                AppUtils.hideKeyboard(mActivity);

                istoogleAmount = isChecked;
                if (isChecked) {
                    amountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_public)));
                } else {
                    amountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_private)));
                }

                if (toggle_donation.isChecked() ||
                        toggle_amount.isChecked()) {
                    tv_private_donation.setVisibility(View.GONE);
                } else {
                    tv_private_donation.setVisibility(View.VISIBLE);

                }
            }
        });
        // Called after the listener is attached, so if the switch was on, the listener fires and
        // updates the flag, label and note.
        toggle_amount.setChecked(false);
        // The signed-in user's id, compared below with both sides of the challenge.
        String user_id = AppSharedPreference.getInstance().getString(mActivity, "user_id");
        String other_user_id, opposite_user_id;

        other_user_id = bundle.getString("userId");
        opposite_user_id = bundle.getString("receiver_id");

        // On the user's own challenges, both privacy rows are hidden, radio1 (the ngo_name side)
        // is chosen, and the amount is prefilled from the bundle.
        if (activity instanceof MyChallengesActivity) {
            RelativeLayout rl_donation = enterAmountDialog.findViewById(R.id.rl_donation);
            rl_donation.setVisibility(View.GONE);
            RelativeLayout rl_amount = enterAmountDialog.findViewById(R.id.rl_amount);
            rl_amount.setVisibility(View.GONE);

            // Double.parseDouble throws NumberFormatException if anything other than a number is
            // left after removing "$".
            String oldDonationAmount = bundle.getString("donation_amount").replace("$", "");
            String newDonationAmount = AppUtils.formatDecilalPointers(Double.parseDouble(oldDonationAmount));

            String value;
            // Commas are removed before Float.valueOf. A formatted value with a dot keeps two
            // decimals and one without keeps none. For example, "12.5" becomes "12.50" and "12"
            // stays "12".
            if (newDonationAmount.contains(".")) {
                value = String.format("%.2f", Float.valueOf(newDonationAmount.replace(",", "")));
            } else {
                value = String.format("%.0f", Float.valueOf(newDonationAmount.replace(",", "")));
            }

            et_amount.setText("$" + value);
            // Puts the cursor after the prefilled amount.
            et_amount.setSelection(et_amount.getText().length());
            radio1.setChecked(true);
            // Runs after toggle_amount.setChecked(false) above, so this value overrides whatever
            // that listener wrote, even though the amount row is hidden.
            istoogleAmount = true;


        } else if (activity instanceof HomeActivity) {

            // TextUtils.isEmpty covers both a missing key and an empty string. Either way the
            // dialog keeps its defaults with an empty field and no visible choice of NGO.
            if (!TextUtils.isEmpty(bundle.getString("donation_amount"))) {
                radio_group.setVisibility(View.VISIBLE);

                // matches treats user_id as a regular expression over the whole string, which for
                // ids without regex symbols works as equality. When the signed-in user is the
                // userId side, the donation goes to the receiver's NGO, so radio2 is checked and
                // the header names receiver_ngo_name.
                if (other_user_id.matches(user_id)) {
                    RelativeLayout rl_donation = enterAmountDialog.findViewById(R.id.rl_donation);
                    rl_donation.setVisibility(View.GONE);

                    RelativeLayout rl_amount = enterAmountDialog.findViewById(R.id.rl_amount);
                    rl_amount.setVisibility(View.GONE);

                    radio_group.setVisibility(View.GONE);
                    radio2.setChecked(true);
                    istoogleAmount = true;
                    tv_DialogHeader.setText("Donate to " + bundle.getString("receiver_ngo_name"));

                } else if (opposite_user_id.matches(user_id)) {
                    // Reached when the signed-in user is the receiver, so radio1 and ngo_name are
                    // used instead.
                    RelativeLayout rl_donation = enterAmountDialog.findViewById(R.id.rl_donation);
                    rl_donation.setVisibility(View.GONE);

                    RelativeLayout rl_amount = enterAmountDialog.findViewById(R.id.rl_amount);
                    rl_amount.setVisibility(View.GONE);

                    radio_group.setVisibility(View.GONE);
                    radio1.setChecked(true);
                    istoogleAmount = true;
                    tv_DialogHeader.setText("Donate to " + bundle.getString("ngo_name"));

                } else {
                    // A third party is donating, so both privacy rows stay visible and the radio
                    // group lets the donor choose a side.
                    isMyDonation = true;
                    RelativeLayout rl_donation = enterAmountDialog.findViewById(R.id.rl_donation);
                    rl_donation.setVisibility(View.VISIBLE);

                    RelativeLayout rl_amount = enterAmountDialog.findViewById(R.id.rl_amount);
                    rl_amount.setVisibility(View.VISIBLE);

                }

                // Same parsing and decimal rule as the own-challenges case above.
                String oldDonationAmount = bundle.getString("donation_amount").replace("$", "");
                String newDonationAmount = AppUtils.formatDecilalPointers(Double.parseDouble(oldDonationAmount));

                String value;
                if (newDonationAmount.contains(".")) {
                    value = String.format("%.2f", Float.valueOf(newDonationAmount.replace(",", "")));
                } else {
                    value = String.format("%.0f", Float.valueOf(newDonationAmount.replace(",", "")));
                }

                et_amount.setText("$" + value);
                if (isMyDonation) {
                    et_amount.setText("");
                }
                et_amount.setSelection(et_amount.getText().length());

                // The radio labels show the two participants' names. Choosing one changes the
                // header to that participant's NGO: radio1 gives ngo_name and radio2 gives
                // receiver_ngo_name.
                radio1.setText(bundle.getString("sender_name"));
                radio2.setText(bundle.getString("receiver_name"));
                radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radio1:
                                // The header updates only when the button is actually checked.
                                if (((RadioButton) (group.findViewById(checkedId))).isChecked()) {
                                    tv_DialogHeader.setText("Donate to " + bundle.getString("ngo_name"));
                                }

                                break;

                            case R.id.radio2:
                                if (((RadioButton) (group.findViewById(checkedId))).isChecked()) {
                                    tv_DialogHeader.setText("Donate to " + bundle.getString("receiver_ngo_name"));
                                }


                                break;

                            // RadioGroup.clearCheck reports -1, which lands here and leaves the
                            // header unchanged.
                            default:

                                break;
                        }
                    }
                });


            }

        }

        // Attached after the activity-specific setup and never set in code, so only the user
        // changes it. Its label switches between public and anonymous.
        toggle_donation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                AppUtils.hideKeyboard(mActivity);

                istoogleDonation = isChecked;
                if (isChecked) {
                    donationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_public)));
                } else {
                    donationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_anonymous)));
                }


                if (toggle_donation.isChecked() ||
                        toggle_amount.isChecked()) {
                    tv_private_donation.setVisibility(View.GONE);
                } else {
                    tv_private_donation.setVisibility(View.VISIBLE);

                }

            }
        });


        final EditText finalEt_amount = et_amount;
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A fresh weak reference is made on each change and read at once. Since
                // finalEt_amount still holds the field strongly, get() returns it here.
                editTextWeakReference = new WeakReference<EditText>(finalEt_amount);
                EditText editText = editTextWeakReference.get();

                // keep the amount as "$" followed by the amount
                if (!s.toString().equals(current)) {
                    // The watcher is removed while it rewrites the text. Otherwise setText would
                    // call onTextChanged again and recurse.
                    editText.removeTextChangedListener(this);

                    // This strips "$" and "," and then puts "$" back in front. For example,
                    // typing "0" into "$12.5" gives "$12.50", and clearing the field gives "$". The
                    // prefilled amount was set before this watcher was added, so it can hold
                    // a ".", which edits keep.
                    String userInput = s.toString().replaceAll("[$,]", "");

                    current = "$" + userInput;
                    editText.setText(current);
                    editText.setSelection(current.length());

                    // Reattached so the next edit is reformatted too.
                    editText.addTextChangedListener(this);
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        RadioButton finalRadio = radio1;
        EditText finalEt_amount1 = et_amount;
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "$" that the watcher inserts is removed before the length is checked, so a
                // field holding only "$" fails this check.
                if (finalEt_amount1.getText().toString().replace("$", "").length() > 0) {


                    CreateDonationReqModel createDonationReqModel = new CreateDonationReqModel();
                    // The dialog closes only once a non-empty amount is accepted. An empty amount
                    // leaves it open and shows a toast instead.
                    enterAmountDialog.dismiss();
                    // Only "$" is removed here, and the model gets it back as one leading "$". For
                    // example, a field holding "$25" is stored as "$25".
                    String amount = finalEt_amount1.getText().toString().replace("$", "");

                    // When radio1 is not checked, including when no radio button is checked at all
                    // (for example outside the two activity cases), the receiver's NGO name and id
                    // are used.
                    if (finalRadio.isChecked()) {
                        createDonationReqModel.setNgoName(bundle.getString("ngo_name"));
                        createDonationReqModel.setNgoId(bundle.getString("ngo_id"));

                    } else {
                        createDonationReqModel.setNgoName(bundle.getString("receiver_ngo_name"));
                        createDonationReqModel.setNgoId(bundle.getString("receiver_ngo_id"));

                    }

                    createDonationReqModel.setDonationAmount("$" + amount);
                    // Both flags are passed as last set by the switches or the activity case
                    // above.
                    createDonationReqModel.setDonationPrivacy(istoogleDonation);
                    createDonationReqModel.setAmountPrivacy(istoogleAmount);

                    // Bundle.getString gives null for a missing key, so absent ids reach the model
                    // as null.
                    createDonationReqModel.setDonationId(bundle.getString(AppConstant.DONATION_ID));
                    createDonationReqModel.setChallengeId(bundle.getString("challenge_id"));
                    createDonationReqModel.setUserId(bundle.getString("userId"));
                    // REQ_PAYMENT identifies the preview's result in onActivityResult. The model
                    // travels under the intent_extra key, which Intent.putExtra accepts only for
                    // Serializable or Parcelable values.
                    startActivityForResult(new Intent(mActivity, PreviewActivity.class).putExtra("intent_extra", createDonationReqModel), REQ_PAYMENT);

                } else {
                    // A field that is empty or holds only "$" gets this toast and the dialog stays
                    // open.
                    AppUtils.showToast(mActivity, mActivity.getString(R.string.please_enter_amount));

                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without building a model. The flags keep their values until the next open
                // resets them.
                enterAmountDialog.dismiss();
            }
        });


    }

    //confirmation dialogue
    protected void openDiscardDialogue(String title) {
        // The positive button, labelled cancel, only closes the dialog, while the negative button,
        // labelled ok, finishes the activity. Because the dialog can't be cancelled, the back key
        // and outside taps don't dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /*dull color setting for internal editable text*/
    private SpannableString setDullSpannableString(String firstValue, String secondValue) {
        // Built the same way as setSpannableString below, but the second word uses the
        // translucentBluish colour.
        SpannableString spannableString = new SpannableString(firstValue + " " + secondValue);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(BaseActivity.this, R.color
                .translucentBluish));
        spannableString.setSpan(span,
                firstValue.length() + 1,
                spannableString.length(),
                0);
        return spannableString;
    }


    /*common color setting for internal editable text*/
    private SpannableString setSpannableString(String firstValue, String secondValue) {
        // Colours only the part after the space. Example: "Amount" and "Public" give "Amount
        // Public" with the span from index 7 to 13, so "Amount " keeps its default colour.
        SpannableString spannableString = new SpannableString(firstValue + " " + secondValue);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(BaseActivity.this, R.color
                .colorPrimary));
        spannableString.setSpan(span,
                firstValue.length() + 1,
                spannableString.length(),
                0);
        return spannableString;
    }


    //Globally open the show message dialogue
    protected void openDialog(String title) {
        // The dialog can't be cancelled, so only its OK button closes it.
        final Dialog dialog_Alert = new Dialog(BaseActivity.this);
        dialog_Alert.setContentView(R.layout.layout_show_message_dialog);
        dialog_Alert.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog_Alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_Alert.getWindow().setDimAmount(0.7f);
        dialog_Alert.setCancelable(false);
        TextView dialogHeader = dialog_Alert.findViewById(R.id.tv_dialog_header);
        ImageView iv_winner = dialog_Alert.findViewById(R.id.iv_winner);
        // The winner image is hidden on the voter, other-profile and search screens. On other
        // screens it stays as the layout sets it.
        if (BaseActivity.this instanceof VoterUserActivity || BaseActivity.this instanceof OtherUserProfileActivity || BaseActivity.this instanceof SearchActivity) {
            iv_winner.setVisibility(View.GONE);
        }
        dialogHeader.setText(title);
        Button btn_ok = dialog_Alert.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the other-user profile screen, OK also closes that screen.
                if (BaseActivity.this instanceof OtherUserProfileActivity) {
                    finish();
                }
                dialog_Alert.dismiss();
            }
        });
        dialog_Alert.show();

    }

    /*for open profile from name onclick*/
    public void openSenderProfile(Object object) {
        if (object instanceof Postdatum) {
            Postdatum postdatum = (Postdatum) object;

            // Opens the sender's profile unless the sender is the signed-in user. Ids are compared
            // ignoring case.
            if (!postdatum.getSenderId().
                    equalsIgnoreCase(AppSharedPreference.getInstance().getString(mActivity, "user_id"))) {
                Intent i = new Intent(mActivity, OtherUserProfileActivity.class)
                        .putExtra("other_user_id", postdatum.getSenderId())
                        .putExtra("full_name", "" + postdatum.getSenderName())
                        .putExtra("image", "" + postdatum.getSenderImage());
                startActivity(i);
            }
        } else {
            // Any object that isn't a Postdatum must be a Result here.
            Result result = (Result) object;
            if (!result.getSenderId().
                    equalsIgnoreCase(AppSharedPreference.getInstance().getString(mActivity, "user_id"))) {
                Intent i = new Intent(mActivity, OtherUserProfileActivity.class)
                        .putExtra("other_user_id", result.getSenderId())
                        .putExtra("full_name", "" + result.getSenderName())
                        .putExtra("image", "" + result.getSenderImage());
                startActivity(i);
            }
        }

    }

    /*for open profile from name onclick*/
    public void openReceiverProfile(Object object) {
        // Works like openSenderProfile but uses the receiver's fields. Objects of neither type,
        // and null, open nothing.
        if (object instanceof Postdatum) {
            Postdatum postdatum = (Postdatum) object;

            if (!postdatum.getReceiverId()
                    .equalsIgnoreCase(AppSharedPreference.getInstance().getString(mActivity, "user_id"))) {
                Intent i = new Intent(mActivity, OtherUserProfileActivity.class)
                        .putExtra("other_user_id", postdatum.getReceiverId())
                        .putExtra("full_name", "" + postdatum.getReceiverName())
                        .putExtra("image", "" + postdatum.getReceiverImage());
                startActivity(i);
            }
        } else if (object != null && object instanceof Result) {
            Result result = (Result) object;
            if (!result.getReceiverId()
                    .equalsIgnoreCase(AppSharedPreference.getInstance().getString(mActivity, "user_id"))) {
                Intent i = new Intent(mActivity, OtherUserProfileActivity.class)
                        .putExtra("other_user_id", result.getReceiverId())
                        .putExtra("full_name", "" + result.getReceiverName())
                        .putExtra("image", "" + result.getReceiverImage());
                startActivity(i);
            }
        }

    }

    /*open other user profile*/
    public void openOtherUserProfile(Object object) {
        if (object != null && object instanceof Postdatum) {
            Postdatum postdatum = (Postdatum) object;
            // Uses the item's own userId, fullName and image rather than either side of a
            // challenge. The signed-in user's own items open nothing.
            if (!postdatum.getUserId()
                    .equalsIgnoreCase(AppSharedPreference.getInstance().getString(BaseActivity.this, "user_id"))) {
                Intent intent = new Intent(BaseActivity.this, OtherUserProfileActivity.class)
                        .putExtra("other_user_id", postdatum.getUserId())
                        .putExtra("full_name", "" + postdatum.getFullName())
                        .putExtra("image", "" + postdatum.getImage());
                startActivity(intent);
            }

        } else if (object instanceof Result) {
            Result result = (Result) object;

            if (!result.getUserId()
                    .equalsIgnoreCase(AppSharedPreference.getInstance().getString(BaseActivity.this, "user_id"))) {
                Intent intent = new Intent(BaseActivity.this, OtherUserProfileActivity.class).putExtra("other_user_id", result
                        .getUserId())
                        .putExtra("full_name", "" + result.getFullName())
                        .putExtra("image", "" + result.getImage());
                startActivity(intent);
            }
        }
    }

}
