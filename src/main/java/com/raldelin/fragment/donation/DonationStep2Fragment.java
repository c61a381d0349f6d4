/*
 * Runs the second step of a donation form. Two switches decide whether the donation and the amount
 * are shown publicly, the amount box is reformatted to a leading dollar sign, and a message box
 * and an optional photo complete the entry. All input is written straight into the
 * CreateDonationReqModel held by the parent DonationFragment, and setInitialData reads that model
 * back to restore the screen. A photo goes from a camera-or-gallery dialog through permission
 * checks, an external picker and a square crop into outputUri, then to an S3 upload whose
 * callbacks replace the local path in the model with the server URL, or clear it on error.
 */
package com.raldelin.fragment.donation;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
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
import com.raldelin.R;
import com.raldelin.customviews.CustomEditText;
import com.raldelin.models.donation.CreateDonationReqModel;
import com.raldelin.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Permission results arrive through the EasyPermissions callbacks below and upload results through
 * the AmazonCallback methods.
 */
public class DonationStep2Fragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, AmazonCallback {
    @BindView(R.id.toggle_donation)
    Switch toggleDonation;
    @BindView(R.id.iv_pin2)
    ImageView ivPin2;
    @BindView(R.id.toggle_amount)
    Switch toggleAmount;
    @BindView(R.id.et_amount)
    CustomEditText etAmount;
    @BindView(R.id.et_message)
    CustomEditText etMessage;
    @BindView(R.id.iv_donation_image)
    ImageView ivDonationImage;
    @BindView(R.id.rl_donation_img)
    RelativeLayout rlDonationImg;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_upload_photo)
    TextView tvUploadPhoto;
    @BindView(R.id.tv_donation_privacy)
    TextView tvDonationPrivacy;
    @BindView(R.id.tv_amount_privacy)
    TextView tvAmountPrivacy;
    @BindView(R.id.scroll_main)
    ScrollView scrollMain;
    @BindView(R.id.rl_remove)
    RelativeLayout rlRemove;
    @BindView(R.id.pb_loader)
    ProgressBar pbLoader;
    @BindView(R.id.tvPrivateDonation)
    TextView tvPrivateDonation;
    Unbinder unbinder;

    /**
     * Cached in onCreate and used as the context for dialogs, colors, Glide, permissions and the
     * cropper.
     */
    private Activity mActivity;
    /**
     * Request code of the crop screen's result; the pickers that feed the cropper use the literal
     * codes 200 (gallery) and 2011 (camera) instead.
     */
    private final int CROPPER_REQUEST_CODE = 101;
    /**
     * Permission request code for camera plus storage, matched in onPermissionsGranted.
     */
    private final int REQ_CAMERA_CODE = 201;
    private final int REQ_GALLERY_CODE = 301;    // request image from gallery
    /**
     * File the cropper writes into, created fresh before each pick and read back when the crop
     * result arrives.
     */
    private Uri outputUri;
    private AmazonS3 mAmazonS3;
    /**
     * Same object as the parent DonationFragment's model, so every write here is seen by the
     * parent without copying.
     */
    private CreateDonationReqModel reqModel;
    /**
     * Points at etAmount and is dereferenced by the dollar-format watcher.
     */
    private WeakReference<EditText> editTextWeakReference;
    /**
     * Last text the dollar-format watcher produced, used to tell its own setText apart from user
     * edits; null until the first edit.
     */
    private String current;
    private CreateDonationReqModel createDonationReqModel;

    /**
     * Restores outputUri so a crop started before the fragment was recreated still knows where its
     * output went.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("output_uri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("output_uri", outputUri);
    }

    /**
     * Order matters: views must be bound before initViews touches them, and initViews fetches
     * reqModel before setInitialData reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation_step2, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initializeAmazonS3();
        setInitialData();
        return view;
    }

    private void initViews() {
        etAmount.addTextChangedListener(new GenericTextWatcher(etAmount));
        etMessage.addTextChangedListener(new GenericTextWatcher(etMessage));
        // Lets the message box scroll its own text instead of having the surrounding scroll view
        // take the gesture.
        etMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == R.id.et_message) {
                    // Stops ancestors from intercepting this gesture while the finger is down.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Hands interception back when the finger lifts, so later touches
                            // outside still scroll the page.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves normal EditText handling (cursor, focus, keyboard) in
                // place.
                return false;
            }
        });
        editTextWeakReference = new WeakReference<EditText>(etAmount);
        // reqModel stays null when there is no parent fragment, and setInitialData then skips
        // restoring.
        if (getParentFragment() != null)
            reqModel = ((DonationFragment) getParentFragment()).createDonationReqModel;

        tvDonationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_public)));
        tvAmountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_private)));

        // Turning donation visibility off also clears the message and image, forces the amount
        // switch off and disables it, so an anonymous donation keeps no public details.
        toggleDonation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reqModel.setDonationPrivacy(isChecked);
                if (isChecked) {
                    rlMessage.setVisibility(View.VISIBLE);
                    tvUploadPhoto.setVisibility(View.VISIBLE);
                    etMessage.setClickable(true);
                    toggleAmount.setEnabled(true);
                    tvDonationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_public)));
                } else {
                    tvUploadPhoto.setVisibility(View.VISIBLE);
                    rlMessage.setVisibility(View.VISIBLE);
                    etMessage.setText("");
                    etMessage.setClickable(false);
                    // Turning the amount switch off here runs its own listener, which writes false
                    // to amount privacy.
                    toggleAmount.setChecked(false);
                    toggleAmount.setEnabled(false);
                    rlDonationImg.setVisibility(View.GONE);
                    reqModel.setImage("");
                    tvDonationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_anonymous)));

                }
                // Runs after either branch so that, with both switches off, the message and photo
                // prompts are hidden and the private notice is shown.
                checkBothToggelOff();

            }
        });
        toggleAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Amount privacy is stored as the switch state; the label then shows public when
                // on and private when off.
                reqModel.setAmountPrivacy(isChecked);
                if (isChecked)
                    tvAmountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_public)));
                else
                    tvAmountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_private)));
                checkBothToggelOff();

            }
        });
        // Keeps the amount shown as "$" plus digits. Typing 1 then 2 gives s "12", which differs
        // from current, so the text is rewritten to "$12". Adding 3 gives "$123", which is
        // stripped to "123" and written back as "$123". Clearing the box gives "", which becomes
        // "$".
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText editText = editTextWeakReference.get();
                // When the text equals current, this call came from this watcher's own setText, so
                // it is left alone.
                if (!s.toString().equals(current)) {
                    // Detached during the rewrite so setText does not re-enter this method.
                    editText.removeTextChangedListener(this);

                    // Removes dollar signs, commas and dots, so "1,000" becomes "1000" before the
                    // prefix is added again.
                    String cleanString = s.toString().replaceAll("[$,.]", "");

                    current = "$" + cleanString;
                    editText.setText(current);
                    // Puts the cursor at the end, because setText would otherwise move it to the
                    // start.
                    editText.setSelection(current.length());

                    editText.addTextChangedListener(this);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both switches off hides the message box and photo prompt and shows the private-donation
     * notice; any other mix restores them.
     */
    private void checkBothToggelOff() {
        if (!toggleDonation.isChecked() && !toggleAmount.isChecked()) {
            rlMessage.setVisibility(View.GONE);
            tvUploadPhoto.setVisibility(View.GONE);
            tvPrivateDonation.setVisibility(View.VISIBLE);
        } else {
            rlMessage.setVisibility(View.VISIBLE);
            tvUploadPhoto.setVisibility(View.VISIBLE);
            tvPrivateDonation.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the two strings with a space and colors only the second in colorPrimary. For a first
     * string of 8 chars and a second of 6, the span runs from 9 to 15.
     */
    private SpannableString setSpannableString(String text, String text2) {
        SpannableString str = new SpannableString(text + " " + text2);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), text.length() + 1, str.length(), 0);
        return str;
    }

    /**
     * Same joined text as setSpannableString but with no color span, so the whole label keeps the
     * view's text color.
     */
    private SpannableString setDullSpannableString(String text, String text2) {
        SpannableString str = new SpannableString(text + " " + text2);
        return str;
    }

    /**
     * Rebuilds the screen from reqModel, for example when the user returns to this step. The
     * switch listeners are already attached, so each setChecked here that changes a switch also
     * runs that listener.
     */
    public void setInitialData() {
        if (null != reqModel) {
            // An empty saved amount is not written back, so the amount box is not filled with an
            // empty value.
            if (!TextUtils.isEmpty(reqModel.getDonationAmount())) {
                etAmount.setText(reqModel.getDonationAmount());
            }
            etMessage.setText(reqModel.getMessage());

            // The loader is hidden here; any upload still running when the view was rebuilt does
            // not show its progress.
            pbLoader.setVisibility(View.GONE);
            // A non-empty image is a local path or a server URL, and Glide loads either one.
            if (!TextUtils.isEmpty(reqModel.getImage())) {
                rlDonationImg.setVisibility(View.VISIBLE);
                tvUploadPhoto.setVisibility(View.GONE);
                Glide.with(mActivity).load(reqModel.getImage()).into(ivDonationImage);
            }
            // Donation shown publicly: the amount switch becomes usable and shows the saved amount
            // privacy.
            if (reqModel.isDonationPrivacy()) {

                tvDonationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_public)));
                toggleDonation.setChecked(true);
                toggleAmount.setEnabled(true);
                tvAmountPrivacy.setTextColor(ContextCompat.getColor(mActivity, R.color.warm_grey_three));
                if (reqModel.isAmountPrivacy()) {
                    toggleAmount.setChecked(true);
                    tvAmountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_public)));
                } else {
                    toggleAmount.setChecked(false);
                    tvAmountPrivacy.setText(setSpannableString(getString(R.string.titleamount), getString(R.string.txt_private)));
                }

            } else {
                // Donation not shown publicly: the amount label is greyed and its switch is forced
                // off and disabled.
                tvDonationPrivacy.setText(setSpannableString(getString(R.string.donation), getString(R.string.txt_private)));
                tvAmountPrivacy.setTextColor(ContextCompat.getColor(mActivity, R.color.translucentGrey));
                toggleDonation.setChecked(false);
                toggleAmount.setChecked(false);
                toggleAmount.setEnabled(false);
                tvAmountPrivacy.setText(setDullSpannableString(getString(R.string.titleamount), getString(R.string.txt_private)));
            }
        }
    }

    /**
     * Returns false and shows a snackbar when the amount holds nothing but the "$" the formatter
     * adds.
     */
    public boolean checkValidation() {
        boolean isValid = true;
        if (TextUtils.isEmpty(etAmount.getText().toString().replace("$", ""))) {
            AppUtils.showSnackBar(scrollMain, mActivity, getString(R.string.please_enter_amount));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Creates the S3 helper with its identity pool, bucket, base URL and endpoint. The activity
     * and callback are set so results arrive in the upload methods below.
     */
    private void initializeAmazonS3() {
        mAmazonS3 = new AmazonS3();
        mAmazonS3.setVariables("YOUR_COGNITO_IDENTITY_POOL_ID", "example-bucket", "https://s3.us-east-2.amazonaws.com/example-bucket/", "s3.amazonaws.com");
        mAmazonS3.setActivity(mActivity);
        mAmazonS3.setCallback(this);
    }

    /**
     * Hides the upload prompt and shows the loader until uploadSuccess, uploadFailed or
     * uploadError runs.
     */
    private void startUpload(String imagePath) {
        tvUploadPhoto.setVisibility(View.GONE);
        pbLoader.setVisibility(View.VISIBLE);
        ImageBean image = addDataInBean(imagePath);
        mAmazonS3.uploadImageProfile(image);
    }

    /**
     * The bean's id and name are fixed; only the path changes per upload.
     */
    private ImageBean addDataInBean(String imagePath) {
        ImageBean image = new ImageBean();
        image.setId("1");
        image.setName("image");
        image.setImagePath(imagePath);
        return image;
    }

    /**
     * The chosen option is matched by comparing its label with the string resources.
     */
    private void openDialogForImage() {
        final CharSequence[] options = {getString(R.string.camera), getString(R.string.gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.add_image);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.camera))) {
                    // The camera path needs both camera and storage; the gallery path needs only
                    // storage.
                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(mActivity, perms)) {
                        captureImage();
                    } else {
                        // When permission is missing, the request goes out with a rationale and
                        // the flow resumes in onPermissionsGranted.
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.camera_and_storage_rationale), REQ_CAMERA_CODE, perms);
                    }
                } else if (options[item].equals(getString(R.string.gallery))) {
                    if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        pickImageFromGallery();
                    } else {
                        EasyPermissions.requestPermissions(mActivity, getString(R.string.camera_and_storage_rationale), REQ_GALLERY_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                }
            }
        });
        builder.show();
    }

    /**
     * outputUri is set before launching so the crop step started from onActivityResult under code
     * 200 has a destination.
     */
    private void pickImageFromGallery() {
        outputUri = Uri.fromFile(AppUtils.getFile());
        ImageCropper.startPickImageFromGalleryActivity(mActivity, 200, CROPPER_REQUEST_CODE);
    }

    private void captureImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        outputUri = Uri.fromFile(AppUtils.getFile());
        // Result arrives under 2011 and is cropped there before reaching CROPPER_REQUEST_CODE.
        ImageCropper.startCaptureImageActivity(mActivity, 2011, CROPPER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery pick result: only the returned data is checked, not resultCode, before
            // opening a square (80:80) crop that writes to outputUri.
            case 200:
                if (data != null) {
                    ImageCropper.activity(data.getData())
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

            // Crop done: the preview shows the local file and the model holds its path first, and
            // a successful upload later replaces that path with the server URL.
            case CROPPER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    rlDonationImg.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(outputUri).into(ivDonationImage);
                    tvUploadPhoto.setVisibility(View.GONE);
                    reqModel.setImage(outputUri.getPath());
                    // Without a network the local path stays in the model and nothing is uploaded.
                    if (AppUtils.isInternetAvailable(mActivity)) {
                        startUpload(outputUri.getPath());
                    } else {
                        AppUtils.showSnackBar(scrollMain, mActivity, getString(R.string.no_internet));
                    }
                }
                break;
            // Camera result: the captured image's URI is cropped with the same square settings
            // plus a thicker border.
            case 2011:

                if (resultCode == Activity.RESULT_OK) {
                    ImageCropper.activity(ImageCropper.getCapturedImageURI())
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setBorderLineColor(Color.WHITE)
                            .setBorderCornerColor(Color.TRANSPARENT)
                            .setAspectRatio(80, 80)
                            .setBorderLineThickness(5f)
                            .setOutputUri(outputUri)
                            .setActionbarColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
                            .setAutoZoomEnabled(true)
                            .start(mActivity);
                }
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied on
        // this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQ_CAMERA_CODE:
                // The camera request asks for two permissions, so more than one granted means both
                // are granted.
                if (perms.size() > 1) {
                    captureImage();
                }
                break;
            case REQ_GALLERY_CODE:
                pickImageFromGallery();
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the system settings dialog; an ordinary denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(getActivity()).build().show();
        }
    }

    /**
     * Ignored once the view is gone. The visibility check also drops the URL when the user removed
     * the photo while it was uploading.
     */
    @Override
    public void uploadSuccess(ImageBean image) {
        if (isAdded() && getView() != null) {
            if (rlDonationImg.getVisibility() == View.VISIBLE) {
                pbLoader.setVisibility(View.GONE);
                reqModel.setImage(image.getServerUrl());
                tvUploadPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the loader and keeps the local path and preview, so the model still refers to the file
     * on the device.
     */
    @Override
    public void uploadFailed(ImageBean image) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            AppUtils.showSnackBar(scrollMain, mActivity, getString(R.string.upload_failed));
        }
    }

    /**
     * Undoes the photo completely: the preview, the model's image and the loader are cleared and
     * the upload prompt returns.
     */
    @Override
    public void uploadError(Exception ex, ImageBean image) {
        if (isAdded()) {
            pbLoader.setVisibility(View.GONE);
            tvUploadPhoto.setVisibility(View.VISIBLE);
            rlDonationImg.setVisibility(View.GONE);
            ivDonationImage.setImageDrawable(null);
            tvUploadPhoto.setVisibility(View.VISIBLE);
            reqModel.setImage("");
            AppUtils.showSnackBar(scrollMain, mActivity, getString(R.string.upload_failed));
        }
    }

    @Override
    public void uploadProgress(ImageBean image) {
    }

    /**
     * Bound through DonationStep2Fragment_ViewBinding; removing a photo clears only the screen and
     * the model and leaves any upload running.
     */
    @OnClick({R.id.rl_remove, R.id.tv_upload_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_remove:
                tvUploadPhoto.setVisibility(View.VISIBLE);
                rlDonationImg.setVisibility(View.GONE);
                ivDonationImage.setImageDrawable(null);
                tvUploadPhoto.setVisibility(View.VISIBLE);
                reqModel.setImage("");
                break;
            case R.id.tv_upload_photo:
                openDialogForImage();
                break;
        }
    }

    /**
     * Copies the current fields into reqModel in one call; the amount keeps its "$" and the
     * message is trimmed.
     */
    public void setData() {
        reqModel.setDonationAmount(etAmount.getText().toString());
        reqModel.setMessage(etMessage.getText().toString().trim());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is why the upload callbacks check isAdded or getView
        // before touching them.
        unbinder.unbind();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        String requestCodeText = "" + requestCode;
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        String requestCodeText = "" + requestCode;

    }

    /**
     * Mirrors each edit into reqModel, choosing the field by the id of the view it was built with.
     */
    private class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Runs for every change, including the dollar-format watcher's rewrites, so the model ends
         * up holding the "$"-prefixed amount.
         */
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {

                case R.id.et_amount:
                    reqModel.setDonationAmount(etAmount.getText().toString());
                    break;
                case R.id.et_message:
                    reqModel.setMessage(etMessage.getText().toString().trim());
                    break;
            }
        }
    }

}
