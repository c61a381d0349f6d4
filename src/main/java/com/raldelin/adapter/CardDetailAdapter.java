/*
 * Shows saved cards in a RecyclerView, one row_card row per Result, with the card's last four
 * digits behind a fixed mask. The adapter reads the caller's list directly, so the item count and
 * each bound row follow that list. A tap on a row's delete text goes to the listener with the
 * tapped view and the holder's adapter position.
 */
package com.raldelin.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldelin.R;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.donation.Result;

import java.util.ArrayList;

public class CardDetailAdapter extends RecyclerView.Adapter<CardDetailAdapter.MyViewHolder> {

    private ArrayList<Result> mCardList;
    private RecyclerItemClickListener mOnItemClickListener;

    /**
     * The list reference itself is stored, so changes the caller makes appear once the adapter is
     * notified.
     */
    public CardDetailAdapter(RecyclerItemClickListener itemClickListener,ArrayList<Result> mCardList) {
        this.mOnItemClickListener = itemClickListener;
        this.mCardList = mCardList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The mask has a fixed length whatever the card's real length: getLast4 "4242" shows as
        // "********4242".
        holder.tvCardNumber.setText("********"+mCardList.get(position).getLast4());
    }

    @Override
    public int getItemCount() {
        return mCardList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_card_number)
        TextView tvCardNumber;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding must run before the next line, because tvDelete stays null until ButterKnife
            // fills it.
            ButterKnife.bind(this, itemView);
            tvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped view is passed as both the first and the third argument, and the position
            // comes straight from getAdapterPosition.
            mOnItemClickListener.onItemClicked(v,getAdapterPosition(),v);
        }
    }
}
