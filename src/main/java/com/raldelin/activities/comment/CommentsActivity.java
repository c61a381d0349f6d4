/*
 * Shows the comment thread of either a donation or a challenge, and lets the user post text or
 * image comments to it. The intent extra that is present decides which id and type string ("2" for
 * donation, "1" for challenge) every request uses. List pages are requested through
 * getDonationCommentList or getChallengeCommentList, and their JSON comes back to onSuccess by
 * request code; onSuccess appends to the shared commentList and updates nextCount and totalCount,
 * which drive the scroll listener's load-more. Image comments go from a camera or gallery dialog
 * through permission checks, capture or pick, a crop into outputUri, an S3 upload, and finally
 * sendComment with the uploaded URL. Leaving the screen returns the caller's list position and the
 * current comment total.
 */
package com.raldelin.activities.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appinventiv.com.imagecropper.cicularcropper.CropImageView;
import appinventiv.com.imagecropper.cicularcropper.ImageCropper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrinor.amazons3library.AmazonS3;
import com.valrinor.amazons3library.interfaces.AmazonCallback;
import com.valrinor.amazons3library.model.ImageBean;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.adapter.CommentAdapter;
import com.raldelin.customviews.CustomEditText;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.challengeComment.CommentChallengeModel;
import com.raldelin.models.donationComment.CommentDonationModel;
import com.raldelin.models.donationComment.Result;
import com.raldelin.models.sendComment.SendCommentModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as the callback target for four flows: list and post results (onSuccess, onError,
 * onFailure), image upload outcomes, swipe-to-refresh, and runtime permission results.
 */
public class CommentsActivity extends BaseActivity implements NetworkListener, AmazonCallback, SwipeRefreshLayout.OnRefreshListener, EasyPermissions.PermissionCallbacks {

    /**
     * @param nextCount This is count for maintaining pagination logic.
     * @param totalCount It will provide the total number of comments available on comment list
     * */
    private int nextCount, totalCount;
    
    /**
     * @param etComment This editbox will be used to write comments.
     * */
    @BindView(R.id.et_comment)
    CustomEditText etComment;

    /**
     * @param ivCommentSend This send button will be used to send writtern comments.
     * */
    @BindView(R.id.iv_comment_send)
    ImageView ivCommentSend;

