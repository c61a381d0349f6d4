/*
 * Hosts two feed pages, all feeds and friend feeds, in a ViewPager under a two-tab TabLayout. A
 * listener on each keeps the selected tab and the shown page in step. Pages are created in
 * onViewCreated, after binding, and added in the same order as the tabs, so tab index and page
 * index match. Activity results and refresh requests go to whichever page is shown. It also
 * toggles the host activity's notification dot from a stored count.
 */
package com.raldelin.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldelin.R;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.adapter.ViewPagerAdapter;
import com.raldelin.utils.AppSharedPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class FeedFragment extends Fragment {
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    Unbinder unbinder;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * New page instances are made each time the view is created and kept here until loadViewPager
     * adds them.
     */
    private MyFeedFragment myFeedFragment;
    private AllFeedFragment allFeedFragment;
    private Activity mActivity;

    public FeedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this frag
        View view = inflater.inflate(R.layout.frag_feed, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myFeedFragment = new MyFeedFragment();
        allFeedFragment = new AllFeedFragment();
        // Tabs are added before the pager is filled, so the page listener's getTabAt finds a tab
        // for each page index.
        setTabBar();
        loadViewPager();
    }

    private void setTabBar() {
        // Index 0 is all feeds and index 1 friend feeds, the same order loadViewPager uses for the
        // pages.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.all_feeds)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.friend_feeds)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // Moving the pager fires onPageSelected, which selects this same tab; the two
                    // listeners keep tab and page in step.
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p0) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab p0) {
            }
        });

        // The font is applied after both tabs are added, since their text views exist only then.
        changeFontInViewGroup(tabLayout, getResources().getString(R.string.font_nunito_regular));

    }

    /**
     * Walks the view tree depth first, applying the font to each TextView and descending into
     * nested groups; a TextView is not searched for children.
     */
    void changeFontInViewGroup(ViewGroup group, String fontName) {

        for (int index = 0; index < group.getChildCount(); index++) {
            View view = group.getChildAt(index);

            if (TextView.class.isAssignableFrom(view.getClass()))
                CalligraphyUtils.applyFontToTextView(view.getContext(), (TextView) view, fontName);
            else if (ViewGroup.class.isAssignableFrom(view.getClass()))
                changeFontInViewGroup((ViewGroup) group.getChildAt(index), fontName);
        }

    }

    private void loadViewPager() {
        // The child fragment manager ties both pages to this fragment's lifecycle.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.addFrag(allFeedFragment, getString(R.string.all_feeds));
        viewPagerAdapter.addFrag(myFeedFragment, getString(R.string.friend_feeds));
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // getTabAt returns null for an index with no tab; the tab and page lists both hold
                // two entries here.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public void showNotificationDot() {
        // The dot is shown for a positive stored count and hidden otherwise, but only while the
        // activity's challenges layout is gone.
        int notDot = AppSharedPreference.getInstance().getInt(mActivity, "notification_dot");
        if (mActivity != null && mActivity instanceof HomeActivity) {
            if (((HomeActivity) mActivity).rlChallenges.getVisibility() == View.GONE) {
                if (notDot > 0) {
                    ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.VISIBLE);
                } else {
                    ((HomeActivity) mActivity).ivNotificationDot.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The pages start their screens from the activity, which hands the results on to this
     * fragment: the page shown gets them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((ViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /** Refreshes the page shown, as pulling it down does. */
    public void onRefresh() {
        ((SwipeRefreshLayout.OnRefreshListener) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem())).onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view is torn down; the next onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
