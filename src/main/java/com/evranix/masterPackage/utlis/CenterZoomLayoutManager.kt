/*
 * Horizontal LinearLayoutManager that rescales children after each scroll. LinearLayoutManager
 * performs the scroll first. Each visible child is then scaled by its distance from the layout's
 * center, with that distance capped at half the width or height. The scale is linear in the capped
 * distance. Each axis method acts only when the orientation matches and reports 0 otherwise.
 */
package com.evranix.masterPackage.utlis

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {


    /**
     * The distance consumed by the superclass is returned so RecyclerView knows how far the list
     * actually moved.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            // A child centered past the midpoint distance gets the edge scale. With width 1000,
            // the midpoint is 500, and a child centered at 200 has d = 300.
            val midpoint = width / 2f
            val d0 = 0f
            val d1 = midpoint
            val zoomAmount = 0f
            // With zoomAmount 0, scaleRange is also 0. Scale then works out to 1 + 0·300/500 + 0 =
            // 1 for every child.
            val scaleRange = 0f - zoomAmount
            // Scale each child by its distance from the center
            for (i in 0 until childCount) {
                // The non-null assertion relies on i staying below childCount.
                val child = getChildAt(i)!!
                val childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child))/2f
                val d = min(d1, Math.abs(midpoint - childMidpoint))
                // Linear in d: 1 + zoomAmount at d0, 1 + scaleRange + zoomAmount at d1.
                val scale = 1f + scaleRange * (d - d0) / (d1 - d0) + zoomAmount;
                child.scaleX = scale;
                child.scaleY = scale;
            }
            return scrolled;
        }
        // Returning 0 reports no horizontal movement for a vertical layout.
        return 0;
    }


    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val orientation = orientation
        if (orientation == VERTICAL) {
            val scrolled = if (orientation == HORIZONTAL) 0 else super.scrollVerticallyBy(
                dy,
                recycler,
                state
            )
            // This mirrors the horizontal path using the vertical center. With height 800, the
            // midpoint is 400.
            val midpoint = height / 2f
            val d0 = 0f
            val d1 = midpoint
            val zoomAmount = 0f
            val scaleRange = 0f - zoomAmount
            // Scale each child by its distance from the center
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childMidpoint =
                    (getDecoratedBottom(child) + getDecoratedTop(child)) / 2f
                val d = min(d1, abs(midpoint - childMidpoint))
                val scale = 1f + scaleRange * (d - d0) / (d1 - d0) + zoomAmount
                child.scaleX = scale;
                child.scaleY = scale;
            }
            return scrolled
        }
        return 0
    }
}
