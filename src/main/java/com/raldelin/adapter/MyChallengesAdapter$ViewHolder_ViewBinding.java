/*
 * Finds each view that a challenge row holder needs inside the row's root view and stores it in
 * the holder's fields, then clears those fields again on request. The constructor resolves all
 * nineteen ids through ButterKnife's Utils helper, so a missing view, or one of a different class,
 * fails at construction time rather than later during binding. The unbind method is the
 * counterpart: it can run once per instance, and after it runs the holder's view fields are null.
 */
package com.raldelin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;

public class MyChallengesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private MyChallengesAdapter.ViewHolder target;

  @UiThread
  public MyChallengesAdapter$ViewHolder_ViewBinding(MyChallengesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when the id is absent from the
    // row layout. The class argument must match the holder field's declared type, because the
    // result is assigned to that field.
    target.ivEllipse = Utils.findRequiredViewAsType(source, R.id.iv_ellipse, "field 'ivEllipse'", ImageView.class);
    target.tvAmtDonation = Utils.findRequiredViewAsType(source, R.id.tv_amt_donation, "field 'tvAmtDonation'", TextView.class);
    target.tvChallengeQuestion = Utils.findRequiredViewAsType(source, R.id.tv_challenge_question, "field 'tvChallengeQuestion'", TextView.class);
    target.tvBetBox1 = Utils.findRequiredViewAsType(source, R.id.tv_bet_box1, "field 'tvBetBox1'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
    // Both profile slots are looked up as CircularImageView to match the holder's field type; if
    // the layout used a different view class here, this lookup would fail.
    target.ivProfileImg1 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img1, "field 'ivProfileImg1'", CircularImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvNgoName1 = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name1, "field 'tvNgoName1'", TextView.class);
    target.tvBetBox2 = Utils.findRequiredViewAsType(source, R.id.tv_bet_box2, "field 'tvBetBox2'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", TextView.class);
    target.ivProfileImg2 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img2, "field 'ivProfileImg2'", CircularImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvTeamName2 = Utils.findRequiredViewAsType(source, R.id.tv_team_name2, "field 'tvTeamName2'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    target.ivProfile1Winner = Utils.findRequiredViewAsType(source, R.id.iv_profile1_winner, "field 'ivProfile1Winner'", ImageView.class);
    target.ivProfile2Winner = Utils.findRequiredViewAsType(source, R.id.iv_profile2_winner, "field 'ivProfile2Winner'", ImageView.class);
    target.btnChallengeView = Utils.findRequiredViewAsType(source, R.id.btn_challenge_view, "field 'btnChallengeView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChallengesAdapter.ViewHolder target = this.target;
    // Precondition: unbind runs at most once per binding, and a repeated call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binding keeps no link
    // to the holder afterwards.
    this.target = null;

    // Nulling every field releases the row's views. This list mirrors the constructor one for one,
    // so any binding added to or removed from the constructor must also be added to or removed
    // from this list.
    target.ivEllipse = null;
    target.tvAmtDonation = null;
    target.tvChallengeQuestion = null;
    target.tvBetBox1 = null;
    target.tvAmount1 = null;
    target.ivProfileImg1 = null;
    target.tvName1 = null;
    target.tvNgoName1 = null;
    target.tvBetBox2 = null;
    target.tvAmount2 = null;
    target.ivProfileImg2 = null;
    target.tvName2 = null;
    target.tvTeamName2 = null;
    target.tvComment = null;
    target.tvOption1 = null;
    target.tvOption2 = null;
    target.ivProfile1Winner = null;
    target.ivProfile2Winner = null;
    target.btnChallengeView = null;
  }
}
