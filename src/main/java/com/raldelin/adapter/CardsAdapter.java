/*
 * Lists saved cards for a donation payment and marks as selected the card whose id matches the
 * card id in the current donation request. That request model comes from the parent
 * DonationFragment when the DonationStep3Fragment has a parent and the context is not a
 * DonatePaymentActivity. Otherwise it comes from the context cast to DonatePaymentActivity. Taps
 * on a row or on its delete text flip the card icon's selected state at once, then report the
 * position and its Result to the listener.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldelin.R;
import com.raldelin.activities.donate.DonatePaymentActivity;
import com.raldelin.fragment.donation.DonationFragment;
import com.raldelin.fragment.donation.DonationStep3Fragment;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.donation.Result;

import java.util.ArrayList;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.MyViewHolder> {
    private ArrayList<Result> mList;
    private Context mContext;
    private RecyclerItemClickListener itemClickListener;
    private DonationStep3Fragment fragment;

    /**
     * fragment is used only to reach its parent, and mContext decides which of the two request
     * models is read.
     */
    public CardsAdapter(Context mContext, ArrayList<Result> mList, RecyclerItemClickListener itemClickListener, DonationStep3Fragment fragment) {
        this.mContext = mContext;
        this.mList = mList;
        this.itemClickListener = itemClickListener;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cards, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Twelve asterisks come before the last four digits, so "1234" shows as
        // "************1234".
        holder.tvCardNumber.setText("************" + mList.get(position).getLast4());

        // This reset comes before both branches, so only a matching id below can leave the icon
        // selected.
        holder.ivCard.setSelected(false);
        // The else branch casts mContext to DonatePaymentActivity. So whenever the fragment has no
        // parent, the context must be that activity.
        if (fragment.getParentFragment() != null && !(mContext instanceof DonatePaymentActivity)) {

            // With an empty card id the selected flag stays cleared, so a reused holder shows
            // no stale selection.
            if (!TextUtils.isEmpty(((DonationFragment) fragment.getParentFragment()).createDonationReqModel.getCardId())) {

                // Ids are compared ignoring case. A request card id of "abc1" selects the row
                // whose id is "ABC1".
                if (((DonationFragment) fragment.getParentFragment()).createDonationReqModel.getCardId().equalsIgnoreCase(mList.get(position).getId())) {

                    holder.ivCard.setSelected(true);
                } else {
                    holder.ivCard.setSelected(false);
                }
            }

        } else {

            if (!TextUtils.isEmpty(((DonatePaymentActivity) mContext).createDonationReqModel.getCardId())) {

                if (((DonatePaymentActivity) mContext).createDonationReqModel.getCardId().equalsIgnoreCase(mList.get(position).getId())) {

                    holder.ivCard.setSelected(true);
                } else {
                    holder.ivCard.setSelected(false);
                }
            }

        }

        // Only the last row hides its divider; with three cards, position 2 is hidden. Both states
        // are set because holders are reused between positions.
        if (position == mList.size() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_card)
        ImageView ivCard;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_card_number)
        TextView tvCardNumber;
        @BindView(R.id.iv_account_type)
        ImageView ivAccountType;
        @BindView(R.id.view_divider)
        View viewDivider;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row and its delete text share one handler, so the listener tells them apart only
            // by the view it receives.
            itemView.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The icon flips before the position check, so a tap on a row that is being removed
            // still changes the icon but reports nothing.
            if (ivCard.isSelected()) {
                ivCard.setSelected(false);
            } else {
                ivCard.setSelected(true);
            }
            int position = getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while the holder's position is unknown.
            // Returning here stops mList.get from being called with that value.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onItemClicked(v, position, mList.get(position));
        }
    }


}
