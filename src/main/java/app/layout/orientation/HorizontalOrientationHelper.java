/*
 * Measures along the horizontal axis for a LayoutManager. Width is the main axis and height is the
 * other. A view's size counts its decoration insets and margins, and the available space is the
 * LayoutManager's size minus its padding.
 */
package app.layout.orientation;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalOrientationHelper extends OrientationHelper {
  public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
    super(layoutManager, null);
  }

  @Override
  public int getDecoratedMeasurementInOther(View view) {
    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
    return this.layoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
  }

  @Override
  public int getTotalSpace() {
    // For example, a width of 1080 with 24 padding on each side gives 1032.
    return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
  }

  @Override
  public int getStartAfterPadding() {
    return this.layoutManager.getPaddingLeft();
  }

  @Override
  public int getDecoratedMeasurement(View view) {
    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
    return this.layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
  }

  @Override
  public int getTotalSpaceInOther() {
    return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
  }
}
