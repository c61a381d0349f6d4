/*
 * Lets a participant close out a challenge by choosing a winner (themselves, the opponent or a
 * draw), optionally attaching a cropped photo uploaded to Amazon S3, and submitting the choice to
 * the server. The challenge data comes from intent extras, or, when a "type" extra is present,
 * from a challenge-detail request. The response to that request decides whether to show a winner
 * dialog, open a report dialog that leads to the donation payment screen, or return the challenge
 * state to the caller. setSelection writes winnerId and isDraw, which checkValidation and
 * setWinner read. imagePath is written by the crop step and the upload callbacks, and loserId and
 * isHalfPayment are set in onSuccess and read by listener and openPaymentActivity. Network
 * responses are routed by request code: REQUEST_CODE for the detail fetch and
 * REQ_COMPLETE_CHALLENGE for the submit.
 */
package com.raldelin.activities.finalChallenge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appinventiv.com.imagecropper.cicularcropper.CropImageView;
import appinventiv.com.imagecropper.cicularcropper.ImageCropper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrinor.amazons3library.AmazonS3;
import com.valrinor.amazons3library.interfaces.AmazonCallback;
import com.valrinor.amazons3library.model.ImageBean;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.interfaces.DialogCallBack;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.ResponseModel;
import com.raldelin.models.challengedetail.ChallengeDetail;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * Serves as the callback target for network responses, the report dialog's confirm/decline,
 * permission results and upload results, so every asynchronous step of the flow comes back into
 * this class.
 */
