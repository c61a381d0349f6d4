/*
 * Connects the comment screen's layout to CommentsActivity's fields by resource id. The
 * constructor looks up each required view, casts it and stores it on the activity. Four of those
 * views (send, back icon, back frame and attach photo) also get listeners that all call the one
 * onViewClicked handler, which tells them apart by view id. Those four views are kept here as
 * well, so that unbind() can detach their listeners after it has nulled the activity's fields.
 * unbind() may run only once.
 */
package com.raldelin.activities.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldelin.R;
import com.raldelin.customviews.CustomEditText;

/**
 * Binds CommentsActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class CommentsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null here is how unbind() detects a
   * second call.
   */
  private CommentsActivity target;

  /**
   * The clickable views are held here as well as on the activity, because unbind() nulls the
   * activity's fields before it removes listeners and still needs these references.
   */
  private View ivCommentSendView;

  private View ivBackView;

  private View flBackView;

  private View ivattachPhotoView;

  /**
   * Searches the activity's whole window through its decor view, so it works only after
   * setContentView has inflated a layout containing every id listed below.
   */
  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched. Any id missing under it makes findRequiredView throw
   * IllegalStateException, with the quoted field text in the message. A view of another type makes
   * castView throw instead.
   */
  @UiThread
  public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. Views without a click
    // handler take this route and keep no second reference here.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", CustomEditText.class);
    // Clickable views are first looked up untyped, so the same instance can be cast for the
    // activity field and also kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_comment_send, "field 'ivCommentSend' and method 'onViewClicked'");
    target.ivCommentSend = Utils.castView(view, R.id.iv_comment_send, "field 'ivCommentSend'", ImageView.class);
    ivCommentSendView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. After a
    // click, any further tap is dropped until the main thread runs the re-enable step posted by
    // that click. This holds even for a tap on a different bound view.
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
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.rlCommentLayout = Utils.findRequiredViewAsType(source, R.id.rl_comment_layout, "field 'rlCommentLayout'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.pbCommentLoader = Utils.findRequiredViewAsType(source, R.id.pb_comment_loader, "field 'pbCommentLoader'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", FrameLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_attach_photo, "field 'ivattachPhoto' and method 'onViewClicked'");
    target.ivattachPhoto = Utils.castView(view, R.id.iv_attach_photo, "field 'ivattachPhoto'", ImageView.class);
    ivattachPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Drops the activity's view references and the listeners that point back at it. After this,
   * every bound field on the activity reads null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    // A second call throws rather than working on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.ivCommentSend = null;
    target.ivBack = null;
    target.flBack = null;
    target.tvTitleLeft = null;
    target.tvHeader = null;
    target.rlCommentLayout = null;
    target.rlContainer = null;
    target.ivSettings = null;
    target.ivEdit = null;
    target.pbCommentLoader = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.pbLoader = null;
    target.tvNoDataFound = null;
    target.ivattachPhoto = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvNext = null;
    target.progressBar = null;

    // Each anonymous listener holds the activity. Without removing them, a view that outlives the
    // binding would keep the activity reachable.
    ivCommentSendView.setOnClickListener(null);
    ivCommentSendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    ivattachPhotoView.setOnClickListener(null);
    ivattachPhotoView = null;
  }
}
