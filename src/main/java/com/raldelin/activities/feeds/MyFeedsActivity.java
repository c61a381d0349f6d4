/*
 * Hosts MyFeedFragment in frame_container under the recent-activity header. The back icon closes
 * the screen and the search field opens SearchActivity rather than filtering here. Results from
 * screens started by this activity are passed straight on to the hosted fragment.
 */
package com.raldelin.activities.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.search.SearchActivity;
import com.raldelin.fragment.home.MyFeedFragment;

/**
 * The signed-in user's own feed (MyFeedFragment asks for feedType 3 when hosted here), opened
 * from the profile.
 */
public class MyFeedsActivity extends BaseActivity {

    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feeds);
        ButterKnife.bind(this);
        tvHeader.setText(getString(R.string.recent_activity));
        // onActivityResult finds this fragment again by the frame_container id, so it has to stay
        // the fragment in that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new MyFeedFragment()).commit();
    }

    /**
     * Both ids are routed to this one handler, which tells them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // findFragmentById returns the fragment added in onCreate. If that container were empty,
        // the forwarding call would fail on null.
        super.onActivityResult(requestCode, resultCode, data);
        // Comment and complete-challenge screens are started from this activity; the feed
        // updates its row from their results.
        getSupportFragmentManager().findFragmentById(R.id.frame_container).onActivityResult(requestCode, resultCode, data);
    }
}