public class CompleteChallengeActivity extends AppCompatActivity implements NetworkListener, DialogCallBack, EasyPermissions.PermissionCallbacks, AmazonCallback {
    /**
     * Request code for the winner submit, so onSuccess can tell that response apart from the
     * detail fetch.
     */
    private static final int REQ_COMPLETE_CHALLENGE = 101;
    /**
     * Request code for the challenge-detail fetch, handled by the REQUEST_CODE branch of
     * onSuccess.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Loader shown during API calls and uploads; each network and upload result callback hides it
     * again.
     */
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    @BindView(R.id.tv_upload_photo)
    TextView tvUploadPhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_draw)
    AppCompatTextView tvDraw;
    @BindView(R.id.tv_opponent)
    AppCompatTextView tvOpponent;
    @BindView(R.id.tv_user)
    AppCompatTextView tvUser;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rl_remove)
    RelativeLayout rlRemove;
    @BindView(R.id.rl_donation_img)
    RelativeLayout rlDonationImg;
    @BindView(R.id.iv_winner)
    ImageView ivWinner;


    /**
     * Same instance as this, assigned in onCreate and used as the context for dialogs, snackbars,
     * API services and the uploader.
     */
    private Activity mActivity;
    private String senderId, receiverId, senderNgoName, receiverNgoName, senderName, receiverName;
    /**
     * winnerId and isDraw start empty, so checkValidation rejects a submit until setSelection has
     * run; after any selection exactly one of them is non-empty.
     */
    private String question, challengeId, winnerId = "", isDraw = "";
    /**
     * Caller's list position, echoed back in the result intents of a successful submit and of
     * removeChallenge.
     */
    private int position = 0;
    /**
     * Set in onSuccess just before a report dialog opens; listener compares it with senderId and
     * receiverId to choose whose NGO receives the payment.
     */
    private String loserId;
    /**
     * True when the two participants' results do not settle one agreed winner; openPaymentActivity
     * then halves the donation amount.
     */
    private boolean isHalfPayment;


    private ChallengeDetail mChallengeDetail;
    private String myUserId;
    /**
     * Caller-supplied count, defaulting to 0; when it is 1, onBackPressed asks for confirmation
     * and ends with the skip result instead of the back result.
     */
    private int size;
    @BindView(R.id.iv_donation_image)
    ImageView ivDonationImage;
    @BindView(R.id.pb_img_loader)
    ProgressBar pbImgLoader;

    /**
     * Passed to both ImageCropper start methods; onActivityResult uses it to recognise the cropped
     * result.
     */
    private final int CROPPER_REQUEST_CODE = 401;
    private final int REQ_CAMERA_CODE = 201;
    private final int REQ_GALLERY_CODE = 301;
    /**
     * Empty means no photo. Holds the local cropped-file path after cropping, is replaced by the
     * server URL on upload success, and is cleared on removal or failure; setWinner sends it only
     * when it is non-empty.
     */
    private String imagePath = "";

    private AmazonS3 mAmazonS3;
    /**
     * Target file for the cropper. It is saved in onSaveInstanceState and restored in onCreate, so
     * the crop result can still find it if the activity is recreated while the camera or cropper
     * is in front.
     */
    private Uri outputUri;
    /**
     * Latest winner-submit request, kept so that a repeated submit cancels the earlier one before
     * a new request starts.
     */
    private Call<ResponseBody> call;
    /**
     * True when the screen was opened with a "type" extra; after a successful submit the details
     * are then re-fetched instead of finishing.
     */
    private boolean isApiHit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the crop target file saved before recreation; on a fresh start outputUri stays
        // null until the camera or gallery path assigns it.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("output_uri");
        }
        setContentView(R.layout.activity_complete_challenge);
        // Views must be bound before setData, the loader in hitChallengeInfoApi or any click
        // handler touches them.
        ButterKnife.bind(this);
        mActivity = this;
        // Read once here; setSelection compares the chosen winner against it to decide whether the
        // photo upload button is offered.
        myUserId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
        // Runs after mActivity is assigned, because the uploader receives that activity and this
        // class as its callback.
        initializeAmazonS3();

        if (getIntent() != null) {
            senderId = getIntent().getStringExtra("sender_id");
            senderName = getIntent().getStringExtra("sender_name");
            receiverId = getIntent().getStringExtra("receiver_id");
            receiverName = getIntent().getStringExtra("receiver_name");
            question = getIntent().getStringExtra("challenge_question");
            challengeId = getIntent().getStringExtra("challenge_id");
            String type = getIntent().getStringExtra("type");
            // Both ints default to 0 when the caller omits them.
            size = getIntent().getIntExtra("size", 0);
            position = getIntent().getIntExtra("position", 0);

            //When a type is passed, the challenge details are fetched from the server
            if (type != null) {
                // The fields stay null until the REQUEST_CODE branch of onSuccess fills them and
                // calls setData.
                hitChallengeInfoApi();
                isApiHit=true;
            } else {
                setData();
            }
        }
    }

    /**
     * Shows a non-cancelable message dialog with the winner image; its only button finishes the
     * activity with the skip result, so the winner cannot go back to the selection screen.
     */
    protected void openDialogForWinner(String text) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.layout_show_message_dialog);
        // Full width with a transparent window background, so only the layout's own shape shows
        // over a 70% dim.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.7f);
        TextView tvHeader = dialog.findViewById(R.id.tv_dialog_header);
        ImageView ivWinner = dialog.findViewById(R.id.iv_winner);
        ivWinner.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        tvHeader.setText(text);
        tvHeader.setTypeface(null, Typeface.BOLD);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipChallenege();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts challenge_id using the stored access token; the reply arrives in onSuccess under
     * REQUEST_CODE. Without a connection only a toast appears and the loader is never shown.
     */
    private void hitChallengeInfoApi() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbLoader.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            map.put("challenge_id", challengeId);
            Call<ResponseBody> call = apiService.challengeDetail(map);
            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Creates the uploader, configures its identity pool, bucket and URLs, and registers this
     * activity so uploadSuccess, uploadFailed and uploadError receive the outcome.
     */
    private void initializeAmazonS3() {
        mAmazonS3 = new AmazonS3();
        mAmazonS3.setVariables("YOUR_COGNITO_IDENTITY_POOL_ID", "example-bucket", "https://s3.us-east-2.amazonaws.com/example-bucket/", "s3.amazonaws.com");
        mAmazonS3.setActivity(mActivity);
        mAmazonS3.setCallback(this);
    }

    //Creating data bean
    private ImageBean addDataInBean(String path) {
        // A fixed id and name are used because only one image is uploaded at a time.
        ImageBean bean = new ImageBean();
        bean.setId(1 + "");
        bean.setName("image");
        bean.setImagePath(path);
        return bean;
    }

    //start uploading on the server
    private void startUpload(String path) {
        // Hides the upload button and shows the loader; each upload callback hides the loader
        // again.
        tvUploadPhoto.setVisibility(View.GONE);
        pbLoader.setVisibility(View.VISIBLE);
        ImageBean bean = addDataInBean(path);
        mAmazonS3.uploadImageProfile(bean);
    }

    /**
     * Puts the sender in tvUser and the receiver in tvOpponent, which matches setSelection, where
     * 1 picks senderId and 2 picks receiverId.
     */
    private void setData() {
        tvQuestion.setText(question);
        tvUser.setText(senderName);
        tvOpponent.setText(receiverName);
    }

    @OnClick({R.id.btn_submit, R.id.tv_user, R.id.tv_opponent, R.id.iv_back,R.id.tv_draw, R.id.rl_remove, R.id.tv_upload_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A submit goes out only after a winner or a draw has been chosen.
                if (checkValidation()) {
                    setWinner();
                }
                break;
            case R.id.tv_user:
                setSelection(1);
                break;
            case R.id.tv_opponent:
                setSelection(2);
                break;
            case R.id.tv_draw:
                setSelection(3);
                break;
            case R.id.iv_back:
                backChallenge();
                break;
            case R.id.rl_remove:
                // Clears the preview and imagePath so a later submit omits the image; if an upload
                // is still running, uploadSuccess stores no URL because the preview is no longer
                // visible.
                rlDonationImg.setVisibility(View.GONE);
                ivDonationImage.setImageDrawable(null);
                tvUploadPhoto.setVisibility(View.VISIBLE);
                imagePath = "";
                break;

            case R.id.tv_upload_photo:
                //open gallery or camera dialog for upload image
                openDialogForImage();
                break;
        }
    }

    //skip
    private void skipChallenege() {
        // Returns RESULT_CANCELED with skip="skip", whereas backChallenge sends "back", so the
        // caller can tell the two exits apart.
        Intent intent = new Intent();
        intent.putExtra("skip", "skip");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void backChallenge() {
        Intent intent = new Intent();
        intent.putExtra("skip", "back");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /*
    Set selection on Winner on basis of type (1 = user, 2 = opponent, 3 = draw)
     */
    private void setSelection(int type) {
        // Each case stores the choice and restyles all three options so only the chosen one is
        // blue. The upload button appears only when the chosen winner is the current user: with
        // senderId and myUserId both "12", type 1 shows it and type 2 hides it.
        switch (type) {
            case 1:
                isDraw = "";
                winnerId = senderId;
                if (winnerId.equalsIgnoreCase(myUserId)) {
                    tvUploadPhoto.setVisibility(View.VISIBLE);
                }else
                    tvUploadPhoto.setVisibility(View.GONE);
                tvUser.setTextColor(Color.WHITE);
                tvUser.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue_button));
                tvOpponent.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreyishBlack));
                tvOpponent.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                tvDraw.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreyishBlack));
                tvDraw.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                break;
            case 2:
                isDraw = "";
                winnerId = receiverId;
                if (winnerId.equalsIgnoreCase(myUserId)) {
                    tvUploadPhoto.setVisibility(View.VISIBLE);
                }else
                    tvUploadPhoto.setVisibility(View.GONE);
                tvOpponent.setTextColor(Color.WHITE);
                tvOpponent.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue_button));
                tvUser.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreyishBlack));
                tvUser.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                tvDraw.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreyishBlack));
                tvDraw.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                break;
            case 3:
                // Clearing winnerId makes setWinner send is_draw instead of winner_id.
                winnerId = "";
                tvUploadPhoto.setVisibility(View.GONE);
                isDraw = "1";
                tvDraw.setTextColor(Color.WHITE);
                tvDraw.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_rectangle_blue_button));
                tvOpponent.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreyishBlack));
                tvOpponent.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                tvUser.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreyishBlack));
                tvUser.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_rectangle));
                break;
        }
    }

    /*
    check validation for submit
     */
    private boolean checkValidation() {
        // Both values empty means no option has been tapped yet.
        if (winnerId.equalsIgnoreCase("") && isDraw.equalsIgnoreCase("")) {
            AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.select_one_winner));
            return false;
        }

        return true;
    }

    /*
    set winner of challenge
     */
    private void setWinner() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            ApiInterface apiService = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            // Only one of winner_id or is_draw is sent; a non-empty winnerId takes precedence.
            if (!winnerId.equalsIgnoreCase(""))
                map.put("winner_id", winnerId);
            else {
                map.put("is_draw", isDraw);
            }

            // push_user_id is the other participant: the receiver when the stored user is the
            // sender, otherwise the sender.
            if (AppSharedPreference.getInstance().getString(mActivity, "user_id").equalsIgnoreCase(senderId))
                map.put("push_user_id", receiverId);
            else map.put("push_user_id", senderId);

            map.put("challenge_id", challengeId);
            // Holds the server URL once uploadSuccess has run, or the local cropped path written
            // in onActivityResult before that.
            if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
                map.put("challenge_image", imagePath);
            }
            // The end time is the device's current time, formatted with serverDateFormat.
            map.put("challenge_end_datetime", AppUtils.serverDateFormat.format(new Date()));
            // Cancels any submit still in flight, so only the newest request reports back.
            if (call != null)
                call.cancel();
            call = apiService.winnerSelection(map);
            pbLoader.setVisibility(View.VISIBLE);
            ApiCall.getInstance().hitService(mActivity, call, this, REQ_COMPLETE_CHALLENGE, null);
        } else {
            AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.no_internet));
        }
    }


    /*
   Change date and time to server or utc format time
    */
    private String createDateTimeString(String date, String time) {
        String finalString = date + " " + time;
        try {
            return AppUtils.serverDateFormat.format(AppUtils.dateTimeFormat.parse(finalString));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void onSuccess(int statusCode, String responseData, int requestCode, Bundle args) throws IOException {
        // Hides the loader for every request code before the response is examined.
        pbLoader.setVisibility(View.GONE);
        switch (requestCode) {
            case REQ_COMPLETE_CHALLENGE:
                pbLoader.setVisibility(View.GONE);
                // Jackson throws an IOException on malformed JSON, and this method passes it on
                // through its throws clause.
                ResponseModel mCommonResponse = new ObjectMapper().readValue(responseData, ResponseModel.class);
                if (mCommonResponse.getCode() == 200) {
                    //Sending data in case of 200
                    if(isApiHit) {
                        hitChallengeInfoApi();
                    }else{
                        Intent mIntent = new Intent();
                        mIntent.putExtra("position", position);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                } else if (mCommonResponse.getCode() == AppConstant.UNAUTHORIZED_USER) {
                    AppUtils.showSnackBar(rlMain, CompleteChallengeActivity.this, mCommonResponse.getMsg());
                    AppUtils.unAuthorizedUser(CompleteChallengeActivity.this);
                } else {
                    AppUtils.showSnackBar(rlMain, mActivity, mCommonResponse.getMsg());
                }
                break;

            case REQUEST_CODE:
                pbLoader.setVisibility(View.GONE);
                // Parsed into a field because openPaymentActivity and removeChallenge later read
                // NGO, amount and state values from it.
                mChallengeDetail = new ObjectMapper().readValue(responseData, ChallengeDetail.class);
                if (mChallengeDetail.getCode() == 200) {
                    String userId = AppSharedPreference.getInstance().getString(mActivity, "user_id");
                    senderId = mChallengeDetail.getResult().getSenderId();
                    senderName = mChallengeDetail.getResult().getSenderName();
                    receiverId = mChallengeDetail.getResult().getReceiverId();
                    receiverNgoName = mChallengeDetail.getResult().getReceiverNgoName();
                    senderNgoName = mChallengeDetail.getResult().getSenderNgoName();
                    receiverName = mChallengeDetail.getResult().getReceiverName();
                    question = mChallengeDetail.getResult().getChallengeQuestion();
                    // Marks the result OK with no data; a later skip, back or remove result
                    // replaces it.
                    setResult(RESULT_OK);
                    setData();
                    //check for challenge is completed
                    if (mChallengeDetail.getResult().getCompletedBySender().equalsIgnoreCase("1") && mChallengeDetail.getResult().getCompletedByReceiver().equalsIgnoreCase("1")) {
                        //check who selected whom as winner, same then full payment, otherwise half payment
                        if (mChallengeDetail.getResult().getSenderWinnerId().equalsIgnoreCase(mChallengeDetail.getResult().getReceiverWinnerId())) {
                            // Both sides have completed and named the same winner, so the loser
                            // pays the full amount.
                            isHalfPayment = false;
                            // The agreed winner is the sender: the sender sees the winner dialog,
                            // and the receiver becomes loserId and gets a report dialog built from
                            // the sender's name and NGO.
                            if (senderId.equalsIgnoreCase(mChallengeDetail.getResult().getSenderWinnerId())) {
                                if (userId.equalsIgnoreCase(senderId)) {
                                    openDialogForWinner(getString(R.string.text_win_challenge));
                                } else {
                                    loserId = receiverId;
                                    AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -1, "3", "3", senderName, receiverName, senderNgoName);
                                }

                            }
                            else if (receiverId.equalsIgnoreCase(mChallengeDetail.getResult().getReceiverWinnerId())) {
                                // The agreed winner is the receiver, handled like the sender case
                                // with the roles swapped.
                                isHalfPayment = false;
                                if (userId.equalsIgnoreCase(receiverId)) {
                                    openDialogForWinner(getString(R.string.text_win_challenge));
                                }else
                                {
                                    loserId = senderId;
                                    AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -1, "3", "3", receiverName, senderName, receiverNgoName);
                                }
                            } else {
                                // The shared winner id matches neither participant, for example
                                // when both sides sent a draw with empty winner ids. The current
                                // user becomes loserId, so confirming sends them to pay half to
                                // the other participant's NGO; a user who is neither participant
                                // gets no dialog.
                                isHalfPayment = true;
                                if (userId.equalsIgnoreCase(senderId)) {
                                    loserId = senderId;
                                    AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -2, "3", "3", senderName, receiverName, senderNgoName);
                                } else if (userId.equalsIgnoreCase(receiverId)) {
                                    loserId = receiverId;
                                    AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -2, "3", "3", receiverName, senderName, receiverNgoName);
                                }
                            }
                        } else {
                            // The sides named different winners, for example each named
                            // themselves. The current user is treated as the loser and pays half,
                            // and any user who is not the sender takes the receiver path.
                            isHalfPayment = true;
                            if (userId.equalsIgnoreCase(senderId)) {
                                loserId = senderId;
                                AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -2, "3", "3", senderName, receiverName, senderNgoName);

                            } else {
                                loserId = receiverId;
                                AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -2, "3", "3", receiverName, senderName, receiverNgoName);
                            }
                        }

                    } else {
                        //check who select or challenge if any
                        if (userId.equalsIgnoreCase(senderId) && mChallengeDetail.getResult().getCompletedBySender().equalsIgnoreCase("1")) {
                            // Only the current user's side has completed. If they named
                            // themselves, the challenge state goes back to the caller. Otherwise
                            // they conceded and become loserId; isHalfPayment is not set here, so
                            // it keeps its earlier value, which is false on the first fetch.
                            if (mChallengeDetail.getResult().getSenderWinnerId().equals(userId)) {
                                removeChallenge();

                            } else {
                                loserId = senderId;
                                AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -1, "3", "3", receiverName, senderName, receiverNgoName);
                            }
                        } else if (userId.equalsIgnoreCase(receiverId) && mChallengeDetail.getResult().getCompletedByReceiver().equalsIgnoreCase("1")) {
                            // Same rule for the receiver's side. If the current user's side has
                            // not completed, nothing happens and the screen stays open for a
                            // selection.
                            if (mChallengeDetail.getResult().getReceiverWinnerId().equals(userId)) {
                                removeChallenge();
                            } else {
                                loserId = receiverId;
                                AppUtils.openReportDialog(mActivity, null, CompleteChallengeActivity.this, -1, -1, "3", "3", receiverName, senderName, senderNgoName);
                            }
                        }
                    }
                } else if (mChallengeDetail.getCode()== AppConstant.UNAUTHORIZED_USER){
                    // Shows the server message, then hands the session to AppUtils for
                    // unauthorized handling.
                    AppUtils.showSnackBar(rlMain, CompleteChallengeActivity.this, mChallengeDetail.getMsg());
                    AppUtils.unAuthorizedUser(CompleteChallengeActivity.this);
                }else {
                    AppUtils.showSnackBar(rlMain, mActivity, mChallengeDetail.getMsg());
                }
                break;
        }
    }

    /*
    Open payment activity if winner and loser, or half payment if win and draw
    or draw and loss
    put this condition on basis of half payment
     */
    private void openPaymentActivity(boolean isReceiver) {
        // listener passes true when the loser is the sender, so the bundle then carries the
        // receiver's NGO and id, and the payment goes to the other participant's cause. Both
        // privacy flags are always true.
        Bundle mBundle = new Bundle();
        if (isReceiver) {
            mBundle.putString("ngo_id", mChallengeDetail.getResult().getReceiverNgoId());
            mBundle.putString("ngo_name", mChallengeDetail.getResult().getReceiverNgoName());
            mBundle.putString("userId", mChallengeDetail.getResult().getReceiverId());
        } else {
            mBundle.putString("ngo_id", mChallengeDetail.getResult().getSenderNgoId());
            mBundle.putString("ngo_name", mChallengeDetail.getResult().getSenderNgoName());
            mBundle.putString("userId", mChallengeDetail.getResult().getSenderId());

        }
        mBundle.putBoolean("donation_privacy", true);
        mBundle.putBoolean("donation_amount_privacy", true);
        //Donation amount
        if (isHalfPayment) {
            // Halves the challenge amount. For "50" the amount is even, so "%.0f" gives "25". For
            // "25" it is odd, so "%.2f" gives "12.50". For "1" the result "0.50" truncates to 0,
            // so "$1" is sent. A non-numeric amount makes parseDouble throw.
            String mFinalAmount;
            if (Double.parseDouble(mChallengeDetail.getResult().getChallengeAmount().trim()) % 2 == 0)
                //If half of the amount is a whole number
                mFinalAmount = String.format("%.0f", Float.valueOf(mChallengeDetail.getResult().getChallengeAmount()) / 2f);
            else
                mFinalAmount = String.format("%.2f", Float.valueOf(mChallengeDetail.getResult().getChallengeAmount()) / 2f);

            //Amounts below one (e.g. 0.04) become $1
            mBundle.putString("donation_amount", "$" + ((int) Double.parseDouble(mFinalAmount) <= 0 ? "1" : mFinalAmount));
        } else
            mBundle.putString("donation_amount", "$" + mChallengeDetail.getResult().getChallengeAmount());
        // The challenge id comes from the fetched details rather than the intent extra.
        mBundle.putString("challenge_id", mChallengeDetail.getResult().getChallengeId());
        startActivity(new Intent(mActivity, DonatePaymentActivity.class).putExtras(mBundle));
        // Finishes with the skip result right after launching the payment screen, so returning
        // from payment does not come back here.
        skipChallenege();
    }

    @Override
    public void onError(String errorMessage, int requestCode) {
        // A null message hides the loader without showing anything.
        pbLoader.setVisibility(View.GONE);
        if (errorMessage != null) {
            AppUtils.showSnackBar(rlMain, mActivity, errorMessage);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // The throwable is not shown; the user only gets a generic retry message.
        pbLoader.setVisibility(View.GONE);
        AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.please_try_again));
    }

    /*
   * OPEN DIALOG
   * */
    private void openDialogForImage() {
        // Camera needs both the camera and storage permissions, while gallery needs storage only.
        // When a permission is missing, EasyPermissions asks for it and onPermissionsGranted
        // resumes the chosen action.
        final CharSequence[] items = {getString(R.string.camera), getString(R.string.gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.add_image);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(getString(R.string.camera))) {
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(mActivity, perms)) {
                        captureImage();
                    } else
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.camera_and_storage_rationale), REQ_CAMERA_CODE, perms);
                } else if (items[which].equals(getString(R.string.gallery))) {
                    if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        pickImageFromGallery();
                    } else
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.camera_and_storage_rationale), REQ_GALLERY_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        builder.show();
    }

    /*
     * PICK IMAGE FROM GALLERY
     * */
    private void pickImageFromGallery() {
        // Creates the crop target before picking, so the crop step has a file to write; 200 is the
        // code onActivityResult reads for the picked image.
        outputUri = Uri.fromFile(AppUtils.getFile());
        ImageCropper.startPickImageFromGalleryActivity(mActivity, 200, CROPPER_REQUEST_CODE);
    }

    /*
     * CAPTURE IMAGE FROM CAMERA
     * */
    private void captureImage() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        outputUri = Uri.fromFile(AppUtils.getFile());
        // 2011 is the code onActivityResult reads for the captured photo.
        ImageCropper.startCaptureImageActivity(mActivity, 2011, CROPPER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The URI picked from the gallery is sent to the cropper with a square 80:80 aspect,
            // writing into outputUri and returning under CROPPER_REQUEST_CODE.
            case 200:
                //CHOOSE FROM GALLERY
                if (data != null)
                    ImageCropper.activity(data.getData()).setGuidelines(CropImageView.Guidelines.OFF).setCropShape(CropImageView.CropShape.RECTANGLE).setBorderLineColor(Color.WHITE).setBorderCornerColor(Color.TRANSPARENT).setAspectRatio(80, 80).setOutputUri(outputUri).setActionbarColor(ContextCompat.getColor(mActivity, R.color.colorPrimary)).setAutoZoomEnabled(true).start(mActivity);
                break;
            //CAPTURE IMAGE
            case 2011:
                // A captured photo is cropped only on RESULT_OK, using the URI that ImageCropper
                // recorded for the capture.
                if (resultCode == RESULT_OK)
                    ImageCropper.activity(ImageCropper.getCapturedImageURI()).setGuidelines(CropImageView.Guidelines.OFF).setCropShape(CropImageView.CropShape.RECTANGLE).setBorderLineColor(Color.WHITE).setBorderCornerColor(Color.TRANSPARENT).setAspectRatio(80, 80).setBorderLineThickness(5).setOutputUri(outputUri).setActionbarColor(ContextCompat.getColor(mActivity, R.color.colorPrimary)).setAutoZoomEnabled(true).start(mActivity);

                break;
            //After Cropping
            case CROPPER_REQUEST_CODE:
                // Shows the preview, stores the local path and starts the upload if online; when
                // offline the local path stays in imagePath.
                if (resultCode == RESULT_OK) {
                    rlDonationImg.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(outputUri).into(ivDonationImage);
                    tvUploadPhoto.setVisibility(View.GONE);
                    imagePath = outputUri.getPath();
                    if (AppUtils.isInternetAvailable(mActivity))
                        startUpload(outputUri.getPath());
                    else
                        AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.no_internet));
                }
                break;
        }
    }

    /*
   * Forwards the permission result to EasyPermissions.
   * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //open camera or gallery once the permission is granted
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // perms lists only the permissions granted in this callback, so the camera starts only
        // when both of its permissions arrive together, while the gallery starts on any grant.
        switch (requestCode) {
            case REQ_CAMERA_CODE:
                if (perms.size() > 1)
                    captureImage();
                break;
            case REQ_GALLERY_CODE:
                pickImageFromGallery();
                break;
        }
    }

    /**
     * The settings dialog appears only when a permission is permanently denied; otherwise the user
     * can tap upload again to retry.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //open setting dialog for permission cases
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).build().show();
    }

    /*
    On upload of image success
     */
    @Override
    public void uploadSuccess(ImageBean bean) {
        // The URL is stored only while the preview is visible, so a photo removed through
        // rl_remove during the upload stays removed.
        pbImgLoader.setVisibility(View.GONE);
        pbLoader.setVisibility(View.GONE);
        if (rlDonationImg.getVisibility() == View.VISIBLE) {
            imagePath = bean.getServerUrl();
            tvUploadPhoto.setVisibility(View.GONE);
        }

    }

    @Override
    public void uploadFailed(ImageBean bean) {
        // Returns the screen to its no-photo state so the user can pick again.
        imagePath = "";
        rlDonationImg.setVisibility(View.GONE);
        tvUploadPhoto.setVisibility(View.VISIBLE);
        pbImgLoader.setVisibility(View.GONE);
        pbLoader.setVisibility(View.GONE);
        AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.upload_failed));
    }

    @Override
    public void uploadError(Exception e, ImageBean bean) {
        // Clearing imagePath means a submit sends no image; the loaders are hidden.
        imagePath = "";
        pbImgLoader.setVisibility(View.GONE);
        pbLoader.setVisibility(View.GONE);
        AppUtils.showSnackBar(rlMain, mActivity, getString(R.string.upload_failed));
    }

    /**
     * Progress updates are ignored; the loader stays until a final upload callback.
     */
    @Override
    public void uploadProgress(ImageBean bean) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so the crop target survives the activity being
        // recreated.
        outState.putParcelable("output_uri", outputUri);
    }

    @Override
    public void onBackPressed() {
        // With size 1, leaving needs confirmation and then returns the skip result; otherwise it
        // returns the back result.
        if (size == 1) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
            builder.setMessage(getString(R.string.msg_exit));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    skipChallenege();
                }
            });
            builder.setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            backChallenge();
        }
    }
    /*
   Remove data from where we touch this challenge
   */
    private void removeChallenge() {
        // Returns the position plus the fetched participants, winner picks, completion, acceptance
        // and draw flags with RESULT_OK so the caller can update its entry. It reads
        // mChallengeDetail, which in this class is set before every call site: both the detail
        // branch of onSuccess and the report dialog opened from it.
        Intent mIntent = new Intent();
        mIntent.putExtra("position", position);
        mIntent.putExtra("sender_id", mChallengeDetail.getResult().getSenderId());
        mIntent.putExtra("receiver_id", mChallengeDetail.getResult().getReceiverId());
        mIntent.putExtra("sender_winner_id", mChallengeDetail.getResult().getSenderWinnerId());
        mIntent.putExtra("receiver_winner_id", mChallengeDetail.getResult().getReceiverWinnerId());
        mIntent.putExtra("complete_by_sender", mChallengeDetail.getResult().getCompletedBySender());
        mIntent.putExtra("is_accept", mChallengeDetail.getResult().getIsAccept());
        mIntent.putExtra("complete_by_receiver", mChallengeDetail.getResult().getCompletedByReceiver());
        mIntent.putExtra("receiver_is_draw", mChallengeDetail.getResult().getReceiverIsDraw());
        mIntent.putExtra("sender_is_draw", mChallengeDetail.getResult().getSenderIsDraw());
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /*
    On click listener of Report dialog
     */
    @Override
    public void listener(boolean isConfirmed) {
        // Confirming sends the loser to pay the other participant's NGO, and a loserId matching
        // neither participant does nothing. Declining returns the challenge state to the caller
        // instead.
        if (isConfirmed) {
            if (loserId.equalsIgnoreCase(senderId)) {
                openPaymentActivity(true);
            } else if (loserId.equalsIgnoreCase(receiverId)) {
                openPaymentActivity(false);
            }
        } else {
            removeChallenge();
        }
    }

}
