/*
 * First donation step. It shows the NGO chosen so far, opens SearchNgoActivity when the field is
 * clicked, and writes the returned NGO into the parent DonationFragment's createDonationReqModel.
 * DonationFragment calls checkvalidation before allowing step 2. Every access casts
 * getParentFragment() to DonationFragment, so under any other parent fragment those casts throw
 * ClassCastException.
 */
package com.raldelin.fragment.donation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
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
import com.raldelin.activities.search.SearchNgoActivity;
import com.raldelin.models.ngo.Result;
import com.raldelin.utils.AppUtils;

public class DonationStep1Fragment extends Fragment {

    @BindView(R.id.iv_pin)
    ImageView ivPin;
    @BindView(R.id.et_select_ngo)
    AppCompatEditText etSelectNgo;
    Unbinder unbinder;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Set in onCreate; used as the context for the search intent and the snackbar.
     */
    private Activity mActivity;

    public DonationStep1Fragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation_step1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Prefills the field from the shared model, for example with the ngo_name argument the
        // parent copied in, or with a pick made earlier in the flow.
        if (getParentFragment() != null && ((DonationFragment) getParentFragment()).createDonationReqModel != null) {

            if (!TextUtils.isEmpty(((DonationFragment) getParentFragment()).createDonationReqModel.getNgoName())) {
                etSelectNgo.setText(((DonationFragment) getParentFragment()).createDonationReqModel.getNgoName());
            }

        }
        return view;

    }


    /**
     * Passes only when etSelectNgo holds text. An empty field shows a snackbar on llMain and
     * returns false, so the parent's move to step 2 is refused.
     */
    public boolean checkvalidation() {
        if (TextUtils.isEmpty(etSelectNgo.getText().toString())) {
            AppUtils.showSnackBar(llMain, mActivity, getString(R.string.enter_nonprofit_name));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the picked NGO's id and name in the parent's model. A null result or a missing parent
     * changes nothing.
     */
    public void setSelectedNgo(Result result) {
        if (result != null && getParentFragment() != null) {
            ((DonationFragment) getParentFragment()).createDonationReqModel.setNgoId(result.getNgoId());
            ((DonationFragment) getParentFragment()).createDonationReqModel.setNgoName(result.getNgoName());
        }
    }

    @OnClick(R.id.et_select_ngo)
    public void onViewClicked(View viewclickedView) {
        // Request code 1. onActivityResult checks neither this code nor the result code, only
        // whether data is present.
        startActivityForResult(new Intent(mActivity, SearchNgoActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The search screen returns the chosen NGO as a Result parcelable under
            // "intent_extra".
            Result result = data.getParcelableExtra("intent_extra");
            setSelectedNgo(result);
            // Shows the new name in the field, which is what checkvalidation reads.
            etSelectNgo.setText(result.getNgoName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes the field's click listener.
        unbinder.unbind();
    }
}
