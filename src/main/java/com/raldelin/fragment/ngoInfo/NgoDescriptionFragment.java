/*
 * Shows an NGO's mission text and a horizontal strip of its images from a Result passed under
 * "intent_extra". Nothing is filled in when that argument is absent.
 */
package com.raldelin.fragment.ngoInfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.adapter.ExploreNgoImageAdapter;
import com.raldelin.fragment.home.ExploreNgoFragment;
import com.raldelin.models.ngodetail.Result;

public class NgoDescriptionFragment extends Fragment {

    @BindView(R.id.tv_ngo_description)
    TextView tvNgoDescription;
    @BindView(R.id.rv_ngo_pic)
    RecyclerView rvNgoPic;

    private Unbinder unbinder;
    private Activity mactivity;
    private ExploreNgoFragment exploreNgoFragment;
    /**
     * Null until read from the arguments; both setup steps below depend on it.
     */
    private Result detailModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mactivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ngo_description, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            detailModel = getArguments().getParcelable("intent_extra");
        }

        // Text and images are set only together and only if the parcelable was found.
        if (detailModel != null) {
            setData();
            setImageAdapter();
        }
        return view;

    }


    private void setData() {
        // An empty or null mission falls back to the no-description string.
        if (!TextUtils.isEmpty(detailModel.getMission())) {
            tvNgoDescription.setText(detailModel.getMission());
        } else {
            tvNgoDescription.setText(getString(R.string.no_description));
        }
    }

    private void setImageAdapter() {
        // The NGO name is passed to the image adapter along with the image list.
        rvNgoPic.setAdapter(new ExploreNgoImageAdapter(mactivity, detailModel.getImages(), detailModel.getNgoName()));
        // A horizontal layout manager lays the images out in a single scrolling row.
        rvNgoPic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The views stay bound until the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
