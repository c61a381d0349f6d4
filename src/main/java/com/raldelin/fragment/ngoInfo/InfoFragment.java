/*
 * Shows an NGO's address, phone, email, website and id from a Result parcelable passed under
 * "intent_extra". The views are bound when the view is created, filled once if the argument is
 * present, and unbound when the view is destroyed.
 */
package com.raldelin.fragment.ngoInfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.models.ngodetail.Result;

public class InfoFragment extends Fragment {

    @BindView(R.id.ngo_address)
    ImageView ivNgoAddress;
    @BindView(R.id.tv_ngo_address)
    TextView tvNgoAddress;
    @BindView(R.id.ngo_contact_info)
    ImageView ivNgoContactInfo;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.ngo_email)
    ImageView ivNgoEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ngo_id)
    ImageView ivNgoId;
    @BindView(R.id.tv_ngo_id)
    TextView tvNgoId;
    @BindView(R.id.tv_ngo_web)
    TextView tvNgoWeb;
    @BindView(R.id.ngo_web_address)
    ImageView ivNgoWebAddress;
    Unbinder unbinder;

    /**
     * Starts as an empty Result, but is replaced by the argument value, which may be null.
     */
    private Result detailModel = new Result();
    private Activity mactivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mactivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // getParcelable can yield null when the key is missing, which the check below covers.
        if (getArguments() != null) {
            detailModel = getArguments().getParcelable("intent_extra");
        }
        if (detailModel != null) {
            setData();
        }
        return view;
    }

    private void setData() {
        // Address on the first line, then city, state and postal code; for example "1 Park Rd",
        // "Leeds", "WY", "LS1" become "1 Park Rd\nLeeds, WY LS1".
        tvNgoAddress.setText(detailModel.getAddress() + "\n" + detailModel.getNgoCity() + ", " + detailModel.getNgoState() + " " + detailModel.getNgoPostalCode());

        // TextUtils.isEmpty is true for both null and "", so the phone is shown alone then;
        // otherwise "+1" and "5550100" give "+1 5550100".
        if (!TextUtils.isEmpty(detailModel.getCountryCode())) {
            tvContact.setText(detailModel.getCountryCode() + " " + detailModel.getNgoPhone());
        } else {
            tvContact.setText(detailModel.getNgoPhone());
        }
        tvEmail.setText(detailModel.getNgoEmail());
        tvNgoWeb.setText(detailModel.getWebsite());
        tvNgoId.setText(detailModel.getNgoId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, so setData must not run after this.
        unbinder.unbind();
    }
}
