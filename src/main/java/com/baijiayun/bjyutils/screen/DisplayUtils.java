package com.baijiayun.bjyutils.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;

import com.baijiayun.bjyutils.enums.ResStateType;

/**
 * Screen size, unit conversion and outline helpers. Every value is read from the context's current
 * resources and configuration.
 */
public class DisplayUtils {

  private DisplayUtils() {
  }

  /**
   * The width of the area the app may draw in, from the current DisplayMetrics, so it follows the
   * orientation: a 1080x2400 phone gives 1080 in portrait and about 2400 minus the bars in
   * landscape.
   */
  public static int getScreenWidthPixels(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * Like the width, this follows the orientation and may leave out the system bars.
   */
  public static int getScreenHeightPixels(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * Reads the system status_bar_height dimension; when the system has none, it falls back to the
   * top of the window's visible frame, which is 0 until the window is laid out.
   */
  public static int getStatusBarHeight(Activity activity) {
    Resources resources = activity.getResources();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      // Rounded to whole pixels, for example 24 dp at density 2.75 gives 66.
      return resources.getDimensionPixelSize(resourceId);
    }
    Rect frame = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    return frame.top;
  }

  /**
   * Measures a view that is not laid out yet, with no limit on either side. Returns
   * {width, height} in pixels; a single-line TextView gives the full width of its text.
   */
  public static int[] getUnDisplayViewSize(View view) {
    // With UNSPECIFIED the size 0 is ignored, and the view takes whatever size it wants.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(widthSpec, heightSpec);
    return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
  }

  /**
   * Hides the navigation bar of the window; a swipe from the edge shows it for a moment and it
   * hides again by itself.
   */
  @SuppressWarnings("deprecation")
  public static void hideBottomUIMenu(Window window) {
    View decorView = window.getDecorView();
    int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    // Adds these flags to the ones already set, so earlier flags such as fullscreen are kept.
    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
  }

  /**
   * A pad is a device whose shorter side is at least 600 dp, the same test as the sw600dp
   * resource qualifier.
   */
  public static boolean isPad(Context context) {
    return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }

  public static boolean isPortrait(Context context) {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  /**
   * Rounded to the nearest pixel and scaled by the user's font size setting: 14 sp at density 3
   * with font scale 1 gives 42.
   */
  public static int sp2px(Context context, float spValue) {
    // Adding 0.5 before the cast rounds: 15 sp at density 2.75 with font scale 1.3 gives 53.625,
    // which becomes 54.
    return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
        context.getResources().getDisplayMetrics()) + 0.5f);
  }

  /**
   * stateColor is used while the view is in the state of stateType (enabled, selected or
   * pressed), unStateColor otherwise.
   */
  public static ColorStateList getColorStateList(int stateColor, int unStateColor, ResStateType stateType) {
    // ColorStateList takes the first spec that matches. The empty spec matches every state, so it
    // must stay last.
    return new ColorStateList(
        new int[][]{new int[]{stateType.getState()}, new int[]{}},
        new int[]{stateColor, unStateColor});
  }

  /**
   * Clips the view and its children to a rounded rectangle of its own size, radius in pixels.
   * The outline follows later size changes.
   */
  public static void setRoundCorner(View view, final float radius) {
    view.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
    });
    // Without this, the outline only shapes the shadow, and the content is still drawn with square
    // corners.
    view.setClipToOutline(true);
  }

  public static void setRoundCorner(View view, int radius) {
    setRoundCorner(view, (float) radius);
  }
}
