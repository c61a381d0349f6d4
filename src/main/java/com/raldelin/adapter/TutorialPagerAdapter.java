/*
 * Supplies the walkthrough pages of a ViewPager, inflating the same layout for each page and
 * filling its title, text and image by position. The constructor sets the page count, but only
 * positions 0 and 1 get content; any other position shows the layout as inflated. Each page's view
 * is its own key object, added to the container when created and removed when destroyed.
 */
package com.raldelin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldelin.R;

public class TutorialPagerAdapter extends PagerAdapter {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mSize;

    public TutorialPagerAdapter(Context context, int size) {
        mContext = context;
        mSize = size;
        // The inflater is fetched once here and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and added to the container below, since the
        // pager expects the page in the container by the time its key is returned.
        View itemView = mLayoutInflater.inflate(R.layout.frament_tutorial, container, false);
        ImageView ivTutorial = (ImageView) itemView.findViewById(R.id.iv_tutorial);
        TextView tvTutorialTitle = (TextView) itemView.findViewById(R.id.tv_tutorial_title);
        TextView tvTutorialInfo = (TextView) itemView.findViewById(R.id.tv_tutorial_info);
        switch (position) {
            case 0:
                tvTutorialTitle.setText(mContext.getString(R.string.A_social_app_for_social_good));
                tvTutorialInfo.setText(mContext.getString(R.string.desc_page1));
                ivTutorial.setImageResource(R.drawable.walthrough1);
                break;
            case 1:
                tvTutorialTitle.setText(mContext.getString(R.string.The_better_way_to_give));
                tvTutorialInfo.setText(mContext.getString(R.string.desc_page2));
                ivTutorial.setImageResource(R.drawable.walthrough2);
                break;
            default:
                break;
        }

        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    /**
     * PagerAdapter's default throws here, so an override is needed. This one removes the page view
     * from the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
