/*
 * Shows the signed-in user's profile and lets them replace or remove the profile photo. When the
 * view is created it fetches the profile from the server and copies each field into shared
 * preferences; setData then redraws the name, contact details, photo and follower counts from
 * those preferences, and onStart repeats that redraw. A photo change runs the gallery picker or
 * the camera, then the cropper writing into outputUri, then shows the crop locally, uploads it to
 * S3, and on uploadSuccess sends the returned URL to the update-image endpoint, whose reply stores
 * the new URL. Runtime permissions gate the camera and the gallery, and the donation, challenge,
 * favourite and feed tiles open only for accounts whose stored verification flag is "1".
 */
package com.raldelin.fragment.profile;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.valrinor.amazons3library.AmazonS3;
import com.valrinor.amazons3library.interfaces.AmazonCallback;
import com.valrinor.amazons3library.model.ImageBean;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.feeds.MyFeedsActivity;
import com.raldelin.activities.feeds.VoterUserActivity;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.profile.MyChallengesActivity;
import com.raldelin.activities.profile.MyDonationActivity;
import com.raldelin.activities.profile.MyFavoriteActivity;
import com.raldelin.customviews.CustomTypefaceSpan;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.models.profile.ViewProfileModel;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;
import com.raldelin.utils.AppConstant;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.raldelin.utils.MarshmallowPermissions;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * Acts as the listener for three flows: NetworkListener receives REST replies told apart by
 * request code, AmazonCallback receives S3 upload results, and the EasyPermissions callbacks
 * receive permission outcomes.
 */
