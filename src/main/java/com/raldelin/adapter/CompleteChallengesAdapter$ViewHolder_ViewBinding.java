/*
 * Binds each view field of a CompleteChallengesAdapter.ViewHolder to its child view in a challenge
 * row, and later releases those fields. The constructor looks up every required id in the source
 * view, checks and casts it to the field's type, and stores it on the target holder. unbind clears
 * the same fields and drops the stored target. The two calls must come in that order, and unbind
 * can run only once per binding object: a second call finds the target already null and throws.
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

public class CompleteChallengesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null after unbind, which is how a repeat
   * unbind is detected.
   */
  private CompleteChallengesAdapter.ViewHolder target;

  @UiThread
  public CompleteChallengesAdapter$ViewHolder_ViewBinding(CompleteChallengesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the id is
    // missing or the type differs, the call fails with the quoted field name in its message, so a
    // layout lacking any of these nineteen ids cannot leave a partly bound holder.
    target.ivEllipse = Utils.findRequiredViewAsType(source, R.id.iv_ellipse, "field 'ivEllipse'", ImageView.class);
    target.tvAmtDonation = Utils.findRequiredViewAsType(source, R.id.tv_amt_donation, "field 'tvAmtDonation'", TextView.class);
    target.tvChallengeQuestion = Utils.findRequiredViewAsType(source, R.id.tv_challenge_question, "field 'tvChallengeQuestion'", TextView.class);
    target.tvBetBox1 = Utils.findRequiredViewAsType(source, R.id.tv_bet_box1, "field 'tvBetBox1'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
    // Both profile images are looked up as CircularImageView, so the layout must use that class
    // under these ids or the type check fails.
    target.ivProfileImg1 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img1, "field 'ivProfileImg1'", CircularImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvNgoName1 = Utils.findRequiredViewAsType(source, R.id.tv_ngo_name1, "field 'tvNgoName1'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBetBox2 = Utils.findRequiredViewAsType(source, R.id.tv_bet_box2, "field 'tvBetBox2'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", TextView.class);
    target.ivProfileImg2 = Utils.findRequiredViewAsType(source, R.id.iv_profile_img2, "field 'ivProfileImg2'", CircularImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvTeamName2 = Utils.findRequiredViewAsType(source, R.id.tv_team_name2, "field 'tvTeamName2'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    target.btnWinner = Utils.findRequiredViewAsType(source, R.id.btn_winner, "field 'btnWinner'", Button.class);
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before anything is cleared. A later unbind then
    // sees null and throws IllegalStateException instead of clearing a second time.
    CompleteChallengesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are all null, so code that reaches them after unbind
    // gets a NullPointerException rather than a detached view.
    target.ivEllipse = null;
    target.tvAmtDonation = null;
    target.tvChallengeQuestion = null;
    target.tvBetBox1 = null;
    target.tvAmount1 = null;
    target.ivProfileImg1 = null;
    target.tvName1 = null;
    target.tvNgoName1 = null;
    target.tvDate = null;
    target.tvBetBox2 = null;
    target.tvAmount2 = null;
    target.ivProfileImg2 = null;
    target.tvName2 = null;
    target.tvTeamName2 = null;
    target.tvComment = null;
    target.tvOption1 = null;
    target.tvOption2 = null;
    target.btnWinner = null;
    target.tvCurrentStatus = null;
  }
}
