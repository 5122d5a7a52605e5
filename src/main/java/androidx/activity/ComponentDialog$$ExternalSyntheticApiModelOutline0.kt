/*
 * Groups static overloaded helpers named m, each making one Android platform call: building a
 * JobWorkItem, ShortcutInfo.Builder or MediaSession, setting a Configuration or
 * WindowManager.LayoutParams field, saving CoordinatorLayout styleable data, or reading a
 * ComponentDialog's back dispatcher. The overloads share no state and need no call order, and a
 * caller picks one purely by its argument types.
 */
package androidx.activity

import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.media.session.MediaSession
import android.os.Bundle
import android.util.AttributeSet
import android.view.WindowManager
import android.window.OnBackInvokedDispatcher
import androidx.coordinatorlayout.widget.CoordinatorLayout

object `ComponentDialog$$ExternalSyntheticApiModelOutline0` {
  @JvmStatic
  fun m(intent: Intent): JobWorkItem =
      JobWorkItem(intent)

  @JvmStatic
  fun m(
      context: Context,
      id: String,
      ): ShortcutInfo.Builder =
      ShortcutInfo.Builder(context, id)

  @JvmStatic
  fun m(
      context: Context,
      tag: String,
      sessionInfo: Bundle?,
      ): MediaSession =
      MediaSession(context, tag, sessionInfo)

  @JvmStatic
  fun m(
      configuration: Configuration,
      colorMode: Int,
      ) {
    // Changes the caller's Configuration in place, and the helper returns nothing.
    configuration.colorMode = colorMode
  }

  @JvmStatic
  fun m(
      params: WindowManager.LayoutParams,
      layoutInDisplayCutoutMode: Int,
      ) {
    params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
  }

  @JvmStatic
  fun m(
      layout: CoordinatorLayout,
      context: Context,
      styleable: IntArray,
      attrs: AttributeSet?,
      typedArray: TypedArray,
      defStyleAttr: Int,
      defStyleRes: Int,
      ) {
    // Passes all six arguments through unchanged and in the same order.
    layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, defStyleRes)
  }

  @JvmStatic
  fun m(componentDialog: ComponentDialog): OnBackInvokedDispatcher =
      componentDialog.onBackInvokedDispatcher

  @JvmStatic
  fun m() {
    // The no-argument overload has no effect.
    return
  }
}
