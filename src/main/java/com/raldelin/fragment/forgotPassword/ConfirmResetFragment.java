/*
 * Shows a screen whose only action, the OK button, finishes the host activity; ButterKnife binds
 * the button in onCreateView and the binding is released in onDestroy.
 */
package com.raldelin.fragment.forgotPassword;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldelin.R;

public class ConfirmResetFragment extends Fragment {


    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Set in onCreateView; onDestroy unbinds it, so onCreateView must have run before the fragment
     * is destroyed.
     */
    Unbinder unbinder;
    private Activity mActivity;
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_confirm_reset, container, false);

        mActivity = getActivity();
        unbinder = ButterKnife.bind(this, view);

        return view;
    }



    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Finishes the whole host activity rather than popping this fragment.
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
