/*
 * Declares the measuring contract shared by the horizontal and vertical helpers: a view's size
 * along the main and the other axis, the padding offset where the main axis starts, and the space
 * inside the padding on each axis.
 */
package app.layout.orientation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract  class OrientationHelper {
  public final RecyclerView.LayoutManager layoutManager;

  public abstract int getDecoratedMeasurement(View view);

  public abstract int getDecoratedMeasurementInOther(View view);

  public abstract int getStartAfterPadding();

  public abstract int getTotalSpace();

  public abstract int getTotalSpaceInOther();

  // The second parameter is not used; subclasses pass null.
  public OrientationHelper(RecyclerView.LayoutManager layoutManager, HorizontalOrientationHelper unused) {
    // Allocated and discarded.
    new Rect();
    this.layoutManager = layoutManager;
  }
}
