/*
 * Reads the page count and current page once from the pager, then redraws whenever a new page is
 * selected. The view's size and the dot positions both come from one dot length, which is used as
 * the diameter of each dot and as the gap between dots.
 */
package com.raldelin.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.raldelin.R;

/**
 * Page dots for a ViewPager: one dot per page, the current one filled in the primary colour.
 */
public class InkPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 8 dp converted to pixels; at density 2 this is 16 px.
     */
    private final float dot = 8 * getResources().getDisplayMetrics().density;
    private int pageCount;
    private int currentPage;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // The pager must have its adapter before this call. A later change to the page count is
        // not picked up.
        pageCount = viewPager.getAdapter().getCount();
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // The measured width depends on pageCount, so a new layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // n dots with n−1 gaps between them; for 3 pages at 16 px this is 3*32−16 = 80 px, plus
        // padding.
        int width = (int) (pageCount * dot * 2 - dot) + getPaddingLeft() + getPaddingRight();
        int height = (int) dot + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dot / 2;
        // Left edge that centres the row of dots. The centre of dot i is then at left + radius +
        // i*2*dot.
        float left = (getWidth() - (pageCount * dot * 2 - dot)) / 2;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == currentPage ? R.color.colorPrimary : R.color.greyish2));
            canvas.drawCircle(left + radius + i * dot * 2, getHeight() / 2f, radius, paint);
        }
    }
}
