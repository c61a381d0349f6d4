package com.raldelin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.raldelin.R;
import com.raldelin.models.category.Result;

import java.util.ArrayList;

/**
 * The NGO category filter: each row checks or unchecks its category. The checked rows become the
 * applied filter only through getSelectedCategories.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private ArrayList<Result> mList;
    /** The categories of the filter last applied. */
    private ArrayList<Result> selectedList = new ArrayList<>();

    public CategoryAdapter(ArrayList<Result> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.cbCategory.setText(mList.get(position).getCategoryName());
        holder.cbCategory.setChecked(mList.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** Unchecks every row; the applied filter stays in getSelectedList for the caller to drop. */
    public void clearList() {
        for (Result result : mList)
            result.setSelected(false);
        notifyDataSetChanged();
    }

    public ArrayList<Result> getSelectedList() {
        return selectedList;
    }

    /**
     * The checked categories' ids joined by commas, or "" when none is checked. A non-empty
     * choice becomes the applied filter.
     */
    public String getSelectedCategories() {
        ArrayList<Result> checked = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (Result result : mList) {
            if (result.isSelected()) {
                checked.add(result);
                ids.append(ids.length() > 0 ? "," : "").append(result.getCategoryId());
            }
        }
        if (!checked.isEmpty())
            selectedList = checked;
        return ids.toString();
    }

    /** Drops the changes not applied: the rows go back to the applied filter. */
    public void getUnselectedList() {
        for (Result result : mList)
            result.setSelected(selectedList.contains(result));
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox cbCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            cbCategory = itemView.findViewById(R.id.cb_category);
            cbCategory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mList.get(getAdapterPosition()).setSelected(cbCategory.isChecked());
        }
    }
}
