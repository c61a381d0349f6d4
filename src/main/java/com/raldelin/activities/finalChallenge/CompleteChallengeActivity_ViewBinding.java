/*
 * Connects the complete-challenge screen's layout to CompleteChallengeActivity's fields by
 * resource id. Seven views (upload photo, back, draw, opponent, user, submit and remove) get
 * listeners that all call the one onViewClicked handler, which tells them apart by view id. The
 * other views are plain lookups and casts. The seven clickable views are also held here so that
 * unbind() can detach their listeners after it has nulled the activity's fields. unbind() may run
 * only once.
 */
package com.raldelin.activities.finalChallenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;

/**
 * Binds CompleteChallengeActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class CompleteChallengeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(), which uses a null value to reject a
   * second call.
   */
  private CompleteChallengeActivity target;

  /**
   * This field and the six below it hold the clickable views, because the activity's own fields
   * are cleared before the listeners are removed.
   */
  private View tvUploadPhotoView;

  private View ivBackView;

  private View tvDrawView;

  private View tvOpponentView;

  private View tvUserView;

  private View btnSubmitView;

  private View rlRemoveView;

  /**
   * Searches the whole window through the decor view, so it must run after setContentView.
   */
  @UiThread
  public CompleteChallengeActivity_ViewBinding(CompleteChallengeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here must exist under source with the listed type. A missing view or wrong type
   * throws IllegalStateException, with the quoted field text in the message.
   */
  @UiThread
  public CompleteChallengeActivity_ViewBinding(final CompleteChallengeActivity target, View source) {
    this.target = target;

    View view;
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    // The view is fetched untyped first, so one instance serves both as the cast field and as the
    // reference kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "field 'tvUploadPhoto' and method 'onViewClicked'");
    target.tvUploadPhoto = Utils.castView(view, R.id.tv_upload_photo, "field 'tvUploadPhoto'", TextView.class);
    tvUploadPhotoView = view;
    // The debouncing listeners share one enabled flag. A second tap on any of the seven views is
    // ignored until the main thread runs the re-enable step posted by the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The draw, opponent and user views are bound the same way and all reach the one handler,
    // which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_draw, "field 'tvDraw' and method 'onViewClicked'");
    target.tvDraw = Utils.castView(view, R.id.tv_draw, "field 'tvDraw'", AppCompatTextView.class);
    tvDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opponent, "field 'tvOpponent' and method 'onViewClicked'");
    target.tvOpponent = Utils.castView(view, R.id.tv_opponent, "field 'tvOpponent'", AppCompatTextView.class);
    tvOpponentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", AppCompatTextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The question text has no listener and is only stored on the activity.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_remove, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.rl_remove, "field 'rlRemove'", RelativeLayout.class);
    rlRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image-area views are only looked up. rl_remove, just above, is the only view in that
    // group with a click listener.
    target.rlDonationImg = Utils.findRequiredViewAsType(source, R.id.rl_donation_img, "field 'rlDonationImg'", RelativeLayout.class);
    target.ivWinner = Utils.findRequiredViewAsType(source, R.id.iv_winner, "field 'ivWinner'", ImageView.class);
    target.ivDonationImage = Utils.findRequiredViewAsType(source, R.id.iv_donation_image, "field 'ivDonationImage'", ImageView.class);
    target.pbImgLoader = Utils.findRequiredViewAsType(source, R.id.pb_img_loader, "field 'pbImgLoader'", ProgressBar.class);
  }

  /**
   * Clears all fourteen bound fields on the activity, then removes and drops the seven listeners,
   * each of which holds the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompleteChallengeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoader = null;
    target.tvUploadPhoto = null;
    target.ivBack = null;
    target.tvDraw = null;
    target.tvOpponent = null;
    target.tvUser = null;
    target.tvQuestion = null;
    target.btnSubmit = null;
    target.rlMain = null;
    target.rlRemove = null;
    target.rlDonationImg = null;
    target.ivWinner = null;
    target.ivDonationImage = null;
    target.pbImgLoader = null;

    // Each listener is set to null before its reference is dropped, so a view that outlives the
    // binding no longer holds the activity.
    tvUploadPhotoView.setOnClickListener(null);
    tvUploadPhotoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDrawView.setOnClickListener(null);
    tvDrawView = null;
    tvOpponentView.setOnClickListener(null);
    tvOpponentView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlRemoveView.setOnClickListener(null);
    rlRemoveView = null;
  }
}
