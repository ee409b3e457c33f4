// Stand-in for the ChipCloud library (not served here): a view group that lays its children out in
// rows, wrapping to a new row when one is full, each row placed by the gravity.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    public enum Gravity {
        LEFT, CENTER
    }

    private static final int SPACING = 8;

    private Gravity gravity = Gravity.LEFT;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setGravity(Gravity gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (rowWidth > 0 && rowWidth + SPACING + child.getMeasuredWidth() > available) {
                height += rowHeight + SPACING;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? SPACING : 0) + child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            width = Math.max(width, rowWidth);
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int first = 0;
        while (first < getChildCount()) {
            // the children of one row: [first, end)
            int end = first;
            int rowWidth = 0;
            int rowHeight = 0;
            while (end < getChildCount()) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int grown = rowWidth + (rowWidth > 0 ? SPACING : 0) + child.getMeasuredWidth();
                    if (rowWidth > 0 && grown > available) {
                        break;
                    }
                    rowWidth = grown;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                }
                end++;
            }
            int left = getPaddingLeft() + (gravity == Gravity.CENTER ? Math.max(0, (available - rowWidth) / 2) : 0);
            for (int i = first; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                    left += child.getMeasuredWidth() + SPACING;
                }
            }
            top += rowHeight + SPACING;
            first = end;
        }
    }
}
