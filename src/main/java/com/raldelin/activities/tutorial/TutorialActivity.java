/*
 * Shows the onboarding pager and, on its button, records the tutorial as seen and moves to the
 * welcome screen. onCreate binds views, attaches the adapter and page indicator, then swaps the
 * pager's internal scroller by reflection. The stored walkthrough_status flag is the one the
 * splash reads to skip this screen later. The timer-based paging cycles the pager every 10000 ms
 * when started.
 */
package com.raldelin.activities.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
import com.raldelin.adapter.TutorialPagerAdapter;
import com.raldelin.customviews.InkPageIndicator;
import com.raldelin.customviews.ParallaxPageTransformer;
import com.raldelin.utils.AppSharedPreference;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class TutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    Handler handler;
    @BindView(R.id.vp_tutorial)
    ViewPager vpTutorial;
    @BindView(R.id.btn_get_started)
    TextView btnGetStarted;
    @BindView(R.id.indicator)
    InkPageIndicator indicator;

    private Runnable Update;
    private Timer swipeTimer;
    private TutorialPagerAdapter mTutorialAVPAdapter;
    /**
     * Next page index for the timed paging; it wraps back to 0 when it reaches 2.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ButterKnife.bind(this);

        initView();

        changePagerScroller();


    }

    private void initView() {
        // The same pager is handed to the indicator, which follows its pages.
        mTutorialAVPAdapter = new TutorialPagerAdapter(this, 2);
        vpTutorial.addOnPageChangeListener(this);

        vpTutorial.setAdapter(mTutorialAVPAdapter);
        indicator.setViewPager(vpTutorial);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick(R.id.btn_get_started)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_started:
                // Saving the flag before leaving means a later launch goes past the tutorial;
                // finish keeps it off the back stack.
                AppSharedPreference.getInstance().putBoolean(TutorialActivity.this, "walkthrough_status", true);
                startActivity(new Intent(TutorialActivity.this,WelcomeScreenActivity.class));
                finish();
                break;
        }
    }

    /**
     * A Timer thread fires every 10000 ms starting at once, but only posts Update to a Handler
     * created here, so setCurrentItem runs on that Handler's looper. Pages go 0, 1, then wrap: at
     * 2 the index resets, giving 0, 1, 0, 1 and so on.
     */
    private void imageAutoChange() {
        final Handler handler = new Handler();
        Update = new Runnable() {
            @Override
            public void run() {
                if (currentPage == 2) {
                    currentPage = 0;
                }
                vpTutorial.setCurrentItem(currentPage++);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 0, 10000);
    }



    /**
     * The reflective write replaces ViewPager's private mScroller field with a
     * ParallaxPageTransformer. Any failure, such as the field being absent or the object not
     * fitting its type, is caught, and the pager keeps its own scroller.
     */
    private void changePagerScroller() {


        Field mScroller = null;
        try {
            // Replace the ViewPager's private scroller via reflection
            mScroller = ViewPager.class.getDeclaredField("mScroller");

            mScroller.setAccessible(true);
            ParallaxPageTransformer parallaxPageTransformer = new ParallaxPageTransformer(TutorialActivity.this);
          mScroller.set(vpTutorial, parallaxPageTransformer);

        } catch (Exception e) {
        }


    }



}
