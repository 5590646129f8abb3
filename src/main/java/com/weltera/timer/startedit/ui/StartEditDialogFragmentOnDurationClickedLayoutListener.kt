/*
 * Expands the fragment's bottom sheet on the first layout change after it is attached, then stops
 * listening.
 */
package com.weltera.timer.startedit.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

class StartEditDialogFragmentOnDurationClickedLayoutListener(
  private val runnable: Ref.ObjectRef<Runnable?>,
  private val fragment: StartEditDialogFragment,
  private val bottomSheetBehavior: BottomSheetBehavior<*>
) : View.OnLayoutChangeListener {

  override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    // Cancels the pending fallback runnable so the expansion runs once; the shared reference must
    // be set before any layout happens.
    view.removeCallbacks(runnable.element!!)
    view.removeOnLayoutChangeListener(this)
    fragment.expandBottomSheet(bottomSheetBehavior)
  }
}
