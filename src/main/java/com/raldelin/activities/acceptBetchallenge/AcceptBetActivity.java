package com.raldelin.activities.acceptBetchallenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.challengeActivity.ChallenegeActivity;
import com.raldelin.fragment.acceptchallenge.AcceptBetHomeFragment;
import com.raldelin.fragment.acceptchallenge.AcceptRejectBetFragment;
import com.raldelin.models.challengedetail.Result;
import com.raldelin.models.createbet.CreateBetReqModel;

/**
 * Shows one challenge, named by the "subjectId" extra, for accepting (type 1, AcceptBetHomeFragment)
 * or rejecting with a message (type 2, AcceptRejectBetFragment). Both fragments read the extras
 * from this activity's intent and set its result themselves.
 */
public class AcceptBetActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQ_EDIT_CHALLENGE = 1;

    private ImageView ivEdit;
    private CreateBetReqModel editModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_bet);
        ivEdit = findViewById(R.id.iv_edit);
        ivEdit.setOnClickListener(this);
        findViewById(R.id.fl_back).setOnClickListener(this);
        if (savedInstanceState == null) {
            changeFragment(1);
        }
    }

    public void changeFragment(int type) {
        Fragment fragment = type == 2 ? new AcceptRejectBetFragment() : new AcceptBetHomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment)
                .addToBackStack(fragment.getClass().toString()).commitAllowingStateLoss();
    }

    /**
     * Called for the sender of a rejected challenge: shows the edit icon, which reopens the
     * challenge in ChallenegeActivity as an edit (isFrom 1) of this challenge id.
     */
    public void isEditableOrNot(Result result) {
        editModel = new CreateBetReqModel();
        editModel.setIsFrom(1);
        editModel.setChallengeId(getIntent().getStringExtra("subjectId"));
        editModel.setQues(result.getChallengeQuestion());
        editModel.setOption1(result.getOption1());
        editModel.setOption2(result.getOption2());
        editModel.setAmount(result.getChallengeAmount() + "");
        editModel.setUser(result.getReceiverName());
        editModel.setUserId(result.getReceiverId());
        editModel.setNgoName(result.getSenderNgoName());
        ivEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                startActivityForResult(new Intent(this, ChallenegeActivity.class).putExtra("editchallenge", editModel), REQ_EDIT_CHALLENGE);
                break;
            case R.id.fl_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edited challenge was sent again: the caller reloads its list.
        if (requestCode == REQ_EDIT_CHALLENGE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The reject screen goes back to the detail; the detail closes the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }
}
