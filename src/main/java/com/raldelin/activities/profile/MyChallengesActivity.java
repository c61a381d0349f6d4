/*
 * Shows the user's sent and received challenges as two swipeable pages under a matching tab bar.
 * onCreate binds the views, creates one fragment per page and sets up the header; setTabBar and
 * loadViewPager then link tabs and pages so each follows the other by position. Activity results
 * go to the fragment whose page is showing. The create button closes the screen with RESULT_OK so
 * the caller can act on it, and the back views just finish.
 */
package com.raldelin.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.adapter.ViewPagerAdapter;
import com.raldelin.fragment.myChallenges.ReceiveChallengeFragment;
import com.raldelin.fragment.myChallenges.SentChallengeFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class MyChallengesActivity extends BaseActivity {
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fb_create_challenge)
    FloatingActionButton fbCreateChallenge;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    /**
     * Kept in fields so onActivityResult reaches the same instances that the adapter shows.
     */
    private ReceiveChallengeFragment receiveChallengeFragment;
    private SentChallengeFragment sentChallengeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_challenges);
        ButterKnife.bind(this);
        // The fragments must exist before loadViewPager adds them to the adapter.
        sentChallengeFragment = new SentChallengeFragment();
        receiveChallengeFragment = new ReceiveChallengeFragment();
        tvHeader.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        flBack.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        tvHeader.setText(R.string.my_bets);
        setTabBar();
        loadViewPager();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Tabs are added in page order, Sent at 0 and Received at 1, because selection maps by
     * position in both directions. Only selecting a tab moves the pager; reselecting does nothing.
     */
    private void setTabBar() {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.sent)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.received)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null)
                    viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Applied after addTab has created the tab views, so their text views exist to receive the
        // font.
        changeFontInViewGroup((ViewGroup) tabLayout, getResources().getString(R.string.font_nunito_regular));
    }

    /**
     * Walks the view tree depth first. TextViews, including subclasses such as AppCompatTextView,
     * get the font; other ViewGroups are searched in turn; any other view is skipped.
     */
    void changeFontInViewGroup(ViewGroup container, String font) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (TextView.class.isAssignableFrom(v.getClass())) {
                CalligraphyUtils.applyFontToTextView(v.getContext(), (TextView) v, font);
            } else if (ViewGroup.class.isAssignableFrom(v.getClass())) {
                changeFontInViewGroup((ViewGroup) container.getChildAt(i), font);
            }
        }
    }

    /**
     * Pages are added in the same order as the tabs, so position 0 is Sent and 1 is Received.
     */
    private void loadViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(sentChallengeFragment, getString(R.string.sent));
        adapter.addFrag(receiveChallengeFragment, getString(R.string.received));
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each of the two page positions has a tab, so getTabAt finds one here.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing depends only on the visible page, not on requestCode: page 0 goes to the sent
        // fragment and any other page to the received fragment.
        if(viewPager.getCurrentItem()==0)
            sentChallengeFragment.onActivityResult(requestCode, resultCode, data);
        else
            receiveChallengeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.fb_create_challenge, R.id.fl_back,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_create_challenge:
                // The create button returns RESULT_OK with an empty intent; the back views finish
                // without setting a result.
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.fl_back:
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
