/*
 * Each cell loads the image address from getNgoIamge into an ImageView through Glide. The same
 * placeholder drawable shows while the image loads and if loading fails. Each cell is labelled
 * with the organisation name for accessibility. The adapter keeps the list it was given, so the
 * caller must call a notify method after changing that list.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldelin.R;
import com.raldelin.activities.BaseActivity;
import com.raldelin.models.ngodetail.Image;

import java.util.List;

/**
 * An organisation's images in a strip; a tap opens the image full screen when the host is a
 * BaseActivity.
 */
public class ExploreNgoImageAdapter extends RecyclerView.Adapter<ExploreNgoImageAdapter.ViewHolder> {
    private Context mContext;
    private List<Image> images;
    private String ngoName;

    public ExploreNgoImageAdapter(Context mContext, List<Image> images, String ngoName) {
        this.mContext = mContext;
        this.images = images;
        this.ngoName = ngoName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ngo_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ivImage.setContentDescription(ngoName);
        // Glide ties the request to mContext's lifecycle, and loading into a recycled view
        // replaces that view's earlier request.
        Glide.with(mContext).load(images.get(position).getNgoIamge())
                .apply(new RequestOptions().placeholder(R.drawable.ic_feeds_image).error(R.drawable.ic_feeds_image))
                .into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip shows no cells instead of failing.
        return images == null ? 0 : images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_ngo_image);
            ivImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any other kind of host ignores the tap. The tapped position's image address is
            // passed on unchanged.
            if (mContext instanceof BaseActivity)
                ((BaseActivity) mContext).openProfileImage(images.get(getAdapterPosition()).getNgoIamge());
        }
    }
}
