/*
 * Measures along the vertical axis for a LayoutManager, mirroring HorizontalOrientationHelper.
 * Height is the main axis and width is the other. Sizes include decoration insets and margins, and
 * the available space is the LayoutManager's size minus its padding.
 */
package app.layout.orientation;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends OrientationHelper {
  public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
    super(layoutManager, null);
  }

  @Override
  public int getDecoratedMeasurementInOther(View view) {
    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
    return this.layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
  }

  @Override
  public int getDecoratedMeasurement(View view) {
    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
    // A decorated height of 120 with margins of 8 above and 4 below measures 132.
    return this.layoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
  }

  @Override
  public int getTotalSpace() {
    return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
  }

  @Override
  public int getTotalSpaceInOther() {
    return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
  }

  @Override
  public int getStartAfterPadding() {
    return this.layoutManager.getPaddingTop();
  }
}