    /**
     * @param tvHeader header of the screen
     * @param flBack This frame layout will be used to perform the back button functionality.
     * @param rlCommentLayout This layout contains the screen comment layout.
     * */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Both flBack and ivBack are routed by onViewClicked to onBackPressed, so either one returns
     * the result to the caller.
     */
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.rl_comment_layout)
    RelativeLayout rlCommentLayout;
    /**
     * Root container used as the anchor for every snackbar this screen shows.
     */
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Small loader that replaces the send and attach buttons while a comment post is in flight;
     * onSuccess for REQUEST_SEND_COMMENT, onError and onFailure swap it back.
     */
    @BindView(R.id.pb_comment_loader)
    ProgressBar pbCommentLoader;

    /**
     * @param recyclerView This recyclerview will displayed the comment list.
     * @param swipeRefresh This swipe layout will be used to refresh the comment screen.
     * */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Full-screen loader, shown for the first page of comments (nextCount 0) and during an image
     * upload.
     */
    @BindView(R.id.pb_loader)
    FrameLayout pbLoader;
    /**
     * Shown only after a successful load or post leaves commentList empty.
     */
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;

    /**
     * @param ivattachPhoto This will be used to attach photo with comment.
     * */
    @BindView(R.id.iv_attach_photo)
    ImageView ivattachPhoto;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * @param progressBar This will be used to show the pagination loader.
     * */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * @param isServiceComplete This will be used to maintain pagination.
     * @param commentAdapter Adapter used to show comment list.
     * @param commentList Array to hold the comment list.
     * */
    private boolean isServiceComplete = false;
    /**
     * Rebuilt by setAdapter, which also replaces commentList, so the adapter and the list always
     * refer to the same instance.
     */
    private CommentAdapter commentAdapter;
    /**
     * In practice only one of donationId or challengeId is non-empty; donationId is checked first
     * everywhere. If neither extra was supplied, both stay empty and the challenge branch runs
     * with an empty id.
     */
    private String donationId = "", type = "", challengeId = "";
    /**
     * Raw list holding either donation Result objects or challengeComment Result objects,
     * depending on type; the adapter reads the same instance, so each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList commentList;
    private LinearLayoutManager linearLayoutManager;
    private Activity mActivity;
    /**
     * -1 means a normal load; 1 means a swipe refresh is pending. While it is 1 the loaders stay
     * hidden, and the next onSuccess clears the old list before adding the fresh first page.
     */
    private int swipe = -1;
    /**
     * Request code for the camera permission; onPermissionsGranted matches it by the literal 401.
     */
    private final int PERMISSION_REQUEST_CODE = 401;
    /**
     * Request codes 164 to 166 go to ApiCall.hitService and come back as requestCode in onSuccess,
     * which selects how the JSON is parsed.
     */
    private static final int REQUEST_DONATION_COMMENTS = 301;
    private static final int REQUEST_SEND_COMMENT = 201;
    private static final int REQUEST_CHALLENGE_COMMENTS = 401;
    /**
     * Request code for the storage permission needed by the gallery; onPermissionsGranted matches
     * it by the literal 501.
     */
    private final int REQ_GALLERY_REQUEST_CODE = 501;
    /**
     * Passed to ImageCropper when capture or pick starts; a RESULT_OK on this code in
     * onActivityResult uploads the file at outputUri.
     */
    private static final int CROPPER_REQUEST_CODE = 201;
    /**
     * Destination file for the cropped image. It is set before the camera or gallery opens and
     * saved in onSaveInstanceState, so it survives the activity being recreated while another
     * activity is in front.
     */
    private Uri outputUri;
    private AmazonS3 mAmazonS3;
    /**
     * Caller-supplied list position, returned unchanged in onBackPressed so the caller knows which
     * row to update.
     */
    private int position;

    /**
     * Order matters here: outputUri is restored first, the layout must be set before
     * ButterKnife.bind, and getIntentData must run before setAdapter because the adapter is built
     * with type. Only then is the first page fetched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("output_uri");
        }
        setContentView(R.layout.activity_comments);
        mActivity = this;
        ButterKnife.bind(this);
        swipeRefresh.setOnRefreshListener(this);
        getIntentData();
        setToolbar();
        setAdapter();
        addScrollListener();
        initializeAmazonS3();

        // An empty donationId selects the challenge request, even when challengeId is empty as
        // well.
        if (!TextUtils.isEmpty(donationId)) {
            getDonationCommentList(donationId);
        } else {
            getChallengeCommentList(challengeId);
        }
    }

    /**
     * this method initialse amazon object.
     */
    private void initializeAmazonS3() {
        // Configures the S3 helper with an identity pool, bucket, base URL and endpoint. It
        // registers this activity as the callback, so upload results arrive in uploadSuccess,
        // uploadFailed or uploadError.
        mAmazonS3 = new AmazonS3();
        mAmazonS3.setVariables("YOUR_COGNITO_IDENTITY_POOL_ID", "example-bucket", "https://s3.us-east-2.amazonaws.com/example-bucket/", "s3.amazonaws.com");
        mAmazonS3.setActivity(this);
        mAmazonS3.setCallback(this);
    }

    /**
     * This method will be used to get the intent data.
     */
    private void getIntentData() {

        // position defaults to 0 when absent. A donation id takes precedence if both extras are
        // present.
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
            if (getIntent().hasExtra(AppConstant.DONATION_ID)) {
                donationId = getIntent().getStringExtra(AppConstant.DONATION_ID);
                type = "2";
            } else if (getIntent().hasExtra("challenge_id")) {
                challengeId = getIntent().getStringExtra("challenge_id");
                type = "1";
            }
        }
    }

    /**
     * This method will be used to set the toolbar for activity.
     */
    private void setToolbar() {
        tvHeader.setVisibility(View.VISIBLE);
        tvHeader.setText(getString(R.string.comments));

        flBack.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * This method will be used to set the listener for load more functionality.
     */
    private void addScrollListener() {
        // Load-more pagination: when the user scrolls to the end of the list, the next page is
        // requested for the current type.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildCount is the number of laid-out rows, not the list size. For example, 6
                // visible rows starting at index 14 in a 20-item list gives 6 + 14 = 20 >= 20, so
                // the next page is fetched.
                int totalItemCount = linearLayoutManager.getChildCount();
                int totalItem = linearLayoutManager.getItemCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                // A nextCount of -1 stops further loads. isServiceComplete is cleared before
                // firing so that repeated scroll events cannot start overlapping requests;
                // onSuccess, onError, onFailure or the no-internet branch set it back to true.
                if (totalItemCount + firstVisibleItem >= totalItem && firstVisibleItem >= 0 && nextCount != -1 && isServiceComplete) {
                    isServiceComplete = false;
                    if (type.equalsIgnoreCase("2")) {
                        getDonationCommentList(donationId);
                    } else {
                        getChallengeCommentList(challengeId);
                    }
                }
            }
        });
    }

    /**
     * This method sends a text or media comment to the webservice.
     */
    private void sendComment(String url, Boolean isMedia) {
        // url carries either the typed text or the uploaded image URL, depending on isMedia. The
        // send and attach buttons are hidden until a result callback restores them.
        if (AppUtils.isInternetAvailable(mActivity)) {
            pbCommentLoader.setVisibility(View.VISIBLE);
            ivCommentSend.setVisibility(View.GONE);
            ivattachPhoto.setVisibility(View.GONE);

            Call<ResponseBody> sendCommentCall = null;
            HashMap<String, String> sendCommentPara = new HashMap<>();
            // A new service is created on each call with the access token currently stored in
            // shared preferences.
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class,
                    AppSharedPreference.getInstance().getString(this, "access_token"));

            // A text comment is sent with an empty MEDIA_TYPE, and an image comment with MEDIA_URL
            // and MEDIA_TYPE "1"; onSuccess later reads the media type back to decide whether to
            // clear the input.
            if (!isMedia) {
                sendCommentPara.put(AppConstant.COMMENT_MSG, url);
                sendCommentPara.put(AppConstant.MEDIA_TYPE, "");
            }else{
                sendCommentPara.put(AppConstant.MEDIA_URL, url);
                sendCommentPara.put(AppConstant.MEDIA_TYPE, "1");
            }

            // Donation takes precedence. If neither id is set, sendCommentCall stays null and no
            // request is sent.
            if (!TextUtils.isEmpty(donationId)) {
                sendCommentPara.put(AppConstant.DONATION_ID, donationId);
                sendCommentCall = apiInterface.donationComment(sendCommentPara);

            } else if (!TextUtils.isEmpty(challengeId)) {
                sendCommentPara.put("challenge_id", challengeId);
                sendCommentCall = apiInterface.challengeComment(sendCommentPara);

            }
            if (sendCommentCall != null) {
                // The response comes back to onSuccess under REQUEST_SEND_COMMENT.
                ApiCall.getInstance().hitService(mActivity, sendCommentCall, CommentsActivity.this,
                        REQUEST_SEND_COMMENT, null);
            }
        } else {
            // Without a network, only a toast is shown; the buttons were not hidden because that
            // happens inside the other branch.
            AppUtils.showToast(this, getString(R.string.no_internet));
        }
    }

    /**
     * This method call the webservice and fetch comments.
     */
    private void getDonationCommentList(String donationId) {
        // During a swipe refresh (swipe == 1), no loader is shown because the swipe layout shows
        // its own spinner. Otherwise the first page uses the full-screen pbLoader and later pages
        // use the footer progressBar.
        if (AppUtils.isInternetAvailable(CommentsActivity.this)) {

            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            HashMap<String, String> commentPara = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(
                    mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));

            commentPara.put("id", donationId);
            commentPara.put("type", type);
            // The first page sends an empty next_count; later pages send the cursor returned by
            // the server, so a nextCount of 20 is sent as "20".
            commentPara.put("next_count", nextCount == 0 ? "" : nextCount + "");

            Call<ResponseBody> getCommentListCall = apiInterface.getCommentList(commentPara);
            ApiCall.getInstance().hitService(mActivity, getCommentListCall, this, REQUEST_DONATION_COMMENTS, null);

        } else {
            // Re-enables load-more so that a later scroll can retry once the network is back.
            isServiceComplete = true;
            AppUtils.showToast(CommentsActivity.this, getString(R.string.no_internet));
        }
    }

    /**
     * This method call the webservice and fetch comments.
     */
    private void getChallengeCommentList(String challengeId) {
        // Same request as getDonationCommentList, with the challenge id. It differs only in the
        // request code, so onSuccess parses the challenge model.
        if (AppUtils.isInternetAvailable(CommentsActivity.this)) {

            if (swipe == -1) {
                if (nextCount == 0) {
                    pbLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            HashMap<String, String> commentPara = new HashMap<>();
            ApiInterface apiInterface = RestApi.createService(
                    mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(this, "access_token"));

            commentPara.put("id", challengeId);
            commentPara.put("type", type);
            commentPara.put("next_count", nextCount == 0 ? "" : nextCount + "");

            Call<ResponseBody> getCommentListCall = apiInterface.getCommentList(commentPara);
            ApiCall.getInstance().hitService(CommentsActivity.this, getCommentListCall, this, REQUEST_CHALLENGE_COMMENTS, null);

        } else {
            isServiceComplete = true;
            AppUtils.showToast(CommentsActivity.this, getString(R.string.no_internet));
        }
    }

    /**
     * This method is for setting the comment adapter.
     */
    private void setAdapter() {
        // Replaces both the list and the adapter. When onNewIntent calls this, the previous
        // target's comments are dropped rather than mixed with the new ones.
        commentList = new ArrayList();
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down));
        commentAdapter = new CommentAdapter(mActivity, commentList, type);
        recyclerView.setAdapter(commentAdapter);

        // The scroll listener reads this layout manager to find out when the end of the list is
        // reached.
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @OnClick({R.id.iv_back, R.id.iv_attach_photo, R.id.iv_comment_send, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_attach_photo:
                openDialogForImage();
                break;
            case R.id.iv_comment_send:
                // Text is trimmed and passed through AppUtils.encodeSmiley before sending; empty
                // or whitespace-only input shows a snackbar and sends nothing.
                if (!TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    sendComment(AppUtils.encodeSmiley(etComment.getText().toString().trim()), false);
                } else {
                    AppUtils.showSnackBar(rlContainer, mActivity, getString(R.string.Please_enter_comment));
                }
                break;
        }

    }

    /**
     * Reuses this instance for a new donation or challenge. The other id is blanked because every
     * branch checks donationId first, and a stale value would otherwise win. An intent with
     * neither extra keeps the old ids. setAdapter drops the old list, and onRefresh reloads from
     * the first page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
            if (intent.hasExtra(AppConstant.DONATION_ID)) {
                donationId = intent.getStringExtra(AppConstant.DONATION_ID);
                challengeId = "";
                type = "2";
            } else if (intent.hasExtra("challenge_id")) {
                challengeId = intent.getStringExtra("challenge_id");
                donationId = "";
                type = "1";
            }
            setAdapter();
        }
        onRefresh();
    }

    /**
     * The swipe block must come first so that a refreshed first page replaces the old items
     * instead of being appended to them.
     */
    @Override
    public void onSuccess(int statusCode, String result, int requestCode, Bundle extras) throws IOException {

        if (swipe == 1) {
            commentList.clear();
            commentAdapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
            swipe = -1;
        }

        // Every response re-enables load-more and hides both list loaders, whichever request it
        // answers.
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        isServiceComplete = true;

        pbLoader.setVisibility(View.GONE);

        switch (requestCode) {
            case REQUEST_DONATION_COMMENTS:
                pbLoader.setVisibility(View.GONE);

                if (result != null) {
                    // Jackson parsing may throw IOException, which the method declares.
                    CommentDonationModel commentDonationModel = new ObjectMapper().readValue(result, CommentDonationModel.class);

                    if (commentDonationModel.getCode() == 200) {
                        // The total arrives as a string and is parsed. The page is then appended,
                        // and nextCount becomes the cursor the next load-more will send.
                        totalCount = Integer.parseInt(commentDonationModel.getTotalCommentCount());
                        commentList.addAll(commentDonationModel.getResult());
                        nextCount = commentDonationModel.getNextCount();
                        if (commentList.size() > 0) {
                            tvNoDataFound.setVisibility(View.GONE);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }
                        swipeRefresh.setRefreshing(false);
                    } else if (commentDonationModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(rlContainer, this, commentDonationModel.getMsg());
                        AppUtils.unAuthorizedUser(this);
                    } else {
                        AppUtils.showSnackBar(rlContainer, this, commentDonationModel.getMsg());
                    }
                }
                break;
            case REQUEST_CHALLENGE_COMMENTS:
                pbLoader.setVisibility(View.GONE);

                if (result != null) {
                    CommentChallengeModel commentChallengeModel = new ObjectMapper().readValue(result, CommentChallengeModel.class);

                    if (commentChallengeModel.getCode() == 200) {
                        totalCount = Integer.parseInt(commentChallengeModel.getTotalCommentCount());
                        nextCount = commentChallengeModel.getNextCount();
                        commentList.addAll(commentChallengeModel.getResult());
                        if (commentList.size() > 0) {
                            tvNoDataFound.setVisibility(View.GONE);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }
                    } else if (commentChallengeModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(rlContainer, this, commentChallengeModel.getMsg());
                        AppUtils.unAuthorizedUser(this);
                    } else {
                        AppUtils.showSnackBar(rlContainer, this, commentChallengeModel.getMsg());
                    }
                }

                break;
            // Restores the send and attach buttons hidden by sendComment, before the response is
            // examined.
            case REQUEST_SEND_COMMENT:
                pbCommentLoader.setVisibility(View.GONE);
                ivCommentSend.setVisibility(View.VISIBLE);
                ivattachPhoto.setVisibility(View.VISIBLE);
                if (result != null) {
                    SendCommentModel sendCommentModel = new ObjectMapper().readValue(result, SendCommentModel.class);

                    if (sendCommentModel.getCode() == 200) {

                        // The input is cleared only for non-image comments, so text typed but not
                        // sent stays in place when an image comment is posted.
                        if(!sendCommentModel.getResult().getMediaType().equals("1"))
                            etComment.setText("");

                        // The new comment is copied into the same model class the list already
                        // holds for this type, so the adapter can render it like a loaded item.
                        // The donation model stores the comment id as text, hence the
                        // concatenation with "".
                        if (type.equalsIgnoreCase("2")) {
                            Result comment = new Result();

                            comment.setMediaType(sendCommentModel.getResult().getMediaType());
                            comment.setMediaUrl(sendCommentModel.getResult().getMediaUrl());
                            comment.setCommentMsg(sendCommentModel.getResult().getCommentMsg());
                            comment.setCreatedDate(sendCommentModel.getResult().getCreatedDate());
                            comment.setDonationCommentId(sendCommentModel.getResult().getDonationCommentId() + "");
                            comment.setDonationId(sendCommentModel.getResult().getDonationId());
                            comment.setFullName(sendCommentModel.getResult().getFullName());
                            comment.setImage(sendCommentModel.getResult().getImage());
                            comment.setUserId(sendCommentModel.getResult().getUserId());

                            // The comment is inserted at index 0 and the list scrolls there.
                            // totalCount is incremented so onBackPressed reports the new total
                            // without a reload.
                            commentList.add(0, comment);
                            commentAdapter.notifyDataSetChanged();
                            totalCount = totalCount + 1;
                            recyclerView.smoothScrollToPosition(0);
                        } else {
                            // Fully qualified because the imported Result is the donation model.
                            com.raldelin.models.challengeComment.Result comment = new com.raldelin.models.challengeComment.Result();

                            comment.setMediaType(sendCommentModel.getResult().getMediaType());
                            comment.setMediaUrl(sendCommentModel.getResult().getMediaUrl());
                            comment.setCommentMsg(sendCommentModel.getResult().getCommentMsg());
                            comment.setCreatedDate(sendCommentModel.getResult().getCreatedDate());
                            comment.setFullName(sendCommentModel.getResult().getFullName());
                            comment.setImage(sendCommentModel.getResult().getImage());
                            comment.setUserId(sendCommentModel.getResult().getUserId());

                            commentList.add(0, comment);
                            commentAdapter.notifyDataSetChanged();
                            totalCount = totalCount + 1;
                            recyclerView.smoothScrollToPosition(0);
                        }
                        if (commentList.size() > 0) {
                            tvNoDataFound.setVisibility(View.GONE);
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }

                    } else if (sendCommentModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(rlContainer, this, sendCommentModel.getMsg());
                        AppUtils.unAuthorizedUser(this);
                    } else {
                        AppUtils.showSnackBar(rlContainer, this, sendCommentModel.getMsg());
                    }
                }
                break;
        }
    }

    /**
     * Progress updates are ignored; only pbLoader, shown in startUpload, indicates that an upload
     * is running.
     */
    @Override
    public void uploadProgress(ImageBean bean) {

    }

    /**
     * Chains the upload into a post: the URL returned for the uploaded image is sent as a media
     * comment.
     */
    @Override
    public void uploadSuccess(ImageBean bean) {

        pbLoader.setVisibility(View.GONE);
        sendComment(bean.getServerUrl(),true);
    }

    /**
     * On upload failure or error, the loader is hidden and a toast is shown; no comment is posted.
     */
    @Override
    public void uploadFailed(ImageBean bean) {
        pbLoader.setVisibility(View.GONE);
        AppUtils.showToast(this, "No Network ,Try Later");
    }

    @Override
    public void uploadError(Exception e, ImageBean bean) {
        pbLoader.setVisibility(View.GONE);
        AppUtils.showToast(this, "No Network ,Try Later");
    }

    /**
     * The failed request may have been a list fetch or a post, so every loader and button is reset
     * and load-more is re-enabled.
     */
    @Override
    public void onError(String error, int flag) throws IOException {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        isServiceComplete = true;
        pbCommentLoader.setVisibility(View.GONE);
        ivCommentSend.setVisibility(View.VISIBLE);
        ivattachPhoto.setVisibility(View.VISIBLE);

        if (error != null)
            AppUtils.showSnackBar(rlContainer, this, error);
    }

    /**
     * Same reset as onError, with a generic retry message because there is no server text.
     */
    @Override
    public void onFailure(Throwable t) {
        pbLoader.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        isServiceComplete = true;
        pbCommentLoader.setVisibility(View.GONE);
        ivCommentSend.setVisibility(View.VISIBLE);
        ivattachPhoto.setVisibility(View.VISIBLE);
        AppUtils.showSnackBar(rlContainer, this, getString(R.string.please_try_again));
    }

    /**
     * Resets paging to the first page and sets swipe, so the loaders stay hidden and the next
     * onSuccess clears the list. onNewIntent also calls this to reload for a new target.
     */
    @Override
    public void onRefresh() {
        swipe = 1;
        nextCount = 0;

        if (!TextUtils.isEmpty(donationId)) {
            getDonationCommentList(donationId);
        } else {
            getChallengeCommentList(challengeId);
        }
    }

    /**
     * Returns the caller's position and the current totalCount with RESULT_OK, so the caller can
     * update that row's comment count. The activity finishes directly instead of calling the
     * superclass back handling.
     */
    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("total_count", totalCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Keeps the crop destination across recreation; onCreate reads it back under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("output_uri", outputUri);
    }

    /**
     * Wraps the base context with Calligraphy so its font handling applies to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The chosen option is identified by comparing its label with the string resources, not by
     * index.
     */
    private void openDialogForImage() {

        final CharSequence[] options = {getString(R.string.camera), getString(R.string.gallery), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_image);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals(getString(R.string.camera))) {
                    // The camera path needs both camera and storage permission. If either is
                    // missing, a request is made with PERMISSION_REQUEST_CODE, and capture resumes
                    // in onPermissionsGranted.
                    String perms[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(mActivity, perms)) {
                        captureImage();
                    } else {
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.camera_and_storage_rationale),
                                PERMISSION_REQUEST_CODE, perms);
                    }
                } else if (options[item].equals(getString(R.string.gallery))) {
                    // The gallery path needs only storage permission and resumes in
                    // onPermissionsGranted under code 501.
                    if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        pickImageFromGallery();
                    } else {
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.storage_rationale),
                                REQ_GALLERY_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else if (options[item].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void captureImage() {
        // Allows passing file:// URIs to the camera app on Android N and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is looked up by reflection and invoked as a static (null receiver);
                // any failure is only logged, and capture continues.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The destination is a timestamped JPEG, for example ImageCrop-1700000000000.jpg, in a
        // folder on external storage. mkdir creates only the last directory level.
        File photoRootLocation = new File(Environment.getExternalStorageDirectory().toString() + "/CaptureImageDemo");
        if (!photoRootLocation.exists())
            photoRootLocation.mkdir();
        String fileName = "ImageCrop-" + System.currentTimeMillis() + ".jpg";
        // outputUri must be set before the camera starts, because the cropper later writes to it
        // and startUpload reads its path.
        outputUri = Uri.fromFile(new File(photoRootLocation, fileName));
        // The capture result comes back to onActivityResult under 2011, which then opens the
        // cropper.
        ImageCropper.startCaptureImageActivity(mActivity, 2011, CROPPER_REQUEST_CODE);
    }

    private void pickImageFromGallery() {
        File photoRootLocation = new File(Environment.getExternalStorageDirectory().toString() + "/CaptureImageDemo");
        if (!photoRootLocation.exists())
            photoRootLocation.mkdir();
        String fileName = "ImageCrop-" + System.currentTimeMillis() + ".jpg";
        // Same destination setup as captureImage. The picked image returns to onActivityResult
        // under 200.
        outputUri = Uri.fromFile(new File(photoRootLocation, fileName));
        ImageCropper.startPickImageFromGalleryActivity(mActivity, 200, CROPPER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles three stages: 200 (gallery pick) and 2011 (camera capture) both open the cropper
        // with a square 80:80 aspect ratio writing to outputUri; CROPPER_REQUEST_CODE and 203
        // upload the cropped file.
        switch (requestCode) {
            case 200:
                if (intent != null) {
                    Uri selected_image1 = intent.getData();
                    // The camera branch differs only in a thicker border line and in reading the
                    // image from ImageCropper rather than from the intent.
                    ImageCropper.activity(selected_image1)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setBorderLineColor(Color.WHITE)
                            .setBorderCornerColor(Color.TRANSPARENT)
                            .setAspectRatio(80, 80)
                            .setOutputUri(outputUri)
                            .setActionbarColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
                            .setAutoZoomEnabled(true)
                            .start(mActivity);

                }

                break;

            case CROPPER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Because outputUri was built with Uri.fromFile, getPath yields a plain file
                    // path for the uploader.
                    startUpload(outputUri.getPath());
                }

                break;

            case 2011:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = ImageCropper.getCapturedImageURI();
                    ImageCropper.activity(imageUri)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setBorderLineColor(Color.WHITE)
                            .setBorderCornerColor(Color.TRANSPARENT)
                            .setAspectRatio(80, 80)
                            .setBorderLineThickness(5.0F)
                            .setOutputUri(outputUri)
                            .setActionbarColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
                            .setAutoZoomEnabled(true)
                            .start(mActivity);
                }
                break;

            case 203:
                if (resultCode == Activity.RESULT_OK) {
                    startUpload(outputUri.getPath());


                }
                break;

        }
    }

    /**
     * Shows the full-screen loader until one of the upload callbacks hides it.
     */
    private void startUpload(String outputFileUri) {
        pbLoader.setVisibility(View.VISIBLE);
        ImageBean bean = addDataInBean(outputFileUri);
        mAmazonS3.uploadImageProfile(bean);
    }

    /**
     * Each upload uses a fixed id "1" and name "image"; only the file path varies.
     */
    private ImageBean addDataInBean(String outputFileUri) {
        ImageBean bean = new ImageBean();
        bean.setId("1");
        bean.setName("image");
        bean.setImagePath(outputFileUri);
        return bean;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            // Capture resumes only when this callback lists more than one granted permission, that
            // is, both camera and storage.
            case 401:
                if (perms.size() > 1) {
                    captureImage();
                }
                break;
            case 501:
                pickImageFromGallery();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only permanently denied permissions lead to the settings dialog; an ordinary denial does
        // nothing, and the user can try again from the image dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

}
