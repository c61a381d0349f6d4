/*
 * Shows either donation comments or challenge comments in one RecyclerView of row_comment rows.
 * The type string chooses the model: "2" means donation-comment Results, and any other value means
 * challenge-comment Results. The untyped list is cast to match at bind time. Each row gets an
 * avatar through Glide with a placeholder, a name, a time string from DateUtils, and then either
 * smiley-parsed text or an image with a progress bar that hides when loading ends. Tapping the
 * image passes its URL to CommentsActivity.openProfileImage.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.comment.CommentsActivity;
import com.raldelin.models.donationComment.Result;
import com.raldelin.utils.AppUtils;
import com.raldelin.utils.DateUtils;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context ctx;
    /**
     * The list is raw. Its element type must match type, because the getters are reached through
     * casts made at bind time.
     */
    private ArrayList mList;
    private String type;

    /**
     * type must not be null, since onBindViewHolder calls equalsIgnoreCase on it.
     */
    public CommentAdapter(Context ctx, ArrayList mList, String type) {
        this.ctx = ctx;
        this.mList = mList;
        this.type = type;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Comparing ignoring case means only "2" selects donation comments; any other value, even
        // an empty one, selects challenge comments.
        if (type.equalsIgnoreCase("2")) {

            // An unchecked assignment: each element is cast to the donation Result only when a
            // getter is called on it.
            ArrayList<Result> donationList = mList;

            // A null or empty avatar URL loads the placeholder resource. A non-empty URL shows the
            // same placeholder while loading and after a failure.
            if (!TextUtils.isEmpty(donationList.get(position).getImage())) {
                Glide.with(ctx).load(donationList.get(position).getImage()).apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(holder.ivProfileImg);
            } else {
                // Going through Glide rather than setting the drawable directly also replaces any
                // earlier Glide request on this recycled view.
                Glide.with(ctx).load(R.drawable.user_placeholder).into(holder.ivProfileImg);
            }

            holder.tvName.setText(donationList.get(position).getFullName());
            holder.tvTime.setText(DateUtils.getMessageTime(ctx, donationList.get(position).getCreatedDate()));

            // mediaType "0" is a text comment and "1" an image comment. For null or any other
            // value both message views are hidden.
            if ((donationList.get(position).getMediaType() != null) && (donationList.get(position).getMediaType().equals("0"))) {

                    holder.tvMsg.setVisibility(View.VISIBLE);
                    holder.ivMsg.setVisibility(View.GONE);
                    holder.tvMsg.setText(AppUtils.smileyParser(donationList.get(position).getCommentMsg()));

            } else if ((donationList.get(position).getMediaType() != null) && (donationList.get(position).getMediaType().equals("1"))) {

                holder.ivMsg.setVisibility(View.VISIBLE);
                holder.tvMsg.setVisibility(View.GONE);
                // Bringing the progress bar to the front keeps it drawn above ivMsg until one of
                // the listener callbacks hides it.
                holder.pbMsg.bringToFront();
                holder.pbMsg.setVisibility(View.VISIBLE);

                // thumbnail(0.2f) first shows a copy at one fifth of the full size while the full
                // image loads.
                Glide.with(ctx).load(donationList.get(position).getMediaUrl())
                        .thumbnail(0.2f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.pbMsg.setVisibility(View.GONE);
                                // Returning false lets Glide go on with its normal handling of the
                                // target after the progress bar is hidden.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.pbMsg.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(holder.ivMsg);

                // A new listener is set on each bind, capturing this bind's position. The cast
                // requires ctx to be a CommentsActivity.
                holder.ivMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CommentsActivity) ctx).openProfileImage(donationList.get(position).getMediaUrl());
                    }
                });

            } else {
                // For a null or unknown media type the progress bar is hidden as well, so a reused
                // row shows no spinner.
                holder.tvMsg.setVisibility(View.GONE);
                holder.ivMsg.setVisibility(View.GONE);
                holder.pbMsg.setVisibility(View.GONE);
            }


        } else {

            // This unchecked assignment likewise casts each element to the challenge-comment
            // Result only when it is read.
            ArrayList<com.raldelin.models.challengeComment.Result> challengeList = mList;

            if (!TextUtils.isEmpty(challengeList.get(position).getImage())) {
                Glide.with(ctx).load(challengeList.get(position).getImage()).apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(holder.ivProfileImg);
            } else {
                Glide.with(ctx).load(R.drawable.user_placeholder).into(holder.ivProfileImg);
            }

            holder.tvName.setText(challengeList.get(position).getFullName());
            holder.tvTime.setText(DateUtils.getMessageTime(ctx, challengeList.get(position).getCreatedDate()));

            // Same media-type rules as the donation branch: "0" shows text, "1" shows an image,
            // and anything else hides both.
            if ((challengeList.get(position).getMediaType() != null) && (challengeList.get(position).getMediaType().equals("0"))) {


                    holder.tvMsg.setVisibility(View.VISIBLE);
                    holder.ivMsg.setVisibility(View.GONE);
                    holder.tvMsg.setText(AppUtils.smileyParser(challengeList.get(position).getCommentMsg()));

            } else if ((challengeList.get(position).getMediaType() != null) && challengeList.get(position).getMediaType().equals("1")) {

                holder.ivMsg.setVisibility(View.VISIBLE);
                holder.tvMsg.setVisibility(View.GONE);
                // As in the donation branch, the spinner is raised above ivMsg until loading
                // succeeds or fails.
                holder.pbMsg.bringToFront();
                holder.pbMsg.setVisibility(View.VISIBLE);

                Glide.with(ctx).load(challengeList.get(position).getMediaUrl())
                        .thumbnail(0.2f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.pbMsg.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.pbMsg.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(holder.ivMsg);

                // The click opens the challenge comment's media URL through CommentsActivity, so
                // ctx must be that activity here as well.
                holder.ivMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CommentsActivity) ctx).openProfileImage(challengeList.get(position).getMediaUrl());
                    }
                });

            } else {
                // Every message view is hidden, so a recycled row keeps none of its previous
                // content.
                holder.tvMsg.setVisibility(View.GONE);
                holder.ivMsg.setVisibility(View.GONE);
                holder.pbMsg.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The holder only binds views. All content and the image click listener are set in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_img)
        CircularImageView ivProfileImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.iv_msg)
        ImageView ivMsg;
        @BindView(R.id.pb_msg)
        ProgressBar pbMsg;
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
