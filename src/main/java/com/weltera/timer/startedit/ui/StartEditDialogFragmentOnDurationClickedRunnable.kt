/*
 * Fallback to the layout listener: when run, it detaches that listener so a later layout cannot
 * repeat the expansion, then expands the bottom sheet.
 */
package com.weltera.timer.startedit.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StartEditDialogFragmentOnDurationClickedRunnable(
  private val view: View,
  private val layoutChangeListener: StartEditDialogFragmentOnDurationClickedLayoutListener,
  private val fragment: StartEditDialogFragment,
  private val bottomSheetBehavior: BottomSheetBehavior<*>
) :
  Runnable {
  override fun run() {
    view.removeOnLayoutChangeListener(layoutChangeListener)
    fragment.expandBottomSheet(bottomSheetBehavior)
  }
}
