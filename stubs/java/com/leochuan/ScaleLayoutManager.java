// Stand-in for com.leochuan ScaleLayoutManager (ViewPagerLayoutManager library, not served): a horizontal ViewPagerLayoutManager that puts itemSpace pixels between items and scales each child down with its distance from the centre.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private static final float MIN_SCALE = 0.8f;

    private int itemSpace;
    private RecyclerView recyclerView;
    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                outRect.set(0, 0, itemSpace, 0);
            } else {
                outRect.set(0, 0, 0, itemSpace);
            }
        }
    };

    /** As in the library, the int is the space between items, in pixels. */
    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spaceDecoration);
        recyclerView = null;
        super.onDetachedFromWindow(view, recycler);
    }

    /** Full size at the centre, MIN_SCALE at half the list's width (or height) away and beyond. */
    @Override
    protected void onChildrenMoved() {
        boolean horizontal = getOrientation() == RecyclerView.HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        if (centre <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCentre = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float distance = Math.min(1f, Math.abs(childCentre - centre) / centre);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