public class ProfileFragment extends Fragment implements NetworkListener, AmazonCallback, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private static final String JPEG = ".jpeg";
    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * no longer usable, which is why late callbacks check isAdded or null.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.pb_loader)
    ProgressBar pbLoader;
    @BindView(R.id.iv_profile_img)
    CircularImageView ivProfileImage;
    @BindView(R.id.rl_capture_image)
    RelativeLayout rlCaptureImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.cv_donation)
    RelativeLayout cvDonation;
    @BindView(R.id.cv_charity)
    RelativeLayout cvCharity;
    @BindView(R.id.cv_fav_ngo)
    RelativeLayout cvFavNgo;
    @BindView(R.id.cv_recent_activity)
    RelativeLayout cvRecentActivity;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.iv_donation)
    ImageView ivDonation;
    @BindView(R.id.iv_my_bets)
    ImageView ivMyBets;
    @BindView(R.id.iv_recent_activity)
    ImageView ivRecentActivity;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;

    /**
     * Tags the view-profile call so onSuccess can tell its reply from the image update reply
     * tagged with UPDATE_REQUEST_CODE.
     */
    private static final int REQUEST_CODE = 101;
    private static final int UPDATE_REQUEST_CODE = 301;
    /**
     * Request codes for EasyPermissions: PERMISSION_REQUEST_CODE asks for camera plus storage,
     * REQ_GALLERY_REQUEST_CODE for storage alone; onPermissionsGranted switches on them.
     */
    private final int PERMISSION_REQUEST_CODE = 401;
    private final int REQ_GALLERY_REQUEST_CODE = 501;
    private Activity mActivity;
    private AmazonS3 mAmazonS3;

    private boolean btnCamera = false;
    /**
     * Destination file for the cropped photo; set just before the picker or camera is launched and
     * read again in onActivityResult, possibly after the fragment was recreated.
     */
    private Uri outputUri;
    private Uri mCroppedUri;
    private MarshmallowPermissions runTimePermission;
    private static final int CROPPER_REQUEST_CODE = 201;

    public ProfileFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending crop destination so a result that arrives after recreation still
        // knows where the cropped file was written.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("output_uri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the camera and cropper run in other activities, during which this fragment
        // may be destroyed and rebuilt.
        outState.putParcelable("output_uri", outputUri);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must happen before setData or any click handler touches the annotated view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // The S3 client has to be configured before any upload, and the profile request is sent on
        // every view creation.
        initializeAmazonS3();
        viewProfile();
        return view;
    }


    @Override
    public void onStart() {
        // Redraws from cached preferences each time the fragment starts, so the screen shows
        // stored values at once even before the network reply arrives.
        setData();
        super.onStart();
    }

    /**
     * Configures the upload client with the identity pool, bucket name, bucket base URL and S3
     * endpoint, and registers this fragment so upload results come back to the upload* callbacks
     * below.
     */
    private void initializeAmazonS3() {
        mAmazonS3 = new AmazonS3();

        mAmazonS3.setVariables("us-east-2:YOUR_IDENTITY_POOL_ID",
                "goodgiveapp",
                "https://s3.us-east-2.amazonaws.com/goodgiveapp/",
                "s3.amazonaws.com");
        mAmazonS3.setActivity(mActivity);
        mAmazonS3.setCallback(this);
    }

    private void setData() {
        // Everything is wrapped so any exception, such as a non-numeric follower count, silently
        // stops the remaining steps; the fields already set keep their new values.
        try {
            tvName.setText(AppSharedPreference.getInstance().getString(mActivity, "full_name"));
            tvEmail.setText(AppSharedPreference.getInstance().getString(mActivity, "email"));
            if (!TextUtils.isEmpty(AppSharedPreference.getInstance().getString(mActivity, "phone"))) {
                // Country code and number are joined with one space, e.g. "+1" and "5550100"
                // become "+1 5550100"; an empty phone leaves the text view as it was.
                tvPhoneNumber.setText(TextUtils.concat((AppSharedPreference.getInstance().getString(mActivity, "country_code")), " ", AppSharedPreference.getInstance().getString(mActivity, "phone")));
            }

            if (!TextUtils.isEmpty(AppSharedPreference.getInstance().getString(mActivity, "image"))) {
                // Loads the stored image URL, showing a half-size thumbnail first; with no stored
                // URL the view keeps whatever drawable it had.
                Glide.with(mActivity)
                        .load(AppSharedPreference.getInstance().getString(mActivity, "image"))
                        .thumbnail(0.5f)
                        .into(ivProfileImage);
            }
            setFollowerData();
            setFollowingData();
        } catch (Exception e) {
        }
    }


    /**
     * Builds "<count> <label>" with the count in an extra-bold font. The singular label is used
     * only when the count parses to exactly 1, so "1" gives the singular form while "0" or "25"
     * give the plural. Integer.parseInt throws on a null or non-numeric value, and that exception
     * is swallowed by setData, leaving both follower and following counts undrawn.
     */
    private void setFollowerData() {
        String mount = AppSharedPreference.getInstance().getString(mActivity, "followers_count");
        Spannable spannableString = new SpannableString(mount + " " + getString(R.string.followers));
        if (Integer.parseInt(mount) == 1) {
            spannableString = new SpannableString(mount + " " + getString(R.string.follower));
        }

        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_extra_bold));
        Typeface typefaceItalic = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_light));

        // The span covers only the digits: for "25" it spans characters 0 to 2, so just "25" is
        // bold and the label keeps the view's own font.
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, mount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFollowers.setText(spannableString);

    }
    /**
     * Same layout as setFollowerData but with one label for every count and no number parsing, so
     * a non-numeric value is shown as it is.
     */
    private void setFollowingData() {
        String mount = AppSharedPreference.getInstance().getString(mActivity, "following_count");

        Spannable spannableString = new SpannableString(mount + " " + getString(R.string.following));
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_extra_bold));
        Typeface typefaceItalic = Typeface.createFromAsset(mActivity.getAssets(), mActivity.getString(R.string.font_nunito_light));

        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, mount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFollowing.setText(spannableString);

    }

    /**
     * One handler for all tappable profile items, dispatched by view id.
     */
    @OnClick({R.id.cv_donation, R.id.cv_charity, R.id.cv_recent_activity, R.id.iv_profile_img, R.id.rl_capture_image,R.id.tv_followers, R.id.tv_following,R.id.cv_fav_ngo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_donation:
                // Account-related screens open only when the stored flag equals "1", compared
                // ignoring case; otherwise a snackbar asks the user to verify first. The fixed
                // request code is passed to the host activity's startActivityForResult.
                if (AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1")) {
                    mActivity.startActivityForResult(new Intent(mActivity, MyDonationActivity.class), 601);
                } else {
                    AppUtils.showSnackBar(llMain, mActivity, getString(R.string.please_verify_your_account_first));
                }
                break;
            case R.id.cv_charity:
                if (AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1")) {
                    mActivity.startActivityForResult(new Intent(mActivity, MyChallengesActivity.class), 701);
                } else {
                    AppUtils.showSnackBar(llMain, mActivity, getString(R.string.please_verify_your_account_first));
                }

                break;
            case R.id.cv_fav_ngo:
                if (AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1")) {
                    mActivity.startActivityForResult(new Intent(mActivity, MyFavoriteActivity.class), 1113);
                } else {
                    AppUtils.showSnackBar(llMain, mActivity, getString(R.string.please_verify_your_account_first));
                }

                break;
            case R.id.cv_recent_activity:
                if (AppSharedPreference.getInstance().getString(mActivity, "is_verfied").equalsIgnoreCase("1")) {
                    startActivity(new Intent(mActivity, MyFeedsActivity.class));
                } else {
                    AppUtils.showSnackBar(llMain, mActivity, getString(R.string.please_verify_your_account_first));
                }
                break;
            case R.id.iv_profile_img:
                // Full-size viewing is delegated to the host only when it is HomeActivity; under
                // any other host the tap does nothing.
                if (mActivity instanceof HomeActivity) {
                    ((HomeActivity) mActivity).openProfileImage(AppSharedPreference.getInstance().getString(mActivity, "image"));
                }
                break;
            case R.id.tv_followers:
                // Followers and following open the same list screen with the stored user id, told
                // apart by the type extra 3 or 4.
                startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra("to_user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id")).putExtra("type", 3));
                break;
            case R.id.tv_following:
                startActivity(new Intent(mActivity, VoterUserActivity.class).putExtra("to_user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id")).putExtra("type", 4));

                break;

            case R.id.rl_capture_image:
                openDialogForImage();
                break;
        }
    }


    /**
     * Offers Camera, Gallery, optionally Remove, and Cancel; Remove appears only when a profile
     * image URL is stored.
     */
    private void openDialogForImage() {
        CharSequence[] items;
        if (TextUtils.isEmpty(AppSharedPreference.getInstance().getString(mActivity, "image")))
            items = new CharSequence[]{getString(R.string.camera), getString(R.string.gallery), getString(R.string.cancel)};
        else
            items = new CharSequence[]{getString(R.string.camera), getString(R.string.gallery), getString(R.string.remove), getString(R.string.cancel)};

        // Copied into a separate variable so the anonymous listener below can read the array,
        // since the listener needs an effectively final reference.
        CharSequence[] options = items;

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.add_image);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Choices are matched by label text rather than by index because index 2 is Remove
                // in one list and Cancel in the other.
                if (options[which].equals(getString(R.string.camera))) {
                    String[] cameraAndStorage =
                            {Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    // Capture needs both camera and storage; if either is missing, both are
                    // requested and onPermissionsGranted resumes the capture.
                    if (EasyPermissions.hasPermissions(mActivity, cameraAndStorage)) {
                        captureImage();
                    } else {
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.camera_and_storage_rationale), PERMISSION_REQUEST_CODE, cameraAndStorage);
                    }

                } else if (options[which].equals(getString(R.string.gallery))) {
                    String storage =
                            Manifest.permission.WRITE_EXTERNAL_STORAGE;

                    if (EasyPermissions.hasPermissions(mActivity, storage)) {
                        pickImageFromGallery();
                    } else {
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.storage_rationale), REQ_GALLERY_REQUEST_CODE, storage);
                    }

                } else if (options[which].equals(getString(R.string.remove))) {
                    // Clears the current drawable before setting the placeholder, then sends an
                    // empty image value so the server drops the photo too.
                    ivProfileImage.setImageDrawable(null);
                    ivProfileImage.setImageResource(R.drawable.user_placeholder);
                    hitEditProfile("");

                } else if (options[which].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    //Intent For Pick Image From Gallery
    private void pickImageFromGallery() {
        // Creates the working folder under external storage if needed and names the output
        // "ImageCrop-<millis>.jpg" so each crop gets a new file.
        File img = new File(Environment.getExternalStorageDirectory().toString()
                + "/CaptureImageDemo");
        if (!img.exists()) {
            img.mkdir();
        }
        String imgName = "ImageCrop-" + System.currentTimeMillis() + ".jpg";

        outputUri = Uri.fromFile(new File(img, imgName));

        // Request code 200 is the one onActivityResult answers by launching the cropper on the
        // picked image.
        ImageCropper.startPickImageFromGalleryActivity(mActivity, 200, CROPPER_REQUEST_CODE);
    }

    //Intent For Capture Image From Camera
    private void captureImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File img = new File(Environment.getExternalStorageDirectory().toString()
                + "/CaptureImageDemo");
        if (!img.exists()) {
            img.mkdir();
        }
        String imgName = "ImageCrop-" + System.currentTimeMillis() + ".jpg";

        // The capture flow sets outputUri the same way as the gallery flow, so both end in the
        // same crop destination.
        outputUri = Uri.fromFile(new File(img, imgName));

        // Request code 2011 is the one onActivityResult answers by fetching the captured image and
        // launching the cropper.
        ImageCropper.startCaptureImageActivity(mActivity, 2011, CROPPER_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied for the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //call for handling permission results
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //handle permissions granted cases
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Capture starts only when more than one permission is in the granted list, i.e.
                // camera and storage together; a single grant leaves the flow waiting for another
                // tap.
                if (perms.size() > 1) {
                    captureImage();
                }
                break;
            case REQ_GALLERY_REQUEST_CODE:
                pickImageFromGallery();
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When the user has ticked "don't ask again", the only route left is the app settings
        // screen; otherwise nothing happens and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(getActivity()).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        // The rationale callbacks take no action; the string built here is not used further.
        String request_code = requestCode+"";
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        String request_code = requestCode+"";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 200:
                // A null intent means the picker closed without a choice, so no crop starts. The
                // crop is an oval with 80:80, i.e. 1:1, aspect and writes to outputUri.
                if (intent != null) {
                    ImageCropper.activity(intent.getData())
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setCropShape(CropImageView.CropShape.OVAL)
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
                    // Shows the local cropped file at once using a 20% thumbnail, then uploads the
                    // same file by path.
                    Glide.with(mActivity).load(outputUri).thumbnail(0.2f).into(ivProfileImage);
                    startUpload(outputUri.getPath());
                }
                break;

            case 2011:
                if (resultCode == Activity.RESULT_OK) {
                    // The capture result carries no data, so the captured file's Uri is read from
                    // ImageCropper; this crop also sets a border thickness of 5, which the gallery
                    // path does not.
                    Uri capturedImageUri = ImageCropper.getCapturedImageURI();

                    ImageCropper.activity(capturedImageUri)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setCropShape(CropImageView.CropShape.OVAL)
                            .setBorderLineColor(Color.WHITE)
                            .setBorderCornerColor(Color.TRANSPARENT)
                            .setAspectRatio(80, 80)
                            .setBorderLineThickness(5)
                            .setOutputUri(outputUri)
                            .setActionbarColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
                            .setAutoZoomEnabled(true)
                            .start(mActivity);
                }
                break;

            // Handled the same as CROPPER_REQUEST_CODE: show the cropped file and start the
            // upload.
            case 203:
                if (resultCode == Activity.RESULT_OK) {

                    Glide.with(mActivity).load(outputUri).thumbnail(0.2f).into(ivProfileImage);
                    startUpload(outputUri.getPath());

                }
                break;


        }
    }

    /**
     * Maps an EXIF orientation tag to clockwise degrees, e.g. ORIENTATION_ROTATE_90 gives 90;
     * normal, undefined and mirrored tags all give 0.
     */
    private int exifToDegrees(int exifOrientation) {

        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }

        return 0;

    }


    /**
     * Rotates about the image centre and returns the new bitmap; a zero degree or null bitmap is
     * returned untouched.
     */
    private Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can hand back the same instance, so the source is recycled only
                // when a distinct copy exists, never the bitmap being returned.
                if (bitmap != converted) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            } catch (OutOfMemoryError e) {

            }
        }
        return bitmap;
    }


    private void startUpload(String imagePath) {
        // The loader stays visible through the upload and the following update call; uploadFailed,
        // uploadError, onFailure or the update reply hide it.
        pbLoader.setVisibility(View.VISIBLE);
        ImageBean imageBean = addDataInBean(imagePath);
        mAmazonS3.uploadImageProfile(imageBean);
    }

    /**
     * Wraps the local file path with a fixed id "1" and name "image" for the S3 library.
     */
    private ImageBean addDataInBean(String imagePath) {

        ImageBean ImageBean = new ImageBean();
        ImageBean.setId("1");
        ImageBean.setName("image");
        ImageBean.setImagePath(imagePath);
        return ImageBean;

    }

    private void viewProfile() {
        if (AppUtils.isInternetAvailable(mActivity)) {
            HashMap<String, String> map = new HashMap<>();

            // The request carries the stored access token; its reply arrives in onSuccess or
            // onError under REQUEST_CODE.
            Call<ResponseBody> call = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token")).viewProfile();

            ApiCall.getInstance().hitService(mActivity, call, this, REQUEST_CODE, null);
        } else {
            // Offline, only a toast is shown and the screen keeps the cached values drawn by
            // setData.
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Sends the user id and image URL to the update-image endpoint; an empty URL removes the
     * photo.
     */
    private void hitEditProfile(String image) {
        if (AppUtils.isInternetAvailable(mActivity)) {
            ApiInterface apiInterface = RestApi.createService(mActivity, ApiInterface.class, AppSharedPreference.getInstance().getString(mActivity, "access_token"));
            HashMap<String, String> map = new HashMap<>();

            map.put("user_id", AppSharedPreference.getInstance().getString(mActivity, "user_id"));
            map.put("image", image);
            // The loader is turned on here only for removal, since an upload already turned it on
            // in startUpload.
            if (TextUtils.isEmpty(image)) {
                pbLoader.setVisibility(View.VISIBLE);
            }
            Call<ResponseBody> call = apiInterface.updateImage(map);

            ApiCall.getInstance().hitService(mActivity, call, this, UPDATE_REQUEST_CODE, null);
        } else {
            AppUtils.showToast(mActivity, getString(R.string.no_internet));
        }
    }

    /**
     * Callback for the success network
     */
    @Override
    public void onSuccess(int status, String response, int requestCode, Bundle data) throws IOException {
        // Replies can arrive after the fragment is detached, when getString and the views would
        // fail, so they are ignored then.
        if (isAdded()) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // A body that Jackson cannot map throws IOException out of this callback.
                    ViewProfileModel profileModel = new ObjectMapper().readValue(response, ViewProfileModel.class);
                    // Code 200 stores every profile field and redraws; the unauthorized code shows
                    // the message and hands off to the app's logout handling; any other code only
                    // shows the message.
                    if (profileModel.getCode() == 200) {
                        AppSharedPreference.getInstance().putString(mActivity, "user_id", profileModel.getResult().getUserId());
                        AppSharedPreference.getInstance().putString(mActivity, "full_name", profileModel.getResult().getFullName());
                        AppSharedPreference.getInstance().putString(mActivity, "email", profileModel.getResult().getEmail());
                        AppSharedPreference.getInstance().putString(mActivity, "phone", profileModel.getResult().getPhone());
                        AppSharedPreference.getInstance().putString(mActivity, "country_code", profileModel.getResult().getCountryCode());
                        AppSharedPreference.getInstance().putString(mActivity, "image", profileModel.getResult().getImage());
                        AppSharedPreference.getInstance().putString(mActivity, "is_verfied", profileModel.getResult().getIsVerified());
                        AppSharedPreference.getInstance().putString(mActivity, "followers_count", profileModel.getResult().getFollowersCount());
                        AppSharedPreference.getInstance().putString(mActivity, "following_count", profileModel.getResult().getFollowingCount());

                        setData();

                    } else if (profileModel.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(llMain, mActivity, profileModel.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(llMain, mActivity, profileModel.getMsg());
                    }
                    break;

                case UPDATE_REQUEST_CODE:
                    // Checked for null because the reply may come after onDestroyView has unbound
                    // the views.
                    if (pbLoader != null) {
                        pbLoader.setVisibility(View.GONE);
                    }
                    ViewProfileModel profileModel2 = new ObjectMapper().readValue(response, ViewProfileModel.class);
                    if (profileModel2.getCode() == 200) {
                        // Only the image key is updated; the photo already on screen came from the
                        // local file, so no redraw is done here.
                        AppSharedPreference.getInstance().putString(mActivity, "image", profileModel2.getResult().getImage());
                    } else if (profileModel2.getCode() == AppConstant.UNAUTHORIZED_USER) {
                        AppUtils.showSnackBar(llMain, mActivity, profileModel2.getMsg());
                        AppUtils.unAuthorizedUser(mActivity);
                    } else {
                        AppUtils.showSnackBar(llMain, mActivity, profileModel2.getMsg());

                    }
                    break;

            }
        }
    }

    /**
     * Callback for an error response from the api
     *
     * @param data        error message, may be null
     * @param requestCode request code of the failed call
     */
    @Override
    public void onError(String data, int requestCode) {
        // A failed image update only hides the loader; other failed calls show the server message
        // when there is one.
        if (isAdded()) {
            switch (requestCode) {
                case UPDATE_REQUEST_CODE:
                    pbLoader.setVisibility(View.GONE);
                    break;

                default:
                    if (data != null) {
                        AppUtils.showSnackBar(llMain, mActivity, data);
                    }
                    break;
            }
        }
    }

    /**
     * Callback for failing to connect to the network
     *
     * @param t cause of the failure
     */
    @Override
    public void onFailure(Throwable t) {
        // Hides the loader whichever call failed, then asks the user to retry.
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(llMain, mActivity, getString(R.string.please_try_again));
        }
    }

    @Override
    public void uploadSuccess(ImageBean imageBean) {
        // The S3 URL is handed to the update endpoint; the loader shown by startUpload stays on
        // until that reply arrives.
        hitEditProfile(imageBean.getServerUrl());
    }

    @Override
    public void uploadProgress(ImageBean imageBean) {

    }

    @Override
    public void uploadFailed(ImageBean imageBean) {
        // Upload failure and upload error end the flow the same way, differing only in message;
        // the locally shown crop stays on screen.
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(llMain, mActivity, getString(R.string.upload_failed));
        }
    }

    @Override
    public void uploadError(Exception e, ImageBean imageBean) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(llMain, mActivity, getString(R.string.upload_error));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the framework has torn down the view.
        unbinder.unbind();
    }
}
