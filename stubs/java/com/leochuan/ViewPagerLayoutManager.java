// Stand-in for com.leochuan ViewPagerLayoutManager (ViewPagerLayoutManager library, not served): a horizontal LinearLayoutManager with the library's infinite (looping) setting; its max-visible-count setting is only kept and changes no layout.
package com.leochuan;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal (or vertical) list layout. With infinite on, scrolling past either end of the list
 * jumps to the other end, so the list loops. maxVisibleItemCount is only stored and read back: it
 * changes no layout, which lays out the children that fit.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private boolean infinite = false;
    private int maxVisibleItemCount = -1;
    private RecyclerView attachedView;
    private boolean wrapPending = false;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setInfinite(boolean enable) {
        assertNotInLayoutOrScroll(null);
        if (enable == infinite) {
            return;
        }
        infinite = enable;
        requestLayout();
    }

    public int getMaxVisibleItemCount() {
        return maxVisibleItemCount;
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        this.maxVisibleItemCount = maxVisibleItemCount;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollHorizontallyBy(dx, recycler, state);
        wrapAround(dx, consumed);
        onChildrenMoved();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        wrapAround(dy, consumed);
        onChildrenMoved();
        return consumed;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        onChildrenMoved();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        attachedView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        attachedView = null;
        super.onDetachedFromWindow(view, recycler);
    }

    /** Called after each layout and scroll, with the children in their new places. */
    protected void onChildrenMoved() {
    }

    /**
     * An end was reached (less scrolled than asked): continue from the other end. The jump is
     * posted, since a layout asked for in the middle of a scroll step is dropped.
     */
    private void wrapAround(int delta, int consumed) {
        final int count = getItemCount();
        if (!infinite || delta == 0 || consumed == delta || count < 2 || wrapPending || attachedView == null) {
            return;
        }
        final RecyclerView view = attachedView;
        final int target = delta > 0 ? 0 : count - 1;
        wrapPending = true;
        view.post(new Runnable() {
            @Override
            public void run() {
                wrapPending = false;
                if (attachedView == view && target < getItemCount()) {
                    view.scrollToPosition(target);
                }
            }
        });
    }
}
