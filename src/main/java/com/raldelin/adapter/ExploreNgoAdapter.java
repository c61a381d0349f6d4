/*
 * Shows NGO search results in a RecyclerView, one row per Result, with the name, a Glide-loaded
 * image and a favourite icon. onBindViewHolder sets each row's selected flag, on both the icon and
 * the Result, from the Result's favourite string. The holder's click handler flips that flag on
 * the shared list item and passes the click to the listener. The adapter and its holders read the
 * same list the caller passed in.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.ngo.Result;

import java.util.ArrayList;

public class ExploreNgoAdapter extends RecyclerView.Adapter<ExploreNgoAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing items, held by reference, so the caller sees the selected flags written here.
     */
    private ArrayList<Result> list;
    private RecyclerItemClickListener itemClickListener;


    public ExploreNgoAdapter(Context mContext, ArrayList<Result> list, RecyclerItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_search_ngo, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivNonProfitSelector.setVisibility(View.VISIBLE);

        // "0", compared case-insensitively, means not a favourite and anything else counts as one.
        // Every bind resets Result.selected from this string, so a tap's toggle lasts across
        // rebinds only if isFavourites is also changed elsewhere.
        if (list.get(position).getIsFavourites().equalsIgnoreCase("0")) {
            holder.ivNonProfitSelector.setSelected(false);
            list.get(position).setSelected(false);
        } else {
            holder.ivNonProfitSelector.setSelected(true);
            list.get(position).setSelected(true);
        }
        holder.tvNgoName.setText(list.get(position).getNgoName());

        // TextUtils.isEmpty covers both null and "" URLs.
        if (!TextUtils.isEmpty(list.get(position).getImage())) {
            Glide.with(mContext)
                    .load(list.get(position).getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder))
                    .into(holder.ivNgoImg);
        } else {
            // Clearing stops any load started for this view while the recycled holder showed an
            // earlier row, so that image cannot appear on this one.
            Glide.with(mContext).clear(holder.ivNgoImg);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner rather than static, so each holder reads the adapter's list and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.pb_loader)
        ProgressBar pbLoader;
        @BindView(R.id.iv_ngo_img)
        CircularImageView ivNgoImg;
        @BindView(R.id.iv_non_profit_selector)
        ImageView ivNonProfitSelector;
        @BindView(R.id.tv_ngo_name)
        TextView tvNgoName;
        @BindView(R.id.card_ngo)
        CardView cardNgo;
        @BindView(R.id.fl_like_container)
        FrameLayout flLikeContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields stay null until this bind, so listeners can only be attached after it.
            ButterKnife.bind(this, itemView);

            // All three views share one handler, and onClick tells them apart by view id.
            flLikeContainer.setOnClickListener(this);
            ivNonProfitSelector.setOnClickListener(this);
            cardNgo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) appears while the item is being removed or layout is pending, and
            // using it would index the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {

                case R.id.iv_non_profit_selector:
                case R.id.fl_like_container:
                    // The next state comes from Result.isSelected, not the view, so the icon and
                    // its container toggle the same item consistently.
                    if (list.get(getAdapterPosition()).isSelected()) {
                        v.setSelected(false);
                        list.get(getAdapterPosition()).setSelected(false);
                    } else {
                        v.setSelected(true);
                        list.get(getAdapterPosition()).setSelected(true);
                    }
                    // The listener is called after the toggle, so isSelected() on the passed item
                    // already shows the new state.
                    itemClickListener.onItemClicked(v, getAdapterPosition(), list.get(getAdapterPosition()));
                    break;
                case R.id.card_ngo:
                    // A card tap reports the item without changing its selection.
                    itemClickListener.onItemClicked(v, getAdapterPosition(), list.get(getAdapterPosition()));
                    break;
            }

        }
    }
}
