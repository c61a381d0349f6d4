/*
 * Shows a web page in a WebView under a header; the header text comes from the "title" intent
 * extra and the page address from the "link" extra. onCreate binds the views, shows the back
 * controls and calls setData. setData installs an error handler that reports load errors in a
 * snack bar, then loads the page with JavaScript enabled.
 */
package com.raldelin.activities.setting;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.utils.AppUtils;

public class SettingInfoActivity extends BaseActivity {
  @BindView(R.id.tv_header)
  TextView tvTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.fl_back)
  FrameLayout flBack;
  @BindView(R.id.wb_setting)
  WebView wbSetting;
  @BindView(R.id.ll_container)
  LinearLayout llContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_info);
    ButterKnife.bind(this);
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(getIntent().getStringExtra("title"));
    ivBack.setVisibility(View.VISIBLE);
    flBack.setVisibility(View.VISIBLE);

    setData();
  }

  /**
   * The client is set before loadUrl so that errors from the first load already reach the snack
   * bar.
   */
  private void setData() {
    wbSetting.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        AppUtils.showSnackBar(llContainer, SettingInfoActivity.this, description);


      }

      @TargetApi(android.os.Build.VERSION_CODES.M)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // Redirect to deprecated method, so you can use it in all SDK versions
        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
      }
    });
    // Pages may run scripts and may open windows from script.
    wbSetting.getSettings().setJavaScriptEnabled(true);
    wbSetting.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    wbSetting.loadUrl(getIntent().getStringExtra("link"));
  }

  /**
   * Both back controls share this handler; it takes no view because they act the same.
   */
  @OnClick({R.id.iv_back, R.id.fl_back})
  public void onViewClicked() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
