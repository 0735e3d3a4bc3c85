package app.ui.colors;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.Log;

/**
 * Static helpers for ripple colors and state checks; the state arrays below are meant for
 * getColorForState lookups.
 */
public class ColorStateUtils {

  public static final String TAG = ColorStateUtils.class.getSimpleName();

  public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED_PRESSED = {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
  public static final int[] STATE_ENABLED_PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};

  public ColorStateUtils() {
  }

  /**
   * Resolves the color of the list for the given state and doubles its alpha, capped at 255.
   *
   * @param colorStateList the color list, may be null
   * @param stateSet the state set
   * @return the resolved ripple color
   */
  public static int getRippleColor(ColorStateList colorStateList, int[] stateSet) {
    // Stays 0 for a null list, so the result is then fully transparent.
    int rippleColor = 0;
    if (colorStateList != null) {
      // A state set that no entry matches falls back to the list's default color.
      rippleColor = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
    }

    // Alpha 0x40 (64) becomes 128; alpha 0x90 (144) would give 288 and is capped to 255.
    final int rippleAlpha = Math.min(2 * android.graphics.Color.alpha(rippleColor), 255);

    return androidx.core.graphics.ColorUtils.setAlphaComponent(rippleColor, rippleAlpha);
  }

  /**
   * Returns the given list, or a transparent one if it is null. On API 22 to 27 a warning is logged
   * when the default color is transparent while the enabled and pressed color is not.
   *
   * @param rippleColor the color list to check
   * @return the rippleColor that was passed in, otherwise a transparent color if it is null
   */
  public static ColorStateList validateColorStateList(ColorStateList rippleColor) {
    if (rippleColor != null) {
      // LOLLIPOP_MR1 to O_MR1 is API 22 through 27; other levels only get the null check.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
        if (android.graphics.Color.alpha(rippleColor.getDefaultColor()) == 0
            && android.graphics.Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, android.graphics.Color.TRANSPARENT)) != 0) {
          Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
      }

      return rippleColor;
    } else {
      return ColorStateList.valueOf(android.graphics.Color.TRANSPARENT);
    }
  }

  /**
   * Returns true if the {@code state} contains {@code state_enabled} and one of
   * {@code state_focused}, {@code state_pressed} or {@code state_hovered}.
   */
  public static boolean isEnabledAndActive(int[] state) {
    boolean enabled = false;
    boolean active = false;
    // Order and duplicates in the array do not matter; an empty array gives false, and a null
    // array throws.
    for (int attr : state) {
      if (attr == android.R.attr.state_enabled) {
        enabled = true;
      }
      if (attr == android.R.attr.state_focused || attr == android.R.attr.state_pressed || attr == android.R.attr.state_hovered) {
        active = true;
      }
    }

    return enabled && active;
  }
}
