/*
 * Shows donations in a RecyclerView, one Result per row, using the row_donation layout.
 * onBindViewHolder loads the organisation image with Glide and formats the creation date into a
 * "Donated on ... at ..." label unless the cumulative flag is set. It prints the amount as a
 * dollar value with two decimals or none. The flag comes from stateCumulative and must be set
 * before any row with a date is bound, because it is unboxed from a Boolean. Clicks on the popup
 * icon, the card or the donation image report the position and its Result to the listener.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.raldelin.R;
import com.raldelin.interfaces.RecyclerItemClickListener;
import com.raldelin.models.mydonation.Result;
import com.raldelin.utils.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class DonationAdapter extends RecyclerView.Adapter<DonationAdapter.ViewHolder> {
    private Context mContext;
    private RecyclerItemClickListener mOnItemClickListener;
    private ArrayList<Result> donationList;
    /**
     * Null until stateCumulative is called. When true, the date line is hidden.
     */
    Boolean isCheck;

    public DonationAdapter(Context context, ArrayList<Result> donationListArray,RecyclerItemClickListener mListener) {
        this.mContext = context;
        this.donationList = donationListArray;
        this.mOnItemClickListener =mListener;

    }

    public void stateCumulative(Boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public DonationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_donation, parent, false);
        DonationAdapter.ViewHolder viewHolder = new DonationAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Result result = donationList.get(position);

        // With an empty image URL, clearing the Glide request on this view cancels any pending
        // load. This keeps a recycled row from showing the previous row's image.
        if (!TextUtils.isEmpty(result.getImage())) {
            Glide.with(mContext).load(result.getImage()).apply(new RequestOptions().
                    placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder)).into(holder.ivNgoImg);
        }else{
            Glide.with(mContext).clear(holder.ivNgoImg);
        }

        if (!TextUtils.isEmpty(result.getDonationImage())) {
            holder.ivDonationImage.setVisibility(View.GONE);
            Uri uri = Uri.parse(result.getDonationImage());
            holder.ivDonationImage.setImageURI(uri);
        } else{
            holder.ivDonationImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(result.getCreatedDate())) {
            // isCheck is unboxed here, so a null value throws NullPointerException for any row
            // that has a created date.
            if (!isCheck) {
                holder.tvDate.setVisibility(View.VISIBLE);
                try {
                    // If parsing fails, the date line is hidden so it does not show text left from
                    // an earlier bind.
                    String formattedDate = AppUtils.formatString(result.getCreatedDate());
                    String[] dateArray = null;
                    dateArray = formattedDate.split(" ");
                    holder.tvDate.setText(customSplitString(dateArray));
                } catch (ParseException e) {
                    holder.tvDate.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                holder.tvDate.setVisibility(View.GONE);
            }
        } else {
            holder.tvDate.setVisibility(View.GONE);
        }

        if (result.getDonationPrivacy().equalsIgnoreCase("1")){
            holder.tvNgoName.setText(result.getNgoName());
        }else{
            holder.tvNgoName.setText(result.getNgoName());
        }

        // The AppUtils output has its commas stripped and is reparsed as a Float. If it contains a
        // dot it is printed with two decimals, otherwise with none. For example, "1,250" becomes
        // "$1250" and "12.5" becomes "$12.50". getDonationAmount must hold a number, or
        // parseDouble throws.
        String amount = AppUtils.formatDecilalPointers(Double.parseDouble(result.getDonationAmount()));
        String value = "";

        if (amount.contains(".")) {
            value = String.format("%.2f", Float.valueOf((amount.replace(",", ""))));
        } else {
            value = String.format("%.0f", Float.valueOf((amount.replace(",", ""))));
        }

        if (result.getDonationAmountPrivacy().equalsIgnoreCase("1")){
            holder.tvAmt.setText("$"+value);
        }else{
            holder.tvAmt.setText("$"+value);
        }

        if (!TextUtils.isEmpty(result.getDonationMessage())) {
            holder.tvNgoBrief.setVisibility(View.GONE);
            holder.tvNgoBrief.setText(result.getDonationMessage().trim());
        } else {
            holder.tvNgoBrief.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.donationList.size();
    }

    /**
     * Builds "myId taggedId" with one space between, and colors only the taggedId part in
     * colorPrimary, since the span starts at myId.length() + 1. For example, "ab" and "cd" give
     * "ab cd" with indices 3 to 5 colored.
     */
    private SpannableString setSpannableString(String myId, String taggedId) {
        SpannableString spannableString = new SpannableString(myId + " " + taggedId);
        ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary));
        spannableString.setSpan(color, myId.length() + 1, spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Expects at least two space-separated tokens from the formatted date, and lowercases the
     * second.
     */
    private String customSplitString(String[] dateArray) {
        String result = "Donated on "+dateArray[0] +" at "+ dateArray[1].toLowerCase();
        return result;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_ngo_img)
        CircularImageView ivNgoImg;
        @BindView(R.id.cv_donation)
        CardView cvDonation;
        @BindView(R.id.iv_pop_up)
        ImageView ivPopUp;
        @BindView(R.id.iv_doation_image)
        SimpleDraweeView ivDonationImage;
        @BindView(R.id.tv_ngo_name)
        TextView tvNgoName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amt)
        TextView tvAmt;
        @BindView(R.id.tv_ngo_brief)
        TextView tvNgoBrief;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Three views share one handler, so the listener tells them apart by the view
            // argument.
            ivPopUp.setOnClickListener(this);
            cvDonation.setOnClickListener(this);
            ivDonationImage.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The Result is looked up by the position at click time, so the listener gets the item
            // now shown in that row.
            mOnItemClickListener.onItemClicked(v,getAdapterPosition(),donationList.get(getAdapterPosition()));
        }
    }
}
