/*
 * Lists nonprofit search results as cards with a round logo, a name and a favourite selector, and
 * forwards taps to a listener supplied by the caller. The selector's state comes from each item's
 * favourite flag at bind time. A card tap goes through the holder, while a selector tap uses a
 * handler set during binding. Both reach the same listener with the view, position and item, so
 * the listener can tell them apart only by the view.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.activities.search.SearchNgoActivity;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.ngo.Result;

import java.util.ArrayList;

public class SearchNgoAdapter extends RecyclerView.Adapter<SearchNgoAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Result> mNgoList;
    private RecyclerItemClickListener onItemClickListener;

    /**
     * The constructor accepts only a SearchNgoActivity as the context, and it keeps the list by
     * reference.
     */
    public SearchNgoAdapter(SearchNgoActivity ctx, ArrayList<Result> mNgoList, RecyclerItemClickListener mCategoryList) {
        mContext = ctx;
        this.mNgoList = mNgoList;
        onItemClickListener = mCategoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_favorites_non_profits, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // The selector counts as selected only when the flag is exactly "1"; setSelected switches
        // the view's selected drawable state.
        if (mNgoList.get(i).getIsFavourites().matches("1")) {
            viewHolder.ivNonProfitSelector.setSelected(true);
        } else {
            viewHolder.ivNonProfitSelector.setSelected(false);
        }
        // An empty or null URL clears any pending load on the recycled logo view; otherwise the
        // placeholder shows while loading and on error.
        if (!TextUtils.isEmpty(mNgoList.get(i).getImage())) {
            Glide.with(mContext).load(mNgoList.get(i).getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder))
                    .into(viewHolder.ivImages);
        } else {
            Glide.with(mContext).clear(viewHolder.ivImages);
        }
        viewHolder.tvNonProfitName.setText(mNgoList.get(i).getNgoName());
        // Since the constructor takes a SearchNgoActivity, this check passes for any non-null
        // context and the selector is hidden.
        if (mContext instanceof SearchNgoActivity) {
            viewHolder.ivNonProfitSelector.setVisibility(View.GONE);
        } else {
            viewHolder.ivNonProfitSelector.setVisibility(View.VISIBLE);

        }
        viewHolder.ivNonProfitSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selector is first reset to the stored flag and then inverted, so after each
                // tap it shows the opposite of the flag ("1" ends unselected), however often it is
                // tapped. The item itself is not modified here.
                if (mNgoList.get(i).getIsFavourites().matches("1")) {
                    viewHolder.ivNonProfitSelector.setSelected(true);
                } else {
                    viewHolder.ivNonProfitSelector.setSelected(false);
                }
                viewHolder.ivNonProfitSelector.setSelected(!viewHolder.ivNonProfitSelector.isSelected());
                onItemClickListener.onItemClicked(view, i, mNgoList.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNgoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_images)
        CircularImageView ivImages;
        @BindView(R.id.iv_non_profit_selector)
        ImageView ivNonProfitSelector;
        @BindView(R.id.pb_loader)
        ProgressBar pbLoader;
        @BindView(R.id.tv_non_profit_name)
        TextView tvNonProfitName;
        @BindView(R.id.card_favorite)
        CardView cardFavorite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the card is routed to this holder; the selector gets its own handler in
            // onBindViewHolder.
            cardFavorite.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reading the position at tap time gives the row's current index. NO_POSITION (-1)
            // means the row is gone or pending an update, and the tap is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClickListener.onItemClicked(view, position, mNgoList.get(position));

        }
    }
}
